/*
 * Shows one popup at a time, sliding it in from a screen edge over a darkening overlay and back
 * out again; later popups wait in a first-in, first-out queue. enqueuePopup shows a popup at once
 * when nothing is current or waiting. hidePopup slides the current popup out, and when that tween
 * completes it shows the next queued popup from the right. If the queue is empty, it instead hands
 * input back to the current screen, fades the overlay and unpauses the game. initOverlay must run
 * before any popup is shown, since both directions tween the overlay.
 */
package app.core;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Array;

import app.ui.ForwardPopup;
import app.ui.Image;
import app.ui.View2;
import app.ui3.EventLogger;
import app.ui3.GameScreen;
import app.ui3.ScreenManager;
import app.ui3.SoundController;
import app.util.GameUtils;
import popups.ConnectingPopup;
import popups.SearchPopup;
import tween.Tween;
import tween.TweenCallback;
import tween.TweenEvent;
import tween.Interpolation;
import tween.easing.Easing;

public class PopupController {
    public enum PopupDirection {
        FROM_GO_RIGHT,
        FROM_GO_LEFT,
        FROM_GO_BOTTOM,
        FROM_GO_TOP
    }

    private static PopupController instance = new PopupController();

    /**
     * The popup NetworkClient queues while a request with the connecting flag runs; it stays null
     * until initOverlay creates it.
     */
    private ConnectingPopup hud;
    private SearchPopup infoPanel;
    private Interpolation transition = Easing.QUAD_OUT;

    /**
     * Popups waiting behind the current one, taken from the front.
     */
    private Array<ForwardPopup> queue = new Array<>();

    /**
     * Set from the start of the slide-in until the hide tween completes, so it is still set during
     * the slide-out.
     */
    private ForwardPopup current = null;
    private Image overlay;

    private PopupController() {

    }

    public static PopupController getInstance() {
        if (instance == null) {
            instance = new PopupController();
        }
        return instance;
    }

    private void showPopup(PopupDirection direction, ForwardPopup popup) {
        // Input is cut for the whole slide-in; the completion callback then hands it to the popup.
        Gdx.input.setInputProcessor(null);
        GameScreen.getInstance().setGamePaused(true);
        SoundController.getInstance().play2("up_sounds/swoosh_low.mp3", 1.0f);
        popup.onBack();
        current = popup;
        EventLogger.getInstance().logEvent("Popup-" + current.getTag());
        current.setState(true, true);
        GameScreen.getInstance().getForegroundEffects().killTarget(overlay.getSelf());

        // The overlay fades to 0.45 over 0.2 s, the same value initOverlay sets as its max alpha.
        Tween.to(overlay.getSelf(), 2, 0.2f).target(0.45f).ease(Easing.LINEAR).start(GameScreen.getInstance().getForegroundEffects());

        float start;
        float center;
        // keeps 1.0 only when the direction is not one of the known ones
        float target = 1.0f;
        if (direction == PopupDirection.FROM_GO_LEFT || direction == PopupDirection.FROM_GO_RIGHT) {
            center = GameUtils.getInstance().percentOfWidth(0.5f);
        } else {
            center = GameUtils.getInstance().percentOfHeight(0.5f);
        }
        // Each start position puts the popup's center half a screen beyond an edge. On an 800-wide
        // screen, FROM_GO_LEFT starts at x = -400 and slides to 400, while FROM_GO_RIGHT starts at
        // 1200.
        if (direction == PopupDirection.FROM_GO_LEFT) {
            start = GameUtils.getInstance().percentOfWidth(-0.5f);
            current.setCenter(start, GameUtils.getInstance().percentOfHeight(0.5f));
            target = center;
        } else if (direction == PopupDirection.FROM_GO_RIGHT) {
            start = GameUtils.getInstance().percentOfWidth(1.50f);
            current.setCenter(start, GameUtils.getInstance().percentOfHeight(0.5f));
            target = center;
        } else if (direction == PopupDirection.FROM_GO_BOTTOM) {
            start = GameUtils.getInstance().percentOfHeight(-0.5f);
            current.setCenter(GameUtils.getInstance().percentOfWidth(0.5f), start);
            target = center;
        } else if (direction == PopupDirection.FROM_GO_TOP) {
            start = GameUtils.getInstance().percentOfHeight(1.50f);
            current.setCenter(GameUtils.getInstance().percentOfWidth(0.5f), start);
            target = center;
        } else {
            start = 0f;
            GameUtils.log("ERROR: Target set to 0 in PopupController:hideCurrentAndRemove()");
        }

        final TweenCallback cb1 = new TweenCallback() {

            @Override
            public void onEvent(int type, TweenEvent<?> source) {
                if (type == TweenCallback.COMPLETE) {
                    // Input and onShow2 go to the popup only if it is still current when the slide
                    // ends.
                    if (current != null) {
                        Gdx.input.setInputProcessor(current);
                        current.onShow2();

                    }
                }
            }

        };

        float xtarget;
        float ytarget;
        // Horizontal directions tween x to the center and hold y at half the height; vertical
        // directions do the reverse.
        if (direction == PopupDirection.FROM_GO_RIGHT
                ||
                direction == PopupDirection.FROM_GO_LEFT) {
            xtarget = target;
            ytarget = GameUtils.getInstance().percentOfHeight(0.5f);
            current.setCenter(start, GameUtils.getInstance().percentOfHeight(0.5f));
        } else {
            xtarget = GameUtils.getInstance().percentOfWidth(0.5f);
            ytarget = target;
            current.setCenter(GameUtils.getInstance().percentOfWidth(0.5f), start);
        }
        // Earlier tweens on the popup are killed so they cannot move it against this slide.
        GameScreen.getInstance().getForegroundEffects().killTarget(current.getSelf());
        Tween.to(current.getSelf(), 1, 0.4f).target(xtarget, ytarget).setCallback(cb1).ease(transition)
                .start(GameScreen.getInstance().getForegroundEffects());

    }

    /**
     * Does nothing when no popup is current. The direction says where the popup leaves to, using
     * the same off-screen coordinates as showPopup's start positions.
     */
    public void hidePopup(final PopupDirection direction) {
        if (current != null) {
            float xcoord;
            float ytarget = 0f;
            float xtarget = 0f;

            // xcoord holds the off-screen coordinate on whichever axis the direction moves; for
            // TOP and BOTTOM it is a height and becomes the y target.
            if (direction == PopupDirection.FROM_GO_LEFT) {
                xcoord = GameUtils.getInstance().percentOfWidth(-0.5f);
            } else if (direction == PopupDirection.FROM_GO_RIGHT) {
                xcoord = GameUtils.getInstance().percentOfWidth(1.50f);
            } else if (direction == PopupDirection.FROM_GO_TOP) {
                xcoord = GameUtils.getInstance().percentOfHeight(1.50f);
            } else if (direction == PopupDirection.FROM_GO_BOTTOM) {
                xcoord = GameUtils.getInstance().percentOfHeight(-0.5f);
            } else {
                xcoord = 0f;
                GameUtils.log("ERROR: Target set to 0 in PopupController:hideCurrentAndRemove() popupClass: " + current
                        .getClass()
                        .getCanonicalName());
            }

            final TweenCallback cb1 = new TweenCallback() {

                @Override
                public void onEvent(int type, TweenEvent<?> source) {
                    if (type == TweenCallback.COMPLETE) {
                        // An active popup is killed, and any other only has its state switched
                        // off; onHide2 runs either way.
                        if (current.isActive()) {
                            current.kill();
                        } else {
                            current.setState(false, false);
                        }
                        current.onHide2();
                        current = null;
                        // The next queued popup always comes in from the right, whatever direction
                        // was passed. The overlay and the pause stay in place between the two
                        // popups.
                        if (queue.size != 0) {
                            ForwardPopup popup = queue.first();
                            queue.removeIndex(0);

                            showPopup(PopupDirection.FROM_GO_RIGHT, popup);
                        } else {
                            // Input, overlay and pause are restored only when the queue is empty.
                            Gdx.input.setInputProcessor(ScreenManager.getInstance().getCurrentScreen());
                            GameScreen.getInstance().getForegroundEffects().killTarget(overlay.getSelf());
                            Tween.to(overlay.getSelf(), 2, 0.2f).target(0f).ease(Easing.LINEAR).start(GameScreen.getInstance()
                                    .getForegroundEffects());
                            GameScreen.getInstance().setGamePaused(false);
                        }
                    }
                }

            };

            if (direction == PopupDirection.FROM_GO_RIGHT
                    ||
                    direction == PopupDirection.FROM_GO_LEFT) {
                ytarget = GameUtils.getInstance().percentOfHeight(0.5f);
                xtarget = xcoord;
            } else {
                ytarget = xcoord;
                xtarget = GameUtils.getInstance().percentOfWidth(0.5f);
            }
            // The slide-out takes about 0.27 s, shorter than the 0.4 s slide-in, and sets no
            // easing of its own.
            Tween
                    .to(current
                            .getSelf(), 1, 0.26666668f).target(xtarget, ytarget)
                    .setCallback(cb1).start(GameScreen.getInstance()
                    .getForegroundEffects());

        }
    }

    public void initOverlay() {
        // Clearing the queue drops any popups still waiting from before.
        queue.clear();
        // The overlay covers the whole screen and is centered. It starts black and fully
        // transparent until showPopup fades it up.
        overlay = new Image(false, "ui/white_square", GameUtils.getInstance().percentOfWidth
                (1f), GameUtils
                .getInstance().percentOfHeight(1f));
        overlay.setCenter(
                GameUtils.getInstance().percentOfWidth(0.5f),
                GameUtils.getInstance().percentOfHeight(0.5f));
        overlay.setMaxAlphaRecursive(0.45f);
        overlay.setColor2(0f, 0f, 0f, 0f);
        overlay.setLayer(98);
        Tween.registerAccessor(View2.class, overlay.getSelf());

        hud = new ConnectingPopup();
        infoPanel = new SearchPopup();
    }

    public void enqueuePopup(ForwardPopup p) {
        // A popup shows at once only when none is current and none is waiting; otherwise it goes
        // behind the waiting ones, so first come, first served.
        if (current == null && queue.size == 0) {
            showPopup(PopupDirection.FROM_GO_RIGHT, p);
        } else {
            queue.add(p);
        }
    }

    public ConnectingPopup getHud() {
        return hud;
    }

    public ForwardPopup getCurrentPopup() {
        return current;
    }

    public SearchPopup getInfoPanel() {
        return infoPanel;
    }

    public boolean isPopupShowing() {
        // Still true while a popup slides out, because current is cleared only when the hide tween
        // completes.
        return current != null;
    }
}
