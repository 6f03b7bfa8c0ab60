/*
 * Returns whatever HighlowPlanet.getInstance returns; the private constructor keeps this class
 * itself from being instantiated.
 */
package advisor;

import highlow.HighlowPlanet;

/**
 * The scenario factions' name for the scenario planet, HighlowPlanet, whose areas they unlock.
 */
public class AdvisorConfig {

    private AdvisorConfig() {
    }

    public static HighlowPlanet getInstance() {
        return HighlowPlanet.getInstance();
    }
}
