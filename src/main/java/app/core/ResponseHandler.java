/*
 * Base for response callbacks; handleResponse must be implemented, and onStart does nothing unless
 * overridden.
 */
package app.core;

import com.badlogic.gdx.utils.JsonValue;

public abstract class ResponseHandler {

    public void onStart() {}

    public abstract void handleResponse(JsonValue response);

}
