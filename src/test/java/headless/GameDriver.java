/*
 * Runs the game headlessly for tests and lets them act on it only from the render thread. start
 * and restart point user.home at a folder so saves land there, launch HeadlessLauncher, and wait
 * for an input processor; stop exits the game and drops the launcher. Every touch, read and wait
 * is posted through onRenderThread, which blocks the test thread on a latch and rethrows what the
 * game threw. waitFor polls conditions that way, and session wraps start and stop around a test
 * class.
 */
package headless;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import com.badlogic.gdx.Gdx;

import org.junit.rules.TestRule;
import org.junit.runners.model.Statement;

import app.area.PlanetManager;
import app.challenge.AppConfig;
import app.core.GameWorld;
import app.core.PlayerManager;
import app.core.UserIdentity;
import app.ui.View2;
import app.ui3.ScreenManager;
import app.ui3.ScreenManager.ScreenType;

/**
 * Drives the game as a player does: the headless start (stubs/) with a fresh home folder for its
 * saves and settings, touches sent to the current input processor on the render thread, and reads
 * of what the game shows. Tests run with assets/ as working directory (see the pom).
 */
public final class GameDriver {

    /**
     * Null while no game runs; restart and stop use it to know whether there is a game to exit.
     */
    private static HeadlessLauncher app;
    /**
     * Set as user.home on each start and kept across restart, so the next run reads the same
     * saves.
     */
    private static File home;

    private GameDriver() {
    }

    /** Starts the game with no saves and waits for its first screen. */
    public static void start() throws Exception {
        // A new temporary folder each time, so the run begins with no saves.
        home = Files.createTempDirectory("game-home").toFile();
        restart();
    }

    /** Starts the game on the saves that an earlier run (another process) left in savedHome. */
    public static void start(File savedHome) throws Exception {
        // The folder is used as it is and is not emptied.
        home = savedHome;
        restart();
    }

    /** Starts the game again with the saves of the last run, and waits for its first screen. */
    public static void restart() throws Exception {
        // A running game is stopped first, so restart can be called on its own.
        if (app != null) {
            stop();
        }
        // Set before the launch, so the game sees it from the moment it starts.
        System.setProperty("user.home", home.getAbsolutePath());
        app = HeadlessLauncher.start();
        // The type starts as PLANET_SELECTOR before anything is loaded; the first screen is shown
        // when the game hands touches to it (each start begins with an input that has none).
        waitFor("the first screen", 90, () -> Gdx.input.getInputProcessor() != null);
        // A fixed pause after the processor appears, for the first screen's transitions.
        settle();
    }

    public static void stop() throws Exception {
        if (app == null) {
            return;
        }
        // The field is cleared before exit, so a second stop returns at once even if exit throws.
        HeadlessLauncher stopping = app;
        app = null;
        stopping.exit();
        // A fixed pause for the exit to finish; nothing waits for it to complete.
        Thread.sleep(500);
    }

    /** A start or a stop of the game, for session(). */
    public interface Step {
        void run() throws Exception;
    }

    /**
     * The game for one test class, as its @ClassRule: start runs before the class's tests and
     * stop after them, as @BeforeClass and @AfterClass methods would (stop also after a failure).
     */
    public static TestRule session(Step start, Step stop) {
        // The Statement always runs stop once start has been tried, even when start itself failed.
        return (base, description) -> new Statement() {
            @Override
            public void evaluate() throws Throwable {
                Throwable failure = null;
                try {
                    start.run();
                    base.evaluate();
                } catch (Throwable t) {
                    failure = t;
                }
                try {
                    stop.run();
                } catch (Throwable t) {
                    // A failure in stop is thrown only if nothing failed before. Otherwise it is
                    // attached as suppressed, so the first failure is the one reported.
                    if (failure == null) {
                        failure = t;
                    } else {
                        failure.addSuppressed(t);
                    }
                }
                if (failure != null) {
                    throw failure;
                }
            }
        };
    }

    public static File home() {
        return home;
    }

    /** Runs code on the render thread and hands back its result (or its exception). */
    public static <T> T onRenderThread(Callable<T> code) throws Exception {
        // The AtomicReferences carry the result and the error back from the render thread. The
        // latch's countDown and await make them visible to the test thread.
        AtomicReference<T> result = new AtomicReference<>();
        AtomicReference<Throwable> error = new AtomicReference<>();
        CountDownLatch done = new CountDownLatch(1);
        // This must not be called from the render thread: the runnable would only run after the
        // await, which would then time out after 30 s.
        Gdx.app.postRunnable(() -> {
            try {
                result.set(code.call());
            } catch (Throwable t) {
                error.set(t);
            } finally {
                done.countDown();
            }
        });
        // Fails after 30 s with no answer; the code may still run later.
        assertTrue("render thread did not answer", done.await(30, TimeUnit.SECONDS));
        // Checked and runtime exceptions are rethrown as they are. Errors, such as a failed
        // assertion, are wrapped in a new AssertionError.
        if (error.get() instanceof Exception) {
            throw (Exception) error.get();
        } else if (error.get() != null) {
            throw new AssertionError(error.get());
        }
        return result.get();
    }

    /**
     * What the set-up screens hand on for a single-player game: the local player alone, the
     * planet's area and the planet's map file. Call it on the render thread.
     */
    public static void handOnGame(String planet, String area) {
        PlanetManager.getInstance().setPlanet(planet);
        // The list is emptied so the local player is the only one; it goes on team 0 with
        // colorPinkRed.
        PlayerManager.getInstance().getPlayers().clear();
        ArrayList<String> names = new ArrayList<>();
        names.add(UserIdentity.getInstance().getDisplayName());
        PlayerManager.getInstance().addPlayers(names);
        PlayerManager.getInstance().getThisPlayer().setCurrentColor(AppConfig.colorPinkRed);
        PlayerManager.getInstance().setPlayerTeam(UserIdentity.getInstance().getDisplayName(), 0);
        PlanetManager.getInstance().getCurrentPlanet().setSelectedArea(PlanetManager.getInstance().getCurrentPlanet().getArea(area));
        GameWorld.getInstance().setMainMapFile(PlanetManager.getInstance().getPlanetMapPath(planet));
    }

    public static void run(Runnable code) throws Exception {
        onRenderThread(() -> {
            code.run();
            return null;
        });
    }

    /** Touches the middle of a view (down, then up) through the game's input processor. */
    public static void tap(View2 view) throws Exception {
        run(() -> {
            int x = (int) view.getCenterX();
            // Views measure y upward from the bottom, while input counts y downward from the top,
            // hence the flip. A centre at y 100 on a buffer 1080 high is touched at 980.
            int y = (int) (Gdx.graphics.getBackBufferHeight() - view.getCenterY());
            // Pointer 0 and button 0 make a single touch.
            Gdx.input.getInputProcessor().touchDown(x, y, 0, 0);
            Gdx.input.getInputProcessor().touchUp(x, y, 0, 0);
        });
        settle();
    }

    /** Touches a point given in view coordinates (y up), as tap does with a view's middle. */
    public static void tapAt(float viewX, float viewY) throws Exception {
        run(() -> {
            int x = (int) viewX;
            int y = (int) (Gdx.graphics.getBackBufferHeight() - viewY);
            Gdx.input.getInputProcessor().touchDown(x, y, 0, 0);
            // A touch down may lock input (no processor) until an animation ends: the release is lost.
            if (Gdx.input.getInputProcessor() != null) {
                Gdx.input.getInputProcessor().touchUp(x, y, 0, 0);
            }
        });
        settle();
    }

    /** Taps a text field, types the text on the keyboard and ends the entry with Enter. */
    public static void type(View2 field, String text) throws Exception {
        // The keys go to whatever processor is current after the tap's pause. No settle follows
        // the typing, so callers wait themselves.
        tap(field);
        run(() -> {
            for (char c : text.toCharArray()) {
                Gdx.input.getInputProcessor().keyTyped(c);
            }
            // Enter is sent as a keyDown only, with no keyUp.
            Gdx.input.getInputProcessor().keyDown(com.badlogic.gdx.Input.Keys.ENTER);
        });
    }

    /** Lets the game run its tweens and transitions for a moment. */
    public static void settle() throws InterruptedException {
        Thread.sleep(1500);
    }

    public static void waitFor(String what, int seconds, BooleanSupplier condition) throws Exception {
        // Unless seconds is 0 or less, the condition is checked at least once before the deadline.
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (System.currentTimeMillis() < end) {
            if (onRenderThreadOrFalse(condition)) {
                return;
            }
            // 100 ms between checks, each one a round trip to the render thread.
            Thread.sleep(100);
        }
        fail("waited " + seconds + " s for " + what);
    }

    private static boolean onRenderThreadOrFalse(BooleanSupplier condition) throws Exception {
        // Gdx.app is null until the game has an application, so the check counts as not met
        // instead of throwing a NullPointerException.
        if (Gdx.app == null) {
            return false;
        }
        return onRenderThread(condition::getAsBoolean);
    }

    public static void waitForScreen(ScreenType type) throws Exception {
        waitFor("screen " + type, 20, () -> ScreenManager.getInstance().getCurrentType() == type);
        // A settle after the type changes, for the slide into the new screen.
        settle();
    }

    public static ScreenType currentType() throws Exception {
        return onRenderThread(() -> ScreenManager.getInstance().getCurrentType());
    }

    /** A field of the object (declared in its class or a superclass) that the game keeps private. */
    public static Object field(Object owner, String name) throws Exception {
        // The walk starts at the runtime class, so if a subclass declares a field with the same
        // name as a superclass field, the subclass's field is the one found.
        for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(owner);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        // Reached only when no class in the chain declares the name.
        throw new NoSuchFieldException(name);
    }

    /** The first view of the given class below root (depth first) that matches, or null. */
    public static <T extends View2> T find(View2 root, Class<T> type, Predicate<T> match) {
        // The search is pre-order: the root is tested before its children, and the first child's
        // whole subtree before the second child.
        if (type.isInstance(root) && match.test(type.cast(root))) {
            return type.cast(root);
        }
        // A view with null children is treated as a leaf.
        if (root.getChildren() != null) {
            for (View2 child : root.getChildren()) {
                T found = find(child, type, match);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
