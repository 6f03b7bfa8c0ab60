/*
 * Untargeted strike power. activate runs the base activation, then samples countries itself. It
 * dispatches one targetedAirStrike action listing the keys of those countries where players
 * outside this player's team have infected people.
 */
package player;

import com.telvorio.universepandemicee.models.networkobjects.NetworkActionResolver;

import app.challenge.StringConstants;
import app.core.GameWorld;
import app.core.MultiplayerManager;
import app.world.Country;
import ixtabex.AbilityIxtabex;
import ixtabex.Ixtabex;

import java.util.ArrayList;

/**
 * Power "P6", targeted airstrike: strikes random countries where enemy teams have infected people,
 * cutting their infected, through PowerManager.targetedAirStrike.
 */
public class PlayerIxtabex6 extends AbilityIxtabex {

    public PlayerIxtabex6() {
        super(Ixtabex.IxtabexType.ABILITY, AbilityType.Standard, "trabiles/targeted_airstrike", "P6", -1, 20, 2, 25, StringConstants.textTargetedAirstrike, StringConstants.textTargetedAirstrikeDescription, 40, 1);
    }

    @Override
    public void activate() {
        super.activate();
        // Five random draws, as the air strike ability makes, kept when enemies are infected there.
        ArrayList<String> targets = new ArrayList<>();
        // Draws are independent, so the same country can be drawn and listed more than once. The
        // list holds at most five keys.
        for (int n = 0; n < 5; n++) {
            Country randomCountry = GameWorld.getInstance().randomCountry();
            if (randomCountry.getInfectedOutsideTeam(getPlayer().getTeam()) > 0) {
                targets.add(randomCountry.getKey());
            }
        }
        // When no draw hits an enemy infection, no action is sent.
        if (targets.size() != 0) {
            MultiplayerManager.getInstance().dispatchAction(new NetworkActionResolver().targetedAirStrike(targets, getUsername2()));
        }
    }
}
