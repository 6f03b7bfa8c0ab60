/*
 * Draws a gem badge from three stacked images (a background, a spinning ring and a centred icon),
 * with a count label beside them. withColor tints the background, and gives the spinner the same
 * colour multiplied by 1.3. Subclasses then recolour individual parts through getIcon and
 * getSpinner. setCount re-measures the view so its width covers the badge plus the label text.
 */
package app.ui2;

import app.challenge.AppConfig;
import app.ui.Image;
import app.ui.TextLabel;
import app.ui.View2;
import com.telvorio.polyengine.storage.ColorStorage;

public class GemIcon extends View2 {
    private Image background, spinner, icon;
    private app.ui.TextLabel countLabel;
    /**
     * Width of the badge alone, recorded before the count label is added. setCount measures from
     * it.
     */
    private float baseWidth;
    public GemIcon( boolean setWorld, String iconName, Image.SizeMode sizeMode, float size ) {
        super( setWorld );
        background = new Image( false, "ui/rotation_gem_background", sizeMode, size );
        setHeight( background.getHeight2() );
        setWidth( background.getWidth2() );
        background.setCenter( getCenterX(), getCenterY() );
        background.setDepth( getDepth() + 1 );

        addChild( background );

        spinner = new Image( false, "ui/rotation_gem_spinner", sizeMode, 1.0f * size );
        spinner.setCenter( getCenterX(), getCenterY() );
        spinner.setSpin( 0.25f );
        spinner.setDepth( background.getDepth() + 1 );
        addChild( spinner );

        icon = new Image( false, iconName, sizeMode, size * 0.45f );
        icon.setCenter( getCenterX(), getCenterY() );
        icon.setDepth( spinner.getDepth() + 1 );
        addChild( icon );
        baseWidth = getWidth2();
        countLabel = new app.ui.TextLabel( setWorld, 0.25f );
        countLabel.setVisible( true );
        countLabel.setDepth( background.getDepth() );
        addChild( countLabel );
    }
    @Override
    public View2 withColor( ColorStorage colorsetToSet ) {
        super.withColor( colorsetToSet );
        // The spinner gets the colour multiplied by 1.3, which is brighter than the background's.
        spinner.withColor( new ColorStorage( colorsetToSet ).multiply( 1.3f ) );
        background.withColor( colorsetToSet );
        return this;
    }
    /**
     * Moves the three images, but not countLabel or the view's own bounds.
     */
    public void translateAll( float xTranslation, float yTranslation ) {
        background.translate( xTranslation, yTranslation );
        icon.translate( xTranslation, yTranslation );
        spinner.translate( xTranslation, yTranslation );
    }
    public void setCount( int displayCount, float fontSize ) {
        // Resetting to the badge width first keeps repeated calls from adding label widths
        // together. For example, base 50, padding 8 and a 30-wide label give 50 + 4 + 30 = 84.
        setWidth( baseWidth );
        countLabel.setFontSize( fontSize );
        countLabel.setText( String.valueOf( displayCount ) );
        countLabel.setX( getX() + baseWidth + AppConfig.largePadding / 2.0f );
        // The label is hidden here, yet its width still widens the view.
        countLabel.setVisible( false );
        countLabel.setCenterY( getCenterY() );
        setWidth( countLabel.getWidth2() + baseWidth + AppConfig.largePadding / 2.0f );
    }
    public Image getIcon() {
        return icon;
    }
    public Image getSpinner() {
        return spinner;
    }
    public TextLabel getCountLabel() {
        return countLabel;
    }
}
