/*
 * Opens the country info panel with this ability's name and texture. When the player confirms a
 * country, it dispatches an earthquake action for that country's key under the confirming player's
 * username. Cancelling the panel sends nothing.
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

public class ArtificialEarthquakeAbility extends AbilityIxtabex {

    @Override
    public void activate() {
        super.activate();
        refreshAbilityUi();
        GameWorld.getInstance().getCountryInfoPanel().showDetails(getDisplayName(), getTexture(), new CountryInfoPanel.SelectionListener() {
            @Override
            public void onConfirm(final Country country, Vector2 pos, PlayerCountryObject playerObject, Player player) {
            	// The true flag is passed to the resolver unchanged. The username comes from the
            	// player argument given to the listener, not from getPlayer(), and the position
            	// and per-player country object are not used.
            	MultiplayerManager.getInstance().dispatchAction(new NetworkActionResolver().earthQuake(country.getKey(), true, player.getUsername()));
            }

            @Override
            public void cancelled() {

            }
        });
    }

    public ArtificialEarthquakeAbility() {
        super(IxtabexType.ABILITY, AbilityType.Standard, "trabiles/artificial_earthquake", "A2", 3, 14, StringConstants.earthquakeTitle, StringConstants.earthquakeDescription, 20, 1);
    }

}
