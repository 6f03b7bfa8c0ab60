/*
 * When the effect starts, raises the owning player's energy multiplier by 0.6 and spreads
 * infection by 0.05; on deactivation it takes the 0.6 back. activate only runs the base step and
 * sendToServer.
 */
package ability;

import app.challenge.StringConstants;
import app.core.GameWorld;
import ixtabex.AbilityIxtabex;
import ixtabex.AbilityIxtabex.AbilityType;
import ixtabex.Ixtabex.IxtabexType;

public class TargetResourcesAbility extends AbilityIxtabex {

    @Override
    public void activateAbility() {
        super.activateAbility();
        showMessage(getDisplayName() + " " + StringConstants.activatedSuffix);

        getPlayer().changeEnergyMultiplier(0.6f);

        GameWorld.getInstance().spreadInfection(0.05f);
    }

    @Override
    public void deactivate() {
        super.deactivate();
        // The same 0.6 is passed as in activateAbility, with the sign flipped.
        getPlayer().changeEnergyMultiplier(-0.6f);
    }

    @Override
    public void activate() {
        super.activate();
        sendToServer();
    }

    public TargetResourcesAbility() {
        // Math.round(3.5f) evaluates to 4, which is the value the base constructor receives.
        super(IxtabexType.ABILITY, AbilityType.Special, "trabiles/target_resources", "A16", -1, 10, 3, Math.round(3.5f), StringConstants.targetResourcesTitle, StringConstants.targetResourcesDescription, 20, 60);
    }

}
