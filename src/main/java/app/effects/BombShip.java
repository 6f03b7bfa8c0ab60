/*
 * Runs a bomber over a country. It appears one country-width right of the country's centre and
 * fades in over the centre. On its first activation it drops either an EMP or a biobomb on the
 * country, then fades out toward one country-width left of the centre. The ship's black
 * half-height copy, the biodome and all drop visuals are children of the ship, and the ship is a
 * child of the target country.
 */
package app.effects;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.telvorio.universepandemicee.models.networkobjects.Player;
import app.challenge.AppConfig;
import app.ui.Image;
import app.ui.View2;
import app.ui3.SoundController;
import app.world.Country;
import tween.easing.Easing;

public class BombShip extends BaseShipEffect
{
	public enum BombType
	{
		BIOBOMB,
		EMP
	}
	
	private Image bombSprite;
	private BombType bombType;
	private Player player;
	private Country target;
	/**
	 * Counts onActivated calls. Only the first call drops a payload, however many follow.
	 */
	private int ticks = 0;
	
	public BombShip(Country favourableTarget, BombType type, Player player)
	{
		super("game/ship_bombship", wideScale, new Vector2(0,0));
		
		target = favourableTarget;
		
		favourableTarget.addChild(this);
		
		bombType = type;
		this.player = player;
		
		Vector2 start = new Vector2(favourableTarget.getCenterX(), favourableTarget.getCenterY());
		
		// The start x is the country's centre plus one full country width.
		start.x += favourableTarget.getWidth() * 1.0F;
		setCenter(start.x, start.y);
		
		bombSprite = new Image(true,"game/ship_bombship", getWidth(), getHeight()/2);
		bombSprite.withColor(AppConfig.colorBlack);
		bombSprite.setCenterX(getCenterX());
		bombSprite.setCenterY(getY() - getHeight()*0.7F);
		bombSprite.setAlpha(0);
		bombSprite.setDepth(getDepth() - 2);
		
		addChild(bombSprite);
		
		// Only biobomb ships carry the spinning biodome. It sits slightly up and right of the
		// ship's centre, one depth below the ship, and starts invisible.
		if(type == BombType.BIOBOMB)
		{
			Image biodome = new Image(true, "game/biodome", Image.SizeMode.HEIGHT_OF_TEXTURE, getHeight());
			
			biodome.setSpin(0.5F);
			biodome.setCenterY(getCenterY() + getHeight() * 0.2F);
			biodome.setCenterX(getCenterX() + getWidth() * 0.1F);
			biodome.setDepth(getDepth() - 1);
			biodome.setAlpha(0);
			
			addChild(biodome);
		}
		
		start = new Vector2(favourableTarget.getCenterX(), favourableTarget.getCenterY());
		addFadeEffect(start.x, start.y,
		              halfScale, Easing.CUBIC_OUT, FadeMode.FADE_IN);
		
		startSound(SoundController.getInstance().getSound("up_sounds/mothership.mp3"));
	}
	
	@Override
	public void onActivated()
	{
		super.onActivated();
		
		ticks++;
		
		if(ticks == 1)
		{
			if(bombType == BombType.EMP)
			{
				SoundController.getInstance().play2("up_sounds/emp.mp3",1);
				
				// MathUtils.random(1, 5) is inclusive, so one of five lightning textures is
				// chosen.
				final String textureName = "game/lighting_" + String.valueOf(MathUtils.random(1, 5));
				Vector2 shipLocation = new Vector2(getCenterX(), getCenterY());
				Vector2 soldierLocation = new Vector2(getCenterX(), bombSprite.getCenterY());
				
				// Both points share the ship's x, so the lightning height is the vertical gap
				// between the ship's centre and the copy's centre.
				View2 thunder = new Image(true,textureName, Image.SizeMode.HEIGHT_OF_TEXTURE, shipLocation.dst(soldierLocation));
				thunder.setY(bombSprite.getY());
				thunder.setCenterX(getCenterX());
				thunder.setAlpha(0.7F);
				thunder.setDepth(getDepth() + 1);
				thunder.fadeTo(0, 0.2F,true);
				
				addChild(thunder);
				
				// ShockWave applies its stat drops to the target and its neighbours as soon as it
				// is constructed.
				ShockWave empField = new ShockWave(target);
				
				addChild(empField);
			}
			else if(bombType == BombType.BIOBOMB)
			{
				SoundController.getInstance().play2("up_sounds/biobomb.mp3",1);
				
				// The laser runs from the ship's centre down to the copy's centre and is narrowed
				// to a quarter of its height.
				LaserBeam laser = new LaserBeam(new Vector2(getCenterX(), getCenterY()),
				                                new Vector2(getCenterX(), bombSprite.getCenterY()),
				                                AppConfig.colorMossGreen);
				
				laser.setDepth(getDepth() - 1);
				laser.setWidth(laser.getHeight()/4);
				
				addChild(laser);
				
				// InfectionBlast lowers the target's resistance values for this player as soon as
				// it is constructed.
				InfectionBlast pandemic = new InfectionBlast(target, player);
				
				addChild(pandemic);
			}
			
			Vector2 start = new Vector2(target.getCenterX(), target.getCenterY());
			
			// The exit point mirrors the entry: the country's centre minus one country width.
			start.x -= target.getWidth() * 1.0F;
			
			final float duration = addFadeEffect(start.x, start.y,
					halfScale, Easing.CUBIC_IN, FadeMode.FADE_OUT).getDuration();
			
			bombSprite.fadeTo(0,duration,true);
		}
	}
}
