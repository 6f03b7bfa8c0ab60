/*
 * Trait T69 applies natural resistance 0.07 and complexity 0.07 on activation, then calls
 * spreadInfection(-0.15) on the GameWorld instance.
 */
package app.pathogen.traits;

import com.telvorio.universepandemicee.models.jsonobjects.UpdatePathogenStats;
import app.challenge.StringConstants;
import app.core.GameWorld;
import ixtabex.Ixtabex;
import ixtabex.TraitIxtabex;

public class FeralTrait extends TraitIxtabex {


    public FeralTrait() {
        super(Ixtabex.IxtabexType.TRAIT, "trabiles/feral", "T69", new String[]{}, new String[]{}, 46, 34, StringConstants.feralTitle, StringConstants.feralDescription);
    }

    @Override
    public void activate() {
        super.activate();

        UpdatePathogenStats updatePathogenStats = new UpdatePathogenStats();
        updatePathogenStats.setCurrentNaturalResistance(0.07f);
        updatePathogenStats.setCurrentComplexity(0.07f);
        applyStats(updatePathogenStats);

        // This spread call comes after applyStats returns; -0.15 is larger in size than the -0.07
        // and -0.025 passed to spreadInfection by traits T21 and T5.
        GameWorld.getInstance().spreadInfection(-0.15f);

    }
}
