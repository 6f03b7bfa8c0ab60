/*
 * Starts a fresh game and checks its first screen, STORY: the title, the full story text spread
 * over the wrapped label's lines, and the button that leads to the planet selector and records the
 * visit. The text check compares word lists, so it does not depend on where the lines break.
 */
package app.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.AfterClass;
import org.junit.Test;

import app.challenge.StringConstants;
import app.core.SaveManager;
import app.ui.Scene;
import app.ui.TextLabel;
import app.ui.WrappedLabel;
import app.ui2.PressableButton;
import app.ui3.ScreenManager;
import app.ui3.ScreenManager.ScreenType;
import headless.GameDriver;

/** STORY on a first start: its title and text, and its button on to the planet selector. */
public class StoryJobTest {

    /**
     * The test starts the game itself, so the class stops it after the test.
     */
    @AfterClass
    public static void stopGame() throws Exception {
        GameDriver.stop();
    }

    /**
     * Splits on any run of whitespace after trimming, so line breaks and double spaces do not
     * matter; remove(Object) drops only the first "/n" token.
     */
    private static List<String> words(String text) {
        List<String> words = new ArrayList<>(Arrays.asList(text.trim().split("\\s+")));
        words.remove("/n");
        return words;
    }

    @Test
    public void theStoryShowsItsTextAndItsButtonGoesToThePlanetSelector() throws Exception {
        // On a first start STORY must be the screen the game opens on.
        GameDriver.start();
        assertEquals(ScreenType.STORY, GameDriver.currentType());
        Scene story = GameDriver.onRenderThread(() -> ScreenManager.getInstance().getScreen(ScreenType.STORY));

        assertNotNull("no title", GameDriver.find(story, TextLabel.class, l -> StringConstants.textk.equals(l.getText())));
        // The story is wrapped into lines, which together hold every word of it.
        StringBuilder lines = new StringBuilder();
        // The predicate always returns false, so find never stops early and visits every TextLabel
        // of the wrapped label, appending each line's text; the leading space is trimmed away by
        // words.
        GameDriver.find(GameDriver.find(story, WrappedLabel.class, w -> true), TextLabel.class, l -> {
            lines.append(' ').append(l.getText());
            return false;
        });
        assertEquals(words(StringConstants.textl), words(lines.toString()));

        GameDriver.tap(GameDriver.find(story, PressableButton.class, b -> true));
        GameDriver.waitForScreen(ScreenType.PLANET_SELECTOR);
        // After the button, the story_pref flag is true.
        assertTrue("the visit is not stored", SaveManager.getInstance().getBoolean("story_pref", false));
    }
}
