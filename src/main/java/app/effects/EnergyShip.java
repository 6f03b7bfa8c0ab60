/*
 * Flies a ship in, hovers it over a point while it feeds its player energy, then flies it out.
 * Each onActivated call advances phase. The first call unlocks the beam and moves the ship to
 * startPoint, and the second fades the ship out toward endPoint. act charges energy only in phase
 * 1. The constructor's start argument is used only for the fade-in, while start2 becomes
 * startPoint.
 */
package app.effects;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.telvorio.universepandemicee.models.networkobjects.Player;
import app.challenge.AppConfig;
import app.ui.Image;
import tween.easing.Easing;

public class EnergyShip extends BaseShipEffect
{
	/**
	 * 0 while arriving, 1 while charging, and 2 while leaving.
	 */
	private int phase = 0;
	private Image shipSprite;
	private Image beamSprite;
	private Vector2 startPoint;
	private Vector2 endPoint;
	private Player player;
	private float timer = 0;
	
	public EnergyShip(Vector2 origin, Vector2 start, Vector2 start2, Vector2 end, Player player)
	{
		super("game/ship_energy", unitScale, new Vector2(0,0));
		
		this.player = player;
		startPoint = start2;
		endPoint = end;
		
		setCenter(origin.x, origin.y);
		
		shipSprite = new Image(true, "game/ship_energy", getWidth(), getHeight()/2);
		shipSprite.withColor(AppConfig.colorBlack);
		shipSprite.setCenterX(getCenterX());
		shipSprite.setCenterY(getY() - getHeight()*0.7F);
		shipSprite.setAlpha(0);
		shipSprite.setDepth(getDepth() - 2);
		shipSprite.fadeTo(0.4F, 0.2F,false);
		
		addChild(shipSprite);
		
		beamSprite = new Image(true, "game/energy_beam", Image.SizeMode.HEIGHT_OF_TEXTURE, getHeight()*2);
		// An alpha cap of 0 hides the beam until phase 1 lifts the cap.
		beamSprite.setMaxAlphaRecursive(0);
		beamSprite.withColor(player.getCurrentColor());
		
		beamSprite.setRight(getX() + getWidth() * 0.3F);
		beamSprite.setBottom(getTop() - getHeight() * 0.96F);
		beamSprite.setDepth(getDepth() - 1);
		
		addChild(beamSprite);
		
		addFadeEffect(start.x, start.y,
		              baseScale, Easing.CUBIC_OUT, FadeMode.FADE_IN);
	}
	
	private void chargeEnergy()
	{
		beamSprite.setAlpha(0.7F);
		beamSprite.fadeTo(0, 0.3F,false);
		
		// Each charge flashes the beam to 0.7 and gives the player 0.3 energy.
		player.changeEnergy(0.3F);
	}
	
	@Override
	public void act(float delta)
	{
		super.act(delta);
		
		if(phase == 1)
		{
			timer += 1 * delta;
			
			if(timer > 0.5F)
			{
				// Subtracting a random 0.5 to 1.0 instead of resetting to zero keeps the
				// overshoot. For example, 0.52 minus 0.9 leaves -0.38, so the next charge comes
				// about 0.88 s later.
				timer -= MathUtils.random(0.5F, 1.0F);
				
				chargeEnergy();
			}
		}
	}
	
	@Override
	public void onActivated()
	{
		super.onActivated();
		
		phase++;
		
		if(phase == 1)
		{
			beamSprite.setMaxAlphaRecursive(1.0F);
			
			addFadeEffect(startPoint.x, startPoint.y,
			              mediumScale, Easing.LINEAR, FadeMode.DO_NOTHING);
		}
		else if(phase == 2)
		{
			final float duration = addFadeEffect(endPoint.x, endPoint.y,
			                                     baseScale, Easing.CUBIC_IN, FadeMode.FADE_OUT).getDuration();
			
			shipSprite.fadeTo(0, duration,true);
		}
	}
}
