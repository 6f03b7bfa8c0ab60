/*
 * Trait in a prerequisite graph. Activating it raises the player's trait cost multiplier by 13%,
 * marks it active and unselectable, and asks each trait it unlocks to recheck its availability. A
 * trait becomes selectable only when every non-empty prerequisite is activated, and activated
 * traits ignore availability updates.
 */
package ixtabex;

import com.badlogic.gdx.math.MathUtils;

import app.util.GameUtils;

public class TraitIxtabex extends Ixtabex {
    private String[] unlocks;
    private String[] prerequisites;

    public TraitIxtabex(IxtabexType type, String texture, String id, int tier, int level, int attack, int cost, String name, String description) {
        // Argument order differs from the base: tier is stored as level, level as tier, and the
        // last int as cost.
        super(type, texture, id, tier, level, attack, cost, name, description);
        prerequisites = null;
        unlocks = null;
        onCreate();
    }

    public TraitIxtabex(IxtabexType type, String texture, String id, String[] unlocks, String[] prerequisites, int tier, int level, String name, String description) {
        // Here tier fills the base level and level fills the cost, with base tier and attack zero.
        super(type, texture, id, tier, level, name, description);
        this.prerequisites = prerequisites;
        this.unlocks = unlocks;
        onCreate();
    }

    private void onCreate() {
    }

    private void unlockDependents() {
        if (unlocks != null) {
            for (String unlock : unlocks) {
                if (!unlock.isEmpty()) {
                    // Each id is cast to TraitIxtabex, so unlock lists must name traits.
                    TraitIxtabex trait = (TraitIxtabex) getPlayer().findIxtabex(unlock);
                    trait.updateAvailability(true);
                }
            }
        }

        // Apart from the list, a chance(10) roll also rechecks the availability of T63.
        if (GameUtils.getInstance().chance(10)) {
            TraitIxtabex trait = (TraitIxtabex) getPlayer().findIxtabex("T63");
            trait.updateAvailability(true);
        }
    }

    @Override
    public void reset() {
        super.reset();

        // Base reset has already cleared the flag, so this notifies listeners a second time before
        // selectability is restored.
        setActivated(false);
        setSelectable(true);

        if (getView() != null) {
            getView().hideHighlight();
        }
    }
    
    public void updateAvailability(boolean selectable) {
        if (!isActivated()) {
            if (prerequisites != null) {
                for (String prerequisite : prerequisites) {
                    if (!prerequisite.isEmpty() && !getPlayer().findIxtabex(prerequisite).isActivated()) {
                        // One inactive prerequisite forces false, whatever the caller passed.
                        selectable = false;
                    }
                }
            }

            setSelectable(selectable);

            if (getView() != null) {
                if (selectable) {
                    getView().showSelectable();
                } else {
                    getView().hideHighlight();
                }
            }
        }
    }

    @Override
    public void activate() {
        super.activate();
        // The multiplier grows 13% per activation: 1.0 becomes 1.13, then about 1.277.
        getPlayer().multiplyTraitCostMultiplier(1.13f);
        onActivate();
    }

    @Override
    public void onActivate() {
        super.onActivate();

        // Sets the flag itself, so calling onActivate alone also marks the trait active.
        setActivated(true);
        setSelectable(false);

        if (getView() != null) {
            getView().showAsActive();
        }

        unlockDependents();
    }

    @Override
    public int getCost() {
        // Base cost 10 with multiplier 1.13 gives 11.3, returned as 11.
        return MathUtils.round(super.getCost() * getPlayer().getTraitCostMultiplier());
    }

}
