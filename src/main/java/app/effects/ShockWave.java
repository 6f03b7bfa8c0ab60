/*
 * Lowers a country's stats on construction. The target loses 0.2 awareness, 0.5 research, 0.1
 * deadliness and 0.1 research multiplier, and each claimed neighbour loses half of those amounts.
 * A glow fades from 0.6 over 0.4 s while an outward sky-blue wave plays.
 */
package app.effects;

import com.badlogic.gdx.math.Vector2;
import app.challenge.AppConfig;
import app.ui.Image;
import app.ui.TweenedView;
import app.world.Country;

public class ShockWave extends Image
{
	public ShockWave(Country target)
	{
		super(true, "ui/white_circle_with_gradient",
		      Image.SizeMode.HEIGHT_OF_TEXTURE, target.getWidth()/2);
		
		target.addChild(this);
		
		setAlpha(0.6F);
		setCenter(target.getCenterX(), target.getCenterY());
		
		target.addAwareness(-0.2F);
		target.addResearch(-0.5F);
		target.addDeadliness(-0.1F);
		target.boostResearchMultiplierAgain(-0.1F);
		
		for(Country neighbour : target.getNeighbours())
		{
			// Null and unclaimed neighbours are skipped and keep their stats.
			if(neighbour != null && !neighbour.isUnclaimed())
			{
				neighbour.addAwareness(-0.1F);
				neighbour.addResearch(-0.25F);
				neighbour.addDeadliness(-0.05F);
				neighbour.boostResearchMultiplierAgain(-0.05F);
			}
		}
		
		target.addChild(new TweenedView(true,"game/blast_wave", AppConfig.colorSkyBlue,
		                                            getWidth()*2, 0.2F, new Vector2(getCenterX(), getCenterY()),
		                                            TweenedView.Direction.OUTWARDS));
		
		fadeTo(0, 0.4F,true);
	}
}
