/*
 * Wraps an org.json array and hands out its elements as JsonObject views on request.
 */
package app.json;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Read-only view of a JSON array of objects that the socket server sent.
 */
public class JsonArray {
    private final JSONArray source;

    public JsonArray(JSONArray source) {
        this.source = source;
    }

    public int size() {
        return source.length();
    }

    public JsonObject get(int index) throws JSONException {
        // Builds a new JsonObject wrapper on each call; org.json throws JSONException when the
        // index is out of range or the element is not an object.
        return new JsonObject(source.getJSONObject(index));
    }
}
