package app.ui3;

/**
 * logEvent does nothing with the name it is given.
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
    }

}
