/*
 * Trait T3 applies infectability 0.07 and air 0.07 on activation, after the base TraitIxtabex
 * activation.
 */
package app.pathogen.traits;

import com.telvorio.universepandemicee.models.jsonobjects.UpdatePathogenStats;
import app.challenge.StringConstants;
import ixtabex.Ixtabex;
import ixtabex.TraitIxtabex;

public class BronchitisTrait extends TraitIxtabex {

    public BronchitisTrait() {
        // T3 is listed in the first id array of trait T2, and this trait in turn lists T6 in its
        // own first array.
        super(Ixtabex.IxtabexType.TRAIT, "trabiles/bronchitis", "T3", new String[]{"T6"}, new String[]{}, 9, 18, StringConstants.bronchitisTitle, StringConstants.bronchitisDescription);
    }

    @Override
    public void activate() {
        super.activate();

        UpdatePathogenStats updatePathogenStats = new UpdatePathogenStats();
        updatePathogenStats.setCurrentInfectability(0.07f);
        updatePathogenStats.setCurrentAir(0.07f);
        applyStats(updatePathogenStats);

    }
}
