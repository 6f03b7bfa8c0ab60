/*
 * A View2 that starts at alpha 0.2 and runs a repeating two-tween sequence on GameScreen's
 * foreground effects as soon as it is built. The tweens use type 2 with 0.55 duration, one delayed
 * 0.45 and the other 0.20. Because the timeline never ends by itself, update must kill it on the
 * same effects manager.
 */
package app.scene;

import app.ui.View2;
import app.ui3.GameScreen;

import tween.easing.Easing;

import tween.Tween;
import tween.TweenTimeline;

public class MainScene extends View2 {

    public MainScene() {
        super(true);

        setAlpha(0.2f);
        Tween.registerAccessor(View2.class, getSelf());
        TweenTimeline timeline = TweenTimeline.createSequence();

        Tween xTween = Tween.to(getSelf(), 2, 0.55f).delay(0.45f).ease(Easing.DEFAULT);
        timeline.push(xTween);
        Tween alphaTween = Tween.to(getSelf(), 2, 0.55f).delay(0.20f).ease(Easing.DEFAULT);
        timeline.push(alphaTween);
        // Repeat count -1 with no delay between rounds, so the sequence restarts at once after
        // each pass.
        timeline.repeat(-1, 0f);

        // Started on the same foreground effects manager that update later asks to kill this
        // target.
        timeline.start(GameScreen.getInstance().getForegroundEffects());
    }

    /**
     * Called while the game releases its resources (GameScreen.releaseResources): stops the
     * endless pulse, the one thing this view keeps running.
     */
    public void update() {
        GameScreen.getInstance().getForegroundEffects().killTarget(this);
    }

    @Override
    public void kill() {

    }
}
