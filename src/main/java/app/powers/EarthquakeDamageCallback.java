/*
 * Applies an earthquake's damage once the screen's return tween completes. It puts the screen back
 * at the origin, logs the magnitude and country name, and lowers the struck country's spread
 * factor, research and awareness in proportion to shake. It then removes population and infections
 * from that country. Each non-null, claimed neighbour takes the same kinds of losses at a third of
 * the strength. Every input comes from the EarthquakeCallback it holds.
 */
package app.powers;

import app.core.GameWorld;

import app.challenge.StringConstants;

import app.util.GameUtils;

import app.world.Country;

import com.badlogic.gdx.math.MathUtils;

import tween.TweenEvent;
import tween.TweenCallback;

/**
 * Creates earth quake causing damages.
 */
class EarthquakeDamageCallback implements TweenCallback {

    final EarthquakeCallback callback;

    public EarthquakeDamageCallback(final EarthquakeCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onEvent(int eventType, TweenEvent<?> event) {
        if (eventType == TweenCallback.COMPLETE) {
            // Resets the screen position that the shake tweens moved.
            callback.screen.setX(0);
            callback.screen.setY(0);
            String text = StringConstants.textQuakeLogStart + " ";
            text += GameUtils.getInstance().formatDecimal(callback.magnitude) + " ";
            text += StringConstants.textQuakeLogCountry + " " + callback.country.getName();
            GameWorld.getInstance().logMessage(text);
            callback.country.addSpreadFactor(callback.shake * -0.13f);
            callback.country.addResearch(callback.shake * -0.2f);
            callback.country.addAwareness(callback.shake * -0.4f);
            // Example: max population 1,000,000, random factor 0.001 and spread factor 0.5 give
            // 1,000,000 × 0.001 × (3 − 1.5) = 1500. With shake 0.5 (magnitude 5.8), newAmount is
            // 750. A spread factor of 1 gives zero deaths.
            double amount = callback.country.getMaxPopulation() *
                    GameUtils.getInstance().randomRange(0.0007, 0.002) *
                    (3 - callback.country.getSpreadFactor() * 3);
            double newAmount = amount * (callback.shake);
            // Infections removed are the deaths weighted by the infected ratio, times a random
            // fraction in [0, 1).
            double newInfections = newAmount * (callback.country.getInfectedRatio()) * MathUtils.random();
            // For a player's quake, the deaths go through that player's object in the struck
            // country. A world quake passes null.
            if(callback.playerMoves){
                callback.country.changePopulation(callback.country.getPlayerObject(callback.player.getUsername()), -Math.round(newAmount), false);
            } else{
                callback.country.changePopulation(null, -Math.round(newAmount), false);
            }
            callback.country.addInfectionsToAll(-Math.round(newInfections), true);
            // The death cooldown is reset only for a player's quake.
            if(callback.playerMoves){
                callback.country.resetDeathCoolDown();
            }
            for(Country neighbour : callback.country.getNeighbours()){
                if(neighbour != null && !neighbour.isUnclaimed()) {
                    // Same formula as the struck country, divided by 3, with shake folded in
                    // directly.
                    newAmount = neighbour.getMaxPopulation() *
                            GameUtils.getInstance().randomRange(0.0007, 0.002) / 3 *
                            (3 - neighbour.getSpreadFactor() * 3) * callback.shake;
                    newInfections = newAmount * (neighbour.getInfectedRatio()) * MathUtils.random();
                    if(callback.playerMoves){
                        // The player object comes from the struck country, not from the neighbour.
                        neighbour.changePopulation(callback.country.getPlayerObject(callback.player.getUsername()), -Math.round(newAmount), false);
                    } else{
                        neighbour.changePopulation(null, -Math.round(newAmount), false);
                    }
                    neighbour.addInfectionsToAll(-Math.round(newInfections), true);
                    neighbour.addSpreadFactor(callback.shake * -0.13f / 3);
                    neighbour.addResearch(callback.shake * -0.2f / 3);
                    neighbour.addAwareness(callback.shake * -0.4f / 3f);
                    if(callback.playerMoves){
                        neighbour.resetDeathCoolDown();
                    }
                }
            }
        }
    }
}
