/*
 * Trait T32's activation gives natural resistance, deadliness and drug resistance an equal 0.025
 * each, through a single applyStats call after the base activation.
 */
package app.pathogen.traits;

import com.telvorio.universepandemicee.models.jsonobjects.UpdatePathogenStats;
import app.challenge.StringConstants;
import ixtabex.Ixtabex;
import ixtabex.TraitIxtabex;

public class CeliacDiseaseTrait extends TraitIxtabex {

    public CeliacDiseaseTrait() {
        // T33 and T66 fill the first id array, and T32 itself is listed by trait T30.
        super(Ixtabex.IxtabexType.TRAIT, "trabiles/celiac_disease", "T32", new String[]{"T33", "T66"},new String[]{}, 50, 18, StringConstants.celiacDiseaseTitle, StringConstants.celiacDiseaseDescription);
    }

    @Override
    public void activate() {
        super.activate();

        UpdatePathogenStats updatePathogenStats = new UpdatePathogenStats();
        updatePathogenStats.setCurrentNaturalResistance(0.025f);
        updatePathogenStats.setCurrentDeadliness(0.025f);
        updatePathogenStats.setCurrentDrugResistance(0.025f);
        applyStats(updatePathogenStats);
    }
}
