/*
 * Invisible, zero-sized driver attached to the first ship. Until its timer kills it after duration
 * seconds, it keeps firing ExplosionEffect at one of the two ships and weakens the ship it hits.
 */
package app.effects;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import app.ui.Image;
import app.util.CountdownTimer;
import app.world.Country;

public class ExplosionSpawner  extends Image {

    private Country shipA;
    private Country shipB;
    private float elapsed = 0;

    public ExplosionSpawner(Country shipA, Country shipB, float duration) {
        super(true, "ui/invisible_texture", 0, 0);
        this.shipA = shipA;
        this.shipB = shipB;

        shipA.addChild(this);

        new CountdownTimer(true, duration, new CountdownTimer.TimerListener() {
            @Override
            public void countDownComplete() {
                onTimerFinished();
            }
        });
    }

    @Override
    public void act(float delta) {
        super.act(delta);

        elapsed+=(1 * delta);
        if (elapsed > 0.5f) {
            // Subtracting only 0.25–0.5 s keeps part of the overshoot, so explosions come every
            // 0.25 to 0.5 s rather than every 0.5 s.
            elapsed-=MathUtils.random(0.25f, 0.5f);

            Country spawn;
            double a = shipA.getPopulation() * (shipA.getSpreadFactor() * 3d) * Math.random();
            double b = shipB.getPopulation() * (shipB.getSpreadFactor() * 3d) * Math.random();

            // Each ship rolls population × three times its spread factor × a random fraction. The
            // ship with the higher roll is spared and the other one is hit, and a tie hits shipA.
            if (a > b){
                spawn = shipB;
            } else {
                spawn = shipA;
            }

            Vector2 pos = new Vector2(spawn.getWeatherModel().getX(), spawn.getWeatherModel().getY());

            spawn.setSpreadFactor(spawn.getSpreadFactor() * 0.99f);
            spawn.setDeadliness(spawn.getDeadliness() * 0.99f);
            spawn.addResearch(-0.01f);

            new ExplosionEffect(pos,MathUtils.random(0.1f, 0.9f),spawn);

        }
    }

    public void onTimerFinished () {
        kill();
    }

}
