/*
 * When the effect starts, adds an awareness bonus of 7 to every country; on deactivation it
 * subtracts the same 7, so one activate/deactivate pair nets zero. activate only runs the base
 * step and sendToServer.
 */
package ability;

import app.challenge.StringConstants;
import app.core.GameWorld;
import app.world.Country;
import ixtabex.AbilityIxtabex;
import ixtabex.AbilityIxtabex.AbilityType;
import ixtabex.Ixtabex.IxtabexType;

public class PanicAbility extends AbilityIxtabex {
    @Override
    public void activateAbility() {
        super.activateAbility();
        showMessage(getDisplayName() + " " + StringConstants.activatedSuffix);
        for (Country country : GameWorld.getInstance().getCountries()) {
            country.addAwarenessBonus(7.0f);
        }
    }

    @Override
    public void deactivate() {
        super.deactivate();
        // The country list is fetched again from GameWorld here, so the bonus is removed from
        // every country held at deactivation time.
        for (Country country : GameWorld.getInstance().getCountries()) {
            country.addAwarenessBonus(-7.0f);
        }
    }

    @Override
    public void activate() {
        super.activate();
        sendToServer();
    }

    public PanicAbility() {
        super(IxtabexType.ABILITY, AbilityType.Pathogen, "trabiles/panic", "A35", -1, 20, 1, 14, StringConstants.panicTitle, StringConstants.panicDescription, 20, 20);
    }
}
