/*
 * Targeted power built like P1. activate runs the base activation and refreshes the ability UI,
 * then opens the country panel. Confirming a country dispatches a mindControl action with its key
 * and this player's username through MultiplayerManager, so the effect comes from whatever handles
 * that action, not from this class.
 */
package player;

import com.badlogic.gdx.math.Vector2;
import com.telvorio.universepandemicee.models.networkobjects.NetworkActionResolver;
import com.telvorio.universepandemicee.models.networkobjects.Player;
import com.telvorio.universepandemicee.models.networkobjects.PlayerCountryObject;

import app.challenge.StringConstants;
import app.core.GameWorld;
import app.core.MultiplayerManager;
import app.hud.CountryInfoPanel;
import app.world.Country;
import ixtabex.AbilityIxtabex;
import ixtabex.Ixtabex;

/**
 * Power "P3", invisible border: a border round the selected country that stops its migration,
 * through PowerManager.mindControl.
 */
public class PlayerIxtabex3 extends AbilityIxtabex {

    public PlayerIxtabex3() {
        super(Ixtabex.IxtabexType.ABILITY, AbilityType.Standard, "trabiles/invisible_border", "P3", -1, 10, 2, 14, StringConstants.textInvisibleBorder, StringConstants.textInvisibleBorderDescription, 20, 1);
    }

    @Override
    public void activate() {
        super.activate();
        refreshAbilityUi();
        GameWorld.getInstance().getCountryInfoPanel().showDetails(getDisplayName(), getTexture(), new CountryInfoPanel.SelectionListener() {
            @Override
            public void onConfirm(Country selectedCountry, Vector2 worldPosition, PlayerCountryObject playerCountryObject, Player player) {
                // The selected country is not checked here; any confirmed country is sent.
                MultiplayerManager.getInstance().dispatchAction(new NetworkActionResolver().mindControl(selectedCountry.getKey(), getUsername2()));
            }

            @Override
            public void cancelled() {

            }
        });
    }
}
