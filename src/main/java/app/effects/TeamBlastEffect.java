/*
 * Explosion variant that hits only opposing teams. For each player object on the target ship whose
 * player is on a different team from the given player, it removes 12% of that object's infected
 * amount. It then shows the same sound and glow layers as ExplosionEffect, with the flash and the
 * blast wave in the player's colour.
 */
package app.effects;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.telvorio.universepandemicee.models.networkobjects.Player;
import com.telvorio.universepandemicee.models.networkobjects.PlayerCountryObject;
import app.challenge.AppConfig;
import app.ui.Image;
import app.ui.TweenedView;
import app.ui3.SoundController;
import app.world.Country;
import app.world.WorldMap;

import java.util.Map;

public class TeamBlastEffect extends Image {
    /**
     * Same radius rule as ExplosionEffect: scale capped at 1, times a random 7–15% of worldScale.
     */
    public static float scaledRadius (float scale) {

        if (scale > 1)
            scale = 1;

        return WorldMap.worldScale * MathUtils.random(0.07f, 0.15f) * scale;
    }

    public TeamBlastEffect(Vector2 fromPos, float strength, Country toShip, Player player) {
        super(true, "ui/white_circle_inverse_gradient", SizeMode.HEIGHT_OF_TEXTURE, scaledRadius(strength));

        toShip.addChild(this);

        withColor(AppConfig.colorWhite);
        setAlpha(0.6f);

        for (Map.Entry<String, PlayerCountryObject> playerCountryObjectEntry : toShip.getPlayerObjects().entrySet()){
            PlayerCountryObject c = playerCountryObjectEntry.getValue();
            if (c.getPlayer().getTeam() != player.getTeam()){
                // 5000 infected gives -Math.round(600.0) = -600; entries on the player's own team
                // are skipped.
                toShip.addNewInfections(c, -Math.round(c.getCurrentInfectedAmount() * 0.12));
            }
        }

        SoundController.getInstance().play2(SoundController.getInstance().randomExplosion(), 1.0f);

        setCenter(fromPos.x, fromPos.y);

        // Replaces the white tint, so the core renders peach.
        withColor(AppConfig.colorPeach);

        Image u1 = new Image(true, "ui/white_circle_inverse_gradient", getWidth2() * 5, getWidth2() * 5);
        u1.withColor(AppConfig.colorCream);
        u1.setCenter(fromPos.x, fromPos.y);
        u1.setDepth(toShip.getDepth() + 3);
        u1.setAlpha(0.9f);
        u1.fadeTo(0f, 0.07f, true);
        toShip.addChild(u1);

        Image u2 = new Image(true, "ui/white_circle_inverse_gradient", getWidth2() * 25, getWidth2() * 25);
        u2.setCenter(fromPos.x, fromPos.y);
        u2.setDepth(toShip.getDepth() + 3);
        u2.setAlpha(0.7f);
        u2.withColor(player.getCurrentColor());
        u2.fadeTo(0f, 0.0035f, true);
        toShip.addChild(u2);

        TweenedView brdrcircle = new TweenedView(true, "game/blast_wave", AppConfig.colorOrange, getWidth2() * 4f, 0.07f, fromPos, TweenedView.Direction.OUTWARDS);
        // Overrides the orange passed to the constructor with the player's colour.
        brdrcircle.withColor(player.getCurrentColor());
        toShip.addChild(brdrcircle);

        fadeTo(0f, 0.14f, true);

        setDepth(toShip.getDepth() + 3);
    }

}
