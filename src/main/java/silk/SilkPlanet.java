/*
 * Lazily builds one planet with a single area, which is registered under its key, given a
 * FactionAchievement event handler and made the home area.
 */
package silk;

import achievements.FactionAchievement;
import app.area.Area;
import app.area.Planet;
import app.challenge.StringConstants;

/**
 * The multiplayer planet: one area, selected each time the planet is set, since a match has no
 * area choice (and a single-player game may have selected another planet's area since).
 */
public class SilkPlanet extends Planet {

    private static SilkPlanet instance;

    private SilkPlanet() {
        addKey("silk_mainland");
        Area mainland = new Area("silk_mainland", StringConstants.textSilk, "ui/invisible_texture") {
        };
        mainland.setEventHandler(new FactionAchievement(mainland) {
        });
        addArea("silk_mainland", mainland);
        setHomeArea(mainland);
    }

    public static SilkPlanet getInstance() {
        if (instance == null) {
            instance = new SilkPlanet();
        }
        // Runs on every call, not just the first, so each caller gets the planet with its home
        // area current.
        instance.setCurrentArea(instance.getHomeArea());
        return instance;
    }
}
