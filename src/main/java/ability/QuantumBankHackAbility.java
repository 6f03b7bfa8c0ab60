/*
 * activate dispatches a quantum bank hack action under getUsername2() instead of calling
 * sendToServer. activateAbility lowers the world's infection through spreadInfection(-0.13) and
 * moves the cure by -0.05 through updateCure.
 */
package ability;

import app.challenge.StringConstants;
import app.core.GameWorld;
import app.core.MultiplayerManager;
import com.telvorio.universepandemicee.models.networkobjects.NetworkActionResolver;
import ixtabex.AbilityIxtabex;
import ixtabex.AbilityIxtabex.AbilityType;
import ixtabex.Ixtabex.IxtabexType;

public class QuantumBankHackAbility extends AbilityIxtabex {
    @Override
    public void activateAbility() {
        super.activateAbility();
        // The argument is negative here, while BurnoutAbility and TargetResourcesAbility pass
        // +0.05.
        GameWorld.getInstance().spreadInfection(-0.13f);

        GameWorld.getInstance().updateCure(-0.05f);
    }

    @Override
    public void activate() {
        super.activate();
        
        MultiplayerManager.getInstance().dispatchAction(new NetworkActionResolver().quantumBankHack(getUsername2()));
        
    }

    public QuantumBankHackAbility() {
        super(IxtabexType.ABILITY, AbilityType.Standard, "trabiles/quantum_bank_hack", "A3", 4, 25, StringConstants.quantumBankHackTitle, StringConstants.quantumBankHackDescription, 40, 1);
    }

}
