/*
 * Standard ability that activate sends to the server. activateAbility sets the world's
 * loading-save flag, calls spreadInfection(-0.10), shows the activation message and dispatches a
 * makeTransportVanish action for getUsername2(). deactivate clears the flag again, but the spread
 * change is not reversed here.
 */
package ability;

import app.challenge.StringConstants;
import app.core.GameWorld;
import app.core.MultiplayerManager;
import com.telvorio.universepandemicee.models.networkobjects.NetworkActionResolver;
import ixtabex.AbilityIxtabex;
import ixtabex.Ixtabex;

public class TargetTransportAbility extends AbilityIxtabex{
    public TargetTransportAbility(){
        super(Ixtabex.IxtabexType.ABILITY, AbilityType.Standard, "trabiles/target_transport", "A31", 8, 10, 5, 7, StringConstants.targetTransportName, StringConstants.targetTransportDescription,
                10, 20);
    }

    @Override
    public void activateAbility() {
        super.activateAbility();
        // The flag stays true for the whole active period, until deactivate sets it to false.
        GameWorld.getInstance().setLoadingSave(true);
        GameWorld.getInstance().spreadInfection(-0.10f);

        showMessage(getDisplayName() + " " + StringConstants.activatedText);

        NetworkActionResolver nar = new NetworkActionResolver().makeTransportVanish(getUsername2());
        MultiplayerManager.getInstance().dispatchAction(nar);
    }

    @Override
    public void deactivate() {
        super.deactivate();
        GameWorld.getInstance().setLoadingSave(false);
    }

    @Override
    public void activate() {
        super.activate();
        sendToServer();
    }
}
