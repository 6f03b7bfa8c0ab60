/*
 * A GemIcon showing the soul gem icon, tinted dusty rose through GemIcon's withColor override.
 */
package app.ui2;

import app.challenge.AppConfig;
import app.ui.Image;

public class SoulGem extends GemIcon {
    public SoulGem( boolean setWorld, Image.SizeMode sizeMode, float size ) {
        super( setWorld, "ui/soul_gem_icon", sizeMode, size );
        withColor( AppConfig.colorDustyRose );
    }
}
