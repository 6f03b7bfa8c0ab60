/*
 * Button with a text label that swaps to a pressed texture while touched. touchDown shows the
 * pressed image fully and makes the button transparent. Dragging off the button, or lifting the
 * touch, starts a tween that crossfades back. getBorderSize, getContentHeight and getContentX
 * describe the area inside the button's border, which is 11.5% of the height.
 */
package app.ui2;

import app.challenge.AppConfig;
import app.ui.Button;
import app.ui.Image;
import app.ui.TextLabel;
import app.util.GameUtils;
import app.util.ValueTween;

public class PressableButton extends Button {
    private Image pressedImage;
    private boolean pressed2 = false;
    private TextLabel labelText;
    private ValueTween pressTween;
    public PressableButton( boolean setWorld, String label, ButtonListener listener ) {
        // The height is AppConfig.scaleFactor.
        super( setWorld, "ui/button", SizeMode.HEIGHT_OF_TEXTURE, AppConfig.scaleFactor, listener, 0.3f );
        // Same size as the button, and invisible until pressed.
        pressedImage = new Image( setWorld, "ui/button_pressed", getWidth2(), getHeight2() );
        pressedImage.setCenter( getCenterX(), getCenterY() );
        pressedImage.setMaxAlphaRecursive( 0.0f );
        addChild( pressedImage );
        labelText = new TextLabel( setWorld, AppConfig.scaleFactor * 0.4f / GameUtils.getInstance().getScale() );
        labelText.setText( label );
        labelText.withColor( AppConfig.colorCharcoal );
        // The label is raised by 11.5% of the height, the same factor getBorderSize uses.
        labelText.setCenter( getCenterX(), getCenterY() + getHeight2() * 0.115f );
        labelText.setDepth( getDepth() + 1 );
        addChild( labelText );

    }
    private void cancelPressTween() {
        if( pressTween != null ) {
            pressTween.kill();
            pressTween = null;
        }
    }
    private void animatePress() {
        // Any running fade is killed first, so two tweens never write the alphas at the same time.
        cancelPressTween();
        pressTween = new ValueTween( isWorld(), true, 0.5f, 1.0f, 0.0f, new ValueTween.ValueTarget() {
            @Override
            public void onComplete() {
                // Ends with the pressed image hidden and the button fully opaque.
                pressedImage.setMaxAlphaRecursive( 0.0f );
                setAlphaClamped( 1.0f );
            }
            @Override
            public void setValue( float value ) {
                // Crossfade: pressed alpha = value and button alpha = 1 − value, so a value of
                // 0.25 gives 0.25 and 0.75.
                pressedImage.setMaxAlphaRecursive( value );
                setAlphaClamped( 1.0f - value );
            }
            @Override
            public float getValue() {
                return pressedImage.getAlpha();
            }
        } );
    }
    @Override
    public boolean touchDown(int x, int y, int pointer, int button) {
        // The hit test uses a margin of height × touch padding. Disabled buttons skip the pressed
        // look but still pass the touch to Button.
        if( !isDisabled() && isInside( x, y, getHeight2() * getTouchPadding() ) ) {
            pressed2 = true;
            pressedImage.setMaxAlphaRecursive( 1.0f );
            pressedImage.setAlpha( 1.0f );
            setAlphaClamped( 0.0f );
        }
        return super.touchDown( x, y, pointer, button );
    }
    @Override
    public boolean touchDragged( int x, int y, int pointer ) {
        // Only a drag that leaves the touch area starts the fade back.
        if( pressed2 && !isInside( x, y, getHeight2() * getTouchPadding() ) ) {
            animatePress();
        }
        return super.touchDragged( x, y, pointer );
    }
    @Override
    public boolean touchUp( int x, int y, int pointer, int button ) {
        // Every touch up starts the fade back, even when no press came before it.
        animatePress();
        return super.touchUp( x, y, pointer, button );
    }
    @Override
    @Deprecated
    public float getCenterY() {
        return super.getCenterY();
    }
    @Override
    @Deprecated
    public float getHeight2() {
        return super.getHeight2();
    }
    public float getContentX() {
        return super.getCenterY() + getBorderSize() / 2.0f;
    }
    public float getContentHeight() {
        return super.getHeight2() - getBorderSize();
    }
    public float getBorderSize() {
        // For example, a height of 100 gives a border of 11.5 and a content height of 88.5.
        return super.getHeight2() * 0.115f;
    }
    public void setLabel( String text ) {
        labelText.setText( text );
    }
}
