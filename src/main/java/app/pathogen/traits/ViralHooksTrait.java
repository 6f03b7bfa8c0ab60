package app.pathogen.traits;

import app.challenge.StringConstants;
import com.telvorio.universepandemicee.models.jsonobjects.UpdatePathogenStats;
import ixtabex.Ixtabex;
import ixtabex.TraitIxtabex;

/** 
 * This class represents Trait T48 - Viral Hooks.
 * 
 */
public class ViralHooksTrait extends TraitIxtabex {

	/**
	 * Water and air spread take equal 0.07 bonuses.
	 */
	@Override
	public void activate() {
		super.activate();
		
		/*
		 * Apply the relative stats of the ixtabex.
		 */
		UpdatePathogenStats twavs = new UpdatePathogenStats();
		twavs.setCurrentWaterAbility(0.07f);
		twavs.setCurrentAir(0.07f);
		applyStats(twavs);
	}


	/**
	 * Uses the numeric base constructor, with no lists of trait ids.
	 */
	public ViralHooksTrait() {
		super(Ixtabex.IxtabexType.TRAIT, "trabiles/viral_hooks", "T48", -1, 10, 0, 0,
				StringConstants.viralHooksName, StringConstants.viralHooksDescription);
	}

}
