package app.core;

import com.badlogic.gdx.utils.JsonValue;

/**
 * Progress holder whose methods are stubs: nothing is stored or synced.
 */
public class PlayerProgress {

    // Instance.
    private static PlayerProgress instance = new PlayerProgress();
    // Variables.
    private JsonValue jsonValue = null;

    /**
     * Constructor.
     */
    private PlayerProgress(){

    }

    /**
     * Get singleton instance.
     *
     * @return singleton instance.
     */
    public static PlayerProgress getInstance() {
        if (instance == null) {
            instance = new PlayerProgress();
        }
        return instance;
    }


    /**
     * Reset progress. Does nothing.
     */
    public void reset(){

    }

    /**
     * Is progress saved.
     *
     * @return always false.
     */
    public boolean isSaved(){return false;}

    /**
     * Sync with server. Does nothing.
     *
     * @param entity entity.
     * @param id id.
     * @param token token
     * @param keys keys.
     * @param responseHandler response handler.
     */
    public void syncWithServer(String entity, String id, String token, String keys, ResponseHandler responseHandler){

    }

    /**
     * Post a story. Does nothing.
     *
     * @param link link.
     * @param text text.
     * @param picture picture.
     * @param topic topic.
     * @param responseHandler response handler.
     */
    public void postStory(String link, String text, String picture, String topic, ResponseHandler responseHandler){

    }
}
