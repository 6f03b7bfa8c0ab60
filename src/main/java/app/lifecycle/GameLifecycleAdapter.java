/*
 * Forwards libGDX application lifecycle events to the GameScreen singleton. create and resize both
 * call initialize, render draws each frame, resume skips one frame and dispose releases the
 * screen's resources.
 */
package app.lifecycle;

import com.badlogic.gdx.ApplicationAdapter;

import app.ui3.GameScreen;

public class GameLifecycleAdapter extends ApplicationAdapter {

    @Override
    public void dispose() {
        super.dispose();

        GameScreen.getInstance().releaseResources();
    }

    @Override
    public void resize(int width, int height) {
        super.resize(width, height);

        // Every size change repeats the same initialize that create runs.
        GameScreen.getInstance().initialize();
    }

    @Override
    public void resume() {
        super.resume();

        GameScreen.getInstance().skipFrame();
    }

    @Override
    public void create() {
        GameScreen.getInstance().initialize();
    }

    @Override
    public void render() {
        GameScreen.getInstance().render();
    }
}
