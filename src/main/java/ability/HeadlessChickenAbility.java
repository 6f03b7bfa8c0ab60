/*
 * Standard ability aimed at one country. activate runs the base activation, refreshes the ability
 * UI and opens the country panel. Confirming dispatches a headlessChicken action with the country
 * key and the confirming player's username, and cancelling sends nothing.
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

public class HeadlessChickenAbility extends AbilityIxtabex {
    public HeadlessChickenAbility() {
        super(Ixtabex.IxtabexType.ABILITY, AbilityType.Standard, "trabiles/headless_chicken", "A7", 6, 14, StringConstants.headlessChickenName, StringConstants.headlessChickenDescription, 10, 1);
    }

    @Override
    public void activate() {
        // The base activation happens before the choice, so cancelling the panel does not undo it.
        super.activate();

        refreshAbilityUi();

        GameWorld.getInstance().getCountryInfoPanel().showDetails(getDisplayName(), getTexture(), new CountryInfoPanel.SelectionListener() {
            @Override
            public void onConfirm(Country selectedCountry, Vector2 worldPosition, PlayerCountryObject playerCountryObject, Player player) {
                // No effect is applied locally; the action is only dispatched through
                // MultiplayerManager.
                NetworkActionResolver networkActionResolver = new NetworkActionResolver().headlessChicken(selectedCountry.getKey(),
                        player.getUsername());
                MultiplayerManager.getInstance().dispatchAction(networkActionResolver);
            }

            @Override
            public void cancelled() {

            }
        });
    }
}
