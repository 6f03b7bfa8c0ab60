/*
 * Builds the full-width top HUD strip: an energy gem on the left, the TimeControl clock on the
 * right and a ChatPanel stretched across the gap. The strip is created with its bottom at the
 * screen height, and playEnterAnimation slides it down over 0.375 s, enabling the chat only when
 * that tween completes. playExitDown disables chat input, hides the speed panel and collapses the
 * chat.
 */
package app.hud;

import com.badlogic.gdx.math.MathUtils;

import app.core.GameWorld;

import app.ui.Image;
import app.ui.TextLabel;

import app.ui2.EffectPanel;
import app.ui2.LightningGem;

import app.ui3.GameScreen;

import app.util.GameUtils;

import tween.Tween;
import tween.TweenCallback;
import tween.TweenEvent;

public class TimePanel extends EffectPanel {

    private float lineHeight;
    private LightningGem dateLabel;
    private TimeControl timeControl;
    private ChatPanel timeBar;
    private boolean timeSlowTriggered = false;

    public TimePanel() {
        super(false, GameUtils.getInstance().percentOfWidth(1f), EffectPanel.SIZE * 1.25f);
        setBottom(GameScreen.getScreenHeight());
        setCenterX(GameScreen.getScreenWidth() / 2f);
        lineHeight = TextLabel.pixelsToUnits(getHeight2() * 0.4f);
        dateLabel = new LightningGem(false, Image.SizeMode.HEIGHT_OF_TEXTURE, getHeight2() * 0.6f);
        dateLabel.setCenterY(this.getCenterY());
        dateLabel.setCount(0, lineHeight);
        dateLabel.setX(getX() + getPadding());
        addChild(dateLabel);

        GameWorld.getInstance().addTickable(new GameWorld.Tickable() {
            @Override
            public void tick(float dt) {
                // updateEffects passes the player's energy, shown floored to an int.
                dateLabel.setCount(MathUtils.floor(dt), lineHeight);


            }
        });

        timeControl = new TimeControl(getHeight2());
        timeControl.setDepth(getDepth() + 1);
        timeControl.setRight(getWidth2() - getPadding());
        addChild(timeControl);
        // onChange dereferences timeBar, which is only assigned below; this works because the
        // callback fires on a later user click, not during construction.
        timeControl.listener = new TimeControl.TimeChangeListener() {
            @Override
            public void onChange() {
                timeSlowTriggered = true;
                timeBar.getHistoryPanel().collapse();
            }
        };

        // Chat width is the gap between the gem's right edge and the clock's left edge, less one
        // padding on each side.
        float chatSize = timeControl.getX() - dateLabel.getRight() - (getPadding() * 2);

        timeBar = new ChatPanel(chatSize, getHeight2());
        timeBar.setX(dateLabel.getRight() + getPadding());
        timeBar.setCenterY(this.getCenterY());
        timeBar.setDepth(getDepth() + 1);
        addChild(timeBar);
        // The chat input is added to this panel as its own child, alongside the chat panel.
        addChild(timeBar.getChatInput());
    }

    @Override
    public void playEnterAnimation() {
        GameScreen.getInstance().getForegroundEffects().remove(this.getSelf());
        TweenCallback tc = new TweenCallback() {
            @Override
            public void onEvent(int type, TweenEvent<?> source) {
                if(type == TweenCallback.COMPLETE) {
                    timeBar.enableAndShowNext();
                }

            }
        };
        this.setUpdatable(true);
        Tween.to(this.getSelf(), 1, 0.375f)
                .target(GameUtils.getInstance().percentOfWidth(0.5f), GameUtils.getInstance().percentOfHeight(1) - getHeight2() /2f)
                .setCallback(tc)
                .start(GameScreen.getInstance().getForegroundEffects());
    }

    @Override
    public void playExitDown() {
        super.playExitDown();
        timeBar.disableInput();
        timeControl.deselectSpeed();
        timeBar.collapseAndReset();
    }

    /**
     * Becomes true the first time the player opens the speed panel and is never set back to false
     * in this class.
     */
    public boolean isTimeSlowTriggered() {
        return timeSlowTriggered;
    }

    public void dismiss() {
        timeBar.clearAll2();
    }
}
