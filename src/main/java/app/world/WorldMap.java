/*
 * Parses a map's JSON once in the constructor, sets static scale values from it for the rest of
 * the game to read, and keeps the parsed tree so that reset can build the countries later. reset
 * creates each Country with its connections, view, position and weather and stores it by key, then
 * fills the current planet's areas from the area lists. The scale fields are static, so
 * constructing another WorldMap overwrites them for every reader.
 */
package app.world;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;

import app.area.Area;
import app.area.Planet;
import app.area.PlanetManager;
import app.ui3.GameScreen;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A planet's map, read from its map file: the countries with their place, size, texture and
 * connections, the areas each country belongs to, and the boat-node file. Map coordinates are
 * pixels of the map picture with the origin at the top left, as in the boat-node file; the map is
 * scaled to fit the screen.
 */
public class WorldMap {

    /** Map pixels to world units. */
    public static float mapScale;
    /** Height of the map in world units. */
    public static float mapHeight;
    /** Sizes of ships and explosions, of planes, boats and icons, and of map labels, given by the map. */
    public static float worldScale, unitSize, cellSize;

    private final JsonValue json;
    private final String boatNodePath;
    private final float maxDistance;
    /**
     * Keyed by country key and kept in insertion order, so iterating it follows the order of the
     * map file.
     */
    private final Map<String, Country> countryMap = new LinkedHashMap<>();

    public WorldMap(String mapJson) {
        json = new JsonReader().parse(mapJson);
        float width = json.getFloat("width");
        float height = json.getFloat("height");
        // The smaller ratio keeps the whole map on screen and keeps its aspect, e.g. a 2000 by
        // 1000 map on a 1000 by 800 screen gives min(0.5, 0.8) = 0.5.
        mapScale = Math.min(GameScreen.getScreenWidth() / width, GameScreen.getScreenHeight() / height);
        mapHeight = height * mapScale;
        worldScale = json.getFloat("worldScale") * mapScale;
        unitSize = json.getFloat("unitSize") * mapScale;
        cellSize = json.getFloat("cellSize") * mapScale;
        // The diagonal of the scaled map, the longest distance on it; with the numbers above,
        // hypot(1000, 500) is about 1118.
        maxDistance = (float) Math.hypot(width * mapScale, mapHeight);
        boatNodePath = json.getString("boatNodes");
    }

    /**
     * Builds the countries and hands each to the areas of the current planet that list it, in
     * place of the countries of the last map. Countries are scene objects, so this runs on the
     * render thread.
     */
    public void reset() {
        Planet planet = PlanetManager.getInstance().getCurrentPlanet();
        // Cleared first so the areas drop the countries of an earlier map before the new ones are
        // added.
        planet.clearAreas();

        for (JsonValue entry : json.get("countries")) {
            Array<Country.CountryConnection> connections = new Array<>();
            for (JsonValue connection : entry.get("connections")) {
                // Each connection is read from a child's name and its numeric value.
                connections.add(new Country.CountryConnection(connection.name(), connection.asDouble()));
            }
            Country country = new Country(entry.getFloat("size") * mapScale, entry, connections);
            country.buildView(entry.getString("texture"));
            // y is flipped because the file counts from the top and the world from the bottom: y =
            // mapHeight - y * mapScale.
            country.setCenter(entry.getFloat("x") * mapScale, mapHeight - entry.getFloat("y") * mapScale);
            country.createWeather();
            // countryMap is not cleared, so a later reset replaces countries that have the same
            // key and keeps any others.
            countryMap.put(country.getKey(), country);
        }

        for (JsonValue areaEntry : json.get("areas")) {
            Area area = planet.getArea(areaEntry.name());
            for (String key : areaEntry.asStringArray()) {
                // Areas are filled only after every country exists, so an area may list any
                // country in the file; a key with no country passes null to addCountry.
                area.addCountry(countryMap.get(key));
            }
        }
    }

    public String getBoatNodePath() {
        return boatNodePath;
    }

    public Map<String, Country> getCountryMap() {
        return countryMap;
    }

    public float getMaxDistance() {
        return maxDistance;
    }
}
