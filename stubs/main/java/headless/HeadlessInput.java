// Stand-in input for the headless host: libGDX's MockInput, except that it keeps the input processor the game sets.
package headless;

import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;

/**
 * The game hands each screen or popup to Gdx.input as the receiver of touches; MockInput drops
 * it. This one keeps it, so that touches can be delivered to what the game chose.
 */
public class HeadlessInput extends MockInput {
    private InputProcessor processor;

    @Override
    public void setInputProcessor(InputProcessor processor) {
        this.processor = processor;
    }

    /**
     * MockInput answers null; this gives the last processor set, null before any.
     */
    @Override
    public InputProcessor getInputProcessor() {
        return processor;
    }
}
