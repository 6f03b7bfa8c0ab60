/*
 * Runs the in-game calendar clock shown in the HUD, along with the pop-out panel that picks its
 * speed. Each frame, act advances gameTime in epoch milliseconds by delta times the screen's time
 * scale. Every half game day it reformats the date label, caches day of year and month, and, when
 * hosting, broadcasts the time. The speed icon toggles the nested SpeedButtons panel between
 * on-screen and off-screen positions. The panel's three buttons set time scales of 0.24, 0.4 and
 * 0.55 and copy their texture and color back onto the icon.
 */
package app.hud;

import app.challenge.AppConfig;
import app.challenge.StringConstants;

import app.core.GameWorld;
import app.core.HelperPopupManager;
import app.core.MultiplayerManager;
import app.core.PlayerManager;
import app.core.ShopController;
import app.core.IxtabexRegistry;

import app.ui.Button;
import app.ui.Image;
import app.ui.TextLabel;
import app.ui.View2;

import app.ui2.EffectPanel;

import app.ui3.GameScreen;
import app.ui3.MessageBanner;
import app.ui3.SoundController;

import app.util.GameUtils;

import com.telvorio.universepandemicee.models.networkobjects.NetworkActionResolver;

import tween.Tween;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeControl extends Button {

    /**
     * Current game time as epoch milliseconds, kept as a double so fractional per-frame increments
     * are kept rather than truncated.
     */
    private double gameTime = 0;
    /**
     * Milliseconds of game time since the last label refresh; act refreshes once this passes half
     * a day (43,200,000 ms) and then sets it back to zero.
     */
    private double dayEndTime = 0;
    /**
     * Epoch milliseconds where the clock started; getElapsedDays measures from here.
     */
    private double startTime = 0L;
    /**
     * Cached day-of-year from the last refresh, so getters do not reformat the date.
     */
    private int dayOfYear = 1;
    private int month = 1;

    /**
     * Reused Date instance; each refresh sets its time and runs it through the formats below,
     * parsing the numeric ones back to ints.
     */
    private Date date = new Date();
    private SimpleDateFormat dateFormat = new SimpleDateFormat("d MMM yyyy", Locale.UK);
    private SimpleDateFormat dayOfYearFormat = new SimpleDateFormat("D", Locale.UK);
    private SimpleDateFormat monthFormat = new SimpleDateFormat("M", Locale.UK);
    private SimpleDateFormat yearFormat = new SimpleDateFormat("y", Locale.UK);

    private SpeedButtons speedButtons;
    private Button slowIcon;
    private TextLabel dateLabel;
    /**
     * Called only when the speed panel is opened in single-player mode; may stay null.
     */
    public TimeChangeListener listener;

    public TimeControl(float height) {
        // Starts as an invisible button of zero width; the width is set later from the children's
        // measured sizes.
        super(false, "ui/invisible_texture", 0, height);
        setHeight(height);

        speedButtons = new SpeedButtons(getY());
        speedButtons.setRight(GameUtils.getInstance().percentOfWidth(1.5f));
        addChild(speedButtons);
        setBottom(GameUtils.getInstance().percentOfHeight(1f));

        slowIcon = new Button(false, "ui/time_slow", Image.SizeMode.HEIGHT_OF_TEXTURE, getHeight2() * 0.8f);
        slowIcon.setCenterY(getCenterY());
        slowIcon.setTouchPadding(0.5f);
        slowIcon.withColor(AppConfig.colorPeriwinkle);
        slowIcon.setDepth(getDepth() + 2);
        // A click toggles the panel: if it is docked on screen it is hidden, otherwise it opens
        // only in single-player, while multiplayer shows a banner and leaves the speed unchanged.
        slowIcon.setListener(new Button.ButtonListener() {
            @Override
            public void onClick() {
                GameWorld.getInstance().resetFirstLoad();
                if (speedButtons.isDocked()) {
                    speedButtons.dockRight();
                }
                else {
                    if(PlayerManager.getInstance().getMode() == PlayerManager.GameMode.SINGLE_PLAYER) {
                        speedButtons.dockLeft();
                        if(listener != null) {
                            listener.onChange();
                        }
                    }
                    else {
                        MessageBanner.getInstance().show(StringConstants.speedChangeUnavailableText);
                    }
                }
            }

            @Override
            public void onCancel() {
                // Cancelling the touch hides the panel without changing the speed.
                deselectSpeed();
            }
        });
        addChild(slowIcon);

        float lineHeight = TextLabel.pixelsToUnits(getHeight2() * 0.4f);
        dateLabel = new TextLabel(false, lineHeight);
        // Sample text in the date's shape, so the width measured below reserves room before a real
        // date is set.
        dateLabel.setText("d MMM yyyyWW");
        dateLabel.setCenterY(getCenterY());
        dateLabel.setDepth(getDepth() + 2);
        addChild(dateLabel);

        // Width is label plus icon plus padding; the icon is then pinned near the right edge and
        // the label placed just left of it.
        setWidth(dateLabel.getWidth2() + slowIcon.getWidth2() + AppConfig.largePadding);
        slowIcon.setRight(getRight() - getHeight2() * 0.1f);
        dateLabel.setRight(slowIcon.getX());

        GameWorld.getInstance().setMoveController(this);
    }

    /**
     * Restarts at the fixed startTime with the slow scale and the slow icon. Setting dayEndTime to
     * Float.MAX_VALUE makes the first act call pass the half-day threshold, which fills in the
     * date label at once.
     */
    public void resetClock() {
        GameScreen.getInstance().setTimeScale(0.24f);
        startTime = 1444719600000L;
        gameTime = startTime;
        slowIcon.setTextureName("ui/time_slow");
        slowIcon.withColor(AppConfig.colorPeriwinkle);
        dayEndTime = Float.MAX_VALUE;

        date.setTime((long)gameTime);
        dayOfYear = Integer.parseInt(yearFormat.format(date));
        if(dayOfYear < 1980) {
            IxtabexRegistry.getInstance().triggerIxtabex("H5");
        }
    }

    /**
     * Sets the clock directly and refreshes the label, day of year and month immediately. It
     * leaves dayEndTime and startTime alone, so the refresh timing and the elapsed-day base keep
     * their current values.
     */
    public void setTime(double time){
        gameTime = time;
        date.setTime((long)gameTime);
        dateLabel.setText(dateFormat.format(date));
        dayOfYear = Integer.parseInt(dayOfYearFormat.format(date));
        month = Integer.parseInt(monthFormat.format(date));
    }

    /**
     * @param gameTime Milliseconds
     * @param startTime Milliseconds
     * @param dayEndTime Milliseconds
     */
    public void restoreState(float gameTime, float startTime, double dayEndTime) {
        // Restores saved values without refreshing the label; the label catches up at the next
        // half-day refresh, whose timing follows the restored dayEndTime.
        this.gameTime = gameTime;
        this.startTime = startTime;
        this.dayEndTime = dayEndTime;
        GameScreen.getInstance().setTimeScale(0.24f);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // The world's day runs with this clock: every frame the clock is shown.
        GameWorld.getInstance().update(delta);
        // Only single-player or the hosting peer advance the clock here; other peers leave
        // gameTime untouched in this method.
        if (PlayerManager.getInstance().getMode() == PlayerManager.GameMode.SINGLE_PLAYER || MultiplayerManager.getInstance().isHosting()) {
            if(!GameScreen.getInstance().isGamePaused()) {
                //Only update the timer while the game is not paused
                double millis = delta * GameScreen.getInstance().getTimeScale() * 86400000d;
                gameTime += millis;
                dayEndTime += millis;
            }
            //Every half day, update labels / etc
            if(dayEndTime > (86400000d / 2d)) {
                // Reset to zero rather than reduced by half a day, so any overshoot past the
                // threshold is dropped.
                dayEndTime = 0;
                date.setTime((long)gameTime);
                dateLabel.setText(dateFormat.format(date));
                dayOfYear = Integer.parseInt(dayOfYearFormat.format(date));
                month = Integer.parseInt(monthFormat.format(date));
                if(PlayerManager.getInstance().getMode() == PlayerManager.GameMode.SINGLE_PLAYER) {
                    // Offered on every refresh while more than 30 days have elapsed and the HUD
                    // help is not showing; handling repeats is left to showHelperOnce.
                    if(getElapsedDays() > 30 && !GameWorld.getInstance().getHud().isHelpShown()) {
                        HelperPopupManager.getInstance().showHelperOnce(StringConstants.timeHelpTitle, StringConstants.timeHelpMessage, "ui/help_icon");
                    }
                }
                if (MultiplayerManager.getInstance().isHosting()) {
                    // Sends the host's time to peers once per half-day refresh, not every frame.
                    MultiplayerManager.getInstance().dispatchAction(new NetworkActionResolver().dateUpdate(gameTime));
                }
            }
        }
    }

    /**
     * Rounds to the nearest whole day rather than flooring: 1.5 days (129,600,000 ms) past
     * startTime gives 2, and 1.4 days gives 1.
     */
    public long getElapsedDays() {
        int totalInDay = 86400000; //how many milliseconds per day?
        return Math.round((gameTime-startTime)/totalInDay);
    }

    public long getGameTime() {
        return (long)gameTime;
    }

    public int getDayOfYear() {
        return dayOfYear;
    }

    public int getMonth() {
        return month;
    }

    /**
     * Returns progress toward the next label refresh, not a timestamp.
     */
    public double getDayEndTime() {
        return dayEndTime;
    }

    public long getStartTime() {
        return (long)startTime;
    }

    // The rest of the game reads the clock under these names.
    public int getCurrentDay() {
        return getDayOfYear();
    }

    public int getCurrentMonth() {
        return getMonth();
    }

    public long getDaysSinceStart() {
        return getElapsedDays();
    }

    public long getDayCount() {
        return getElapsedDays();
    }

    public long getTotal() {
        return getElapsedDays();
    }

    public long getTotalMoves() {
        return getElapsedDays();
    }

    public long getMoveState() {
        return getElapsedDays();
    }

    public long getCurrentDate() {
        return getGameTime();
    }

    public long getStartDate() {
        return getStartTime();
    }

    public double getNextUpdate() {
        return getDayEndTime();
    }

    public void restoreDates(long currentDate, long startDate, double nextUpdate) {
        restoreState(currentDate, startDate, nextUpdate);
    }

    /**
     * Dark translucent panel with a title and three speed rows. It rests off-screen until dockLeft
     * slides it in, and every speed button slides it back out through dockRight.
     */
    public class SpeedButtons extends Button {
        private boolean docked = false;
        private final float buttonY;

        public SpeedButtons(float buttonY) {
            super(false, "ui/white_square",0, 0);

            withColor(AppConfig.colorBlack);
            setMaxAlphaRecursive(0.7f);
            Tween.registerAccessor(View2.class, this);

            final float lineHeight = TextLabel.unitsToPixels(0.25f);

            // Each row is one text line plus padding above and below; the panel is four rows tall
            // and as wide as the title plus two row heights.
            float buttonHeight = lineHeight + (AppConfig.largePadding*2);
            setHeight(buttonHeight * 4);
            final float buttonWidth = buttonHeight * 2;

            final TextLabel chooseSpeed = new TextLabel(false, 0.25f);
            chooseSpeed.setText(StringConstants.chooseSpeedText);
            addChild(chooseSpeed);

            final float speedButtonWidth = chooseSpeed.getWidth2() + buttonWidth;

            setWidth(speedButtonWidth);
            setBottom(buttonY);
            chooseSpeed.setCenterX(getCenterX());
            chooseSpeed.setBottom(getTop() - AppConfig.largePadding);
            chooseSpeed.setDepth(getDepth() + 2);

            final Button slowSpeed = new Button(false, "ui/time_slow",Image.SizeMode.HEIGHT_OF_TEXTURE, buttonHeight * 0.8f);
            slowSpeed.setX(getX() + AppConfig.largePadding);
            slowSpeed.withColor(AppConfig.colorPeriwinkle);
            // Each button's bottom sits a whole number of row heights below the panel top: slow at
            // 1, fast at 2, blazing at 3.
            slowSpeed.setBottom(getTop() - buttonHeight);
            slowSpeed.setDepth(getDepth() + 2);
            slowSpeed.setListener(new ButtonListener() {
                @Override
                public void onClick() {
                    GameWorld.getInstance().resetFirstLoad();
                    slowIcon.setTextureName("ui/time_slow");
                    dockRight();
                    slowIcon.withColor(slowSpeed.getColor2());
                    GameScreen.getInstance().setTimeScale(0.24f);
                    SoundController.getInstance().play2("up_sounds/time_changed.mp3", 1f);
                }

                @Override
                public void onCancel() {
                }
            });
            addChild(slowSpeed);

            // Shared center x for the three speed captions, one icon width right of the panel
            // center, so the captions line up in a column.
            final float eastWest = getCenterX() + slowSpeed.getWidth2();

            final TextLabel slowText = new TextLabel(false, 0.25f);
            slowText.setText(StringConstants.slowSpeedText);
            slowText.setCenterY(slowSpeed.getCenterY());
            slowText.withColor(slowSpeed.getColor2());
            slowText.setCenterX(eastWest);
            slowText.setDepth(getDepth() + 2);
            addChild(slowText);

            final Button fastSpeed = new Button(false, "ui/time_fast",Image.SizeMode.HEIGHT_OF_TEXTURE, buttonHeight * 0.8f);
            fastSpeed.setX(getX() + AppConfig.largePadding);
            fastSpeed.withColor(AppConfig.colorWheat);
            fastSpeed.setBottom(getTop() - buttonHeight * 2);
            fastSpeed.setDepth(getDepth() + 2);
            fastSpeed.setListener(new ButtonListener() {
                @Override
                public void onClick() {
                    GameWorld.getInstance().resetFirstLoad();
                    slowIcon.setTextureName("ui/time_fast");
                    slowIcon.withColor(fastSpeed.getColor2());
                    dockRight();
                    GameScreen.getInstance().setTimeScale(0.4f);
                    SoundController.getInstance().play2("up_sounds/time_changed.mp3", 1f);
                }

                @Override
                public void onCancel() {
                }
            });
            addChild(fastSpeed);

            final TextLabel fastText = new TextLabel(false, 0.25f);
            fastText.setText(StringConstants.fastSpeedText);
            fastText.withColor(fastSpeed.getColor2());
            fastText.setCenterY(fastSpeed.getCenterY());
            fastText.setCenterX(eastWest);
            fastText.setDepth(getDepth() + 2);
            addChild(fastText);

            final Button blazingSpeed = new Button(false, "ui/time_fast",Image.SizeMode.HEIGHT_OF_TEXTURE, buttonHeight * 0.8f);
            blazingSpeed.setX(getX() + AppConfig.largePadding);
            blazingSpeed.setBottom(getTop() - buttonHeight * 3);
            blazingSpeed.withColor(AppConfig.colorGoldenrod);
            blazingSpeed.setDepth(getDepth() + 2);
            blazingSpeed.setListener(new ButtonListener() {
                @Override
                public void onClick() {
                    // The panel hides before the check, so it closes even when the shop is shown
                    // instead; the speed and icon change only when the full version is unlocked.
                    dockRight();
                    GameWorld.getInstance().resetFirstLoad();
                    if (!ShopController.getInstance().isFullVersionUnlocked()) {
                        ShopController.getInstance().showMenuStage();
                    } else {
                        slowIcon.setTextureName("ui/time_blazing");
                        slowIcon.withColor(blazingSpeed.getColor2());
                        GameScreen.getInstance().setTimeScale(0.55f);
                        SoundController.getInstance().play2("up_sounds/time_changed.mp3", 1f);
                    }
                }

                @Override
                public void onCancel() {
                }
            });
            addChild(blazingSpeed);

            final TextLabel blazingText = new TextLabel(false, 0.25f);
            blazingText.setText(StringConstants.blazingSpeedText);
            blazingText.setCenterY(blazingSpeed.getCenterY());
            blazingText.withColor(blazingSpeed.getColor2());
            blazingText.setCenterX(eastWest);
            blazingText.setDepth(getDepth() + 2);
            addChild(blazingText);

            // Computed after the final setHeight so getHeight2 is settled. The constructor's
            // buttonY parameter only sets the initial bottom; this field is the y both dock tweens
            // use, offset by the top strip's height EffectPanel.SIZE * 1.25 and half this panel's
            // height.
            this.buttonY = GameUtils.getInstance().percentOfHeight(1f) - (EffectPanel.SIZE * 1.25f + getHeight2()/2f);
        }

        /**
         * Slides the panel out over 0.15 s to x = screen width plus half its width and marks it
         * undocked, so the next icon click opens it again.
         */
        public void dockRight() {
            GameScreen.getInstance().getForegroundEffects().remove(this.getSelf());
            Tween.to(this.getSelf(), 1, 0.15f)
                    .target(GameUtils.getInstance().percentOfWidth(1) + getWidth2()/2f, buttonY)
                    .start(GameScreen.getInstance().getForegroundEffects());
            docked = false;
        }

        /**
         * Slides the panel in so its right side stops the safe-area width short of the screen
         * edge, and marks it docked so the next icon click closes it.
         */
        public void dockLeft() {
            GameScreen.getInstance().getForegroundEffects().remove(this.getSelf());
            Tween.to(this.getSelf(), 1, 0.15f)
                    .target(GameUtils.getInstance().percentOfWidth(1) - getWidth2()/2f - GameScreen.getSafeAreaWidth(), buttonY)
                    .start(GameScreen.getInstance().getForegroundEffects());
            docked = true;
        }

        public boolean isDocked() {
            return docked;
        }

    }
    /**
     * Only hides the speed panel; the current time scale and icon stay as they are.
     */
    public void deselectSpeed() {
        speedButtons.dockRight();
    }
    public interface TimeChangeListener {
        void onChange();
    }
}
