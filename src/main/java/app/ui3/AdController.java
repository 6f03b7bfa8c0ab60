/*
 * Holds an ad count in a single eagerly created instance. initAdState sets it to 10 on the first
 * saved launch and to 2 on later launches.
 */
package app.ui3;

import app.core.SaveManager;

public class AdController {

    private static AdController instance = new AdController();

    public void reset() {
    }

    private AdController() {
        adCount = 2;
        loaded = false;
    }

    public void initAdState() {

        if (SaveManager.getInstance().getBoolean("first_load_ad_storage", true)) {

            adCount = 10;
            // Saving false here means every later launch takes the else branch.
            SaveManager.getInstance().putAndSave("first_load_ad_storage", Boolean.FALSE);

        } else {

            adCount = 2;

        }

    }

    public static AdController getInstance() {

        if (instance == null) {

            instance = new AdController();

        }

        return instance;

    }

    private int adCount;
    private boolean loaded;


}
