package app.core;

import com.badlogic.gdx.utils.ObjectMap;

import app.screens.MainMapScreen;
import app.ui3.ScreenManager;
import popups.HelpPopup;

/**
 * Singleton that queues help popups and tracks which ones were already shown through boolean save
 * keys prefixed "helper_".
 */
public class HelperPopupManager {
    // Instance.
    private static HelperPopupManager instance = new HelperPopupManager();
    // Variables.
    private HelpPopup helperPopup = new HelpPopup();
    /**
     * Constructor.
     */
    private HelperPopupManager(){

    }

    /**
     * Get singleton instance.
     *
     * @return singleton instance.
     */
    public static HelperPopupManager getInstance() {
        if (instance == null) {
            instance = new HelperPopupManager();
        }
        return instance;
    }

    /**
     * Reset helpers.
     */
    public void resetHelpers(){
        // Iterates over a copy, so writing keys during the loop does not change the map being
        // iterated.
        ObjectMap<String, Object> map = new ObjectMap<>(SaveManager.getInstance().getData());
        for (String key : map.keys()) {
            // Only boolean entries are reset, so other keys that contain "helper_" are left alone.
            if (key.contains("helper_") && map.get(key) instanceof Boolean) {
                SaveManager.getInstance().putInMemory(key, false);
            }
        }
        // One save after all changes, then help icons reload to match.
        SaveManager.getInstance().save();
        ((MainMapScreen)ScreenManager.getInstance().getScreen(ScreenManager.ScreenType.GAME_MAIN_MAP)).loadHelpIcons();
    }
    /**
     * Show help popup.
     *
     * @param title title.
     * @param content content.
     * @param icon icon.
     */
    public void showHelper(String title, String content, String icon){
        // Add.
        helperPopup.addEntry(title, content, icon);
        // Show after all popups.
        PopupController.getInstance().enqueuePopup(helperPopup);
    }

    /**
     * Show helper once.
     *
     * @param title title.
     * @param content content.
     * @param icon icon.
     */
    public void showHelperOnce(String title, String content, String icon){
        // Format title.
        String condensedTitle = title.toLowerCase().replace(" ", "_");
        // If not shown.
        if(!SaveManager.getInstance().getBoolean("helper_" + condensedTitle, false)){
            // Save.
            SaveManager.getInstance().putAndSave("helper_" + condensedTitle, true);
            // Add.
            helperPopup.addEntry(title, content, icon);
            // Show after all popups.
            PopupController.getInstance().enqueuePopup(helperPopup);
        }
    }
}
