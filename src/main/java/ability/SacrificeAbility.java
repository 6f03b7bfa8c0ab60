/*
 * Lets the player pick a country to sacrifice. After the base activation and a UI refresh, the
 * country info panel opens. Confirming a country dispatches a sacrifice action with that country's
 * key and the confirming player's username.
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

public class SacrificeAbility extends AbilityIxtabex {

    @Override
    public void activate() {
        super.activate();





        refreshAbilityUi();
        GameWorld.getInstance().getCountryInfoPanel().showDetails(getDisplayName(), getTexture(), new CountryInfoPanel.SelectionListener() {
            @Override
            public void onConfirm(final Country country, Vector2 pos, PlayerCountryObject playerObject, Player player) {
            	// No population check is made here, unlike SecondInfectionAbility, so any
            	// confirmed country is sent.
            	MultiplayerManager.getInstance().dispatchAction(new NetworkActionResolver().sacrifice(country.getKey(), player.getUsername()));
                
            }
            @Override
            public void cancelled() {
            }
        });
    }

    public SacrificeAbility() {
        super(IxtabexType.ABILITY, AbilityType.Pathogen, "trabiles/sacrifice", "A22", -1, 20, 1, 7, StringConstants.sacrificeTitle, StringConstants.sacrificeDescription, 20, 1);
    }

}
