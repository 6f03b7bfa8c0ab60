/*
 * Passes each typed lookup straight to the org.json object it wraps; a nested array comes back
 * wrapped as a JsonArray view.
 */
package app.json;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Read-only view of a JSON object that the socket server sent (org.json, as the socket client
 * hands it out), with the accessors the room list reads.
 */
public class JsonObject {
    private final JSONObject source;

    public JsonObject(JSONObject source) {
        this.source = source;
    }

    public JsonArray getArray(String key) throws JSONException {
        // org.json throws JSONException when the key is missing or its value is not an array.
        return new JsonArray(source.getJSONArray(key));
    }

    public String getString(String key) throws JSONException {
        // Throws JSONException for a missing key, as org.json does.
        return source.getString(key);
    }

    public int getInt(String key) throws JSONException {
        // org.json throws JSONException when the key is missing or its value cannot be read as an
        // int.
        return source.getInt(key);
    }
}
