/*
 * Trait T33 applies deadliness 0.025 and infectability 0.025 on activation, after the base
 * activation.
 */
package app.pathogen.traits;

import com.telvorio.universepandemicee.models.jsonobjects.UpdatePathogenStats;
import app.challenge.StringConstants;
import ixtabex.Ixtabex;
import ixtabex.TraitIxtabex;

public class PepticUlcersTrait extends TraitIxtabex {

    public PepticUlcersTrait() {
        // T45 and T66 fill the first array; T33 is listed by trait T32 and appears in the second
        // array of trait T45.
        super(Ixtabex.IxtabexType.TRAIT, "trabiles/peptic_ulcers", "T33", new String[]{"T45", "T66"}, new String[]{}, 43, 10, StringConstants.pepticUlcersTitle, StringConstants.pepticUlcersDescription);
    }

    @Override
    public void activate() {
        super.activate();

        UpdatePathogenStats updatePathogenStats = new UpdatePathogenStats();
        updatePathogenStats.setCurrentDeadliness(0.025f);
        updatePathogenStats.setCurrentInfectability(0.025f);
        applyStats(updatePathogenStats);
    }
}
