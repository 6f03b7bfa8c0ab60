/*
 * Pathogen ability that activate sends to the server. activateAbility shows the activation
 * message, adds 2.5 to the player's energy multiplier and applies an update with infectability -5.
 * deactivate subtracts the same 2.5, so the multiplier returns to its earlier value if nothing
 * else changed it. The infectability update is not reversed in this class.
 */
package ability;

import app.challenge.StringConstants;
import com.telvorio.universepandemicee.models.jsonobjects.UpdatePathogenStats;
import ixtabex.AbilityIxtabex;
import ixtabex.Ixtabex;

public class EnergyBurstAbility extends AbilityIxtabex{

    public EnergyBurstAbility(){
        super(Ixtabex.IxtabexType.ABILITY, AbilityType.Pathogen, "trabiles/energy_burst", "A36", -1, 30, 2, 14, StringConstants.energyBurstName, StringConstants.energyBurstDescription,
                100, 20);
    }


    @Override
    public void activateAbility() {
        super.activateAbility();
        showMessage(getDisplayName() + " " + StringConstants.activatedText);

        getPlayer().changeEnergyMultiplier(2.5f);
        UpdatePathogenStats upd = new UpdatePathogenStats();
        upd.setCurrentInfectability(-5f);
        this.applyStats(upd);
    }

    @Override
    public void deactivate() {
        super.deactivate();
        getPlayer().changeEnergyMultiplier(-2.5f);
    }

    @Override
    public void activate() {
        super.activate();
        sendToServer();
    }
}
