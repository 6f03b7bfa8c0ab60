/*
 * Special ability aimed at one country. activate runs the base activation, refreshes the ability
 * UI and opens the country panel. Confirming dispatches a humanWarfare action with the country
 * key, this ability's active duration and getUsername2(). Cancelling sends nothing.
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

public class HumanWarfareAbility extends AbilityIxtabex {

    public HumanWarfareAbility(){
        super(Ixtabex.IxtabexType.ABILITY, AbilityType.Special, "trabiles/human_warfare", "A15", -1, 15, 2, 25, StringConstants.humanWarfareName, StringConstants.humanWarfareDescription,
                40, 20);
    }

    @Override
    public void activate() {
        super.activate();
        refreshAbilityUi();

        GameWorld.getInstance().getCountryInfoPanel().showDetails(getDisplayName(), getTexture(), new CountryInfoPanel.SelectionListener() {
            @Override
            public void onConfirm(Country selectedCountry, Vector2 worldPosition, PlayerCountryObject playerCountryObject, Player player) {
                // The single-target abilities EmpAbility and LaserStrikeAbility take
                // player.getUsername() from the panel; here the username comes from getUsername2()
                // on this ixtabex instead.
                NetworkActionResolver networkActionResolver = new NetworkActionResolver().humanWarfare(selectedCountry.getKey(), getActiveDuration(), getUsername2());
                MultiplayerManager.getInstance().dispatchAction(networkActionResolver);
            }

            @Override
            public void cancelled() {

            }
        });

    }
}
