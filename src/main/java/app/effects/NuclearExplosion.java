package app.effects;

import app.challenge.AppConfig;
import app.ui.Image;
import app.ui.View2;
import app.ui3.GameScreen;
import app.util.CountdownTimer;
import app.util.GameUtils;
import app.world.Country;

public class NuclearExplosion extends Image {
    public NuclearExplosion(Country ship) {
        // Sized to 1% of the screen width.
        super(true, "game/nuclear_diaster", SizeMode.WIDTH_OF_TEXTURE, GameUtils.getInstance().percentOfWidth(0.01f));
        ship.addChild(this);

        withColor(AppConfig.colorBrightYellow);
        setAlpha(0.4f);
        setCenter(ship.getWeatherModel().getX(), ship.getWeatherModel().getY());

        // Cancels any tweens already running on this view before the pulse starts.
        o.d_2.K(View2.class, getSelf());

        o.c_2 loop = o.c_2.I();

        // Removes only 2 people, unlike the scaled losses of other explosions.
        ship.changePopulation(null, -2, false);
        ship.addAwareness(-0.2f);
        ship.addAwarenessBonus(0.05f);

        // pulses the alpha between 0.8 and 0.4 until the timer removes the effect
        o.d_2 t1 = o.d_2.P(getSelf(), 2, 0.5f);
        t1.M(0.8f);
        t1.H(p.c_2.a);
        loop.K(t1);

        o.d_2 t2 = o.d_2.P(getSelf(), 2, 0.5f);
        t2.M(0.4f);
        t2.H(p.c_2.a);
        loop.K(t2);

        // -1 repeats the pulse without end; the 10 second timer below is what ends it.
        loop.w(-1, 0);
        loop.A(GameScreen.getInstance().getForegroundEffects());

        new CountdownTimer(true, 10f, new CountdownTimer.TimerListener() {
            @Override
            public void countDownComplete() {
                kill();
            }
        });

    }
}
