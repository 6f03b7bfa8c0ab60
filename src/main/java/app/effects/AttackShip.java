/*
 * Shows a ship that fades in toward a start point, strikes that start point shortly after
 * activation, then fades out toward a target. The constructor adds the ship and a black
 * half-height copy of it to the country and starts the fade-in. onActivated schedules the strike
 * and starts the fade-out. AttackType decides which effect the strike creates.
 */
package app.effects;

import com.badlogic.gdx.math.Vector2;
import com.telvorio.universepandemicee.models.networkobjects.Player;
import app.challenge.AppConfig;
import app.ui.Image;
import app.ui3.SoundController;
import app.util.CountdownTimer;
import app.world.Country;
import tween.easing.Easing;

public class AttackShip extends BaseShipEffect
{
	public enum AttackType
	{
		KILLER,
		INFECTION_REDUCER
	}
	
	private Player player;
	private Vector2 start;
	private Vector2 target;
	private Country world;
	private Image shipSprite;
	private AttackType type;
	
	public AttackShip(Country world, Vector2 origin, Vector2 start, Vector2 target, Player player, AttackType type)
	{
		super("game/ship_attack", unitScale, new Vector2(0,0));
		
		this.type = type;
		this.player = player;
		this.start = start;
		this.target = target;
		this.world = world;
		
		world.addChild(this);
		
		setCenter(origin.x, origin.y);
		
		shipSprite = new Image(true,"game/ship_attack", getWidth(), getHeight()/2);
		shipSprite.withColor(AppConfig.colorBlack);
		shipSprite.setCenterX(getCenterX());
		// The copy sits 0.7 ship-heights below the ship's Y. It fades to 0.3 over 0.2 s, and is
		// then set to fade to 0.2 over the fade-in's duration.
		shipSprite.setCenterY(getY() - getHeight()*0.7F);
		shipSprite.setAlpha(0);
		shipSprite.setDepth(getDepth() - 2);
		shipSprite.fadeTo(0.3F, 0.2F,false);
		
		world.addChild(shipSprite);
		
		final float duration = addFadeEffect(start.x, start.y,
		                                     baseScale, Easing.CUBIC_OUT, FadeMode.FADE_IN).getDuration();
		
		shipSprite.fadeTo(0.2F, duration,false);
		
		SoundController.getInstance().play2("up_sounds/attack_ship.mp3",1);
	}
	
	@Override
	public void onActivated()
	{
		super.onActivated();
		
		scheduleStrike();
		
		final float duration = addFadeEffect(target.x, target.y,
		                                     baseScale, Easing.CUBIC_IN, FadeMode.FADE_OUT).getDuration();
		
		// The copy's fade runs over the same duration as the ship's fade-out toward the target.
		shipSprite.fadeTo(0.2F, duration,true);
	}
	
	/**
	 * A 0.1 s CountdownTimer delays the strike. KILLER spawns an explosion and INFECTION_REDUCER a
	 * team blast for the player, both at start rather than at target and both with 0.5F.
	 */
	private void scheduleStrike()
	{
		new CountdownTimer(true, 0.1F, new CountdownTimer.TimerListener()
		{
			@Override
			public void countDownComplete()
			{
				if(type == AttackType.KILLER)
				{
					new ExplosionEffect(start, 0.5F, world);
				}
				else if(type == AttackType.INFECTION_REDUCER)
				{
					new TeamBlastEffect(start, 0.5F, world, player);
				}
			}
		});
	}
}
