/*
 * While active, raises the pathogen's infectability and scales every country's temperature table
 * by one random factor; on deactivation the temperatures are reset. activate only runs the base
 * step and sendToServer. The effect itself is in activateAbility, which also dispatches a
 * planetary atmospheric isolation action under getUsername2().
 */
package ability;

import app.challenge.StringConstants;
import app.core.GameWorld;
import app.core.MultiplayerManager;
import app.world.Country;
import com.badlogic.gdx.math.MathUtils;
import com.telvorio.universepandemicee.models.jsonobjects.UpdatePathogenStats;
import com.telvorio.universepandemicee.models.networkobjects.NetworkActionResolver;
import ixtabex.AbilityIxtabex;
import ixtabex.AbilityIxtabex.AbilityType;
import ixtabex.Ixtabex.IxtabexType;

public class AtmosphericIsolationAbility extends AbilityIxtabex {

    /**
     * Infectability added through applyStats each time activateAbility runs.
     */
    private final float infectabilityBonus = 1f;

    public AtmosphericIsolationAbility() {
        super(IxtabexType.ABILITY, AbilityType.Pathogen, "trabiles/planetary_atmospheric_isolation", "A20", -1,
        		30, 2, 25, StringConstants.atmosphericIsolationTitle, StringConstants.atmosphericIsolationDescription, 40, 20);
    }

    /**
     * Returns a new 12-entry array in which each input entry is multiplied by the factor. The
     * country's own array is not written to, and any entries past the input length stay 0.
     */
    private float[] scaleArray(float[] array, float multiply) {
        float[] sarray = new float[12];
        for (int i = 0; i < array.length; i++) {
            sarray[i] = array[i] * multiply;
        }
        return sarray;
    }

    /**
     * planetary atmospheric isolation operations
     */
    @Override
    public void activateAbility() {
        super.activateAbility();
        UpdatePathogenStats bonus = new UpdatePathogenStats();
        bonus.setCurrentInfectability(infectabilityBonus);
        applyStats(bonus);
        
        MultiplayerManager.getInstance().dispatchAction(new NetworkActionResolver().planetaryAtmosphericIsolation(getUsername2()));
        
        // One factor in [0.5, 1.5] is drawn per activation and shared by all countries, so
        // temperatures keep their ratios to each other. For example, 1.2 turns 20 into 24 and 10
        // into 12.
        float multiplier = MathUtils.random(0.5f, 1.5f);
        for (int i = 0; i < GameWorld.getInstance().getCountries().size; i++) {
            final Country country = GameWorld.getInstance().getCountries().get(i);
            country.setTemperatures(scaleArray(country.getTemperatures(), multiplier));
        }
    }

    @Override
    public void deactivate() {
        super.deactivate();
        // Each country's resetTemperatures is called here instead of dividing by the factor, so
        // the random multiplier does not need to be kept in a field.
        for (int i = 0; i < GameWorld.getInstance().getCountries().size; i++) {
            final Country country = GameWorld.getInstance().getCountries().get(i);
            country.resetTemperatures();
        }
    }

    @Override
    public void activate() {
        super.activate();
        sendToServer();
    }

}
