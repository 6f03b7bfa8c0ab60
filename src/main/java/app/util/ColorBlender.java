/*
 * Mixes the first three components of two colors linearly, with progress weighting the start
 * color. Progress 0.25 gives 0.25 of start plus 0.75 of end, so 1 returns the start color and 0
 * returns the end color.
 */
package app.util;

import com.telvorio.polyengine.storage.ColorStorage;

public class ColorBlender {
    public static ColorStorage blend(ColorStorage startColor, ColorStorage endColor, double progress) {
        float progress2 = (float) progress;
        float inverted = 1.0f - progress2;
        float[] startValues = startColor.getColorComponents();
        float[] endValues = endColor.getColorComponents();
        return new ColorStorage(
            startValues[0] * progress2 + endValues[0] * inverted, 
            startValues[1] * progress2 + endValues[1] * inverted, 
            startValues[2] * progress2 + endValues[2] * inverted);

    }
}
