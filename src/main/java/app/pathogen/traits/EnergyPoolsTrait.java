/*
 * Trait T59 builds no stat update: activation runs the base activation and then calls
 * changeEnergyModifier(0.5) on the GameWorld instance.
 */
package app.pathogen.traits;

import app.challenge.StringConstants;
import app.core.GameWorld;
import ixtabex.Ixtabex;
import ixtabex.TraitIxtabex;

public class EnergyPoolsTrait extends TraitIxtabex {


    public EnergyPoolsTrait() {
        super(Ixtabex.IxtabexType.TRAIT, "trabiles/energy_pools", "T59", -1, 10, 0, 0, StringConstants.energyPoolsTitle, StringConstants.energyPoolsDescription);
    }


    @Override
    public void activate() {
        super.activate();
        GameWorld.getInstance().changeEnergyModifier(0.5f);
    }
}
