/*
 * Reverses the owning player's research while the effect lasts. activateAbility shows an
 * activation message and sets the research-reversed flag. deactivate clears the flag and logs the
 * change with the player's username. activate only runs the base step and sendToServer.
 */
package ability;

import app.challenge.StringConstants;
import app.util.GameUtils;
import ixtabex.AbilityIxtabex;
import ixtabex.AbilityIxtabex.AbilityType;
import ixtabex.Ixtabex.IxtabexType;

public class AtomicAlterationAbility extends AbilityIxtabex {
    @Override
    public void activateAbility() {
        super.activateAbility();
        showMessage(getDisplayName() + " " + StringConstants.activatedSuffix);
        getPlayer().setResearchReversed(true);
    }

    @Override
    public void deactivate() {
        super.deactivate();
        getPlayer().setResearchReversed(false);
        GameUtils.log("AtomicAlteration research not longer reversed. " + getPlayer().getUsername());
    }

    @Override
    public void activate() {
        super.activate();
        sendToServer();
    }

    public AtomicAlterationAbility() {
        super(IxtabexType.ABILITY, AbilityType.Pathogen, "trabiles/atomic_alteration", "A39", -1, 20, 1, 14, StringConstants.atomicAlterationTitle, StringConstants.atomicAlterationDescription, 20, 20);
    }

}
