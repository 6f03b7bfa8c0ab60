/*
 * Special ability aimed at one country, usable only while the player's mothership is not active.
 * When a country is confirmed, activate stores it in awarenessCountry and dispatches a
 * fearMothership action with the country key, map position, active duration and username.
 * deactivate later removes 15 awareness bonus from that country and clears the field. After a
 * 3-second timer it also makes the A14 ixtabex selectable again.
 */
package ability;

import app.challenge.StringConstants;
import app.hud.CountryInfoPanel;
import app.core.GameWorld;
import app.core.MultiplayerManager;
import app.util.CountdownTimer;
import app.world.Country;
import com.badlogic.gdx.math.Vector2;
import com.telvorio.universepandemicee.models.networkobjects.NetworkActionResolver;
import com.telvorio.universepandemicee.models.networkobjects.Player;
import com.telvorio.universepandemicee.models.networkobjects.PlayerCountryObject;
import ixtabex.AbilityIxtabex;
import ixtabex.Ixtabex;

public class FearAbility extends AbilityIxtabex{

    /**
     * This is set when a country is confirmed and cleared in deactivate; null means there is no
     * bonus to take back.
     */
    private Country awarenessCountry;

    public FearAbility(){
        super(Ixtabex.IxtabexType.ABILITY, AbilityType.Special, "trabiles/fear", "A12", -1, 15, 2, 14, StringConstants.fearName, StringConstants.fearDescription,
                20, 3);
        awarenessCountry = null;
    }

    @Override
    public void deactivate() {
        super.deactivate();
        // The null check skips the bonus removal and the timer when no country was confirmed, e.g.
        // after a cancelled selection.
        if (awarenessCountry!=null) {
            awarenessCountry.addAwarenessBonus(-15);
            awarenessCountry = null;

            // After 3 seconds the "A14" ixtabex becomes selectable again; the lookup assumes the
            // player owns it.
            new CountdownTimer(true, 3, new CountdownTimer.TimerListener() {
                @Override
                public void countDownComplete() {
                    Ixtabex t = getPlayer().findIxtabex("A14");
                    t.setSelectable(true);
                }
            });
        }
    }

    @Override
    public void activate() {
        super.activate();
        refreshAbilityUi();
        GameWorld.getInstance().getCountryInfoPanel().showDetails(getDisplayName(), getTexture(), new CountryInfoPanel.SelectionListener() {
            @Override
            public void onConfirm(Country selectedCountry, Vector2 worldPosition, PlayerCountryObject playerCountryObject, Player player) {
                awarenessCountry = selectedCountry;
                NetworkActionResolver networkActionResolver = new NetworkActionResolver().
                        fearMothership(selectedCountry.getKey(), worldPosition, getActiveDuration(), player.getUsername());
                MultiplayerManager.getInstance().dispatchAction(networkActionResolver);
            }

            @Override
            public void cancelled() {

            }
        });
    }

    @Override
    public boolean isSelectable() {
        // The ability is unavailable whenever a mothership is active, whatever the base class
        // would report.
        return !getPlayer().isMothershipActive() && super.isSelectable();
    }
}
