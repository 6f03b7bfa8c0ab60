/*
 * Keeps two lists of storm clouds: every live cloud, and a subset holding the natural ones.
 * addStorm spawns clouds and records them, clearWeather retires only the natural ones,
 * resetWeather retires them all, and remove is the hook a dying cloud uses to leave both lists.
 * clearAllStorms drops the records without retiring anything.
 */
package app.powers;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.telvorio.polyengine.storage.ColorStorage;

import app.effects.Debris;
import app.geom.Rectangle2;
import app.world.Country;
import app.world.WorldMap;

/**
 * Singleton holding the storms over the map: each storm is a few storm clouds ({@link Debris})
 * drifting over a country, pulsing thunder that kills and cures beneath them until they fade.
 * Player-made storms are aggressive and last their time; natural weather clears each day.
 */
public class WeatherSystem {
    /**
     * Created eagerly; the null check in getInstance matters only if this field is ever set to
     * null.
     */
    private static WeatherSystem instance = new WeatherSystem();

    private Array<Debris> clouds = new Array<>();
    /**
     * A subset of clouds: a natural cloud is always in both lists, a player-made one only in
     * clouds.
     */
    private Array<Debris> naturalClouds = new Array<>();

    protected WeatherSystem() {
    }

    public static synchronized WeatherSystem getInstance() {
        if (instance == null) {
            instance = new WeatherSystem();
        }
        return instance;
    }

    /**
     * Forgets every storm, as when a map is loaded; the clouds themselves go with the old map.
     */
    public static void clearAllStorms() {
        getInstance().clouds.clear();
        getInstance().naturalClouds.clear();
    }

    /**
     * Height of one storm cloud, a tenth of the map's unit size.
     */
    public float getBaseSize() {
        return WorldMap.unitSize * 0.1f;
    }

    /**
     * Three to six clouds over the country, drifting from one random point of its area to another
     * for the duration, tinted with the colour of the player who made the storm.
     */
    public void addStorm(boolean playerMade, Country country, float duration, ColorStorage tint) {
        Rectangle2 area = country.getWeatherModel();
        // The int overload of MathUtils.random includes both ends, so a storm has 3, 4, 5 or 6
        // clouds.
        int amount = MathUtils.random(3, 6);
        for (int i = 0; i < amount; i++) {
            // Each cloud gets its own random value between 0.5 and 0.9 for the Debris constructor.
            Debris cloud = new Debris("ui/white_circle_with_gradient", MathUtils.random(0.5f, 0.9f));
            cloud.setCenter(area.randomX(), area.randomY());
            // The start and target points are drawn independently inside the country's weather
            // area, so two clouds of one storm rarely share a path.
            cloud.setPosition(new Vector2(area.randomX(), area.randomY()));
            cloud.start(playerMade, tint);
            cloud.animateIn(duration);
            clouds.add(cloud);
            if (!playerMade) {
                naturalClouds.add(cloud);
            }
        }
    }

    /**
     * The day's natural weather clears; player-made storms go on.
     */
    public void clearWeather() {
        // Iterates a copy, since a retiring cloud may call remove and change naturalClouds in the
        // middle of the loop.
        for (Debris cloud : new Array<>(naturalClouds)) {
            cloud.retire();
        }
        // The natural clouds stay listed in clouds until remove is called for each of them.
        naturalClouds.clear();
    }

    /**
     * Every storm clears.
     */
    public void resetWeather() {
        // A copy again, for the same reason as in clearWeather.
        for (Debris cloud : new Array<>(clouds)) {
            cloud.retire();
        }
        clouds.clear();
        naturalClouds.clear();
    }

    /**
     * Called by a cloud when it is killed.
     */
    public void remove(Debris cloud) {
        // Compares by identity (the true flag), so only this exact cloud is dropped; a cloud that
        // is not in a list is ignored.
        clouds.removeValue(cloud, true);
        naturalClouds.removeValue(cloud, true);
    }
}
