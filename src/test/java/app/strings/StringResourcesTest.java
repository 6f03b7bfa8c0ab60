/*
 * Runs the game's string loading outside the game and checks that every StringConstants field gets
 * a value and that a sample of the texts the screens read have their expected contents. Gdx.app is
 * replaced with a proxy that only records a call to exit, because validateFields asks the app to
 * exit when a field stays null.
 */
package app.strings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;

import org.junit.Test;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;

import app.challenge.StringConstants;

public class StringResourcesTest {

    /**
     * The start's own loading step (GameScreen.loadAll calls validateFields, which loads the
     * strings and asks the app to exit when a field is still null): no field stays null, and the
     * names the screens read hold the texts that StringResources sets.
     */
    @Test
    public void loadingFillsEveryNameTheScreensRead() throws Exception {
        // A one-element array lets the lambda below record the exit request, since a captured
        // local variable must be effectively final.
        final boolean[] exitRequested = {false};
        Gdx.app = (Application) Proxy.newProxyInstance(Application.class.getClassLoader(),
                new Class<?>[]{Application.class}, (proxy, method, args) -> {
                    if (method.getName().equals("exit")) exitRequested[0] = true;
                    return null;
                });

        StringConstants.getInstance().validateFields();

        assertFalse("validateFields asked the app to exit", exitRequested[0]);
        // Reads each declared field with get(null), which assumes all fields are static;
        // setAccessible reaches private ones, and the field's name becomes the failure message.
        for (Field field : StringConstants.class.getDeclaredFields()) {
            field.setAccessible(true);
            assertNotNull(field.getName(), field.get(null));
        }

        // STORY: title, the story without the pasted first line, and its button.
        assertEquals("Story", StringConstants.textk);
        assertEquals("The Gaarg, an alien species, harvests souls from intelligent beings across the universe for energy. Your role as a fleet commander is to locate planets and extract these lifeforms.", StringConstants.textl);
        assertEquals("Continue", StringConstants.textR0);
        // Planet set-up: an area and its mission; a rival's name.
        assertEquals("Africa", StringConstants.africaName);
        assertEquals("Cradle Of Life", StringConstants.africaCradleOfLifeTitle);
        assertEquals("Lapyo", StringConstants.aiPlayerName1);
        // In-game: a trait, a strain bar and the challenge popup.
        assertEquals("Rabies", StringConstants.rabiesTitle);
        assertEquals("Infectabilty", StringConstants.textk9);
        assertEquals("Challenge Completed", StringConstants.textv9);
        // News, shop and multiplayer.
        assertEquals("Traffic accident kills", StringConstants.trafficAccidentMessage);
        assertEquals("Purchase 20 Soul gems and 1 Gaia gem.", StringConstants.gem1Description);
        assertEquals("Invalid, must be alphanumeric & length 3-11.", StringConstants.textInvalidUsername);
        assertEquals("Make a clan", StringConstants.textl8);
    }
}
