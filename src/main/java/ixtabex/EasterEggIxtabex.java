/*
 * Hidden item shown with a locked texture until unlocked; its unlocked flag persists under a key
 * built from its name. Enabling it first disables every upgrade in the registry.
 */
package ixtabex;

import app.challenge.StringConstants;
import app.core.HelperPopupManager;
import app.core.SaveManager;
import app.core.IxtabexRegistry;

public class EasterEggIxtabex extends Ixtabex {
    private boolean unlocked;
    /**
     * Field initializers run after the super constructor has assigned the name, so getPrefKey can
     * build the key here.
     */
    private String unlockKey = "easter_egg_unlocked_" + getPrefKey();

    public EasterEggIxtabex(String texture, String id, int shards, String name, String description) {
        // Shards go into the level slot, while tier, attack and cost are zero.
        super(IxtabexType.EASTER_EGG, texture, id, shards, 0, 0, 0, name, description);
        unlocked = SaveManager.getInstance().getBoolean(unlockKey, false);
        // Marked purchased on every construction, which also writes the purchased flag to the
        // save.
        setPurchased(true);
    }

    @Override
    public void setEnabled(boolean enabled) {
        if (enabled) {
            for (int i = 0; i < IxtabexRegistry.getInstance().getUpgrades().size; i++) {
                IxtabexRegistry.getInstance().getUpgrades().get(i).setEnabled(false);
            }
        }

        super.setEnabled(enabled);
    }

    public void unlock() {
        // The helper popup shows only on the first unlock, though the flag is saved on every call.
        if (!unlocked) {
            HelperPopupManager.getInstance().showHelper(StringConstants.textB0, StringConstants.textC0, "ui/help_icon");
        }

        SaveManager.getInstance().putAndSave(unlockKey, true);
        unlocked = true;
    }

    @Override
    public String getTexture() {
        if (isUnlocked()) {
            return super.getTexture();
        }

        return "trabiles/locked_easter_egg";
    }

    public boolean isUnlocked() {
        return unlocked;
    }
}
