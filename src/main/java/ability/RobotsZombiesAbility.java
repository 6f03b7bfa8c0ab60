/*
 * When the effect starts, shows the activation message, then adds 0.4 to the pathogen's
 * infectability in one stats update. activate only runs the base step and sendToServer.
 */
package ability;

import app.challenge.StringConstants;
import com.telvorio.universepandemicee.models.jsonobjects.UpdatePathogenStats;
import ixtabex.AbilityIxtabex;
import ixtabex.AbilityIxtabex.AbilityType;
import ixtabex.Ixtabex.IxtabexType;

public class RobotsZombiesAbility extends AbilityIxtabex {

    @Override
    public void activateAbility() {
        super.activateAbility();
        showMessage(getDisplayName() + " " + StringConstants.activatedSuffix);
        
        // Only infectability is set on this update object before applyStats.
        UpdatePathogenStats bonus = new UpdatePathogenStats();
        bonus.setCurrentInfectability(0.4f);
        applyStats(bonus);
        
    }

    @Override
    public void activate() {
        super.activate();
        sendToServer();
    }

    public RobotsZombiesAbility() {
        super(IxtabexType.ABILITY, AbilityType.Pathogen, "trabiles/robots_zombies", "A29", -1, 30, 2, 25, StringConstants.robotsZombiesTitle, StringConstants.robotsZombiesDescription, 40, 40);
    }

}
