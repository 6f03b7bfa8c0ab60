/*
 * Pathogen ability that activate sends to the server. When applied, it shows the activation
 * message and passes applyStats an update whose only field set here is deadliness, at 1.
 * deactivate is not overridden, so this class does not reverse the update.
 */
package ability;

import app.challenge.StringConstants;
import com.telvorio.universepandemicee.models.jsonobjects.UpdatePathogenStats;
import ixtabex.AbilityIxtabex;
import ixtabex.Ixtabex;

public class KillingMachineAbility extends AbilityIxtabex{
    public KillingMachineAbility(){
        super(Ixtabex.IxtabexType.ABILITY, AbilityType.Pathogen, "trabiles/killing_machine", "A28", -1, 30, 2, 25, StringConstants.killingMachineName, StringConstants.killingMachineDescription,
                10, 40);
    }

    @Override
    public void activateAbility() {
        super.activateAbility();
        showMessage(getDisplayName() + " " + StringConstants.activatedText);
        UpdatePathogenStats upd = new UpdatePathogenStats();
        upd.setCurrentDeadliness(1);
        this.applyStats(upd);
    }

    @Override
    public void activate() {
        super.activate();
        sendToServer();
    }
}
