/*
 * Pathogen ability that activate sends to the server. When applied, it adds 0.5 to the player's
 * energy multiplier, shows the activation message and applies an update with exposure 0.2.
 * deactivate subtracts the 0.5 again, but the exposure update is not reversed in this class.
 */
package ability;

import app.challenge.StringConstants;
import com.telvorio.universepandemicee.models.jsonobjects.UpdatePathogenStats;
import ixtabex.AbilityIxtabex;
import ixtabex.Ixtabex;

public class MiniFactoryAbility extends AbilityIxtabex{
    public MiniFactoryAbility(){
        // Math.round(3.5f) rounds half up, so 4 is passed.
        super(Ixtabex.IxtabexType.ABILITY, AbilityType.Pathogen, "trabiles/mini-factorys", "A27", -1, 20, 1, Math.round(3.5f), StringConstants.miniFactoryName, StringConstants.miniFactoryDescription,
                40, 40);
    }

    @Override
    public void activateAbility() {
        super.activateAbility();
        getPlayer().changeEnergyMultiplier(0.5f);
        showMessage(getDisplayName() + " " + StringConstants.activatedText);
        UpdatePathogenStats upd = new UpdatePathogenStats();
        upd.setCurrentExposure(0.2f);
        this.applyStats(upd);
    }

    @Override
    public void deactivate() {
        super.deactivate();
        getPlayer().changeEnergyMultiplier(-0.5f);
    }

    @Override
    public void activate() {
        super.activate();
        sendToServer();
    }
}
