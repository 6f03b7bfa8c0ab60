package app.ui2;

import app.ui.Button;
import app.util.GameUtils;

/**
 * UI button drawn with the back button texture.
 */
public class BackButton extends Button {
    /*================================================================
     Variables
    ================================================================*/

    //Dimensions
    public static final float SIZE = GameUtils.getInstance().getScale() * 0.25f * 1.75f * .8f;

    /*================================================================
     Constructor Methods
    ================================================================*/

    /**
     * Shortcut that creates a back button with default assets
     *
     * @param setWorld Whether this an object in the game world (true), or a UI overlay (false)
     * @param sizeMode Determines how the height and width are prioritized
     * @param size     The size of the button in the given direction.
     * @param listener An interface that listens for button presses.
     */
    public BackButton( boolean setWorld, SizeMode sizeMode, float size, ButtonListener listener) {
        // The trailing 0.5f is passed through to Button unchanged; PressableButton passes 0.3f in
        // the same position.
        super(setWorld, "ui/back_button", sizeMode, size, listener, 0.5f);
    }
}
