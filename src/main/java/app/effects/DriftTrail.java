/*
 * Sends a streak in the drifting player's colour from one country's centre to another's, rotated
 * along the path, then removes it. trailLength fixes the speed at half a cell per tween second, so
 * initTrailLength must run before any trail is built. Position and alpha tweens run on the
 * foreground effects manager. Alpha rises to 0.7 over the first half of the trip and falls to zero
 * over the second.
 */
package app.effects;

import com.badlogic.gdx.math.Vector2;
import com.telvorio.universepandemicee.models.networkobjects.Player;
import app.ui.Image;
import app.ui.View2;
import app.ui3.GameScreen;
import app.ui3.SoundController;
import app.world.Country;
import tween.TweenEvent;
import tween.Tween;
import tween.TweenCallback;
import app.world.WorldMap;

public class DriftTrail extends Image
{
	/**
	 * Shared speed for every trail. It stays 0 until initTrailLength runs.
	 */
	private static float trailLength;
	
	public DriftTrail(final Country start, Country end, final Player driftingCountry)
	{
		super(true,"game/drift", Image.SizeMode.HEIGHT_OF_TEXTURE, start.getHeight()*0.6F);
		
		SoundController.getInstance().play2("up_sounds/drift.mp3",1);
		
		final DriftTrail trail = this;
		
		// The texture is turned 90 degrees so its long axis follows the path angle from
		// Vector2.angle.
		setRotationOffset(90.0F);
		withColor(driftingCountry.getCurrentColor());
		setAlpha(0);
		
		Vector2 startPos = new Vector2(start.getCenterX(), start.getCenterY());
		Vector2 endPos = new Vector2(end.getCenterX(), end.getCenterY());
		
		setCenter(start.getCenterX(), start.getCenterY());
		setRotation(new Vector2(endPos).sub(startPos).angle());
		
		// For example, centres two cells apart give (2 × cellSize) / (cellSize / 2), which is 4.
		float duration = startPos.dst(endPos) / trailLength;
		
		Tween.registerAccessor(View2.class, getSelf());
		
		Tween a = Tween.to(getSelf(), 1, duration);
		a.target(endPos.x, endPos.y);
		a.setCallback(new TweenCallback()
		{
			@Override
			public void onEvent(int i, TweenEvent<?> tween)
			{
				if(i == TweenCallback.COMPLETE)
				{
					// The trail is removed from the start country, where it was added, before
					// kill.
					start.removeChild(trail);
					kill();
				}
			}
		});
		
		a.start(GameScreen.getInstance().getForegroundEffects());
		
		start.addChild(this);
		
		Tween b = Tween.to(getSelf(), 2, duration * 0.5F).target(0.7F);
		b.setCallback(new TweenCallback()
		{
			@Override
			public void onEvent(int i, TweenEvent<?> tween)
			{
				if(i == TweenCallback.COMPLETE)
				{
					// The fade-out tween starts only after the fade-in completes, so the two
					// halves run in sequence.
					Tween c = Tween.to(trail.getSelf(), 2, duration * 0.5F).target(0);
					c.start(GameScreen.getInstance().getForegroundEffects());
				}
			}
		});
		
		b.start(GameScreen.getInstance().getForegroundEffects());
	}
	
	public static void initTrailLength()
	{
		trailLength = (WorldMap.cellSize / 2);
	}
}
