/*
 * Places a pulsing yellow marker on a ship's weather-model position, applies a one-off hit of 2
 * population and 0.2 awareness with a 0.05 awareness bonus, and removes itself after 10 s.
 */
package app.effects;

import app.challenge.AppConfig;
import app.ui.Image;
import app.ui.View2;
import app.ui3.GameScreen;
import app.util.CountdownTimer;
import app.util.GameUtils;
import app.world.Country;
import tween.Tween;
import tween.TweenTimeline;
import tween.easing.Easing;

public class NuclearExplosion extends Image {
    public NuclearExplosion(Country ship) {
        super(true, "game/nuclear_diaster", SizeMode.WIDTH_OF_TEXTURE, GameUtils.getInstance().percentOfWidth(0.01f));
        ship.addChild(this);

        withColor(AppConfig.colorBrightYellow);
        setAlpha(0.4f);
        setCenter(ship.getWeatherModel().getX(), ship.getWeatherModel().getY());

        // Registers the View2 accessor so tween type 2 can drive this image's alpha.
        Tween.registerAccessor(View2.class, getSelf());

        TweenTimeline loop = TweenTimeline.createSequence();

        ship.changePopulation(null, -2, false);
        ship.addAwareness(-0.2f);
        ship.addAwarenessBonus(0.05f);

        // pulses the alpha between 0.8 and 0.4 until the timer removes the effect
        Tween t1 = Tween.to(getSelf(), 2, 0.5f);
        t1.target(0.8f);
        t1.ease(Easing.LINEAR);
        loop.push(t1);

        Tween t2 = Tween.to(getSelf(), 2, 0.5f);
        t2.target(0.4f);
        t2.ease(Easing.LINEAR);
        loop.push(t2);

        // Repeat count -1 loops the two-step sequence without end, so only the 10 s timer stops
        // it, by killing the image.
        loop.repeat(-1, 0);
        loop.start(GameScreen.getInstance().getForegroundEffects());

        new CountdownTimer(true, 10f, new CountdownTimer.TimerListener() {
            @Override
            public void countDownComplete() {
                kill();
            }
        });

    }
}
