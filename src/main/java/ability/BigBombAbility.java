/*
 * Targets a country with a bombardment and carries an energy multiplier through activation,
 * deactivation and save/restore. activate refreshes the UI and opens the country panel. Confirming
 * a country sends a bombardment action with its key, this ability's active duration and the
 * confirming player's username. The multiplier read in activateAbility is saved under "energyMul"
 * and read back in restoreState.
 */
package ability;

import app.challenge.StringConstants;
import app.core.GameWorld;
import app.core.MultiplayerManager;
import app.hud.CountryInfoPanel;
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

public class BigBombAbility extends AbilityIxtabex {

    /**
     * The player's energy multiplier as read at activation, and the value deactivate writes back.
     */
    private float energyMultiplier;

    @Override
    public void activateAbility() {
        super.activateAbility();
        energyMultiplier = getPlayer().getEnergyMultiplier();
        getPlayer().setEnergyMultiplier(energyMultiplier);
    }

    @Override
    public Map<String, Object> saveState() {
        Map<String, Object> map = super.saveState();
        // If the base returns no map, a new one is made and tagged with this ability's id under
        // "id_save" before the multiplier is added.
        if (map == null) {
            map = new HashMap<>();
            map.put("id_save", getId());
        }
        map.put("energyMul", energyMultiplier);
        return map;
    }

    @Override
    public void deactivate() {
        super.deactivate();
        // Restores the multiplier stored on activation.
        getPlayer().setEnergyMultiplier(energyMultiplier);
    }

    @Override
    public void activate() {
        super.activate();
        refreshAbilityUi();
        GameWorld.getInstance().getCountryInfoPanel().showDetails(getDisplayName(), getTexture(), new CountryInfoPanel.SelectionListener() {
            @Override
            public void onConfirm(final Country country, Vector2 pos, PlayerCountryObject playerObject, Player player) {

            	MultiplayerManager.getInstance().dispatchAction(new NetworkActionResolver().bombardment(country.getKey(), getActiveDuration(), player.getUsername()));
            	
            }

            @Override
            public void cancelled() {

            }
        });
    }

    @Override
    synchronized public void restoreState(Map<String, Object> data, boolean saved) {
        super.restoreState(data, saved);
        // If the key is absent, the field keeps its current value. If it is present, the stored
        // object is cast to float.
        if (data.containsKey("energyMul")) {
            energyMultiplier = (float) data.get("energyMul");
        }
    }

    public BigBombAbility() {
        super(IxtabexType.ABILITY, AbilityType.Special, "trabiles/big_bomb", "A14", -1, 30, 4, 25, StringConstants.bigBombTitle, StringConstants.bigBombDescription, 40, 3);
    }

    @Override
    public boolean isSelectable() {
        return !getPlayer().isMothershipActive() &&  super.isSelectable();
    }
}
