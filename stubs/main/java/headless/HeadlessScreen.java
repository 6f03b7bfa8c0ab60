// Stand-in screen for the headless host: libGDX's MockGraphics with the size and density of a landscape phone.
package headless;

import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.graphics.GL20;

/**
 * The headless backend reports a 0x0 screen with 0 pixels per inch, which the game divides by. This
 * one reports a 1920x1080 screen at 400 ppi (a 5.5 inch phone) and hands out the GL stand-in. The
 * backend's own MockGraphics keeps the frame clock, so time is read from it.
 */
public class HeadlessScreen extends MockGraphics {
    public static final int WIDTH = 1920;
    public static final int HEIGHT = 1080;
    public static final float PPI = 400f;

    private final MockGraphics clock;
    private final GL20 gl;

    public HeadlessScreen(MockGraphics clock, GL20 gl) {
        this.clock = clock;
        this.gl = gl;
    }

    @Override public GL20 getGL20() { return gl; }
    @Override public int getWidth() { return WIDTH; }
    @Override public int getHeight() { return HEIGHT; }
    @Override public int getBackBufferWidth() { return WIDTH; }
    @Override public int getBackBufferHeight() { return HEIGHT; }
    @Override public float getPpiX() { return PPI; }
    @Override public float getPpiY() { return PPI; }
    /**
     * 400 / 2.54 gives about 157.5 per centimetre; MockGraphics answers 0.
     */
    @Override public float getPpcX() { return PPI / 2.54f; }
    @Override public float getPpcY() { return PPI / 2.54f; }
    /**
     * The loop ticks the backend's MockGraphics, not this one, hence the forwarding.
     */
    @Override public float getDeltaTime() { return clock.getDeltaTime(); }
    @Override public long getFrameId() { return clock.getFrameId(); }
    @Override public int getFramesPerSecond() { return clock.getFramesPerSecond(); }
}
