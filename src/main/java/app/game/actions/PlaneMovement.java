/*
 * An airplane sprite flies in a straight line from the source's centre to the target's centre in a
 * single position tween. The constructor removes the people (and the player's infections) from the
 * source at once. The tween's completion callback adds them to the target, removes the plane from
 * the source and kills it. The plane fades in over the first tenth of the flight, and a timer at
 * nine tenths fades it out over the last tenth, so the fade ends with the move.
 */
package app.game.actions;

import com.badlogic.gdx.math.Vector2;
import com.telvorio.universepandemicee.models.networkobjects.PlayerCountryObject;

import app.ui.Image;
import app.ui.View2;
import app.ui3.GameScreen;
import app.util.CountdownTimer;
import app.world.Country;
import app.world.WorldMap;

import tween.Tween;
import tween.TweenCallback;
import tween.TweenEvent;

/**
 * Class representing airplanes flying between two countries.
 *
 */
public class PlaneMovement extends Image {

    /**
     * Flight speed shared by all planes and set by loadScale; it must be set before a plane is
     * built because the flight time divides by it.
     */
    private static float scale3;

    public PlaneMovement(Country source, final Country target, final long amount, final PlayerCountryObject player) {
        super(true, "game/plane", SizeMode.WIDTH_OF_TEXTURE, WorldMap.unitSize * 0.03f);
        setSpriteRotation(90f);
        Vector2 a = new Vector2(source.getCenterX(), source.getCenterY());
        Vector2 b = new Vector2(target.getCenterX(), target.getCenterY());
        setCenter(source.getCenterX(), source.getCenterY());
        setDepth(source.getDepth() + 5);
        // The rotation uses the vector from target to source, as BoatMovement does.
        setRotation(new Vector2(a).sub(b).angle());

        if (player != null) withColor(player.getPlayer().getCurrentColor());
        // Flight time is distance in map units, e.g. 300 with unitSize 100 gives 3.
        final float speedTime = b.dst(a) / scale3;
        source.changePopulation(null, -amount, true);

        if (player != null) source.addNewInfections(player, -amount);

        Tween.registerAccessor(View2.class, getSelf());
        final PlaneMovement self = this;

        final TweenCallback moveListener = new TweenCallback() {

            @Override
            public void onEvent(int i, TweenEvent<?> tweenEvent) {
                // event type 8: the move tween has completed
                if (i == TweenCallback.COMPLETE) {
                    target.changePopulation(null, amount, true);

                    if (player != null)
                        target.addNewInfections(target.getPlayerObject(player.getUsername()), amount);

                    source.removeView(self);
                    kill();
                }
            }
        };

        ((Tween) Tween
                .to(getSelf(), 1, speedTime)
                .targetXY(b.x, b.y)
                .setCallback(moveListener))
                .start(GameScreen.getInstance().getBackgroundEffects());

        source.addView(this);
        setAlpha(0f);

        fadeTo(1f, speedTime * 0.1f, false);

        new CountdownTimer(true, speedTime * 0.9f, new CountdownTimer.TimerListener() {
            @Override
            public void countDownComplete() {
                if (getSelf() != null)
                    fadeTo(0f, speedTime * 0.1f, false);
            }
        });
    }

    public static void loadScale() {
        scale3 = WorldMap.unitSize;
    }
}
