/*
 * Targeted control power. activate runs the base activation, refreshes the ability UI, then opens
 * the country panel with a listener. The effect happens only when the player confirms a country: a
 * control action for that country's key and this player's username is dispatched through
 * MultiplayerManager. Nothing is applied locally here.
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
 * Power "P1", control: propaganda in the selected country's media (awareness bonus), through
 * PowerManager.control.
 */
public class PlayerIxtabex1 extends AbilityIxtabex {

    public PlayerIxtabex1() {
        super(Ixtabex.IxtabexType.ABILITY, AbilityType.Standard, "trabiles/control", "P1", -1, 10, 0, 14, StringConstants.textControl, StringConstants.textControlDescription, 20, 1);
    }

    @Override
    public void activate() {
        super.activate();
        refreshAbilityUi();
        GameWorld.getInstance().getCountryInfoPanel().showDetails(getDisplayName(), getTexture(), new CountryInfoPanel.SelectionListener() {
            @Override
            public void onConfirm(Country selectedCountry, Vector2 worldPosition, PlayerCountryObject playerCountryObject, Player player) {
                // Only the country key and the username travel in the action; the other confirm
                // arguments are unused.
                MultiplayerManager.getInstance().dispatchAction(new NetworkActionResolver().control(selectedCountry.getKey(), getUsername2()));
            }

            @Override
            public void cancelled() {

            }
        });
    }
}
