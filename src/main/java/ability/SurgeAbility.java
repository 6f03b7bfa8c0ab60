/*
 * When the effect starts, shows the activation message, then adds 0.5 to the pathogen's
 * infectability in one stats update. activate only runs the base step and sendToServer.
 */
package ability;

import app.challenge.StringConstants;
import com.telvorio.universepandemicee.models.jsonobjects.UpdatePathogenStats;
import ixtabex.AbilityIxtabex;
import ixtabex.AbilityIxtabex.AbilityType;
import ixtabex.Ixtabex.IxtabexType;

public class SurgeAbility extends AbilityIxtabex {

    @Override
    public void activateAbility() {
        super.activateAbility();
        showMessage(getDisplayName() + " " + StringConstants.activatedSuffix);
        
        // Same shape as RobotsZombiesAbility, with a bonus of 0.5 instead of 0.4.
        UpdatePathogenStats stats = new UpdatePathogenStats();
        stats.setCurrentInfectability(0.5f);
        applyStats(stats);
        
    }

    @Override
    public void activate() {
        super.activate();

        sendToServer();
    }

    public SurgeAbility() {
        super(IxtabexType.ABILITY, AbilityType.Pathogen, "trabiles/surge", "A17", -1, 10, 0, 14, StringConstants.surgeTitle, StringConstants.surgeDescription, 20, 20);
    }

}
