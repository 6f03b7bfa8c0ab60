/*
 * A pulsing icon on a country offers the player a yes-or-no choice for an event. The constructor
 * plays a sound, shows a one-time helper for the type, adds an inward gradient and starts an alpha
 * pulse that restarts itself from its own completion callback. A tap near the icon calls confirm,
 * which shows an outward gradient and answers yes. A random timeout answers no if nothing was
 * chosen. The dismissed flag lets only the first of these answers reach the listener, stops the
 * pulse loop and removes the icon from the country and from the world's effect listeners.
 */
package app.game.actions;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.telvorio.polyengine.storage.ColorStorage;

import app.challenge.AppConfig;
import app.challenge.StringConstants;
import app.core.GameWorld;
import app.core.HelperPopupManager;
import app.ui.Image;
import app.ui.TweenedView;
import app.ui.View2;
import app.ui3.GameScreen;
import app.ui3.SoundController;
import app.util.CountdownTimer;
import app.world.Country;
import app.world.WorldMap;

import tween.Tween;
import tween.TweenCallback;
import tween.TweenEvent;

/**
 * class representing interaction icons shown when an event happens on a country
 *
 */
public class CountryInteractionIcon extends Image implements GameWorld.EffectListener {

    /**
     * debug value to rapidly simulate selecting of an interaction
     */
    public static boolean autoSelect = false;
    /**
     * Receives exactly one answer, yes from confirm or no from the timeout.
     */
    private InteractionListener listener;
    private Country country;
    /**
     * Set once by dismiss; every path that answers or pulses checks it first.
     */
    private boolean dismissed;
    private InteractionType type;
    private TweenCallback animListener;


    public CountryInteractionIcon(InteractionType iconType, final Country targetCountry, final InteractionListener interactionListener) {
        super(true, iconType.getIconPath(iconType), SizeMode.WIDTH_OF_TEXTURE, WorldMap.unitSize * 0.17f);


        listener = interactionListener;
        setCenterX(targetCountry.getCenterX());
        setY(targetCountry.getCenterY());
        country = targetCountry;
        dismissed = false;

        setAlpha(0f);

        type = iconType;

        SoundController.getInstance().play2("up_sounds/country_interaction_icon_shown.mp3", 1f);

        // Only these five types have helpers, and each helper is requested through showHelperOnce.
        if (iconType == InteractionType.InfectedMigration) {
            HelperPopupManager.getInstance().showHelperOnce(StringConstants.infectedMigrationHelpTitle,
                    StringConstants.infectedMigrationHelpText, iconType.getIconPath(iconType));
        } else if (iconType == InteractionType.energySteal) {
            HelperPopupManager.getInstance().showHelperOnce(StringConstants.energyStealHelpTitle,
                    StringConstants.energyStealHelpText, iconType.getIconPath(iconType));
        } else if (iconType == InteractionType.Reignite) {
            HelperPopupManager.getInstance().showHelperOnce(StringConstants.reigniteHelpTitle,
                    StringConstants.reigniteHelpText, iconType.getIconPath(iconType));
        } else if (iconType == InteractionType.SabotageResearch) {
            HelperPopupManager.getInstance().showHelperOnce(StringConstants.sabotageResearchHelpTitle,
                    StringConstants.sabotageResearchHelpText, iconType.getIconPath(iconType));
        } else if (iconType == InteractionType.Boost) {
            HelperPopupManager.getInstance().showHelperOnce(StringConstants.boostHelpTitle,
                    StringConstants.boostHelpText, iconType.getIconPath(iconType));
        }

        // The gradient is tinted with the type's colour, spans 3.5 times the icon width and runs
        // for half the time scale.
        View2 gradient = new TweenedView(true, "ui/white_circle_with_gradient",
                iconType.getTexture(iconType), getWidth2() * 3.5f, GameScreen.getInstance().getTimeScale() * 0.5f,
                new Vector2(getCenterX(), getCenterY()), TweenedView.Direction.INWARDS);

        gradient.setAlpha(0.5f);

        targetCountry.addView(gradient);

        // The gradient sits one depth below the icon.
        setDepth(6);
        gradient.setDepth(getDepth() - 1);

        Tween.registerAccessor(View2.class, getSelf());

        targetCountry.addView(this);

        animListener = new TweenCallback() {
            @Override
            public void onEvent(int i, TweenEvent<?> tweenEvent) {
                // event type 8: the pulse tween has completed
                if (i == TweenCallback.COMPLETE)
                    pulse();
            }
        };

        // The first pulse starts from alpha 0, so it fades the icon up to 1.
        pulse();

        // The timeout scales with game speed, e.g. a random 2.0 with time scale 1.5 waits 3.0.
        float delay = MathUtils.random(1.5f, 4.0f) * GameScreen.getInstance().getTimeScale();

        new CountdownTimer(true, delay, new CountdownTimer.TimerListener() {
            @Override
            public void countDownComplete() {
                // Skipped if confirm or an earlier dismiss already answered.
                if (!dismissed) {
                    interactionListener.no();
                    dismiss();
                }
            }
        });

        // Debug path that confirms half a unit after the icon appears.
        if (autoSelect) {
            new CountdownTimer(true, 0.5f, new CountdownTimer.TimerListener() {
                @Override
                public void countDownComplete() {
                    confirm();
                }
            });
        }


        GameWorld.getInstance().addEffectListener(this);
    }

    private void pulse() {
        if (!dismissed) {
            float toAlpha;
            // The target alternates between 1 and 0.4: at or below 0.4 it goes to 1, otherwise to
            // 0.4, each step taking 0.5.
            if ((getAlpha() - Float.MIN_VALUE) <= 0.4f)
                toAlpha = 1f;
            else
                toAlpha = 0.4f;

            // The icon is added to the foreground effects so that dismiss and kill can remove its
            // type-2 alpha tween there.
            GameScreen.getInstance().getForegroundEffects().addEffect(getSelf());

            ((Tween) Tween.to(getSelf(), 2, 0.5f).target(toAlpha).setCallback(animListener))
                    .start(GameScreen.getInstance().getForegroundEffects());
        }
    }

    private void dismiss() {
        if (!dismissed) {
            dismissed = true;
            // Removing the type-2 effect stops the running pulse tween, and the flag set above
            // stops its callback from starting another.
            GameScreen.getInstance().getForegroundEffects().removeEffect(getSelf(), 2);
            GameWorld.getInstance().removeEffectListener(this);
            country.removeView(this);
            fadeTo(0f, 0.2f, true);
        }
    }

    private void confirm() {
        if (!dismissed) {
            // The gradient is wider than the inward one (5 times the icon width) and runs
            // outwards.
            View2 gradient = new TweenedView(true, "ui/white_circle_with_gradient",
                    type.getTexture(type), getWidth2() * 5.0f, GameScreen.getInstance().getTimeScale() * 0.5f,
                    new Vector2(getCenterX(), getCenterY()), TweenedView.Direction.OUTWARDS);

            country.addView(gradient);

            setDepth(6);
            gradient.setDepth(getDepth() - 1);

            // yes comes before dismiss, and dismiss sets the flag, so the pending timeout will not
            // also send no.
            listener.yes();
            dismiss();
        }
    }

    @Override
    public void kill() {
        // Kill also clears the country's active event, so another event can be shown there, and
        // stops taking taps, so a prompt killed with an old game cannot answer in the next one.
        GameScreen.getInstance().getForegroundEffects().removeEffect(getSelf(), 2);
        country.clearActiveEvent();
        GameWorld.getInstance().removeEffectListener(this);
        super.kill();
    }

    @Override
    public void touchDown2(float x, float y, int pointer, int button) {
        // A tap counts when isNear finds it within 0.75 of the icon height.
        if (isNear(x, y, getHeight2() * 0.75f))
            confirm();
    }

    /**
     * Interface to listen for activities with the {@link CountryInteractionIcon}
     */
    public static interface InteractionListener {
        void yes();

        void no();
    }

    /**
     * Types of interactions that can be shown on a country.
     */
    public enum InteractionType {
        Reignite, InfectedMigration, SabotageResearch, energySteal, Boost;

        /**
         * Maps each type to its colour; the type is passed in rather than read from the constant
         * itself.
         */
        public ColorStorage getTexture(InteractionType is) {
            if (is == Reignite) return AppConfig.colorOrange;
            else if (is == InfectedMigration) return AppConfig.colorMossGreen;
            else if (is == Boost) return AppConfig.colorVermilion;
            else if (is == SabotageResearch) return AppConfig.colorSkyBlue;
            else if (is == energySteal) return AppConfig.colorBrightYellow;
            else {
                Gdx.app.error("CountryInteractionIcon:(Enum)getTexture", "Incorrect type of: " + is.name());
                return null;
            }
        }

        /**
         * Maps each type to its texture path; the error branch logs and returns a placeholder
         * path.
         */
        public String getIconPath(InteractionType is) {
            if (is == Reignite) return "game/reignite_country_icon";
            else if (is == Boost) return "game/boost";
            else if (is == InfectedMigration) return "game/infected_migration_icon";
            else if (is == SabotageResearch) return "game/country_sabtage_icon";
            else if (is == energySteal) return "game/steal_country_energy_icon";
            else {
                Gdx.app.error("CountryInteractionIcon:(Enum)getTexture", "Incorrect type of: " + is.name());
                return "na";
            }
        }
    }


}
