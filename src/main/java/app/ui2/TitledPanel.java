package app.ui2;

import app.challenge.AppConfig;
import app.ui.Image;
import app.ui.TextLabel;
import app.util.CountdownTimer;

/**
 * A reusable UI panel that displays a title and a content image.
 */
public class TitledPanel extends app.ui.Button {

    /*================================================================
     Variables
     ================================================================*/
    private Image contentImage;
    /**
     * True for half a second after a tap is accepted, so more taps in that time do not restart the
     * flash.
     */
    private boolean busy = false;
    /*================================================================
     Constructor Methods
     ================================================================*/

    /**
     * Instantiates a new Titled panel.
     *
     * @param setWorld      TRUE if the object is in the game world.
     * @param contentAsset  asset path for the image
     * @param titleText     text displayed on the panel
     * @param sizeMode      the height or width of the asset
     * @param size          the size of the panel in the given direction
     */
    public TitledPanel( boolean setWorld, String contentAsset, String titleText, SizeMode sizeMode, float size ) {
        super( setWorld, "ui/panel", sizeMode, size );
        // The title height is 12% of the panel height, converted to text units.
        TextLabel titleLabel = new TextLabel( false, TextLabel.pixelsToUnits( getHeight2() * 0.12f ) );
        titleLabel.setText( titleText );
        titleLabel.setCenterX( getCenterX() );
        titleLabel.setY( getY() + AppConfig.largePadding );
        titleLabel.withColor( AppConfig.colorGrayShade );
        titleLabel.setDepth( getDepth() + 2 );
        addChild( titleLabel );
        // The image height is whatever space is left between the title and the top padding.
        contentImage = new Image( false, contentAsset, SizeMode.HEIGHT_OF_TEXTURE, getTop() - AppConfig.largePadding - ( titleLabel.getTop() + AppConfig.largePadding ) );
        contentImage.setCenterX( getCenterX() );
        contentImage.setY( titleLabel.getTop() + AppConfig.largePadding );
        contentImage.setDepth( getDepth() + 2 );
        addChild( contentImage );
    }

    /*================================================================
     Override Methods
     ================================================================*/
    @Override
    public boolean touchUp( int x, int y, int pointer, int button ) {
        // The flash runs only when the base button reports a handled release and no flash is
        // already running.
        boolean output = super.touchUp( x, y, pointer, button );
        if( output && !busy ) {
            setAlpha( 0.3f );
            // The panel dims to 0.3 and fades back to full over one second, while the lock lasts
            // only half a second.
            fadeTo( 1.0f, 1.0f, false );
            busy = true;
            new CountdownTimer( false, 0.5f, new CountdownTimer.TimerListener() {
                @Override
                public void countDownComplete() {
                    busy = false;
                }
            } );
        }
        return output;
    }
    /*================================================================
     Class-Specific Methods
     ================================================================*/

    public Image getContent() {
        return contentImage;
    }

}
