/*
 * When the effect starts, shows the bacteriophages message, then raises the pathogen's cold and
 * heat resistance by 0.65 each in a single stats update. activate only runs the base step and
 * sendToServer.
 */
package ability;

import app.challenge.StringConstants;
import com.telvorio.universepandemicee.models.jsonobjects.UpdatePathogenStats;
import ixtabex.AbilityIxtabex;
import ixtabex.AbilityIxtabex.AbilityType;
import ixtabex.Ixtabex.IxtabexType;

public class BacteriophagesAbility extends AbilityIxtabex {

    @Override
    public void activateAbility() {
        super.activateAbility();
        showMessage(StringConstants.bacteriophagesMessage);
        
        // Only the two resistances are set on this update object before it is passed to
        // applyStats.
        UpdatePathogenStats bonus = new UpdatePathogenStats();
        bonus.setCurrentColdResistance(0.65f);
        bonus.setCurrentHeatResistance(0.65f);
        applyStats(bonus);
        
    }

    @Override
    public void activate() {
        super.activate();
        sendToServer();
    }

    public BacteriophagesAbility() {
        super(IxtabexType.ABILITY, AbilityType.Pathogen, "trabiles/bacteriophages", "A25", -1, 30, 2, 7, StringConstants.bacteriophagesTitle, StringConstants.bacteriophagesDescription, 1, 40);
    }
}
