/*
 * Pathogen ability that activate sends to the server. When applied, it shows the activation
 * message and passes applyStats an update with exposure 0.3 and infectability 0.5. This class has
 * no deactivate override, so it does not reverse that update.
 */
package ability;

import app.challenge.StringConstants;
import com.telvorio.universepandemicee.models.jsonobjects.UpdatePathogenStats;
import ixtabex.AbilityIxtabex;
import ixtabex.Ixtabex;

public class HostCellFactoryOverdriveAbility extends AbilityIxtabex{
    public HostCellFactoryOverdriveAbility(){
        super(Ixtabex.IxtabexType.ABILITY, AbilityType.Pathogen, "trabiles/host_cell_factory_overdrive", "A21", -1, 10, 0, 14, StringConstants.hostCellFactoryOverdriveName, StringConstants.hostCellFactoryOverdriveDescription,
                10, 40);
    }

    @Override
    public void activateAbility() {
        super.activateAbility();
        showMessage(getDisplayName() + " " + StringConstants.activatedText);
        UpdatePathogenStats upd = new UpdatePathogenStats();
        upd.setCurrentExposure(0.3f);
        upd.setCurrentInfectability(0.5f);
        this.applyStats(upd);
    }

    @Override
    public void activate() {
        super.activate();
        sendToServer();
    }
}
