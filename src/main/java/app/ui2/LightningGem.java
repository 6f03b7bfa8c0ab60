/*
 * A GemIcon with a lightning bolt: dark-gray base, black bolt, and a yellow spinner turning at
 * twice GemIcon's spin.
 */
package app.ui2;

import app.challenge.AppConfig;
import app.ui.Image;

public class LightningGem extends GemIcon {
    public LightningGem( boolean setWorld, Image.SizeMode sizeMode, float size ) {
        super( setWorld, "ui/lighting_bolt_icon", sizeMode, size );
        withColor( AppConfig.colorDarkGray );
        getIcon().withColor( AppConfig.colorBlack );
        getSpinner().withColor( AppConfig.colorBrightYellow );
        getSpinner().setSpin( 0.5f );
    }
}
