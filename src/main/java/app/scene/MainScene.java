package app.scene;

import app.ui.View;
import app.ui3.GameScreen;

import easing.Ease;

import tween.Tween;
import tween.TweenTimeline;

public class MainScene extends View {

    public MainScene() {
        super(true);

        setAlpha(0.2f);
        Tween.registerAccessor(View.class, getSelf());
        TweenTimeline timeline = TweenTimeline.create();

        Tween xTween = Tween.to(getSelf(), 2, 0.55f).delay(0.45f).ease(Ease.DEFAULT);
        timeline.add(xTween);
        Tween alphaTween = Tween.to(getSelf(), 2, 0.55f).delay(0.20f).ease(Ease.DEFAULT);
        timeline.add(alphaTween);
        timeline.setRepeat(-1, 0f);

        timeline.addTarget(GameScreen.getInstance().getForegroundEffects());
    }

    @Override
    public void kill() {

    }
}
