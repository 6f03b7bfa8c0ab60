package silk;

import achievements.FactionAchievement;
import app.area.Area;
import app.area.Planet;
import app.challenge.StringConstants;

/**
 * The multiplayer planet: one area, selected as soon as the planet is built, since a match has
 * no area choice.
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
        setCurrentArea(mainland);
    }

    public static SilkPlanet getInstance() {
        if (instance == null) {
            instance = new SilkPlanet();
        }
        return instance;
    }
}
