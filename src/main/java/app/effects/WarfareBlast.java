/*
 * Resets every country on the map after a blast. It shows a fading glow and a blast wave, plays an
 * explosion, and calls makeTransportVanish and setLoadingSave(true) at once. Half a second later
 * it sends a humanWarfare network action for each country and then resets that country.
 */
package app.effects;

import com.badlogic.gdx.math.Vector2;
import com.telvorio.universepandemicee.models.networkobjects.NetworkActionResolver;
import app.challenge.AppConfig;
import app.core.GameWorld;
import app.core.MultiplayerManager;
import app.powers.PowerManager;
import app.ui.Image;
import app.ui.TweenedView;
import app.ui3.SoundController;
import app.util.CountdownTimer;
import app.util.GameUtils;
import app.world.Country;

public class WarfareBlast extends Image {
    public WarfareBlast(Vector2 fromPos) {
        super(true, "ui/white_circle_with_gradient", SizeMode.HEIGHT_OF_TEXTURE, GameUtils.getInstance().percentOfWidth(0.1f));
        setAlpha(0.6f);
        setCenter(fromPos.x, fromPos.y);

        TweenedView wave = new TweenedView(true, "game/blast_wave", AppConfig.colorVermilion, getWidth2() * 2f, 0.2f, new Vector2(getCenterX(), getCenterY()), TweenedView.Direction.OUTWARDS);
        addChild(wave);

        SoundController.getInstance().play2(SoundController.getInstance().randomExplosion(), 1);

        PowerManager.getInstance().makeTransportVanish(null);
        GameWorld.getInstance().setLoadingSave(true);

        new CountdownTimer(true, 0.5f, new CountdownTimer.TimerListener() {
            @Override
            public void countDownComplete() {

                // Each country's humanWarfare action is dispatched before that country's
                // resetCountry call, and the country count is re-read from GameWorld on every
                // pass.
                for (int i = 0; i < GameWorld.getInstance().getCountries().size; i++) {
                    Country c = GameWorld.getInstance().getCountries().get(i);
                    MultiplayerManager.getInstance().dispatchAction(new NetworkActionResolver().humanWarfare(c.getKey(), 2.0f, null));

                    c.resetCountry();

                }
            }
        });

        // The glow fades over 0.4 s, before the 0.5 s timer fires.
        fadeTo(0f, 0.4f, true);
    }
}
