/*
 * Weakens a country against one player's infection and shows the hit. A glow half the country's
 * width fades from 0.6 over 0.4 s while an outward moss-green wave twice the glow's width plays.
 * The country's natural resistance rate drops by 0.75 and the uploader's entry loses 1.0
 * resistance, both as soon as the constructor runs.
 */
package app.effects;

import com.badlogic.gdx.math.Vector2;
import com.telvorio.universepandemicee.models.networkobjects.Player;
import com.telvorio.universepandemicee.models.networkobjects.PlayerCountryObject;
import app.challenge.AppConfig;
import app.ui.Image;
import app.ui.TweenedView;
import app.world.Country;

public class InfectionBlast extends Image
{
	public InfectionBlast(Country favourableTarget, Player uploader)
	{
		super(true, "ui/white_circle_with_gradient", Image.SizeMode.HEIGHT_OF_TEXTURE, favourableTarget.getWidth()/2);
		setAlpha(0.6F);
		
		setCenter(favourableTarget.getCenterX(), favourableTarget.getCenterY());
		
		favourableTarget.addNaturalResistanceRate(-0.75F);
		// The entry is looked up by the uploader's username, so only that player's resistance in
		// this country changes.
		PlayerCountryObject affliction = favourableTarget.getPlayerObject(uploader.getUsername());
		
		affliction.changeResistance(-1.0F);
		
		favourableTarget.addChild(this);
		favourableTarget.addChild(new TweenedView(true, "game/blast_wave", AppConfig.colorMossGreen,
		                                        getWidth()*2, 0.2F, new Vector2(getCenterX(), getCenterY()),
		                                        TweenedView.Direction.OUTWARDS));
		
		fadeTo(0, 0.4F,true);
	}
}
