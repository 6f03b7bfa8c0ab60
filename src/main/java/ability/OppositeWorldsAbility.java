/*
 * Special ability that activate sends to the server. activateAbility pauses the world's time
 * scale, changes population by -3.0 and deaths by -0.1, then dispatches an oppositeWorld action.
 * deactivate adds the 3.0 population back and restores normal speed. The deaths change is not
 * reversed here.
 */
package ability;

import app.challenge.StringConstants;
import app.core.GameWorld;
import app.core.MultiplayerManager;
import com.telvorio.universepandemicee.models.networkobjects.NetworkActionResolver;
import ixtabex.AbilityIxtabex;
import ixtabex.Ixtabex;

public class OppositeWorldsAbility extends AbilityIxtabex{
    public OppositeWorldsAbility(){
        super(Ixtabex.IxtabexType.ABILITY, AbilityType.Special, "trabiles/opposite_worlds", "A13", -1, 10, 1, 14, StringConstants.oppositeWorldsName, StringConstants.oppositeWorldsDescription,
                40, 20);
    }

    @Override
    public void activateAbility() {
        super.activateAbility();
        GameWorld.getInstance().pauseTimeScale();
        GameWorld.getInstance().updatePopulation(-3.0f);
        GameWorld.getInstance().updateDeaths(-0.1f);

        // The network action is dispatched from activateAbility, after the local world changes,
        // and carries only getUsername2().
        NetworkActionResolver networkActionResolver = new NetworkActionResolver().oppositeWorld(getUsername2());
        MultiplayerManager.getInstance().dispatchAction(networkActionResolver);
    }

    @Override
    public void deactivate() {
        super.deactivate();
        GameWorld.getInstance().updatePopulation(3.0f);
        GameWorld.getInstance().setNormalSpeed();
    }

    @Override
    public void activate() {
        super.activate();
        sendToServer();
    }
}
