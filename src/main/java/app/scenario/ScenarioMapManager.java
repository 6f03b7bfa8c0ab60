package app.scenario;

import highlow.HighlowPlanet;

/**
 * ScenarioSetupScreen's name for the scenario planet, HighlowPlanet.
 */
public class ScenarioMapManager {

    private ScenarioMapManager() {
    }

    public static HighlowPlanet getInstance() {
        return HighlowPlanet.getInstance();
    }
}
