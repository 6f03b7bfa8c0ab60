/*
 * Holds one MainScene in a single shared instance created when the class loads, and passes each
 * update call straight to it.
 */
package app.core;

import app.scene.MainScene;

public class DataManager {
    private static DataManager instance = new DataManager();

    private MainScene tracker = new MainScene();

    private DataManager() {

    }

    public static DataManager getInstance() {
        if (instance == null) {
            instance = new DataManager();
        }
        return instance;
    }

    public void update() {
        tracker.update();
    }
}
