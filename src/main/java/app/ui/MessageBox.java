/*
 * A text input drawn over an outlined background, whose typed text is mirrored into one static
 * wrapped-label panel that every instance shares. The first instance builds that panel hidden and
 * transparent, and later instances reuse it. activate reveals the panel through hide and fills it
 * with the current text, and keyTyped refreshes it while active. deactivate fades it out through
 * show, whose countdown marks it hidden after the fade. The background switches between the base
 * colors and the active colors on the same two calls.
 */
package app.ui;

import app.challenge.AppConfig;
import app.util.CountdownTimer;
import app.util.GameUtils;
import com.telvorio.polyengine.storage.ColorStorage;

public class MessageBox extends TextInput
{
    /**
     * Shared by all instances, and show, hide and showText use it statically, so a MessageBox must
     * have been constructed before any of them is called.
     */
    private static WrappedLabel messageLabel;
    /**
     * The pending timer that hides the panel once a fade-out ends; cancelCountdown kills any
     * earlier one before a new one starts, so at most one is live.
     */
    private static CountdownTimer countdown;

    private boolean showOnResume;
    private OutlinedView background;

    private ColorStorage baseColor;
    private ColorStorage focusColor;
    private ColorStorage activeColor;
    private ColorStorage activeAccent;

    public MessageBox(boolean isWorld, float width, float textWidth, float touchPadding, Listener2 listener)
    {
        super(isWorld, width, textWidth, touchPadding, listener);

        showOnResume = true;

        setHeight(getLabel().getHeight2() * 2f);

        background = new OutlinedView(isWorld, "ui/white_square", width, getLabel().getHeight2() * 2f,
                getLabel().getHeight2() / 2f, getLabel().getHeight2() * 2f * AppConfig.tinyPadding);
        background.setDepth(getDepth());
        background.setCenter(getCenterX(), getCenterY());
        addChild(background);

        getLabel().setDepth(background.getDepth() + 2);
        getLabel().setCenter(getCenterX(), getCenterY());
        getLabel().withColor(AppConfig.colorWhite);
        baseColor = new ColorStorage(AppConfig.colorWhite);
        focusColor = new ColorStorage(AppConfig.colorMidGray);
        activeColor = new ColorStorage(AppConfig.colorLightGray);
        activeAccent = new ColorStorage(AppConfig.colorMidGray);
        applyBaseColors();

        // Only the first constructed instance builds the panel. It starts hidden, inactive and at
        // alpha 0, so nothing shows until hide fades it in.
        if (messageLabel == null)
        {
            messageLabel = new WrappedLabel(false, GameUtils.getInstance().percentOfWidth(0.95f), GameUtils.getInstance().percentOfHeight(0.5f));
            messageLabel.setTextureName("ui/white_square");
            messageLabel.withColor(AppConfig.colorDarkGray);
            messageLabel.setMaxAlphaRecursive(0.94f);
            messageLabel.setBottom(GameUtils.getInstance().percentOfHeight(1) - AppConfig.largePadding);
            messageLabel.setCenterX(GameUtils.getInstance().percentOfWidth(0.5f));
            messageLabel.setActive(false);
            messageLabel.setHidden(true);
            messageLabel.setAlpha(0);
            messageLabel.setDepth(107);
        }
    }

    private static void cancelCountdown()
    {
        if (countdown != null)
        {
            countdown.kill();
            countdown = null;
        }
    }

    public static void show()
    {
        // Runs only while the panel is visible. It clears the text, fades to alpha 0 over 0.5, and
        // sets the panel hidden when a timer of the same 0.5 ends, so the panel keeps drawing
        // through the fade.
        if (!messageLabel.isHidden())
        {
            messageLabel.wrapText("", 0.18f, AppConfig.colorWhite);
            messageLabel.fadeTo(0, 0.5f, false);

            cancelCountdown();
            countdown = new CountdownTimer(false, 0.5f,
                    new CountdownTimer.TimerListener() {
                        @Override
                        public void countDownComplete() {
                            messageLabel.setHidden(true);
                        }
                    });
        }
    }

    private void applyActiveColors()
    {
        if (background != null)
        {
            if (activeColor != null) background.setInnerColor(activeColor);
            if (activeAccent != null) background.setBorderColor(activeAccent);
        }
    }

    public static void hide()
    {
        // Runs also when a fade-out is still pending; cancelling that timer stops it from hiding
        // the panel after it has faded back to 0.94.
        if (messageLabel.isHidden() || countdown != null)
        {
            cancelCountdown();
            messageLabel.setHidden(false);
            messageLabel.fadeTo(0.94f, 0.5f, false);
        }
    }

    private void applyBaseColors()
    {
        if (background != null)
        {
            background.setInnerColor(baseColor);
            background.setBorderColor(focusColor);
        }
    }

    @Override
    public boolean keyTyped(char character)
    {
        boolean handled = super.keyTyped(character);
        // The superclass appends the character first, so the panel shows the text including it.
        if (isActive())
        {
            showText(getText());
        }
        return handled;
    }

    @Override
    public void activate()
    {
        super.activate();

        // With showOnResume false, activation leaves the panel alone, but the background still
        // turns to the active colors.
        if (showOnResume)
        {
            hide();
            showText(getText());
        }

        applyActiveColors();
    }

    @Override
    public void deactivate()
    {
        super.deactivate();

        show();
        applyBaseColors();
    }

    public static void showText(String text)
    {
        messageLabel.wrapText(text, 0.18f, AppConfig.colorWhite);
    }

    public void setShowOnResume(boolean showOnResume)
    {
        this.showOnResume = showOnResume;
    }
}
