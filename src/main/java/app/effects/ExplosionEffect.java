/*
 * Spawns one explosion on a ship. It removes population and infections in proportion to strength,
 * lowers the ship's awareness and spread, plays a random explosion sound, and stacks fading glow
 * layers and an outward blast wave at the hit point.
 */
package app.effects;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import app.challenge.AppConfig;
import app.ui.Image;
import app.ui.TweenedView;
import app.ui3.SoundController;
import app.world.Country;
import app.world.WorldMap;

public class ExplosionEffect extends Image {

    /**
     * Caps scale at 1 and multiplies it by a random 7–15% of worldScale; worldScale 100, scale 0.5
     * and a roll of 0.1 give a radius of 5.
     */
    public static float scaledRadius (float scale) {

        if (scale > 1)
            scale = 1;

        return WorldMap.worldScale * MathUtils.random(0.07f, 0.15f) * scale;
    }

    public ExplosionEffect(Vector2 fromPos, float strength, Country toShip) {
        super(true, "ui/white_circle_inverse_gradient", SizeMode.HEIGHT_OF_TEXTURE, scaledRadius(strength));

        toShip.addChild(this);

        withColor(AppConfig.colorWhite);
        setAlpha(0.6f);

        // Population 1,000,000, population ratio 0.4 and strength 0.5 give 1,000,000 × 0.5 × 0.01
        // = 5000 removed; with an infected ratio of 0.2, 1000 of those come off the infected
        // count.
        double amount = (toShip.getPopulation() * (toShip.getPopulationRatio() + 0.10)) * (strength * 0.02);

        double infectionAmount = toShip.getInfectedRatio() * amount;

        toShip.changePopulation(null, -Math.round(amount), false);
        toShip.addInfectionsToAll(-Math.round(infectionAmount), true );

        toShip.addAwareness(-0.01f);
        toShip.addAwarenessBonus(0.0025f);
        toShip.addSpreadFactor(-0.015f);

        SoundController.getInstance().play2(SoundController.getInstance().randomExplosion(), 1.0f);

        setCenter(fromPos.x, fromPos.y);

        // Replaces the white tint set earlier, so the core renders peach.
        withColor(AppConfig.colorPeach);

        Image u1 = new Image(true, "ui/white_circle_inverse_gradient", getWidth2() * 5, getWidth2() * 5);
        u1.withColor(AppConfig.colorCream);
        u1.setCenter(fromPos.x, fromPos.y);
        u1.setDepth(toShip.getDepth() + 3);
        u1.setAlpha(0.9f);
        u1.fadeTo(0f, 0.07f, true);
        toShip.addChild(u1);

        // The widest layer, 25 times the core width, fades within 0.0035 s, so it shows only as a
        // brief flash.
        Image u2 = new Image(true, "ui/white_circle_inverse_gradient", getWidth2() * 25, getWidth2() * 25);
        u2.setCenter(fromPos.x, fromPos.y);
        u2.setDepth(toShip.getDepth() + 3);
        u2.setAlpha(0.7f);
        u2.withColor(AppConfig.colorWhite);
        u2.fadeTo(0f, 0.0035f, true);
        toShip.addChild(u2);

        TweenedView brdrcircle = new TweenedView(true, "game/blast_wave", AppConfig.colorOrange, getWidth2() * 4f, 0.07f, fromPos, TweenedView.Direction.OUTWARDS);
        toShip.addChild(brdrcircle);

        fadeTo(0f, 0.14f, true);

        setDepth(toShip.getDepth() + 3);
    }
}
