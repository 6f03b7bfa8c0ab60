/*
 * Picks up to five populated countries at random and sends one air-strike action naming them, for
 * this ability's player, through the multiplayer manager.
 */
package ability;

import app.challenge.StringConstants;
import app.core.GameWorld;
import app.core.MultiplayerManager;
import app.world.Country;
import com.telvorio.universepandemicee.models.networkobjects.NetworkActionResolver;
import ixtabex.AbilityIxtabex;
import ixtabex.AbilityIxtabex.AbilityType;
import ixtabex.Ixtabex.IxtabexType;

import java.util.ArrayList;

public class AirStrikeAbility extends AbilityIxtabex {
    @Override
    public void activate() {
        super.activate();
        final ArrayList<String> targets = new ArrayList<>();
        // Five draws are made. A draw that hits a country with no population is dropped, not
        // retried, so the list holds zero to five keys, and a country drawn twice is listed twice.
        int n = 5;
        while (n > 0) {
            Country randomCountry = GameWorld.getInstance().randomCountry();
            if (randomCountry.getPopulation() > 0)
                targets.add(randomCountry.getKey());
            n--;
        }
        // If every draw hit an empty country, no action is sent.
        if (targets.size() != 0) {
        	MultiplayerManager.getInstance().dispatchAction(new NetworkActionResolver().airStrike(targets, this.getPlayer()));
        }
    }

    public AirStrikeAbility() {
        super(IxtabexType.ABILITY, AbilityType.Special, "trabiles/airstrike", "A8", -1, 10, 3, 14, StringConstants.airStrikeTitle, StringConstants.airStrikeDescription, 40, 1);
    }
}
