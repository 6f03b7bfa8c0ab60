/*
 * Trait T15 applies complexity 0.14 through applyStats and then changes research globally by -0.14
 * on the player, both after the base activation.
 */
package app.pathogen.traits;

import com.telvorio.universepandemicee.models.jsonobjects.UpdatePathogenStats;
import app.challenge.StringConstants;
import ixtabex.Ixtabex;
import ixtabex.TraitIxtabex;

public class FakeActionsTrait extends TraitIxtabex {


    public FakeActionsTrait() {
        super(Ixtabex.IxtabexType.TRAIT, "trabiles/fake_actions", "T15", new String[]{}, new String[]{}, 23, 18, StringConstants.fakeActionsTitle, StringConstants.fakeActionsDescription);
    }

    @Override
    public void activate() {
        super.activate();

        UpdatePathogenStats updatePathogenStats = new UpdatePathogenStats();
        updatePathogenStats.setCurrentComplexity(0.14f);
        applyStats(updatePathogenStats);

        // This research change has the same size as the complexity value, with the opposite sign.
        getPlayer().changeResearchGlobally(-0.14f);
    }
}
