/*
 * Plays a ship that hovers above a point in a country, beams a person up and back down, and then
 * sets the given player's entry in that country to a single infection and logs a randomly worded
 * message. The constructor places the ship and its dark copy, starts the fade-in and adds the ship
 * to the country. onActivated builds the beam-and-person timeline. abductPlayer runs only from
 * that timeline's completion callback, after which the ship fades out from the hover point and the
 * dark copy fades with it.
 */
package app.effects;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.telvorio.universepandemicee.models.networkobjects.Player;
import com.telvorio.universepandemicee.models.networkobjects.PlayerCountryObject;
import app.challenge.AppConfig;
import app.challenge.StringConstants;
import app.core.GameWorld;
import app.ui.Image;
import app.ui.View2;
import app.ui3.GameScreen;
import app.ui3.SoundController;
import app.util.ColorBlender;
import app.world.Country;
import tween.TweenEvent;
import tween.TweenTimeline;
import tween.Tween;
import tween.TweenCallback;
import tween.easing.Easing;

public class AbductionShip extends BaseShipEffect
{
	private Country world;
	private Vector2 origin;
	private Player player;
	/**
	 * Fixed spot eight ship-heights above origin. The ship is centred on its y when built, and the
	 * fade-out starts from it.
	 */
	private Vector2 hoverPoint;
	/**
	 * Black, half-height copy of the ship texture centred on origin and capped at 0.31 alpha. It
	 * is added to the country rather than to the ship, so it is faded separately.
	 */
	private Image abductionBeam;
	
	public AbductionShip(Country world, Vector2 origin, Player player)
	{
		super("game/ship_abduction", unitScale, new Vector2(0,0));
		
		this.origin = origin;
		this.world  = world;
		this.player = player;
		
		hoverPoint = new Vector2(origin.x, this.origin.y + getHeight()*8);
		
		// The tint is the player's colour blended toward white with a factor of 0.7.
		withColor(ColorBlender.blend(player.getCurrentColor(), AppConfig.colorWhite, 0.7F));
		setCenter(origin.x, hoverPoint.y);
		
		abductionBeam = new Image(true,"game/ship_abduction", getWidth(), getHeight()/2);
		abductionBeam.withColor(AppConfig.colorBlack);
		abductionBeam.setCenterX(getCenterX());
		abductionBeam.setCenterY(origin.y);
		
		world.addChild(abductionBeam);
		
		abductionBeam.setMaxAlphaRecursive(0.31F);
		abductionBeam.setAlpha(0);
		// Fades to 0.3 over exactly the fade-in's duration, so the dark copy is fully shown when
		// the ship arrives. The fade-in itself starts two ship-heights above origin.
		abductionBeam.fadeTo(0.3F, addFadeEffect(origin.x, this.origin.y + getHeight()*2, baseScale, Easing.QUAD_OUT, FadeMode.FADE_IN).getDuration(),false);
		
		startSound(SoundController.getInstance().getSound("up_sounds/abduction_ship.mp3"));
		
		this.world.addChild(this);
	}

	private void abductPlayer()
	{
		// Sets the infected amount to 1 for this player's entry in the country, then raises the
		// country's awareness by 0.01.
		PlayerCountryObject abductedPlayer = world.getPlayerObject(player.getUsername());
		abductedPlayer.setCurrentInfectedAmount(1);
		world.addAwareness(0.01F);
		String[] adjectives = new String[]{StringConstants.abductionOpening1, StringConstants.abductionOpening2,
		                                   StringConstants.abductionOpening3, StringConstants.abductionOpening4,
		                                   StringConstants.abductionOpening5, StringConstants.abductionOpening6,
		                                   StringConstants.abductionOpening8, StringConstants.abductionOpening7,
		                                   StringConstants.abductionOpening9, StringConstants.abductionOpening10};
		String[] sauceNames = new String[]{StringConstants.abductionDetail1, StringConstants.abductionDetail2};
		// MathUtils.random(n) is inclusive, so random(1) picks index 0 or 1 and random(9) picks
		// any of the ten openings.
		String sauceName = sauceNames[MathUtils.random(1)];
		String adjective = adjectives[MathUtils.random(9)];
		// The message is the opening, the text before the country, the country name, the text
		// after it, the detail and the closing, joined by single spaces.
		GameWorld.getInstance().logMessage(adjective + " " + StringConstants.abductionBeforeCountry + " " + world.getName() + " " + StringConstants.abductionAfterCountry + " " + sauceName + " " + StringConstants.abductionClosing);
		player.setFirstAbductionOccured(true);
	}

	@Override
	public void onActivated()
	{
		super.onActivated();
		
		// The beam and the person share this x, which is a fixed fraction of the ship width right
		// of the ship's centre.
		float beamX = getCenterX() + getWidth() * 0.16231029F;
		
		// The beam is twice the ship height with its bottom at origin and starts invisible. It
		// gets the lowest depth of the three, with the person one depth above it.
		View2 beam = new Image(true, "game/abduction_beam", Image.SizeMode.HEIGHT_OF_TEXTURE, getHeight()*2);
		beam.setDepth(getDepth() - 3);
		beam.setAlpha(0);
		beam.withColor(AppConfig.colorMagenta);
		beam.setY(origin.y);
		beam.setCenterX(beamX);
		
		world.addChild(beam);
		
		SoundController.getInstance().play2("up_sounds/abduction_beam.mp3", 0.5F);
		
		View2 person = new Image(true, "game/person", Image.SizeMode.WIDTH_OF_TEXTURE, beam.getWidth()*0.33F);
		person.setDepth(getDepth() - 2);
		person.setY(origin.y);
		person.setCenterX(beamX);
		person.setAlpha(0);
		person.fadeTo(0.9F, 0.35F, false);
		
		world.addChild(person);
		
		// Accessors for View2 are registered for both targets before any tween on them is built.
		Tween.registerAccessor(View2.class, person.getSelf());
		Tween.registerAccessor(View2.class, beam.getSelf());
		
		// A sequence of two parallel groups of 0.35 s each, so the whole animation lasts 0.7 s.
		// First the person rises to the beam's top while both fade to 0.9, then the person drops
		// back to origin while both fade to 0.
		TweenTimeline main = TweenTimeline.createSequence();
		
		TweenTimeline rising = TweenTimeline.createParallel();
		Tween personRise = Tween.to(person.getSelf(), 1, 0.35F).target(
				person.getCenterX(), beam.getTop());
		Tween personAppear = Tween.to(person.getSelf(), 2, 0.35F).target(0.9F);
		Tween beamAppear = Tween.to(beam.getSelf(), 2, 0.35F).target(0.9F);
		
		rising.push(personRise);
		rising.push(personAppear);
		rising.push(beamAppear);
		
		TweenTimeline sinking = TweenTimeline.createParallel();
		Tween personDrop = Tween.to(person.getSelf(), 1, 0.35F).target(
				person.getCenterX(), origin.y);
		Tween personDisappear = Tween.to(person.getSelf(), 2, 0.35F).target(0);
		Tween beamDisappear = Tween.to(beam.getSelf(), 2, 0.35F).target(0);
		
		sinking.push(personDrop);
		sinking.push(personDisappear);
		sinking.push(beamDisappear);
		
		main.push(rising).push(sinking);
		
		main.setCallback(new TweenCallback()
		{
			@Override
			public void onEvent(int type, TweenEvent<?> source)
			{
				// Only the COMPLETE event acts, so abductPlayer runs once per timeline.
				if(type == TweenCallback.COMPLETE)
				{
					abductPlayer();
					
					final float duration = addFadeEffect(hoverPoint.x, hoverPoint.y, baseScale, Easing.QUAD_IN,
					                                     FadeMode.FADE_OUT).getDuration();
					
					// The dark copy fades out over the same duration as the ship's fade-out.
					abductionBeam.fadeTo(0,duration,true);
				}
			}
		});
		
		// The timeline runs on the background effects manager.
		main.start(GameScreen.getInstance().getBackgroundEffects());
	}
}
