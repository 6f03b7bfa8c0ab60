/*
 * Defines an ability whose activation first runs the base AbilityIxtabex activation. It then sends
 * a plague-strike network action to the multiplayer manager, naming one country and the user from
 * getUsername2.
 */
package player;

import com.telvorio.universepandemicee.models.networkobjects.NetworkActionResolver;

import app.challenge.StringConstants;
import app.core.GameWorld;
import app.core.MultiplayerManager;
import ixtabex.AbilityIxtabex;
import ixtabex.Ixtabex;

/**
 * Power "P9", plague strike: an abduction ship to a random country, infected or not, through
 * PowerManager.plagueStrike.
 */
public class PlayerIxtabex9 extends AbilityIxtabex {

    public PlayerIxtabex9() {
        super(Ixtabex.IxtabexType.ABILITY, AbilityType.Standard, "trabiles/plague_strike", "P9", -1, 30, 2, 14, StringConstants.textPlagueStrike, StringConstants.textPlagueStrikeDescription, 40, 1);
    }

    @Override
    public void activate() {
        super.activate();
        // GameWorld picks the country here, once per activation, and only its key goes into the
        // action.
        MultiplayerManager.getInstance().dispatchAction(new NetworkActionResolver().plagueStrike(GameWorld.getInstance().randomCountry().getKey(), getUsername2()));
    }
}
