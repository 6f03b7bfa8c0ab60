/*
 * A GemIcon showing the gaia gem icon, tinted lime through GemIcon's withColor override.
 */
package app.ui2;

import app.challenge.AppConfig;
import app.ui.Image;

public class GaiaGem extends GemIcon {
    public GaiaGem( boolean setWorld, Image.SizeMode sizeMode, float size ) {
        super( setWorld, "ui/gaia_gem_icon", sizeMode, size );
        withColor( AppConfig.colorLime );
    }
}
