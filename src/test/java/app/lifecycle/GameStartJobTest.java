/*
 * Runs the game's whole start on the headless backend while a watcher thread looks for the loading
 * bar, then checks the first screen, that every screen exists, and menu music. A restart must open
 * the planet selector because the story has been seen. The second test works on the game the first
 * left running: a resize must rebuild the screens, a resume must skip stepping one frame, and a
 * stop must unload the main atlas.
 */
package app.lifecycle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.AfterClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

import app.scene2.AssetLoader;
import app.scene2.SceneObject;
import app.ui.Scene;
import app.ui.View2;
import app.ui3.MusicPlayer;
import app.ui3.ScreenManager;
import app.ui3.ScreenManager.ScreenType;
import headless.GameDriver;
import headless.HeadlessScreen;

/**
 * The start (GameLifecycleAdapter on the headless host): loading bar, strings, settings and every
 * screen, the first screen by the saved story visit, menu music; then resize, resume and dispose.
 * The second test needs the game the first one leaves running, hence the fixed order.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class GameStartJobTest {

    /**
     * Stops the game only if the second test ended before its own stop.
     */
    @AfterClass
    public static void stopGame() throws Exception {
        GameDriver.stop();
    }

    /** The bar of the loading screen while it is on screen, else null. */
    private static View2 loadingBar() {
        // A screen object whose class is nested in AssetLoader is taken as the loading screen, and
        // the first of its children with any bounds as its bar.
        for (SceneObject object : SceneObject.getScreenObjects()) {
            if (object != null && object.getClass().getEnclosingClass() == AssetLoader.class) {
                for (View2 child : ((View2) object).getChildren()) {
                    if (child.getBounds().size > 0) {
                        return child;
                    }
                }
            }
        }
        return null;
    }

    @Test
    public void a_firstStartShowsTheStoryAndTheNextStartThePlanetSelector() throws Exception {
        // Catches the loading screen's bar while the game loads.
        AtomicReference<View2> bar = new AtomicReference<>();
        // The watcher waits for Gdx.app to exist, then polls for up to 60 seconds, keeping the
        // last bar it found.
        Thread watcher = new Thread(() -> {
            try {
                while (Gdx.app == null) {
                    Thread.sleep(20);
                }
                GameDriver.waitFor("the loading bar", 60, () -> {
                    bar.set(loadingBar());
                    return bar.get() != null;
                });
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        watcher.start();
        GameDriver.start();
        // Waits up to 60 seconds for the watcher; if it times out, the bar may still be null and
        // the assert below fails.
        watcher.join(60000);

        assertEquals(ScreenType.STORY, GameDriver.currentType());
        assertNotNull("no loading bar was seen", bar.get());
        // The bar's first bound must be within 1% of the view's width: with a width of 400,
        // anything from 396 to 404 passes.
        assertEquals("the bar is not full", bar.get().getWidth2(), bar.get().getBounds().get(0).width,
                bar.get().getWidth2() * 0.01f);
        for (ScreenType type : ScreenType.values()) {
            // Every screen type but SCREEN_PLANET_TEST must have been built.
            if (type != ScreenType.SCREEN_PLANET_TEST) {
                assertNotNull("screen " + type, GameDriver.onRenderThread(() -> ScreenManager.getInstance().getScreen(type)));
            }
        }
        // The music field is private, so it is read by reflection; it must be set and the player
        // in menu mode.
        Field music = MusicPlayer.class.getDeclaredField("music");
        music.setAccessible(true);
        assertNotNull("no menu music", music.get(MusicPlayer.getInstance()));
        assertTrue(MusicPlayer.getInstance().isMenuMode());

        // The restart starts from the state the first start saved.
        GameDriver.restart();
        assertEquals(ScreenType.PLANET_SELECTOR, GameDriver.currentType());
    }

    @Test
    public void b_resizeBuildsTheGameAgainResumeSkipsAFrameDisposeReleasesTheAssets() throws Exception {
        Scene before = GameDriver.onRenderThread(() -> ScreenManager.getInstance().getCurrentScreen());
        // Resize is called on the render thread, and the rebuilt screens show up in a later frame.
        GameDriver.run(() -> Gdx.app.getApplicationListener().resize(HeadlessScreen.WIDTH, HeadlessScreen.HEIGHT));
        // initScreens and showInstantly run in one step on the render thread.
        GameDriver.waitFor("the screens built again", 90, () -> ScreenManager.getInstance().getCurrentScreen() != before);
        assertEquals(ScreenType.PLANET_SELECTOR, GameDriver.currentType());
        // A new planet selector instance, and the old screen gone from the drawn objects.
        assertNotSame(before, GameDriver.onRenderThread(() -> ScreenManager.getInstance().getScreen(ScreenType.PLANET_SELECTOR)));
        assertFalse("the old screen is still drawn", GameDriver.onRenderThread(() -> SceneObject.getScreenObjects().contains(before, true)));

        // Resume: of the frames that follow, the first is not stepped.
        int[] acts = {0};
        // A probe object that only counts its act calls, to measure which frames are stepped.
        SceneObject probe = GameDriver.onRenderThread(() -> new SceneObject(false) {
            @Override
            public void act(float delta) {
                acts[0]++;
            }
        });
        // Resume and the reading of the frame id and act count happen in one render step, so both
        // counts start from the same frame.
        long[] frames = GameDriver.onRenderThread(() -> {
            Gdx.app.getApplicationListener().resume();
            return new long[]{Gdx.graphics.getFrameId(), acts[0]};
        });
        GameDriver.settle();
        long[] later = GameDriver.onRenderThread(() -> new long[]{Gdx.graphics.getFrameId(), acts[0]});
        // From frame 100 to 105 the probe must act four times, one fewer than the frames passed.
        assertEquals(later[0] - frames[0] - 1, later[1] - frames[1]);
        // Removes the probe so it is not left in the scene for the stop below.
        GameDriver.run(probe::kill);

        GameDriver.stop();
        // The stop disposes the assets asynchronously, so the atlas is polled for up to 20 seconds
        // before the assert.
        long end = System.currentTimeMillis() + 20000;
        while (AssetLoader.getInstance().getInternalAssets().isLoaded("upee_atlas.atlas", TextureAtlas.class)
                && System.currentTimeMillis() < end) {
            Thread.sleep(100);
        }
        assertFalse("assets kept after dispose",
                AssetLoader.getInstance().getInternalAssets().isLoaded("upee_atlas.atlas", TextureAtlas.class));
    }
}
