/*
 * Shows a skull with a short-formatted death count under it over a country. It then floats the
 * skull up three skull-heights with a back-out ease while fading it out. Both take two seconds
 * scaled by the game screen's time scale, all set up in the constructor.
 */
package app.effects;

import com.badlogic.gdx.math.MathUtils;
import com.telvorio.polyengine.storage.ColorStorage;
import app.challenge.AppConfig;
import app.ui.Image;
import app.ui.TextLabel;
import app.ui.View2;
import app.ui3.GameScreen;
import app.util.GameUtils;
import app.world.Country;
import app.world.WorldMap;
import tween.Tween;
import tween.easing.Easing;

public class DeathText extends Image
{
	public DeathText(Country target, long deaths)
	{
		super(true, "game/skull_death_text", Image.SizeMode.HEIGHT_OF_TEXTURE, WorldMap.cellSize * 0.14F);
		
		ColorStorage spriteColor = AppConfig.colorWhite;
		
		withColor(spriteColor);
		setCenterX(target.getCenterX());
		setCenterY(target.getCenterY());
		
		final float scale = GameScreen.getInstance().getTimeScale();
		
		// At a time scale of 1.5, both the movement and the fade take 3 s.
		float popEffectDuration = 2.0F * scale;
		
		float textSize = getHeight()*0.4F;
		
		TextLabel counter = new TextLabel(true, TextLabel.pixelsToUnits(textSize));
		
		counter.setText(GameUtils.getInstance().formatNumberShort(deaths));
		counter.setCenterX(getCenterX());
		// The label's text is 0.4 skull-heights tall, and its bottom sits 0.15 skull-heights below
		// the skull's Y.
		counter.setBottom(getY() - getHeight()*0.15F);
		counter.withColor(spriteColor);
		
		addChild(counter);
		
		Tween.registerAccessor(View2.class, getSelf());
		
		Tween effect = Tween.to(getSelf(), 1, popEffectDuration);
		effect.target(getCenterX(), getCenterY() + getHeight() * 3);
		effect.ease(Easing.BACK_OUT);
		effect.start(GameScreen.getInstance().getBackgroundEffects());
		
		fadeTo(0, popEffectDuration,true);
		
		// MathUtils.ceil(25) is 25.
		setDepth(MathUtils.ceil(25));
		
		target.addChild(this);
	}
	
	@Override
	public void kill()
	{
		super.kill();
	}
}
