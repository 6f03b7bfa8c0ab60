/*
 * Moves infection from one country into a connected one, taking it from enemy teams there, and
 * runs the two-step country pick that requests the move. activate opens the country panel.
 * Confirming the first country cancels that selection, shows a prompt and starts a short timer,
 * and the timer reopens the panel for the second country. Confirming the second dispatches a drift
 * network action with both country keys and the first pick's username. The static applyDrift does
 * the transfer: it halves the source infection, removes that amount (capped at the enemy total)
 * from enemy objects in the target, and adds it to pcoOther.
 */
package ability;

import app.core.GameWorld;
import app.core.MultiplayerManager;
import app.core.PlayerManager;
import app.challenge.StringConstants;
import app.hud.CountryInfoPanel;
import app.powers.PowerManager;
import app.ui3.MessageBanner;
import app.util.CountdownTimer;
import app.world.Country;
import com.badlogic.gdx.math.Vector2;
import com.telvorio.universepandemicee.models.networkobjects.NetworkActionResolver;
import com.telvorio.universepandemicee.models.networkobjects.Player;
import com.telvorio.universepandemicee.models.networkobjects.PlayerCountryObject;
import ixtabex.AbilityIxtabex;
import ixtabex.Ixtabex;

public class DriftAbility extends AbilityIxtabex {

    /**
     * Enemy means any player object in the target whose player's team differs from networkPlayer's
     * team; same-team objects are neither counted nor reduced.
     */
    public static void applyDrift(Country thisCountry, PlayerCountryObject pcoThis, Country otherCountry, PlayerCountryObject pcoOther, Player networkPlayer){
        //Check for connectivity
        boolean isConnected = false;
        // The countries count as connected when some connection of thisCountry is named with
        // otherCountry's key; only thisCountry's list is checked.
        for (Country.CountryConnection cc: thisCountry.getConnections()){
            if (cc.getName().equals(otherCountry.getKey()))
                isConnected = true;
        }
        if (!isConnected) {
            // The username match limits the warning banner to the client whose local player is the
            // one acting.
            if (networkPlayer.getUsername().equals(PlayerManager.getInstance().getThisPlayer().getUsername()))
                MessageBanner.getInstance().show(StringConstants.notConnectedText);
            return;
        }

        double otherInfected = 0;
        for (PlayerCountryObject pco:otherCountry.getPlayerObjects().values())
            if (pco.getPlayer().getTeam()!=networkPlayer.getTeam())
                otherInfected+=pco.getCurrentInfectedAmount();

        //If none to do, warn
        if (otherInfected<=0){
            if (networkPlayer.getUsername().equals(PlayerManager.getInstance().getThisPlayer().getUsername()))
                MessageBanner.getInstance().show(StringConstants.noEnemyInfectionText);
            return;
        }

        // The drift amount is half the source infection, e.g. 101 infected gives 50.5, and
        // Math.round makes the source lose 51.
        double thisInfected = pcoThis.getCurrentInfectedAmount()/2.0;
        pcoThis.changeInfected(-Math.round(thisInfected));

        // Population falls by 30% of the unrounded half, so 50.5 gives round(15.15) = 15.
        thisCountry.changePopulation(pcoThis, -Math.round(0.3*thisInfected), false);

        //Get largest it could possible be
        if (thisInfected>otherInfected)thisInfected = otherInfected;
        long numberLeft = Math.round(thisInfected);
        // Enemies are drained in map iteration order, each emptied until the remainder fits in
        // one: 20 spread over enemies holding 12 and 15 leaves them at 0 and 7.
        for (PlayerCountryObject pco:otherCountry.getPlayerObjects().values()){
            if (pco.getPlayer().getTeam()==networkPlayer.getTeam())continue;
            // This is true only when the halved source amount is 0 or less, e.g. an empty source,
            // and then no enemy is changed.
            if (thisInfected<=0) //Safety check
                break;
            if (numberLeft>pco.getCurrentInfectedAmount()){
                numberLeft-=pco.getCurrentInfectedAmount();
                pco.changeInfected(-pco.getCurrentInfectedAmount());
            }
            else{
                pco.changeInfected(-numberLeft);
                numberLeft=0;
            }
        }

        // This uses the same rounding as numberLeft, so the gain equals the total requested from
        // the enemies.
        pcoOther.changeInfected(Math.round(thisInfected));
        if (thisInfected>0){
            PowerManager.getInstance().drift(thisCountry, otherCountry, pcoThis.getPlayer());
        }

        // The message is shown through the player's own "A33" ixtabex, so every player running
        // this needs that ability.
        AbilityIxtabex atBasic = (AbilityIxtabex) networkPlayer.findIxtabex("A33");
        atBasic.showMessage(StringConstants.driftName+" "+StringConstants.beforeCountryText+" "+otherCountry.getName());

    }

    /**
     * Standard ability with key "A33"; the numeric arguments go straight to AbilityIxtabex.
     */
    public DriftAbility(){
        super(Ixtabex.IxtabexType.ABILITY, AbilityType.Standard, "trabiles/drift", "A33", 11, 14, StringConstants.driftName, StringConstants.driftDescription, 4, 1);
    }

    @Override
    public void activate() {
        super.activate();

        refreshAbilityUi();

        // The first pick's pco supplies the username that the final action carries.
        GameWorld.getInstance().getCountryInfoPanel().showDetails(getDisplayName(), getTexture(), new CountryInfoPanel.SelectionListener() {
            @Override
            public void onConfirm(Country selectedCountry, Vector2 worldPosition, final PlayerCountryObject pco, Player player) {
                GameWorld.getInstance().getCountryInfoPanel().cancelSelection();
                MessageBanner.getInstance().show(StringConstants.selectSecondCountryText);
                // The panel reopens from a 0.010 timer, so the second showDetails runs after this
                // confirm callback has returned.
                new CountdownTimer(false, 0.010f, new CountdownTimer.TimerListener() {
                    @Override
                    public void countDownComplete() {
                        super.countDownComplete();
                        GameWorld.getInstance().getCountryInfoPanel().showDetails(getDisplayName(), getTexture(), new CountryInfoPanel.SelectionListener() {
                            @Override
                            public void onConfirm(Country secondSelectedCountry, Vector2 worldPosition, PlayerCountryObject driftData, Player player) {
                                NetworkActionResolver networkActionResolver = new NetworkActionResolver().drift(selectedCountry.getKey(), secondSelectedCountry.getKey(), pco.getUsername());
                                MultiplayerManager.getInstance().dispatchAction(networkActionResolver);
                            }

                            @Override
                            public void cancelled() {

                            }
                        });

                    }
                });
            }

            @Override
            public void cancelled() {

            }
        });


    }
}
