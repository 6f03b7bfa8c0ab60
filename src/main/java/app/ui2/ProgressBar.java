package app.ui2;

import app.challenge.AppConfig;
import app.scene2.AssetLoader;
import app.ui.Image;
import app.ui.TextLabel;
import app.geom.Rectangle2;
import com.telvorio.polyengine.storage.ColorStorage;

/**
 * A general-purpose, reusable progress bar used for displaying values,
 * meters, or indicators inside the UI.
 *
 * This class handles:
 * - Updating visual fill based on a progress value
 * - Text display over the bar
 * - Rendering the bar components in the correct layer order
 */
public class ProgressBar extends Image {
    /*================================================================
    Variables
    ================================================================*/
    private Rectangle2 barFill;
    private Image barBackground;
    private TextLabel barLabel;
    private float inset;

    /*================================================================
    Constructor Methods
    ================================================================*/

    /**
     * Instantiates a new Progress bar.
     * The bar's backdrop is made of the ui/increasing_bar texture
     *
     * @param setWorld        the set world
     * @param sizeMode        the size mode
     * @param size            the size
     * @param barColor        Color of the bar
     * @param markerLineColor Color of the label text
     */
    public ProgressBar( boolean setWorld, SizeMode sizeMode, float size, ColorStorage barColor, ColorStorage markerLineColor ) {
        // The frame is tinted dark grey; the inner bar and clipped fill sit on top of it.
        super( setWorld, "ui/increasing_bar", sizeMode, size );
        withColor( AppConfig.colorDarkGray );
        // The inset is 15% of the height; a bar 40 high leaves an inner bar 6 smaller in each
        // direction.
        inset = getHeight2() * 0.15f;
        barBackground = new Image( setWorld, "ui/increasing_bar_inside", getWidth2() - inset, getHeight2() - inset );
        barBackground.withColor( barColor );
        barBackground.setCenter( getCenterX(), getCenterY() );
        barBackground.setDepth( getDepth() + 1 );
        addChild( barBackground );

        // The fill starts at full width; setProgress narrows it from the left edge.
        barFill = new Rectangle2( barBackground.getX(), barBackground.getY(), barBackground.getWidth2(), barBackground.getHeight2() );
        barFill.setX( barBackground.getX() );
        barFill.setY( barBackground.getY() );
        barBackground.addBounds( barFill );
        // Clipping limits drawing of the inner bar to the fill bounds, so only the filled share
        // shows.
        barBackground.setClipping( true );
        // The text is sized at half the inner bar height, converted to text units.
        barLabel = new TextLabel( setWorld, TextLabel.pixelsToUnits( barBackground.getHeight2() * 0.5f ) );
        barLabel.setCenter( getCenterX(), barBackground.getCenterY() );
        barLabel.withColor( markerLineColor );
        barLabel.setDepth( getDepth() + 2 );
        addChild( barLabel );
    }

    /*================================================================
    Override Methods
    ================================================================*/
    public void setLabel( String text )
    {
        barLabel.setText( text );
        // Recentres after the text changes, because the label's width follows its text.
        barLabel.setCenter( getCenterX(), getCenterY() );
    }
    /*================================================================
    Class-Specific Methods
    ================================================================*/

    /**
     * Gets bar aspect ratio.
     *
     * @return the bar aspect ratio
     */
    public static float getBarAspectRatio()
    {
        // Width over height of the frame texture, for sizing a bar that matches the texture's
        // shape.
        return AssetLoader.getInstance().getSprite( "ui/increasing_bar" ).getWidth() / AssetLoader.getInstance().getSprite( "ui/increasing_bar" ).getHeight();
    }

    /**
     * Sets progress.
     *
     * @param progressValue Percentage of completion
     */
    public void setProgress( float progressValue )
    {
        // Expects a 0 to 1 fraction, not a percent: 0.5 fills half, and values above 1 overrun the
        // inner bar.
        barFill.setWidth( barBackground.getWidth2() * progressValue );
    }
}
