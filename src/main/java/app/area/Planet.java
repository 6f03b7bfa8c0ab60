package app.area;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;

import app.core.GameWorld;
import app.core.WorldManager;
import app.world.WorldMap;

import java.util.Iterator;

/**
 * Groups a set of areas into a planet.
 */
public abstract class Planet {

    /** Pointer to current area. */
    private Area currentArea;

    private Area homeArea;

    private Array<String> keys;
    private ObjectMap<String,Area> areas;

    public Planet() {
        currentArea = null;
        keys = new Array<>();
        this.areas = new ObjectMap<>();
        // Every planet registers itself with PlanetManager when built, so subclasses must not
        // register again.
        PlanetManager.getInstance().addPlanet(this);
    }

    /**
     * Removes the countries from every area. Unlock state and saved progress are kept.
     */
    public void clearAreas(){
        Iterator<Area> itr = areas.values().iterator();
        while (itr.hasNext()){
            Area area = itr.next();
            area.removeCountries();
        }
    }

    public long getTotalSouls() {
        long souls = 0;
        for(Area area : areas.values()) {
            souls += area.getSoulsClaimed();
        }
        return souls;
    }

    /**
     * Dim all areas.
     */
    public void dimAreas() {
        Iterator<Area> itr = areas.values().iterator();
        while (itr.hasNext()) {
            Area area = itr.next();
            area.dimArea();
        }
    }

    /**
     * Progress is reloaded before the unlock state, so refreshUnlockState builds stars from the
     * current mission states.
     */
    public void reloadAreas(){
        Iterator<Area> itr = areas.values().iterator();
        while (itr.hasNext()){
            Area area = itr.next();
            area.reloadProgress();
            area.refreshUnlockState();

        }
    }

    /**
     * Sets the current area and hands its event tracker to the WorldManager.
     *
     * @param currentArea
     */
    public void setCurrentArea(Area currentArea) {
        this.currentArea = currentArea;
        // currentArea must not be null here, because its event handler goes to the WorldManager.
        WorldManager.getInstance().setWorldState(this.currentArea.getEventHandler());
    }

    protected void addArea(String key, Area area){
        areas.put(key,area);
    }
    protected void addKey(String key){
        keys.add(key);
    }

    public Area getArea(String key){
        return areas.get(key);
    }

    public Area getCurrentArea() {
        return currentArea;
    }

    public Area getHomeArea() {
        return homeArea;
    }

    public void setHomeArea(Area homeArea) {
        this.homeArea = homeArea;
    }



    /** The selected area: AreaStatsPanel selects it, as setCurrentArea. */
    public void setSelectedArea(Area area) {
        setCurrentArea(area);
    }

    /** The planet's map: all countries through getWorldMap, those played through getActiveMap. */
    public Planet getMap() {
        return this;
    }

    public WorldMap getWorldMap() {
        return GameWorld.getInstance().getWorldMap();
    }

    /** The countries of the selected area are the ones a game simulates. */
    public Area getActiveMap() {
        return currentArea;
    }

    /** Levels reached in a game become the selected area's star rating. */
    public Area getPlanetState() {
        return currentArea;
    }

    public Planet getWorld() {
        return this;
    }

    public Planet getController() {
        return this;
    }

    /** A restarted game starts fresh, so the selected area's saved game is dropped. */
    public void resetWorld() {
        currentArea.deleteSave();
    }

    /** Quitting a game removes its countries from the areas. */
    public void clearWorld() {
        clearAreas();
    }

    /** Reloads every area's progress and unlock state. */
    public void refresh() {
        reloadAreas();
    }

    /** The set-up screens refresh the areas when built and left, as ContinentSelectScreen does. */
    public void init() {
        reloadAreas();
    }

    /** The set-up screens dim the areas when shown again, as ContinentSelectScreen does. */
    public void resume() {
        dimAreas();
    }

    public long getTotal() {
        return getTotalSouls();
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayName() {
        return displayName;
    }

    private String displayName;

}
