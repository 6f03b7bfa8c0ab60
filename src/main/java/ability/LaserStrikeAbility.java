/*
 * Special ability limited to five uses between resets. Each activate increments strikeCount, and
 * when the count reaches 5 it marks the ability unselectable, then opens the country panel.
 * Confirming dispatches a laserStrike action with the country key and the confirming player's
 * username. reset zeroes the count and restores selectability.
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

public class LaserStrikeAbility extends AbilityIxtabex{

    /**
     * This counts activations since construction or the last reset, including ones whose panel was
     * cancelled, because it is incremented before the panel opens.
     */
    private int strikeCount;

    public LaserStrikeAbility(){
        super(Ixtabex.IxtabexType.ABILITY, AbilityType.Special, "trabiles/laser_strike", "A10", -1, 15, 2, 7, StringConstants.laserStrikeName, StringConstants.laserStrikeDescription,
                10, 1);
        strikeCount = 0;
    }

    @Override
    public void reset() {
        super.reset();
        strikeCount = 0;
        // Selectability is restored here because activate turns it off at the fifth use.
        setSelectable(true);
    }

    @Override
    public void activate() {
        super.activate();
        strikeCount++;
        // The fifth activate brings the count to 5, which blocks a sixth until reset.
        if (strikeCount>=5)
            setSelectable(false);

        refreshAbilityUi();

        GameWorld.getInstance().getCountryInfoPanel().showDetails(getDisplayName(), getTexture(), new CountryInfoPanel.SelectionListener() {
            @Override
            public void onConfirm(Country selectedCountry, Vector2 worldPosition, PlayerCountryObject playerCountryObject, Player player) {
                NetworkActionResolver networkActionResolver = new NetworkActionResolver().laserStrike(selectedCountry.getKey(),
                        player.getUsername());
                MultiplayerManager.getInstance().dispatchAction(networkActionResolver);
            }

            @Override
            public void cancelled() {

            }
        });
    }
}
