/*
 * Shakes the map screen for an earthquake in two stages: earthQuake2 first moves the screen
 * sideways, and when that move completes, this callback starts a bounce-out tween back to the
 * saved centre X. EarthquakeDamageCallback handles the end of the bounce. The quake's parameters
 * are kept as fields so that callback can read them through the reference passed on.
 */
package app.powers;

import app.screens.MainMapScreen;

import app.ui3.GameScreen;

import app.world.Country;

import com.telvorio.universepandemicee.models.networkobjects.Player;

import tween.TweenEvent;
import tween.Tween;
import tween.TweenCallback;
import tween.easing.Easing;

/**
 * Callback for earthquake.
 *
 * Checks the current event type and starts the damage update.
 *
 * Starts the damage update by creating an EarthquakeDamageCallback.
 *
 */
class EarthquakeCallback implements TweenCallback {

    /**
     * The values are captured when the quake starts. baseX is the screen's centre X before the
     * shake and is the target of the return tween.
     */
    final MainMapScreen screen;
    final float magnitude;
    final Country country;
    final float shake;
    final boolean playerMoves;
    final Player player;
    final float baseX;

    public EarthquakeCallback(final MainMapScreen screen, final float magnitude, final Country country,
                              final float shake, final boolean playerMoves, final Player player, final float baseX) {
        this.screen = screen;
        this.magnitude = magnitude;
        this.country = country;
        this.shake = shake;
        this.playerMoves = playerMoves;
        this.player = player;
        this.baseX = baseX;
    }

    @Override
    public void onEvent(int eventType, TweenEvent<?> event) {
        // Only completion starts the return tween, so it begins after the sideways move has ended.
        if (eventType == TweenCallback.COMPLETE) {
            Tween tween = Tween.to(screen, 1, 1f);
            tween.setCallback(new EarthquakeDamageCallback(this));
            tween.target(baseX, screen.getCenterY());
            tween.ease(Easing.BOUNCE_OUT);
            tween.start(GameScreen.getInstance().getForegroundEffects());
        }
    }
}
