/*
 * Debris sits on the HUD and, once started, periodically strikes the country under it, killing
 * part of its population and removing infections. The constructor makes it invisible with a random
 * rotation and gives it a half-strength gray copy. start turns the strikes on. setPosition must be
 * called before animateIn, which moves the debris there while fadeOut raises its alpha to the
 * threshold, holds it, drops it to zero and then kills it.
 */
package app.effects;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.telvorio.polyengine.storage.ColorStorage;
import app.challenge.AppConfig;
import app.core.GameWorld;
import app.powers.PowerStore;
import app.ui.Image;
import app.ui.View2;
import app.ui3.GameScreen;
import app.ui3.SoundController;
import app.util.GameUtils;
import app.world.Country;
import tween.TweenEvent;
import tween.TweenTimeline;
import tween.Tween;
import tween.TweenCallback;
import tween.easing.Easing;

public class Debris extends Image
{
	private ColorStorage tint;
	private boolean spinning = false;
	private float spinTimer = 0;
	private float spinInterval = 4.0F;
	private boolean aggressive = false;
	/**
	 * The alpha that fadeOut raises the debris to. absorbEnergy only strikes while alpha times 1.3
	 * exceeds it.
	 */
	private float threshold;
	/**
	 * Destination for animateIn, set through setPosition.
	 */
	private Vector2 position2;
	
	public Debris(String texturePath, float alpha)
	{
		super(true, texturePath, Image.SizeMode.HEIGHT_OF_TEXTURE, PowerStore.getInstance().getBaseSize());
		
		setAlpha(0);
		
		threshold = alpha;
		
		setDepth(GameWorld.getInstance().getHud().getDepth() + 15);
		
		float randRot = MathUtils.random(0.01f, 359.9f);
		setRotation(randRot);
		
		TintedSprite tint = new TintedSprite(texturePath, getWidth(), getHeight());
		
		tint.setRotation(randRot);
		// The copy is offset downward by a small random amount from percentOfHeight and placed one
		// depth below the debris.
		tint.setCenter(getCenterX(), getCenterY() - GameUtils.getInstance().percentOfHeight(MathUtils.random(0.005F, 0.01F)));
		tint.setDepth(getDepth() - 1);
		
		addChild(tint);
		
		GameWorld.getInstance().getHud().addChild(this);
	}
	
	@Override
	public void kill()
	{
		super.kill();
		
		// Stops any background tween still driving this debris, then detaches it from the
		// PowerStore and the HUD.
		GameScreen.getInstance().getBackgroundEffects().killTarget(getSelf());
		PowerStore.getInstance().remove(this);
		GameWorld.getInstance().getHud().removeChild(this);
	}
	
	@Override
	public void act(float delta)
	{
		super.act(delta);
		
		if (spinning)
		{
			spinTimer -= delta * 1;
			
			if (spinTimer < 0)
			{
				absorbEnergy();
				// With the default 4 s interval, the next strike comes 2 to 8 s later, or 1 to 4 s
				// later when aggressive.
				spinTimer = MathUtils.random(spinInterval / 2, spinInterval * 2);
				
				if (aggressive)
				{
					spinTimer = spinTimer / 2;
				}
			}
		}
	}
	
	public void absorbEnergy()
	{
		// With a threshold of 0.5, strikes need alpha above about 0.385, so a faded debris does
		// nothing.
		if(getAlpha() * 1.3F > threshold)
		{
			Vector2 position = new Vector2(getCenterX(),getCenterY());
			// Looks for a country at the centre within half the debris width. If none is found,
			// the pulse and sounds still play but the death count stays 0.
			Country targetWorld = GameWorld.getInstance().getHud().findCountryAt(position, getWidth() * 0.5F);
			View2 pulse = new Image(true, "ui/white_circle_inverse_gradient", getWidth(), getHeight());
			
			pulse.withColor(tint);
			pulse.setAlpha(0.3F);
			pulse.setCenter(getCenterX(),getCenterY());
			pulse.setDepth(getDepth() + 1);
			pulse.fadeTo(0, 0.05F,true);
			
			addChild(pulse);
			
			SoundController.getInstance().play2(SoundController.getInstance().randomThunder(), 0.3F);
			
			double deathIncrement;
			
			// Aggressive strikes take 0.07% to 0.2% of max population times (1.2 minus the spread
			// factor). Others take 0.01% to 0.02% times the same factor and the population ratio.
			// For example, a max of 1,000,000, a draw of 0.001 and a spread of 0.2 give 1,000
			// times 1.0, which is 1,000.
			if(targetWorld != null && aggressive)
			{
				deathIncrement = (targetWorld.getMaxPopulation() * GameUtils.getInstance().randomRange(0.0007D, 0.002D));
				deathIncrement *= (1.2F - targetWorld.getSpreadFactor());
			}
			else if(targetWorld == null)
			{
				deathIncrement = 0;
			}
			else
			{
				deathIncrement = targetWorld.getMaxPopulation() * GameUtils.getInstance().randomRange(0.0001D, 0.0002D);
				deathIncrement *= (1.2F - targetWorld.getSpreadFactor());
				deathIncrement *= targetWorld.getPopulationRatio();
			}
			
			if(GameUtils.getInstance().chance(30))
			{
				SoundController.getInstance().play2(SoundController.getInstance().randomLightning(), 0.3F);
				
				final String textureName = "game/lighting_" + String.valueOf(MathUtils.random(1, 5));
				
				View2 thunder = new Image(true,textureName, Image.SizeMode.HEIGHT_OF_TEXTURE, getHeight()*0.5F);
				thunder.setCenter(getCenterX(), getCenterY());
				thunder.setAlpha(0.7F);
				thunder.setDepth(getDepth() + 1);
				thunder.fadeTo(0, 0.22F,true);
				
				addChild(thunder);
				
				// Lightning doubles the count when aggressive and multiplies it by 1.5 otherwise,
				// so 1,000 becomes 2,000 or 1,500.
				deathIncrement *= aggressive ? 2 : 1.5;
			}
			
			// Counts of 1 or less are dropped, not rounded up.
			if(deathIncrement > 1 && targetWorld != null)
			{
				long deaths = Math.round(deathIncrement);
				
				targetWorld.changePopulation(null, -deaths, false);
				
				if(aggressive)
				{
					// Aggressive strikes remove up to the full death count in infections. Others
					// scale the random amount by the infected ratio, so a ratio of 0.25 and a draw
					// of 800 remove only 200.
					targetWorld.addInfectionsToAll(-MathUtils.random(0, deaths),true);
				}
				else
				{
					targetWorld.addInfectionsToAll(-Math.round(MathUtils.random(0, deaths) * targetWorld.getInfectedRatio()),true);
				}
				
				if(aggressive)
				{
					targetWorld.resetDeathCoolDown();
				}
			}
		}
	}
	
	public void start(boolean aggressive, ColorStorage tint)
	{
		this.tint = tint;
		withColor(AppConfig.colorGrayShade);
		// tint is only set here, so the pulse colour in absorbEnergy comes from start.
		spinTimer = MathUtils.random(spinInterval / 2, spinInterval * 2);
		spinning = true;
		this.aggressive = aggressive;
	}
	
	public void fadeOut(float duration)
	{
		// Alpha rises to the threshold over 30% of the duration, holds for 40%, falls to zero over
		// 30%, then the debris is killed. With a duration of 10, that is 3 s up, 4 s held and 3 s
		// down.
		Tween fadeA = Tween.to(getSelf(), 2, duration * 0.3F);
		fadeA.target(threshold);
		fadeA.ease(Easing.LINEAR);
		
		Tween fadeB = Tween.to(getSelf(), 2, duration * 0.3F);
		fadeB.delay(duration*0.4F);
		fadeB.target(0);
		fadeB.ease(Easing.LINEAR);
		
		TweenTimeline fader = TweenTimeline.createSequence().push(fadeA).push(fadeB);
		
		fader.setCallback(new TweenCallback()
		{
			@Override
			public void onEvent(int i, TweenEvent<?> tween)
			{
				if(i == TweenCallback.COMPLETE)
				{
					kill();
				}
			}
		});
		
		fader.start(GameScreen.getInstance().getBackgroundEffects());
	}
	
	public void retire()
	{
		// Cancels running background tweens first, so they cannot override the one-second fade.
		GameScreen.getInstance().getBackgroundEffects().killTarget(getSelf());
		fadeTo(0,1.0F,true);
	}
	
	public void animateIn(float duration)
	{
		// Needs setPosition called first. The linear move and fadeOut run together over the same
		// duration.
		Tween.registerAccessor(View2.class, getSelf());
		
		Tween ta = Tween.to(getSelf(), 1, duration)
		                .target(position2.x, position2.y)
		                .ease(Easing.LINEAR);
		
		ta.start(GameScreen.getInstance().getBackgroundEffects());
		
		fadeOut(duration);
	}
	
	public void setPosition(Vector2 position)
	{
		position2 = position;
	}
	
	/**
	 * A gray copy whose alpha is always half of the value set, under a 0.3 cap.
	 */
	private static class TintedSprite extends Image
	{
		public TintedSprite(String texturePath, float width, float height)
		{
			super(true, texturePath, width, height);
			withColor(AppConfig.colorGrayShade);
			setMaxAlphaRecursive(0.3F);
			setAlpha(0);
		}
		
		@Override
		public void setAlpha(float v)
		{
			super.setAlpha(v / 2);
		}
	}
}
