/*
 * When the effect starts, shows a message, spreads infection by 0.05 across the world, and applies
 * one stats update: +1 deadliness and -1 each to infectability, heat resistance and cold
 * resistance. activate only runs the base step and sendToServer.
 */
package ability;

import app.challenge.StringConstants;
import app.core.GameWorld;
import com.telvorio.universepandemicee.models.jsonobjects.UpdatePathogenStats;
import ixtabex.AbilityIxtabex;
import ixtabex.AbilityIxtabex.AbilityType;
import ixtabex.Ixtabex.IxtabexType;

public class BurnoutAbility extends AbilityIxtabex {

    @Override
    public void activateAbility() {
        super.activateAbility();
        showMessage(getDisplayName() + " " + StringConstants.activatedSuffix);
        GameWorld.getInstance().spreadInfection(0.05f);
        
        UpdatePathogenStats stats = new UpdatePathogenStats();
        stats.setCurrentDeadliness(1f);
        stats.setCurrentInfectability(-1f);
        stats.setCurrentHeatResistance(-1f);
        stats.setCurrentColdResistance(-1f);
        applyStats(stats);
        
    }

    @Override
    public void activate() {
        super.activate();
        sendToServer();
    }

    public BurnoutAbility() {
        super(IxtabexType.ABILITY, AbilityType.Special, "trabiles/burnout", "A11", -1, 20, 3, 25, StringConstants.burnoutTitle, StringConstants.burnoutDescription, 100, 20);
    }

}
