/*
 * A gem badge using the world gem texture, tinted magenta; TierPanel shows an ixtabex's defense
 * with it.
 */
package app.ui2;

import app.challenge.AppConfig;
import app.ui.Image.SizeMode;

public class WorldGemIcon extends GemIcon {
	public WorldGemIcon(boolean autoUpdate, SizeMode sizeMode, float size) {
		super(autoUpdate, "ui/world_gem_icon", sizeMode, size);
		this.withColor(AppConfig.colorMagenta);
	}
}
