/*
 * Pathogen ability that activate sends to the server. When applied, it shows the activation
 * message and passes applyStats an update that sets only infectability, to 0.5. There is no
 * deactivate override, so this class does not reverse the update.
 */
package ability;

import app.challenge.StringConstants;
import com.telvorio.universepandemicee.models.jsonobjects.UpdatePathogenStats;
import ixtabex.AbilityIxtabex;
import ixtabex.Ixtabex;

public class ViralLibidoAbility extends AbilityIxtabex{
    public ViralLibidoAbility(){
        super(Ixtabex.IxtabexType.ABILITY, AbilityType.Pathogen, "trabiles/viral_libido", "A24", -1, 20, 1, 7, StringConstants.viralLibidoName, StringConstants.viralLibidoDescription,
                40, 60);
    }

    @Override
    public void activateAbility() {
        super.activateAbility();
        showMessage(getDisplayName() + " " + StringConstants.activatedText);

        UpdatePathogenStats upd = new UpdatePathogenStats();
        upd.setCurrentInfectability(0.5f);
        this.applyStats(upd);
    }

    @Override
    public void activate() {
        super.activate();
        sendToServer();
    }
}
