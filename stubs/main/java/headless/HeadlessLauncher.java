// Stand-in host: starts the game on libGDX's headless backend, with the GL, screen and input stand-ins and the product ids a phone's billing start sets.
package headless;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;

import app.core.ShopController;
import app.lifecycle.GameLifecycleAdapter;

/**
 * Run it with the assets folder as working directory: internal files resolve against it. It runs
 * until the process is stopped.
 */
public class HeadlessLauncher extends HeadlessApplication {

    public HeadlessLauncher(ApplicationListener listener, HeadlessApplicationConfiguration config) {
        super(listener, config);
    }

    @Override
    protected void mainLoop() {
        // The loop thread runs this before create(), after the backend has set its mocks.
        Gdx.gl = Gdx.gl20 = new NoOpGL20();
        // Wraps the backend's own MockGraphics, which its loop keeps ticking, so delta time and
        // frame ids stay live.
        Gdx.graphics = new HeadlessScreen(graphics, Gdx.gl20);
        Gdx.input = new HeadlessInput();
        super.mainLoop();
    }

    public static HeadlessLauncher start() {
        // On a phone BillingController.init sets the product ids; no billing runs here.
        ShopController.setProductIds(Application.ApplicationType.Android);
        return new HeadlessLauncher(new GameLifecycleAdapter(), new HeadlessApplicationConfiguration());
    }

    public static void main(String[] args) {
        start();
    }
}
