/*
 * Standard ability aimed at one country. activate refreshes the ability UI and opens the country
 * panel. Confirming a country dispatches an EMP network action with that country's key and the
 * confirming player's username. Cancelling sends nothing.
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
import ixtabex.Ixtabex;

public class EmpAbility extends AbilityIxtabex {
    public EmpAbility() {
        super(Ixtabex.IxtabexType.ABILITY, AbilityType.Standard, "trabiles/emp", "A6", 5, 25, StringConstants.empName, StringConstants.empDescription, 20, 1);
    }

    @Override
    public void activate() {
        // The base activation runs before the panel opens, so it has already happened if the
        // player then cancels.
        super.activate();
        refreshAbilityUi();
        GameWorld.getInstance().getCountryInfoPanel().showDetails(getDisplayName(), getTexture(), new CountryInfoPanel.SelectionListener() {
            @Override
            public void onConfirm(Country selectedCountry, Vector2 worldPosition, PlayerCountryObject playerCountryObject, Player player) {
                // The username comes from the panel's player argument, not from this ixtabex.
                NetworkActionResolver networkActionResolver = new NetworkActionResolver().EMP(selectedCountry.getKey(),
                        player.getUsername());
                // Nothing is applied locally here; this ability's only output is the dispatched
                // action.
                MultiplayerManager.getInstance().dispatchAction(networkActionResolver);
            }

            @Override
            public void cancelled() {

            }
        });
    }
}
