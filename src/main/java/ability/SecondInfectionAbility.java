/*
 * Gates a second infection point behind a boolean flag. The flag is saved under
 * "SAVE_SECOND_INFECTION_WAS_USED", read back in restoreState and cleared by reset. When the flag
 * is clear, activate refreshes the UI and opens the country panel. Confirming a populated country
 * dispatches a second-infection action with its key, the chosen position and the player's
 * username. Within this class, the flag becomes true only through setSecondInfectionUsed or a
 * restored save.
 */
package ability;

import app.challenge.StringConstants;
import app.core.GameWorld;
import app.core.MultiplayerManager;
import app.hud.CountryInfoPanel;
import app.ui3.MessageBanner;
import app.world.Country;
import com.badlogic.gdx.math.Vector2;
import com.telvorio.universepandemicee.models.networkobjects.NetworkActionResolver;
import com.telvorio.universepandemicee.models.networkobjects.Player;
import com.telvorio.universepandemicee.models.networkobjects.PlayerCountryObject;
import ixtabex.AbilityIxtabex;
import ixtabex.AbilityIxtabex.AbilityType;
import ixtabex.Ixtabex.IxtabexType;

import java.util.HashMap;
import java.util.Map;

public class SecondInfectionAbility extends AbilityIxtabex {

    /**
     * Starts false, and reset() sets it back to false.
     */
    private boolean secondInfectionUsed = false;

    public SecondInfectionAbility() {
        super(IxtabexType.ABILITY, AbilityType.Pathogen, "trabiles/second_infection", "A34", -1, 30, 2, 14, StringConstants.secondInfectionTitle, StringConstants.secondInfectionDescription, 1, 1);
    }

    @Override
    public void reset() {
        super.reset();
        secondInfectionUsed = false;
    }

    @Override
    public Map<String, Object> saveState() {
        Map<String, Object> map = super.saveState();
        // If the base returns no map, a new one is made and tagged with this ability's id under
        // "id_save" before the flag is added.
        if (map == null) {
            map = new HashMap<>();
            map.put("id_save", getId());
        }
        map.put("SAVE_SECOND_INFECTION_WAS_USED", secondInfectionUsed);
        return map;
    }

    @Override
    public void activate() {
        super.activate();

        // super.activate() has already run when the flag is checked, so the banner path also goes
        // through the base activation.
        if (secondInfectionUsed) {
            MessageBanner.getInstance().show(StringConstants.secondInfectionUsedMessage);
            return;
        } else {
            refreshAbilityUi();
            GameWorld.getInstance().getCountryInfoPanel().showDetails(getDisplayName(), getTexture(), new CountryInfoPanel.SelectionListener() {
                @Override
                public void onConfirm(final Country country, Vector2 pos, PlayerCountryObject playerObject, Player player) {
                    // A country with zero population is ignored without any message, and nothing
                    // is sent.
                    if (country.getPopulation() > 0) {
                    	MultiplayerManager.getInstance().dispatchAction(new NetworkActionResolver().secondInfection(country.getKey(), pos, player.getUsername()));
                    }
                }

                @Override
                public void cancelled() {

                }
            });
        }
    }

    @Override
    synchronized public void restoreState(Map<String, Object> data, boolean saved) {
        super.restoreState(data, saved);
        // If the key is absent, the field keeps its current value. If it is present, the value is
        // cast to boolean.
        if ((data.get("SAVE_SECOND_INFECTION_WAS_USED") != null)) {
            secondInfectionUsed = (boolean) data.get("SAVE_SECOND_INFECTION_WAS_USED");
        }
    }

    public void setSecondInfectionUsed(boolean b) {
        secondInfectionUsed = b;
    }

}
