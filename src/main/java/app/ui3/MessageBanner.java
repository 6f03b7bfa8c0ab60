/*
 * Shows one text message at a time in a coloured panel over a dimmed full-screen backdrop, and
 * queues the others. show() fades the panel, label and backdrop in over 0.25 seconds and holds
 * them for a time set by the message length. It then calls showNextMessage(), which fades them out
 * and, 0.75 seconds later, hides them, clears the showing flag and shows the oldest queued
 * message. Timer and tween callbacks drive every step, and the showing flag and the queue are the
 * state they share.
 */
package app.ui3;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;

import app.challenge.AppConfig;
import app.ui.Image;
import app.ui.OutlinedView;
import app.ui.TextLabel;
import app.util.CountdownTimer;
import app.util.GameUtils;
import app.util.ValueTween;

public class MessageBanner {

    /**
     * Both anchors sit at half the width, at a quarter and at three quarters of the height, and
     * are read once when the class loads.
     */
    public static final Vector2 bottomPosition = new Vector2(new Vector2(GameUtils.getInstance().percentOfWidth(0.5f), GameUtils.getInstance().percentOfHeight(0.25f)));
    public static final Vector2 topPosition = new Vector2(new Vector2(GameUtils.getInstance().percentOfWidth(0.5f), GameUtils.getInstance().percentOfHeight(0.75f)));
    private static MessageBanner instance = new MessageBanner();
    /**
     * Stays true through the whole fade-out until the 0.75 second timer ends, so any show() in
     * that window is queued rather than displayed.
     */
    private boolean showing = false;
    private TextLabel textLabel;
    private OutlinedView panel;
    /**
     * Oldest first and never longer than two entries, because show() removes the head when a third
     * is added.
     */
    private Array<QueuedMessage> queue = new Array<QueuedMessage>();
    private Image background = new Image(false, "ui/white_square",
            GameUtils.getInstance().percentOfWidth(1),
            GameUtils.getInstance().percentOfHeight(1));

    {
        // The colour alpha starts at zero so the dimmer is invisible until show() fades it in, and
        // 0.25 is set as its maximum alpha.
        background.setColor2(0, 0, 0, 0);
        background.setMaxAlphaRecursive(0.25f);
        background.setCenter(GameUtils.getInstance().percentOfWidth(0.5f), GameUtils.getInstance().percentOfHeight(0.5f));

        background.setDepth(110);
    }

    public MessageBanner() {

        textLabel = new TextLabel(false, 0.18f);
        textLabel.setText(" ");
        textLabel.setActive(false, false);
        textLabel.setDepth(112);
        textLabel.withColor(AppConfig.colorWhiteCopy);

        panel = new OutlinedView(false, "ui/white_square", 100, 100,
                AppConfig.tinyPadding * 100,
                AppConfig.tinyPadding * 100);

        panel.setActive(false, false);
        panel.setAlpha(0);
        panel.setDepth(111);
        // These colours last only until the first show(), which sets both to colorCoral.
        panel.setInnerColor(AppConfig.colorCoralCopyTwo);
        panel.setBorderColor(AppConfig.colorCoralCopy);
    }

    private void showNextMessage() {

        panel.fadeTo(0, 0.25f, false);
        background.fadeTo(0, 0.25f, false);
        textLabel.fadeTo(0, 0.25f, false);

        // The timer runs 0.75 seconds, longer than the 0.25 second fades, so the parts are already
        // invisible when they are deactivated.
        new CountdownTimer(false, 0.75f, new CountdownTimer.TimerListener() {
            @Override
            public void countDownComplete() {

                panel.setActive(false, false);
                background.setActive(false, false);
                textLabel.setActive(false, false);

                showing = false;

                // The head is read for show() before it is removed. Because showing is false at
                // this point, that call displays it at once instead of queuing it again.
                if (queue.size != 0) {
                    show(queue.get(0).getMessage(), queue.get(0).getPosition());
                    queue.removeIndex(0);
                }
            }
        });
    }

    public static MessageBanner getInstance() {

        if (instance == null) {
            instance = new MessageBanner();
        }
        return instance;
    }

    public void show(final String message, Vector2 position) {

        if (showing) {
            //queue the message unless it is already queued or on screen
            for (QueuedMessage queuedMessage : queue) {
                if (queuedMessage.getMessage().equals(message)) {
                    return;
                }
            }
            if (textLabel.getText().equals(message)) {
                return;
            }
            // Example: while A shows, sending B, C and D leaves the queue as C, D, because adding
            // D makes three entries and B is dropped.
            queue.add(new QueuedMessage(message, position));
            if (queue.size > 2) {
                queue.removeIndex(0);
            }
        } else { //not showing

            showing = true;

            textLabel.setText(message);
            textLabel.setCenter(position.x, position.y);
            textLabel.setActive(true, true);
            textLabel.setDepth(panel.getDepth() + 1);

            // The panel wraps the label with five large paddings of extra width and one of extra
            // height, and rebuild() follows the resize and recentring.
            panel.setWidth(textLabel.getWidth() + AppConfig.largePadding * 5);
            panel.setHeight(textLabel.getHeight() + AppConfig.largePadding * 1);
            panel.setCenter(textLabel.getCenterX(), textLabel.getCenterY());
            panel.setActive(true, true);
            panel.rebuild();
            panel.setInnerColor(AppConfig.colorCoral);
            panel.setBorderColor(AppConfig.colorCoral);
            background.setActive(true, true);

            // Fades all three parts from 0 to 1 in 0.25 seconds through setValue, and the hold
            // timer starts only when the fade completes.
            new ValueTween(false, true, 0.25f, 0, 1, new ValueTween.ValueTarget() {
                @Override
                public void onComplete() {

                    //display time depends on the message length
                    float time = 1.3f;

                    // Hold times: up to 150 characters gives 1.3 seconds, 151 to 249 gives 2.86,
                    // and 250 or more gives 4.29, so a 200-character message stays 2.86 seconds
                    // before fading.
                    if (message.length() > 150
                            && message.length() < 250) {
                        time = 2.86f;
                    } else if (message.length() >= 250) {
                        time = 4.29f;
                    }

                    new CountdownTimer(false, time, new CountdownTimer.TimerListener() {
                        @Override
                        public void countDownComplete() {
                            showNextMessage();
                        }
                    });
                }

                @Override
                public void setValue(float value) {
                    panel.setAlpha(value);
                    textLabel.setAlpha(value);
                    background.setAlpha(value);
                }

                @Override
                public float getValue() {
                    return panel.getAlpha();
                }
            });
        }
    }

    public void show(String message) {
        show(message, bottomPosition);
    }

    /** Same as show(message): the message at the default (bottom) position. */
    public void showDefault(String message) {
        show(message);
    }

    private static class QueuedMessage {

        private String message;
        private Vector2 position;

        public QueuedMessage(String message, Vector2 position) {

            this.message = message;
            this.position = position;
        }

        public Vector2 getPosition() {
            return position;
        }

        public String getMessage() {
            return message;
        }
    }
}
