package app.area;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.ObjectMap;
import com.telvorio.universepandemicee.models.jsonobjects.UpdatePathogenStats;
import com.telvorio.universepandemicee.models.networkobjects.Player;

import app.core.GameWorld;
import app.core.PlayerManager;

import app.challenge.StringConstants;

import app.util.GameUtils;

/**
 * Tracks which events of an area have been triggered and posts them to the game's message log.
 */
public abstract class AreaEventTracker {

    /** Default events apply to all regions. */
    private static final String[] defaultEvents = {
            StringConstants.DEFAULT_EVENT_FIRST,
            StringConstants.DEFAULT_EVENT_SECOND,
    };

    /** Region event names. */
    private String[] eventNames;

    /** The last timestamp passed to updateEvents. */
    private long timestamp = 0;

    /** The current level of the area. */
    private int level;

    //-------------------------------------
    // Events.
    //-------------------------------------

    /** Stores the triggered/resolved status of current events. */
    private ObjectMap<String,Boolean> triggeredEvents = new ObjectMap<>();

    /** The area that this object controls. */
    private Area area;

    public AreaEventTracker(Area area) {
        this.area = area;
    }

    //---------------------------------------
    // Updating the world.
    //---------------------------------------

    /** Override this to create a special area event.
     * @param arr
     * @param percent
     * @param timestamp
     */
    public void updateEvents(long[] arr, double[] percent, long timestamp) {
        this.timestamp = timestamp;
        // arr[1] must be above one hundred million before a random event can be rolled.
        if(arr[1] > 100000000) {
            triggerRandomEvent();
        }

        // Triggers once arr[2] exceeds 5% of arr[1].
        if(triggeredEvents.get(StringConstants.EVENT_DEATH_THRESHOLD) == null && arr[2] > (arr[1] * 0.05)){
            GameWorld.getInstance().logMessage(StringConstants.EVENT_DEATH_THRESHOLD);
            triggeredEvents.put(StringConstants.EVENT_DEATH_THRESHOLD,true);
        }

        // Fires once the deadliness of this player's strain goes above 0.3.
        if(triggeredEvents.get(StringConstants.EVENT_HIGH_DEADLINESS) == null && PlayerManager.getInstance().getThisPlayer().getPathogenStrainStats().getCurrentDeadliness() > 0.3f){
            GameWorld.getInstance().logMessage(StringConstants.EVENT_HIGH_DEADLINESS);
            triggeredEvents.put(StringConstants.EVENT_HIGH_DEADLINESS,true);
        }
    }

    /** This trigger is used to trigger a new random event.
     *
     */
    protected void triggerRandomEvent() {
        // Rolls the chance first. Only a success picks an event.
        if(GameUtils.getInstance().chance(1.666666666666f) == false)
            return;

        // Picks any name, defaults included. A name that has already fired is picked again but
        // does nothing.
        String eventName = eventNames[MathUtils.random(0,eventNames.length - 1)];

        if(triggeredEvents.get(eventName) == null) {
            triggeredEvents.put(eventName,true);
            GameWorld.getInstance().logMessage(eventName);
        }
    }

    /***
     * Called with the game's state; does nothing by default.
     */
    public void onStep(GameWorld.GameOverReason gameOverReason, long [] numbers){

    }

    public void applyStatsToPlayers(UpdatePathogenStats stats) {

        // Update all players.
        for(Player player : PlayerManager.getInstance().getPlayers().values()){
            // null is passed through as applyStatsGlobally's second argument for every player.
            player.applyStatsGlobally(stats,null);
        }

    }

    public void reset() {
        // Sets the names to the defaults only. setEventNames adds the defaults to whatever it is
        // given.
        eventNames = new String[0];
        setEventNames(defaultEvents);
        level = 1;
        triggeredEvents.clear();
    }



    //---------------------------------------
    // Getters and Setters
    //---------------------------------------

    public Area getArea() {
        return area;
    }

    public int getLevel() {
        return level;
    }

    /**
     * Get the map of triggered events.
     * @return
     */
    public ObjectMap<String, Boolean> getTriggeredEvents() {
        return triggeredEvents;
    }

    public long getTimestamp() {
        return timestamp;
    }

    //---------------------------------------
    // Setters
    //---------------------------------------

    public void incrementLevel() {
        this.level+=1;
    }

    public void setTriggeredEvents(ObjectMap<String, Boolean> triggeredEvents) {
        this.triggeredEvents = triggeredEvents;
    }

    protected void setTriggered(String key, boolean value) {
        triggeredEvents.put(key, value);
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setEventNames(String[] eventNames) {
        // The defaults always come first. The given names follow, so calling this with
        // defaultEvents lists each default twice.
        this.eventNames = GameUtils.getInstance().concatArrays(defaultEvents, eventNames);
    }
}
