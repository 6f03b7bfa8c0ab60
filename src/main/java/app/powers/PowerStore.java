/*
 * Subclasses WeatherSystem only to add a private constructor; nothing in this class creates one.
 */
package app.powers;

/**
 * The store of storm clouds, as the clouds ({@link app.effects.Debris}) call the weather system:
 * the same singleton under the name they use.
 */
public class PowerStore extends WeatherSystem {
    private PowerStore() {
    }
}
