/*
 * Draws a short-lived tinted beam between two points and plays a shot sound; the texture's height
 * is stretched to the distance between the points, and the beam fades out over 0.1 s.
 */
package app.effects;

import com.badlogic.gdx.math.Vector2;
import com.telvorio.polyengine.storage.ColorStorage;
import app.ui.Image;
import app.ui3.SoundController;

public class LaserBeam extends Image {
    public LaserBeam(Vector2 fromPos, Vector2 toPos, ColorStorage color) {
        super(true, "game/laser_quick", SizeMode.HEIGHT_OF_TEXTURE, fromPos.dst(toPos));

        SoundController.getInstance().play2("up_sounds/laser_shot.mp3", 1);

        Vector2 dir = new Vector2(fromPos).sub(toPos);
        float angle = dir.angle();

        // The texture runs vertically, hence the -90: a beam from (0,10) to (0,0) has angle 90 and
        // rotation 0.
        setRotation(angle - 90);

        Vector2 posCenter = new Vector2(fromPos).add(toPos).scl(0.5f);

        setCenter(posCenter.x, posCenter.y);

        setAlpha(0.5f);
        withColor(color);

        fadeTo(0, 0.1f, true);
    }
}
