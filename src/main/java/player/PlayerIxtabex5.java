/*
 * Targeted power with a local precondition. After the base activation and UI refresh it opens the
 * country panel. On confirm it checks this player's infected count in the chosen country against a
 * share of its population before dispatching a vaccinate action. A country that fails the check
 * only gets the not-selectable banner, and no action is sent.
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
import app.ui3.MessageBanner;
import app.world.Country;
import ixtabex.AbilityIxtabex;
import ixtabex.Ixtabex;

/**
 * Power "P5", cell death: on a selected country that is over 90% infected by the player, kills
 * 60% of it and leaves it uninfected for energy, through PowerManager.vaccinate.
 */
public class PlayerIxtabex5 extends AbilityIxtabex {
    /**
     * Share of the population that this player's infected count must exceed, not just reach.
     */
    private static final double MIN_INFECTED_SHARE = 0.9;

    public PlayerIxtabex5() {
        super(Ixtabex.IxtabexType.ABILITY, AbilityType.Standard, "trabiles/cell_death", "P5", -1, 20, 1, 25, StringConstants.textCellDeath, StringConstants.textCellDeathDescription, 40, 1);
    }

    @Override
    public void activate() {
        super.activate();
        refreshAbilityUi();
        GameWorld.getInstance().getCountryInfoPanel().showDetails(getDisplayName(), getTexture(), new CountryInfoPanel.SelectionListener() {
            @Override
            public void onConfirm(Country selectedCountry, Vector2 worldPosition, PlayerCountryObject playerCountryObject, Player player) {
                PlayerCountryObject owned = selectedCountry.getPlayerObject(getUsername2());
                // Compared as a double. With a population of 1,000,000 the player needs more than
                // 900,000 infected, so exactly 900,000 is refused.
                if (owned.getCurrentInfectedAmount() > selectedCountry.getPopulation() * MIN_INFECTED_SHARE) {
                    MultiplayerManager.getInstance().dispatchAction(new NetworkActionResolver().vaccinate(selectedCountry.getKey(), getUsername2()));
                } else {
                    MessageBanner.getInstance().show(StringConstants.textNotSelectable);
                }
            }

            @Override
            public void cancelled() {

            }
        });
    }
}
