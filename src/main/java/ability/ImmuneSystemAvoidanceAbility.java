/*
 * Pathogen ability that activate sends to the server. When applied, it calls
 * changeResistanceGlobally(-0.13) on the player and shows the activation message. deactivate is
 * not overridden, so nothing here reverses the change.
 */
package ability;

import app.challenge.StringConstants;
import ixtabex.AbilityIxtabex;
import ixtabex.Ixtabex;

public class ImmuneSystemAvoidanceAbility extends AbilityIxtabex{

    public ImmuneSystemAvoidanceAbility(){
        super(Ixtabex.IxtabexType.ABILITY, AbilityType.Pathogen, "trabiles/immune_system_avoidance", "A18", -1, 20, 1, 14, StringConstants.immuneSystemAvoidanceName, StringConstants.immuneSystemAvoidanceDescription,
                10, 1);
    }

    @Override
    public void activateAbility() {
        super.activateAbility();
        getPlayer().changeResistanceGlobally(-0.13f);
        showMessage(getDisplayName() + " " + StringConstants.activatedText);
    }

    @Override
    public void activate() {
        super.activate();
        sendToServer();
    }
}
