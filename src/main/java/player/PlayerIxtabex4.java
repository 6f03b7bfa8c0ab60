/*
 * Passive trait that may start a war on each onAdd. When GameUtils.chance(10) passes, it gathers
 * the countries where this player has infected people and dispatches a humanWarfare action for one
 * of them, picked at random.
 */
package player;

import com.badlogic.gdx.utils.Array;
import com.telvorio.universepandemicee.models.networkobjects.NetworkActionResolver;

import app.challenge.StringConstants;
import app.core.GameWorld;
import app.core.MultiplayerManager;
import app.util.GameUtils;
import app.world.Country;
import ixtabex.Ixtabex;
import ixtabex.TraitIxtabex;

/**
 * Power "P4", manufacture war: now and then one of the player's infected countries declares war
 * on a neighbour, the same war a country declares by itself.
 */
public class PlayerIxtabex4 extends TraitIxtabex {

    public PlayerIxtabex4() {
        super(Ixtabex.IxtabexType.TRAIT, "trabiles/manufacture_war", "P4", -1, 20, 0, 0, StringConstants.textManufactureWar, StringConstants.textManufactureWarDescription);
    }

    @Override
    public void onAdd() {
        super.onAdd();
        if (GameUtils.getInstance().chance(10)) {
            Array<Country> infected = new Array<>();
            for (Country country : GameWorld.getInstance().getCountries()) {
                if (country.getPlayerObject(getUsername2()).getCurrentInfectedAmount() > 0) {
                    infected.add(country);
                }
            }
            // With no infected country nothing is dispatched, so the random pick always has a
            // country to choose from.
            if (infected.size > 0) {
                // The 30f and null arguments are passed unchanged to NetworkActionResolver.
                MultiplayerManager.getInstance().dispatchAction(new NetworkActionResolver().humanWarfare(infected.random().getKey(), 30f, null));
            }
        }
    }
}
