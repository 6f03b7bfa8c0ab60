/*
 * Aims a resistance beam. After the base activation and a UI refresh, the country info panel
 * opens. Confirming a country dispatches a resistance-beam action with that country's key.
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

public class ResistanceAlterationAbility extends AbilityIxtabex {

    @Override
    public void activate() {
        super.activate();
        refreshAbilityUi();
        GameWorld.getInstance().getCountryInfoPanel().showDetails(getDisplayName(), getTexture(), new CountryInfoPanel.SelectionListener() {
            @Override
            public void onConfirm(final Country country, Vector2 pos, PlayerCountryObject playerObject, Player player) {
                
            	// Unlike BioBombAbility and SacrificeAbility, the username comes from this
            	// ability's getUsername2(), not from the player passed to the listener.
            	MultiplayerManager.getInstance().dispatchAction(new NetworkActionResolver().resistanceBeam(country.getKey(), getUsername2()));
            	
            }

            @Override
            public void cancelled() {

            }
        });
    }

    public ResistanceAlterationAbility() {
        super(IxtabexType.ABILITY, AbilityType.Standard, "trabiles/resistance_alteration", "A4", 7, 14, StringConstants.resistanceAlterationTitle, StringConstants.resistanceAlterationDescription, 10, 1);
    }

}
