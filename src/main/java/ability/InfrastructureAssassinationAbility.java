/*
 * Standard ability that activate sends to the server. When applied, it shows the activation
 * message and makes three calls on GameWorld: movement and cure each change by -0.04, and
 * spreadInfection gets 0.025. There is no deactivate override, so none of these is undone here.
 */
package ability;

import app.challenge.StringConstants;
import app.core.GameWorld;
import ixtabex.AbilityIxtabex;
import ixtabex.Ixtabex;

public class InfrastructureAssassinationAbility extends AbilityIxtabex{
    public InfrastructureAssassinationAbility(){
        super(Ixtabex.IxtabexType.ABILITY, AbilityType.Standard, "trabiles/infrastructure_assassination", "A5", 2, 25, StringConstants.infrastructureAssassinationName, StringConstants.infrastructureAssassinationDescription,
                40, 1);
    }

    @Override
    public void activateAbility() {
        super.activateAbility();
        showMessage(getDisplayName() + " " + StringConstants.activatedText);
        GameWorld.getInstance().updateMovement(-0.04f);
        GameWorld.getInstance().updateCure(-0.04f);
        GameWorld.getInstance().spreadInfection(0.025f);
    }

    @Override
    public void activate() {
        super.activate();
        sendToServer();
    }
}
