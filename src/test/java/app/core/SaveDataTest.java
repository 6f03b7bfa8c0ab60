/*
 * Starts the game once, then loads an empty profile on the render thread and reads the world gem
 * count from GemWallet in the same step, expecting 30.
 */
package app.core;

import static org.junit.Assert.assertEquals;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.badlogic.gdx.utils.ObjectMap;

import app.util.GameUtils;
import headless.GameDriver;

/**
 * A profile loaded into the game (OverrideDataPopup's cloud save goes through
 * SaveManager.loadSaveData and GemWallet.reload) that holds no world gems starts with 30 of them,
 * as a new profile does.
 */
public class SaveDataTest {

    @BeforeClass
    public static void startGame() throws Exception {
        GameDriver.start();
    }

    @AfterClass
    public static void stopGame() throws Exception {
        GameDriver.stop();
    }

    @Test
    public void aLoadedProfileWithoutWorldGemsGetsThirty() throws Exception {
        int worldGems = GameDriver.onRenderThread(() -> {
            // An empty map holds no gem key at all, so the count read next can only come from the
            // loading step's own default.
            SaveManager.getInstance().loadSaveData(new ObjectMap<String, Object>(), GameUtils.getInstance().getSeed());
            return GemWallet.getInstance().getWorldGems();
        });
        assertEquals(30, worldGems);
    }
}
