/*
 * Runs the app's startup and frame loop. loadAll creates core singletons on a worker thread, then
 * finishes screen setup on the render thread while pushing loading progress into AssetLoader.
 * initialize creates the two cameras, the GL state, the sprite batch and the two tween managers.
 * It must run before render or update, because both use those fields. Each render calls update
 * first, which advances tweens and scene objects and removes killed ones, then draws world objects
 * through the world camera and screen objects through the UI camera. The pause flag and timeScale
 * act only on world objects and background tweens, and skipUpdate makes exactly one update call
 * return early.
 */
package app.ui3;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;

import app.challenge.AppConfig;
import app.challenge.StringConstants;
import app.core.AbilityManager;
import app.core.ColorRandomizer;
import app.core.DataManager;
import app.core.GemWallet;
import app.core.MultiplayerManager;
import app.core.NetworkClient;
import app.core.PathogenController;
import app.core.PlayerManager;
import app.core.PopupController;
import app.core.ResponseHandler;
import app.core.SaveManager;
import app.core.ShopController;
import app.core.IxtabexRegistry;
import app.scene2.AssetLoader;
import app.scene2.GameCamera;
import app.scene2.SceneObject;
import app.ui2.MenuHolder;
import app.util.GameUtils;
import tween.TweenManager;

import java.lang.reflect.Method;
import java.util.Iterator;

public class GameScreen {

    /**
     * maxStep matches the last step reported by loadAll (21), so that step maps to full progress.
     */
    final float maxStep = 21.0f;
    final float defaultStep = 0.5f;

    private static GameScreen instance = new GameScreen();

    /**
     * On iOS the insets come by reflection from a static method of the launcher class. Any failure
     * prints the stack trace and falls through to an empty Rectangle whose width is 0.
     */
    private static Rectangle getSafeArea() {

        if (Gdx.app.getType() == Application.ApplicationType.iOS) {


            try {
                Class myClass = Class.forName("com.telvorio.universepandemicee.IOSLauncher");
                Method m = myClass.getDeclaredMethod("getSafeAreaInsets");
                Rectangle result = (Rectangle) m.invoke(null);

                return result;

            } catch (Exception e) {

                e.printStackTrace();

            }

        }

        return new Rectangle();

    }

    /**
     * Platforms other than iOS always report a safe-area width of 0.
     */
    public static int getSafeAreaWidth() {

        if (Gdx.app.getType() == Application.ApplicationType.iOS) {

            return (int) (getSafeArea().width);
        }

        return 0;

    }

    /**
     * Both branches return the back-buffer height, so the value is in physical pixels on every
     * platform.
     */
    public static int getScreenHeight() {

        if (Gdx.app.getType() == Application.ApplicationType.iOS) {

            return Gdx.graphics.getBackBufferHeight();

        }

        return Gdx.graphics.getBackBufferHeight();

    }

    public static int getScreenWidth() {

        if (Gdx.app.getType() == Application.ApplicationType.iOS) {

            return Gdx.graphics.getBackBufferWidth();

        }

        return Gdx.graphics.getBackBufferWidth();

    }

    /**
     * Releases the asset, sound and pixmap holders and calls DataManager.update.
     */
    public void releaseResources() {

        AssetLoader.getInstance().dispose3();
        SoundController.getInstance().dispose();
        DataManager.getInstance().update();
        GameUtils.getInstance().disposePixmaps();

    }

    /**
     * responseHandler receives null only after the last render-thread step has shown the first
     * screen. Singleton creation runs off the render thread, and work that touches UI or GL runs
     * inside postRunnable.
     */
    public void loadAll(final ResponseHandler responseHandler) {

        new Thread(new Runnable() {

            @Override
            public void run() {

                MultiplayerManager.getInstance().stopServer();
                NetworkClient.getInstance().resetUrls();

                SaveManager.getInstance();
                // This runs on the worker thread, so progress is queued onto the render thread
                // through postProgress.
                postProgress(toProgress(1));

                GameUtils.getInstance();
                postProgress(toProgress(2));

                StringConstants sc = StringConstants.getInstance();
                sc.validateFields();
                postProgress(toProgress(3));

                AppConfig.initialize();
                postProgress(toProgress(4));

                SoundController.getInstance();
                postProgress(toProgress(5));

                GemWallet.getInstance();
                postProgress(toProgress(6));

                IxtabexRegistry.getInstance().initialize();
                postProgress(toProgress(7));

                PathogenController.getInstance();
                postProgress(toProgress(8));

                AbilityManager.getInstance();
                postProgress(toProgress(9));

                DataManager.getInstance();
                postProgress(toProgress(10));

                ShopController v = ShopController.getInstance();
                v.createProducts();
                postProgress(toProgress(11));

                // Step 12 is reported with no work in between, and step 13 is never reported;
                // progress jumps from about 0.786 to about 0.833.
                postProgress(toProgress(12));

                System.gc();

                // Screens, menus, the overlay and music are created on the render thread, after
                // every worker-thread step above has run.
                Gdx.app.postRunnable(new Runnable() {

                    @Override
                    public void run() {

                        PopupController.getInstance().initOverlay();

                        MenuHolder.getInstance().resetMenu();
                        // Already on the render thread here, so progress is set directly without
                        // queueing.
                        reportProgress(toProgress(14));
                        Gdx.graphics.requestRendering();

                        IxtabexRegistry.getInstance().refreshAll();
                        ScreenManager.getInstance().initScreens();
                        reportProgress(toProgress(15));
                        Gdx.graphics.requestRendering();

                        IxtabexRegistry.getInstance().showHoldingScreens();
                        ShopController.getInstance().resetStages();
                        reportProgress(toProgress(16));
                        Gdx.graphics.requestRendering();

                        AdController.getInstance().initAdState();
                        reportProgress(toProgress(17));
                        Gdx.graphics.requestRendering();

                        ColorRandomizer.getInstance().startTimer();
                        reportProgress(toProgress(18));
                        Gdx.graphics.requestRendering();

                        MusicPlayer.getInstance().startMenuMusic();
                        reportProgress(toProgress(20));
                        Gdx.graphics.requestRendering();
                        System.gc();
                        reportProgress(toProgress(21)); // max

                        Gdx.graphics.requestRendering();
                        // The next update returns early, so the frame after this long setup does
                        // not advance any objects.
                        requestSkipUpdate();
                        // First-time visitors see the story screen; everyone else goes to the
                        // planet selector.
                        ScreenManager.getInstance().showInstantly(GemWallet.getInstance().isFirstStoryVisit() ? ScreenManager.ScreenType.STORY : ScreenManager.ScreenType.PLANET_SELECTOR);
                        responseHandler.handleResponse(null);

                    }

                });

            }

        }).start();

    }

    /**
     * Removes null from both scene lists before they are drawn. The draw loops still check for
     * null.
     */
    private void clearRemovedEffects() {

        SceneObject.getScreenObjects().removeValue(null, true);
        SceneObject.getWorldObjects().removeValue(null, true);

    }

    public static GameScreen getInstance() {

        if (instance == null) {

            instance = new GameScreen();

        }

        return instance;

    }

    private SpriteBatch batch;
    private GameCamera worldCamera, uiCamera;
    private TweenManager foregroundEffects, backgroundEffects;
    private boolean skipUpdate = false;
    private boolean gamePaused = false;
    private float timeScale = 1.0f;

    private GameScreen() {

    }

    /**
     * Resets the scene lists and sizes both cameras to the back buffer, so any SceneObject
     * registered before this call is dropped.
     */
    public void initialize() {

        Gdx.input.setCatchBackKey(true);
        Gdx.input.setCatchMenuKey(true);

        SceneObject.clearAll();

        uiCamera = new GameCamera();

        int bbw = getScreenWidth();
        int bbh = getScreenHeight();

        uiCamera.initBounds(0, 0, bbw, bbh);

        // Equal minimum and maximum zoom keep the UI camera at a scale of 1.
        uiCamera.setMinZoom(1.0f);
        uiCamera.setMaxZoom(1.0f);

        worldCamera = new GameCamera();

        // The scissor box covers the whole back buffer.
        Gdx.gl20.glEnable(GL20.GL_SCISSOR_TEST);
        Gdx.gl.glScissor(0, 0, getScreenWidth(), getScreenHeight());

        Gdx.gl.glEnable(GL20.GL_BLEND);
        Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_CONSTANT_ALPHA);

        GameScreen.getInstance().getWorldCamera().initBounds(0, 0, getScreenWidth(), getScreenHeight());

        uiCamera.setToOrtho(false, bbw, bbh);
        worldCamera.setToOrtho(false, bbw, bbh);

        batch = new SpriteBatch();
        // The batch sets its own blend function for the sprites it draws.
        batch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);

        foregroundEffects = new TweenManager();
        backgroundEffects = new TweenManager();

        // Asset loading starts last, once the cameras, batch and tween managers exist.
        AssetLoader.getInstance().load(this);

    }

    /**
     * update runs before drawing, so killed objects are already removed when the lists are
     * iterated.
     */
    public void render() {

        update();

        batch.begin();

        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT);
        Gdx.gl.glClearColor(0.08235294f, 0.078431375f, 0.078431375f, 1.0f);

        clearRemovedEffects();

        // World objects are drawn first with the world camera, and screen objects are then drawn
        // over them with the UI camera.
        batch.setProjectionMatrix(worldCamera.combined);

        Iterator it = SceneObject.getWorldObjects().iterator();

        SceneObject so;

        // draw world objects
        while (it.hasNext()) {

            so = (SceneObject) it.next();

            if (so != null) {

                // Only objects whose isUpdatable returns true are drawn.
                if (so.isUpdatable()) {

                    so.draw(batch);

                }

            }

        }

        batch.setProjectionMatrix(uiCamera.combined);

        it = SceneObject.getScreenObjects().iterator();

        // draw screen objects
        while (it.hasNext()) {

            so = (SceneObject) it.next();

            if (so != null) {

                if (so.isUpdatable()) {

                    so.draw(batch);

                }

            }

        }

        batch.end();

    }

    /**
     * In single-player, any screen other than the main map forces a pause. In every other mode the
     * game is never paused. Sound follows the final value.
     */
    public void setGamePaused(boolean paused) {

        if (ScreenManager.getInstance().getCurrentType() != ScreenManager.ScreenType.GAME_MAIN_MAP && PlayerManager.getInstance().getMode() == PlayerManager.GameMode.SINGLE_PLAYER) {

            paused = true;

        }

        if (PlayerManager.getInstance().getMode() != PlayerManager.GameMode.SINGLE_PLAYER) {

            paused = false;

        }

        this.gamePaused = paused;

        if (this.gamePaused) {

            SoundController.getInstance().pauseAll();

        } else {

            SoundController.getInstance().resumeAll();

        }

    }

    /**
     * Foreground tweens and screen objects use the real frame delta even while paused. Background
     * tweens and world objects use the delta multiplied by timeScale, and only while unpaused.
     * With a delta of 0.016 and a timeScale of 2, world objects receive 0.032.
     */
    public void update() {

        if (this.skipUpdate) {

            this.skipUpdate = false;
            return;

        }

        float delta = Gdx.graphics.getDeltaTime();

        this.foregroundEffects.update(delta);

        if (!isGamePaused()) {

            this.backgroundEffects.update(timeScale * delta);

        }

        delta = delta * this.timeScale;

        Iterator it = SceneObject.getScreenObjects().iterator();

        SceneObject so;

        while (it.hasNext()) {

            so = (SceneObject) it.next();

            if (so != null) {

                if (!so.isKilled()) {

                    if (so.isVisible()) {

                        // Screen objects get the raw delta rather than the scaled one, so UI
                        // animation ignores timeScale.
                        so.act(Gdx.graphics.getDeltaTime());

                    }

                } else {

                    // remove
                    it.remove();

                    // on destroy
                    so.onDestroy();

                }

            }

        }

        it = SceneObject.getWorldObjects().iterator();

        while (it.hasNext()) {

            so = (SceneObject) it.next();

            if (so != null) {

                if (!so.isKilled()) {

                    if (so.isVisible()) {

                        if (!isGamePaused()) {

                            so.act(delta);

                        }

                    }

                } else {

                    // remove
                    it.remove();

                    // on destroy
                    so.onDestroy();

                }

            }

        }

    }

    /**
     * For use on the render thread only; it calls AssetLoader directly.
     */
    private void reportProgress(final float progress) {

        AssetLoader.getInstance().updateProgress(progress);

    }

    /**
     * Queues the update with postRunnable so AssetLoader is touched only on the render thread,
     * even when this is called from the worker thread.
     */
    private void postProgress(final float progress) {

        Gdx.app.postRunnable(new Runnable() {

            @Override
            public void run() {

                AssetLoader.getInstance().updateProgress(progress);

            }

        });

    }

    /**
     * Computes 0.5 + (percent / 21) × 0.5. For example, step 1 gives about 0.524, step 12 about
     * 0.786, and step 21 gives 1.0.
     */
    private float toProgress(final float percent) {

        // map progress between 0.5 and 1.0
        // 0.5f is max progress during asset loading
        // between 0.5f and 1.0f is thread progress

        float converted = (percent * (1.0f / this.maxStep));
        final float delta = 1.0f - defaultStep;
        converted = (float) delta * converted;
        converted += defaultStep;

        return converted;

    }

    /**
     * Unlike setGamePaused, this sets the flag without the mode or screen rules and leaves sound
     * playing.
     */
    public void pauseGame() {

        this.gamePaused = true;

    }

    public GameCamera getWorldCamera() {

        return worldCamera;

    }

    public float getTimeScale() {

        return timeScale;

    }

    public GameCamera getUiCamera() {

        return uiCamera;

    }

    public TweenManager getBackgroundEffects() {

        return backgroundEffects;

    }

    public TweenManager getForegroundEffects() {

        return foregroundEffects;

    }

    public boolean isGamePaused() {

        return gamePaused;

    }

    /**
     * Same effect as requestSkipUpdate: the next update call returns without advancing anything.
     */
    public void skipFrame() {

        requestSkipUpdate();

    }

    /**
     * Takes effect from the next update and scales the delta for world objects and background
     * tweens only.
     */
    public void setTimeScale(float ts) {

        timeScale = ts;

    }

    public void requestSkipUpdate() {

        this.skipUpdate = true;

    }

}
