/*
 * Base for ship sprites that fly between points while fading, with an optional looped sound whose
 * volume follows the sprite's alpha. computeScales derives shared sizes from WorldMap.worldScale,
 * and subclasses read those static fields in their constructors, so it has to run before any ship
 * is built. addFadeEffect runs a parallel move-and-fade timeline; when it ends, it calls
 * onActivated after an arrival or kill after a departure, and subclasses override onActivated to
 * start their attack.
 */
package app.effects;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.math.Vector2;
import app.core.GameWorld;
import app.ui.Image;
import app.ui.View2;
import app.ui3.GameScreen;
import app.world.WorldMap;
import tween.Tween;
import tween.TweenTimeline;
import tween.TweenCallback;
import tween.TweenEvent;
import tween.Interpolation;
import tween.easing.Easing;

public class BaseShipEffect extends Image {
    protected static float wideScale;
    protected static float largeScale;
    protected static float unitScale;
    protected static float mediumScale;

    public static float baseScale;
    public static float halfScale;
    public static float fifthScale;

    /**
     * Example with worldScale 100: base 100, half 50, fifth 20, unit 10, wide 15, large 35, medium
     * 25.
     */
    public static void computeScales () {
        BaseShipEffect.baseScale = WorldMap.worldScale;
        BaseShipEffect.halfScale = WorldMap.worldScale * 0.5f;
        BaseShipEffect.fifthScale = WorldMap.worldScale * 0.2f;

        unitScale = WorldMap.worldScale * 0.1f;
        wideScale = unitScale * 1.5f;
        largeScale = unitScale * 3.5f;
        mediumScale = unitScale * 2.5f;
    }

    public enum FadeMode {
        FADE_IN,
        FADE_OUT,
        DO_NOTHING,
    }
    private Sound sound;
    /**
     * -1 means no sound loop is running, so kill and setAlpha leave the sound alone.
     */
    private long soundId = -1;




    public BaseShipEffect(String effectPath, float scale, Vector2 startPos) {
        super(true, effectPath, SizeMode.WIDTH_OF_TEXTURE, scale);

        setDepth(GameWorld.getInstance().getHud().getDepth() + 10);

        setCenter(startPos.x, startPos.y);

        Tween.registerAccessor(View2.class, getSelf());

        // Starts invisible so a FADE_IN effect fades up from nothing, and a later startSound loop
        // begins at volume 0.
        setAlpha(0);

    }

    @Override
    public void kill() {
        super.kill();
        if (sound != null && soundId != -1) {
            sound.stop(soundId);
        }
    }

    public Tween addFadeEffect (final float fromX, final float fromY, float cellSize, Interpolation easing, final FadeMode mode) {

        TweenTimeline pool = TweenTimeline.createParallel();


        Vector2 toPos = new Vector2(fromX, fromY);
        // The travel time in seconds is the distance measured in cells: from 40 units away with
        // cellSize 20 the move lasts 2 s. A fade-in runs for 0.2 s from the start up to alpha 0.7,
        // and a fade-out runs over the last 0.2 s down to 0. If travel takes less than 0.2 s, the
        // fade takes half the travel time; for example, 0.1 s of travel gives a 0.05 s fade, and a
        // fade-out then starts at once.
        float distance = toPos.dst(getPosition2()) / cellSize;

        // tween type 1 moves the position
        Tween move = Tween.to(getSelf(), 1, distance);
        move.target(fromX, fromY);
        move.ease(easing);
        pool.push(move);

        float delay = 0.2f;
        float start = 0;

        float alpha = 0;

        if (mode == FadeMode.FADE_IN) {
            alpha = 0.7f;
            if (distance < delay) {
                delay = distance / 2f;
            }

        }

        if (mode == FadeMode.FADE_OUT) {
            if (distance < delay) {
                delay = distance / 2f;
            } else {
                start = distance - delay;
            }

        }

        if (mode != FadeMode.DO_NOTHING) {
            // tween type 2 fades the alpha
            Tween alphat = Tween.to(getSelf(), 2, delay);
            alphat.delay(start);
            alphat.target(alpha);
            alphat.ease(Easing.LINEAR);
            pool.push(alphat);
        }


        pool.start(GameScreen.getInstance().getBackgroundEffects());

        pool.setCallback(new TweenCallback() {
            @Override
            public void onEvent(int type, TweenEvent<?> event) {

                if (mode != FadeMode.FADE_OUT) {
                    onActivated();
                }else {
                    kill();
                }

            }
        });

        // Returns the move tween so callers can give companion fades the same duration.
        return move;

    }


    public void onActivated () {

    }

    public void startSound(Sound s) {
        sound = s;
        if (sound != null) {
            soundId = sound.loop(getAlpha());
        }
    }

    @Override
    public void setAlpha(float alpha) {
        super.setAlpha(alpha);

        if (sound != null && soundId != -1) {
            sound.setVolume(soundId, alpha);
        }
    }

    public Vector2 getPosition2() {
        return new Vector2(getCenterX(), getCenterY());
    }
}
