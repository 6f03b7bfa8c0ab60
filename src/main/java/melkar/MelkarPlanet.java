/*
 * Lazily created singleton planet whose only key and area is melkar_mainland, which is also the
 * home area. getInstance returns the same object after the first call.
 */
package melkar;

import app.area.Planet;

/**
 * The campaign planet: one area, laid out by CampaignSetupScreen.
 */
public class MelkarPlanet extends Planet {

    private static MelkarPlanet instance;

    private MelkarPlanet() {
        addKey("melkar_mainland");
        MelkarArea mainland = new MelkarArea();
        addArea("melkar_mainland", mainland);
        setHomeArea(mainland);
    }

    public static MelkarPlanet getInstance() {
        if (instance == null) {
            instance = new MelkarPlanet();
        }
        return instance;
    }
}
