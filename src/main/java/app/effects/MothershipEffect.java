/*
 * Mothership that descends over a spot and then does one of three things before leaving: it fires
 * repeated laser-and-explosion strikes (BOMB), hovers idle (FEAR), or fires one beam plus a
 * WarfareBlast (PlANT_BOMB). It marks the player's mothership as active from construction and
 * clears that flag both when its timer ends and in kill. The descent uses FADE_IN, whose
 * completion calls onActivated; the retreat uses FADE_OUT, whose completion kills the effect.
 */
package app.effects;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.telvorio.universepandemicee.models.networkobjects.Player;
import app.challenge.AppConfig;
import app.geom.Rectangle2;
import app.ui.Image;
import app.ui3.SoundController;
import app.util.CountdownTimer;
import app.world.Country;
import tween.Tween;
import tween.easing.Easing;

public class MothershipEffect extends BaseShipEffect{

    public enum MothershipMode {
        FEAR,
        BOMB,
        PlANT_BOMB
    }


    private float delay;
    private float bombTimer = 0;
    private boolean bombing = false;
    private Country ship;
    private Image mothershipSprite;
    private Vector2 startPos;
    private MothershipMode mode;
    private Rectangle2 hitbox;
    /**
     * Only the first onActivated may start bombing.
     */
    private int activationCount = 0;
    private Vector2 origin;
    private Player player;


    public MothershipEffect(Vector2 fromPos, Country toShip, float delay, MothershipMode mode, Player player) {
        super("game/ship_mothership", BaseShipEffect.largeScale, new Vector2(0, 0));
        this.delay = delay;

        startPos = new Vector2(fromPos.x, fromPos.y + 8f * getHeight2());
        ship = toShip;
        this.mode = mode;
        // origin keeps the caller's own vector, and PlANT_BOMB later centres its WarfareBlast on
        // it.
        this.origin = fromPos;
        this.player = player;
        player.setMothershipActive(true);
        setCenter(fromPos.x, startPos.y);

        mothershipSprite = new Image(true, "game/ship_mothership", getWidth2(), getHeight2() / 2f);
        mothershipSprite.withColor(AppConfig.colorBlack);
        mothershipSprite.setCenterX(getCenterX());
        mothershipSprite.setCenterY(fromPos.y - getHeight2() * 0.7f);
        mothershipSprite.setAlpha(0);
        toShip.addChild(mothershipSprite);

        Tween t = addFadeEffect(fromPos.x, fromPos.y + 2 * getHeight2(), BaseShipEffect.fifthScale, Easing.QUAD_OUT, FadeMode.FADE_IN);
        mothershipSprite.fadeTo(0.4f, t.getDuration(), false);

        // The hitbox pads the shadow sprite by 20% of its width on each side and by 40% of its
        // height above and below.
        float pX = mothershipSprite.getWidth2() * 0.2f;
        float pY = mothershipSprite.getHeight2() * 0.2f * 2;

        hitbox = new Rectangle2(mothershipSprite.getX() - pX, mothershipSprite.getY() - pY,
                                mothershipSprite.getWidth2() + (pX * 2), mothershipSprite.getHeight2() + (pY * 2));

        startSound(SoundController.getInstance().getSound("up_sounds/mothership.mp3"));

    }

    @Override
    public void kill() {
        player.setMothershipActive(false);
        super.kill();
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        if (bombing){
            bombTimer+=(1 * delta);
            if (bombTimer > 0.2f) {
                // Together with the later -0.2, this takes 0.3–0.4 s off. For example, 0.21 with a
                // 0.15 roll ends near -0.14, so the next shot comes about 0.34 s later.
                bombTimer-=MathUtils.random(0.1f, 0.2f);
                float eStrength = MathUtils.random();

                // Every shot targets the hitbox's x,y corner, not a random point inside it.
                Vector2 hito = new Vector2(hitbox.getX(), hitbox.getY());

                float pad = getWidth2() * 0.3f;
                // The laser starts at a random x along the ship, kept 30% of its width from either
                // edge, and is drawn one depth below the ship.
                LaserBeam laser = new LaserBeam(new Vector2(MathUtils.random(getX() + pad, getRight() - pad), getCenterY()), hito, AppConfig.colorBrightRed);
                laser.setDepth(getDepth() - 1);
                ship.addChild(laser);
                new ExplosionEffect(hito, eStrength, ship);
                ship.addAwareness(-0.1f);
                ship.addResearch(-0.1f);
                ship.addResistance(-0.1f);
                ship.addSpreadFactor(-0.01f);
                ship.addAwarenessBonus(0.01f);


                bombTimer-=0.2f;

            }

        }

    }

    @Override
    public void onActivated() {
        super.onActivated();
        activationCount++;
        // FEAR, PlANT_BOMB and any later activation leave bombing false.
        bombing = (activationCount == 1) && mode == MothershipMode.BOMB;
        if (mode == MothershipMode.PlANT_BOMB){
            Vector2 fromPos = new Vector2(getCenterX(), getCenterY());
            Vector2 toPos = new Vector2(getCenterX(), mothershipSprite.getCenterY());
            Image beamEffect = new Image(true, "game/laser_big", SizeMode.HEIGHT_OF_TEXTURE, fromPos.dst(toPos));
            beamEffect.setY(mothershipSprite.getY());
            beamEffect.setCenterX(getCenterX());
            beamEffect.setAlpha(0.5f);
            beamEffect.withColor(AppConfig.colorVermilion);
            beamEffect.setDepth(getDepth() + 1);

            beamEffect.fadeTo(0, 0.3f, true);

            // The beam and the blast become children of this effect, not of the target ship.
            addChild(beamEffect);
            addChild(new WarfareBlast(origin));
            mothershipSprite.fadeTo(0, addFadeEffect(startPos.x, startPos.y, BaseShipEffect.fifthScale, Easing.QUAD_IN, FadeMode.FADE_OUT).getDuration(), true);

        } else {
            // FEAR and BOMB hover for delay seconds; then bombing stops, the ship retreats to
            // startPos, and the shadow fades over the same duration.
            new CountdownTimer(true, delay, new CountdownTimer.TimerListener() {
                @Override
                public void countDownComplete() {
                    bombing = false;
                    mothershipSprite.fadeTo(0, addFadeEffect(startPos.x, startPos.y, BaseShipEffect.fifthScale, Easing.QUAD_IN, FadeMode.FADE_OUT).getDuration(), true);
                    player.setMothershipActive(false);
                }
            });
        }

    }
}
