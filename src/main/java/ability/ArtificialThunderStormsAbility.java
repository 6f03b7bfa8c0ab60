/*
 * Lets the player aim an artificial thunderstorm. After the base activation and a UI refresh, the
 * country info panel opens. Confirming a country sends a thunderstorm action with that country's
 * key and the confirming player's username to the multiplayer manager.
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

/**
 * Thunder storm ixtabex
 */
public class ArtificialThunderStormsAbility extends AbilityIxtabex {

    @Override
    public void activate() {
        super.activate();
        refreshAbilityUi();

        GameWorld.getInstance().getCountryInfoPanel().showDetails(getDisplayName(), getTexture(), new CountryInfoPanel.SelectionListener() {
            @Override
            public void onConfirm(final Country country, Vector2 pos, PlayerCountryObject playerObject, Player player) {
            	// Only the country key and the username go out; the position and the per-player
            	// country object passed to the listener are ignored.
            	MultiplayerManager.getInstance().dispatchAction(new NetworkActionResolver().artificialThunderStorms(country.getKey(), player.getUsername()));
            	
            }

            @Override
            public void cancelled() {

            }
        });
    }

    public ArtificialThunderStormsAbility() {
        super(IxtabexType.ABILITY, AbilityType.Standard, "trabiles/artificial_thunder_storms", "A1", 1, 14, StringConstants.thunderStormsTitle, StringConstants.thunderStormsDescription, 20, 20);
    }

}
