/*
 * Pathogen ability that activate sends to the server. It pauses resistance gains from activation
 * until deactivation. activateAbility sets the player's pause flag to true, and deactivate sets it
 * back to false after the base deactivation runs.
 */
package ability;

import app.challenge.StringConstants;
import ixtabex.AbilityIxtabex;
import ixtabex.Ixtabex;

public class ImmuneSystemConfusionAbility extends AbilityIxtabex {
    public ImmuneSystemConfusionAbility() {
        super(Ixtabex.IxtabexType.ABILITY, AbilityType.Pathogen, "trabiles/immune_system_confusion", "A23", -1, 20, 1, 14, StringConstants.immuneSystemConfusionName, StringConstants.immuneSystemConfusionDescription,
                20, 20);
    }

    @Override
    public void activateAbility() {
        super.activateAbility();
        getPlayer().setPauseResistanceGainsInCountries(true);
        showMessage(getDisplayName() + " " + StringConstants.activatedText);
    }

    @Override
    public void deactivate() {
        super.deactivate();
        getPlayer().setPauseResistanceGainsInCountries(false);
    }

    @Override
    public void activate() {
        super.activate();
        sendToServer();
    }
}
