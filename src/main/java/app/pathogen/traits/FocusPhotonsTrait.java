/*
 * Trait T73 adds nothing on activation. Its work is in onAdd, which, after the base onAdd, may
 * dispatch a focusPhotons network action through the MultiplayerManager instance, built with
 * getUsername2().
 */
package app.pathogen.traits;

import com.telvorio.universepandemicee.models.networkobjects.NetworkActionResolver;
import app.challenge.StringConstants;
import app.core.GameWorld;
import app.core.MultiplayerManager;
import app.util.GameUtils;
import ixtabex.Ixtabex;
import ixtabex.TraitIxtabex;

public class FocusPhotonsTrait extends TraitIxtabex {


    public FocusPhotonsTrait() {
        super(Ixtabex.IxtabexType.TRAIT, "trabiles/focus_photons", "T73", -1, 30, 2, 0, StringConstants.focusPhotonsTitle, StringConstants.focusPhotonsDescription);
    }

    @Override
    public void onAdd() {
        super.onAdd();
        // Chance-gated, so most calls to onAdd send nothing. The action carries this trait's
        // owner.
        if (GameUtils.getInstance().chance(4.0f)) {
            // NetworkActionResolver builds the action and dispatchAction sends it, after the base
            // onAdd has already completed.
            MultiplayerManager.getInstance().dispatchAction(new NetworkActionResolver().focusPhotons(getUsername2()));
        }
    }

    /**
     * Overrides activate only to call the base version, so activation behaves as in TraitIxtabex.
     */
    @Override
    public void activate() {
        super.activate();
    }
}
