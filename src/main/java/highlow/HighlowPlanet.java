/*
 * Singleton planet holding four areas. The constructor registers the keys first, then the area for
 * each key, and makes the loka area home. getInstance builds the planet on the first call and
 * returns that same object afterwards. getAdvisor is a plain lookup by area key.
 */
package highlow;

import app.area.Area;
import app.area.Planet;
import app.region.HighlowRegion;
import app.region.LokaRegion;
import app.region.TechiRegion;
import app.region.TriblaRegion;

/**
 * The scenario planet: the areas loka, tribla, techi and highlow, laid out by
 * ScenarioSetupScreen.
 */
public class HighlowPlanet extends Planet {

    private static HighlowPlanet instance;

    private HighlowPlanet() {
        addKey("loka");
        addKey("tribla");
        addKey("techi");
        addKey("highlow");

        LokaRegion loka = new LokaRegion();
        addArea("loka", loka);
        addArea("tribla", new TriblaRegion());
        addArea("techi", new TechiRegion());
        addArea("highlow", new HighlowRegion());
        setHomeArea(loka);
    }

    /** The factions name the areas advisors. */
    public Area getAdvisor(String key) {
        return getArea(key);
    }

    public static HighlowPlanet getInstance() {
        if (instance == null) {
            instance = new HighlowPlanet();
        }
        return instance;
    }
}
