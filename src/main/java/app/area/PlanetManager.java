/*
 * Keeps the list of planets, which each Planet constructor fills through addPlanet, and the planet
 * chosen with setPlanet. Planet keys are resolved by string: getPlanet maps the four known keys to
 * their singletons, and getPlanetMapPath maps them to their map files. Both log unknown keys.
 */
package app.area;

import java.util.ArrayList;

import app.regions.RegionRegistry;

import app.util.GameUtils;

import highlow.HighlowPlanet;
import silk.SilkPlanet;
import melkar.MelkarPlanet;

public class PlanetManager {

    /**
     * Built when the class loads, so getInstance normally returns this object.
     */
    private static PlanetManager instance = new PlanetManager();
    private ArrayList<Planet> planets;
    private Planet currentPlanet;
    private String planetKey;

    private PlanetManager() {
        planets = new ArrayList<>();
        planets.clear();
    }

    public static PlanetManager getInstance() {
        if(instance == null) {
            instance = new PlanetManager();
        }
        return instance;
    }

    public void clearAllPlanets() {
        // Removes the countries from the areas of every registered planet.
        for(Planet planet : planets){
            planet.clearAreas();
        }
    }

    /**
     * Get a Planet class by name.
     * @param planetName
     */
    public Planet getPlanet(String planetName) {
        if(planetName.equals("earth")) {
            return RegionRegistry.getInstance();
        }else if(planetName.equals("highlow")) {
            return HighlowPlanet.getInstance();
        }else if(planetName.equals("silk")) {
            return SilkPlanet.getInstance();
        } else if(planetName.equals("melkar")) {
            return MelkarPlanet.getInstance();
        }else {
            // An unknown key is logged, and the method returns null.
            GameUtils.log("Error planet invalid: " + planetName);
        }
        return null;
    }

    public String getPlanetMapPath(String planetName) {
        if(planetName.equals("earth")) {
            return "maps/earth.json";
        }else if(planetName.equals("highlow")) {
            return "maps/highlow.json";
        }else if(planetName.equals("silk")) {
            return "maps/silk.json";
        }else if(planetName.equals("melkar")) {
            return "maps/melkar.json";
        }else {
            // An unknown key is logged and gets an empty path.
            GameUtils.log("getPlanetMapLocation no map found.");
            return "";
        }

    }

    public long getCombinedSouls() {
        // Only earth, via RegionRegistry, and highlow are summed here.
        long souls = 0;
        souls += RegionRegistry.getInstance().getTotalSouls();
        souls += HighlowPlanet.getInstance().getTotalSouls();
        return souls;
    }

    public void setPlanet(String planetKey){
        this.planetKey = planetKey;
        // For an unknown key, planetKey is still stored while currentPlanet becomes null.
        currentPlanet = getPlanet(planetKey);
    }

    public void addPlanet(Planet planet) {
        planets.add(planet);
    }

    public Planet getCurrentPlanet() {
        return currentPlanet;
    }

    public String getPlanetKey() {
        return planetKey;
    }
}
