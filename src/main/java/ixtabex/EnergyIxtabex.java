/*
 * Stores energy added for the owning player and hands it over through flushEnergy when the item is
 * added. Activating the item drops the stored amount and lights its view. It then walks the
 * owner's energy items: each other one is reset, and, for the local player, each rechecks whether
 * its required item is active to lock or unlock itself. Once activated, the item is no longer
 * selectable.
 */
package ixtabex;

import com.telvorio.polyengine.storage.ColorStorage;

import app.challenge.AppConfig;
import app.core.PlayerManager;

public class EnergyIxtabex extends Ixtabex {
    private float storedEnergy = 0;
    /**
     * Id of the item that must be activated before this one can be chosen; an empty id means no
     * requirement.
     */
    private String requiredIxtabex;

    public EnergyIxtabex(IxtabexType type, String texture, String id, String requiredId, int level, int shards, String name, String description) {
        super(type, texture, id, level, shards, name, description);
        requiredIxtabex = requiredId;
    }

    private void updatePlayerEnergy() {
        for (EnergyIxtabex ixtabex : getPlayer().getAllPlayerEnergy().values()) {
            // Ids are compared so that the item just activated is not reset with the rest.
            if (!getId().equals(ixtabex.getId())) {
                ixtabex.reset();
            }

            // Locks are updated only for the local player, because updateLock looks the
            // requirement up among the local player's items.
            if (getPlayer().getUsername().equals(PlayerManager.getInstance().getThisPlayer().getUsername())) {
                ixtabex.updateLock();
            }
        }
    }

    private void updateLock() {
        // Activated items keep their state; the isEmpty and equals checks both test for no
        // requirement.
        if (isActivated() || requiredIxtabex.isEmpty() || requiredIxtabex.equals("")) {
            return;
        }

        Ixtabex required = PlayerManager.getInstance().getThisPlayer().findIxtabex(requiredIxtabex);

        if (required.isActivated()) {
            setSelectable(true);

            if (getView() != null) {
                getView().unlock();
            }
        } else {
            setSelectable(false);

            if (getView() != null) {
                getView().showLocked();
            }
        }
    }

    private void applyActiveVisuals() {
        if (getView() != null) {
            IxtabexView view = getView();
            view.setMaxAlphaRecursive(1);
            view.setAlpha(1);
            view.withColor(new ColorStorage(AppConfig.colorBrightYellow).multiply(1.4f));
            view.showActive();
        }
    }

    private void flushEnergy() {
        // The whole stored amount goes to the player at once and is zeroed, so it is not added
        // twice.
        getPlayer().changeEnergy(storedEnergy);
        storedEnergy = 0;
    }

    @Override
    public void reset() {
        super.reset();

        if (getView() != null) {
            IxtabexView plus = getView();
            plus.withColor(AppConfig.colorWhite);
            plus.setMaxAlphaRecursive(1);
            plus.refreshVisual();
        }
    }

    @Override
    public void setActivated(boolean activated) {
        super.setActivated(activated);

        if (!activated) {
            if (getView() != null) {
                getView().refreshVisual();
            }
        }
    }

    @Override
    public void onAdd() {
        super.onAdd();
        flushEnergy();
    }

    public void addEnergy(float energy) {
        if (getPlayer().isAI()) {
            // AI players get the new amount scaled on top: stored 10, multiplier 0.5, add 2 gives
            // 13.
            storedEnergy = storedEnergy + (getPlayer().getAIDifficultyMul() * energy);
        }

        // Every player gets the raw amount; the AI branch above adds only the extra share.
        storedEnergy += energy;
    }

    @Override
    public void activate() {
        super.activate();
        onActivate();
    }

    @Override
    public void createView() {
        super.createView();

        if (getView() != null) {
            getView().setLockTexture("trabiles/energy_lock");
            getView().getRing().setSpin(0.2f);
            getView().setScale(1.05f);
        }
    }

    @Override
    public void onActivate() {
        super.onActivate();

        // Energy gathered before activation is dropped, not flushed to the player.
        storedEnergy = 0;
        applyActiveVisuals();
        updatePlayerEnergy();
    }

    @Override
    public boolean isSelectable() {
        return !isActivated() && super.isSelectable();
    }
}
