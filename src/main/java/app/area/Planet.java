package app.area;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;

import app.core.WorldManager;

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


}
