package app.ui3;

import com.badlogic.gdx.Gdx;

/**
 * logEvent writes the name it is given to the application log.
 */
public class EventLogger {

    private static EventLogger instance = new EventLogger();

    public static EventLogger getInstance() {

        if (instance == null) {

            instance = new EventLogger();

        }

        return instance;

    }

    private EventLogger() {
    }

    public void logEvent(final String eventName) {
        Gdx.app.log("EventLogger", eventName);
    }

}
