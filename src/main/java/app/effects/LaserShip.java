/*
 * Ship that flies down above a target ship, fires once in one of two modes, and flies back out.
 * The constructor starts the fade-in descent; BaseShipEffect then calls onActivated, which arms
 * firing, and act counts 0.2 s before applying the attack, spawning a fading beam and starting the
 * FADE_OUT retreat whose end kills the ship. A black, half-height copy of the ship sprite below
 * the target acts as a shadow and fades in step with the flight.
 */
package app.effects;

import com.badlogic.gdx.math.Vector2;
import com.telvorio.universepandemicee.models.networkobjects.Player;
import app.challenge.AppConfig;
import app.ui.Image;
import app.ui3.SoundController;
import app.util.GameUtils;
import app.world.Country;
import tween.Tween;
import tween.easing.Easing;

public class LaserShip extends BaseShipEffect {
    public enum AttackMode {
        RESISTANCE_BEAM,
        LASER_BLAST,
    }
    private Vector2 muzzlePos;
    private Country ship;
    private Image beamSprite;
    private AttackMode mode;
    private boolean firing = false;
    private float chargeTime = 0;
    private Player owner;

    public LaserShip(Country ship, AttackMode mode, Player player) {
        // Re-centred at muzzlePos below once getHeight2 is known, since that spot is eight ship
        // heights above the target.
        super("game/ship_laser", BaseShipEffect.wideScale, new Vector2(0, 0));
        owner = player;
        muzzlePos = new Vector2(ship.getCenterX(), ship.getCenterY() + 8f * getHeight2());
        this.ship = ship;

        this.mode = mode;

        ship.addChild(this);
        setCenter(muzzlePos.x, muzzlePos.y);

        beamSprite = new Image(true, "game/ship_laser", getWidth2(), getHeight2() / 2f);
        beamSprite.withColor(AppConfig.colorBlack);
        beamSprite.setCenterX(getCenterX());
        beamSprite.setCenterY(ship.getCenterY() - getHeight2() * 0.7f);
        beamSprite.setAlpha(0);
        ship.addChild(beamSprite);

        // Descends from eight to two ship heights above the target, while the shadow reaches alpha
        // 0.25 over the same duration.
        Tween t = addFadeEffect(ship.getCenterX(), ship.getCenterY() + 2 * getHeight2(), BaseShipEffect.fifthScale, Easing.QUAD_OUT, FadeMode.FADE_IN);
        beamSprite.fadeTo(0.25f, t.getDuration(), false);

        startSound(SoundController.getInstance().getSound("up_sounds/mothership.mp3"));
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        if (firing) {
            chargeTime+=(1 * delta);
            if (chargeTime > 0.2f) {
                if (mode == AttackMode.RESISTANCE_BEAM){
                    // Clearing firing first makes the attack run only once; chargeTime is never
                    // reset.
                    firing = false;
                    SoundController.getInstance().play2("up_sounds/resistance_beam.mp3", 1);
                    // Cuts the target's natural resistance rate to 40% and the owner's resistance
                    // by 0.75. Each non-null, claimed neighbour loses 0.5 resistance and keeps 60%
                    // of its rate.
                    ship.setNaturalResistanceRate(ship.getNaturalResistanceRate() * 0.4f);
                    ship.getPlayerObjects().get(owner.getUsername()).changeResistance(-0.75f);

                    Vector2 fromPos = new Vector2(getCenterX(), getCenterY());
                    Vector2 toPos = new Vector2(getCenterX(), beamSprite.getCenterY());
                    // The beam spans from the ship's centre to the shadow's centre, sits at the
                    // shadow's y, and is shifted right by 0.32 of the ship width.
                    Image beamEffect = new Image(true, "game/resistance_beam", SizeMode.HEIGHT_OF_TEXTURE, fromPos.dst(toPos));
                    beamEffect.setY(beamSprite.getY());
                    beamEffect.setCenterX(getCenterX() + 0.32f * getWidth2());
                    beamEffect.setAlpha(0.4f);
                    beamEffect.withColor(AppConfig.colorLeafGreen);
                    beamEffect.setDepth(ship.getDepth() + 3);
                    ship.addChild(beamEffect);

                    beamEffect.fadeTo(0, 0.3f, true);

                    for (Country neighbour : ship.getNeighbours()){
                        if (neighbour != null && !neighbour.isUnclaimed()){
                            neighbour.addResistance(-0.5f);
                            neighbour.setNaturalResistanceRate(neighbour.getNaturalResistanceRate() * 0.6f);
                        }

                    }

                    // Flies back up to muzzlePos; the shadow fades over the retreat's duration,
                    // and the FADE_OUT callback kills the ship.
                    beamSprite.fadeTo(0, addFadeEffect(muzzlePos.x, muzzlePos.y, BaseShipEffect.fifthScale, Easing.QUAD_IN, FadeMode.FADE_OUT).getDuration(), true);

                } else if (mode == AttackMode.LASER_BLAST) {
                    firing = false;
                    SoundController.getInstance().play2("up_sounds/laser_cannon.mp3", 1);
                    // Kills 10–20% of max population, and the infections removed are capped by the
                    // total infected. With 150,000 kills and 100,000 infected, all 100,000 go;
                    // with 500,000 infected, a random share of the kills goes, for example 0.4 ×
                    // 150,000 = 60,000.
                    double kills = ship.getMaxPopulation() * (GameUtils.getInstance().randomRange(0.1, 0.2));
                    double infectionAmount = kills > ship.getTotalInfected() ? kills : Math.random() * kills;
                    infectionAmount = infectionAmount > ship.getTotalInfected() ? ship.getTotalInfected() : infectionAmount;

                    ship.changePopulation(ship.getPlayerObject(owner.getUsername()), -Math.round(kills), false);
                    ship.addInfectionsToAll(-Math.round(infectionAmount), true );

                    ship.addResearch(-0.15f);
                    ship.addAwareness(-0.5f);
                    ship.addResistance(-0.1f);
                    ship.addSpreadFactor(-0.05f);

                    Vector2 fromPos = new Vector2(getCenterX(), getCenterY());
                    Vector2 toPos = new Vector2(getCenterX(), beamSprite.getCenterY());
                    Image beamEffect = new Image(true, "game/laser_big", SizeMode.HEIGHT_OF_TEXTURE, fromPos.dst(toPos));
                    beamEffect.setY(beamSprite.getY());
                    beamEffect.setCenterX(getCenterX() + 0.32f * getWidth2());
                    beamEffect.setAlpha(0.5f);
                    beamEffect.withColor(AppConfig.colorVermilion);
                    beamEffect.setDepth(ship.getDepth() +3);
                    ship.addChild(beamEffect);

                    beamEffect.fadeTo(0, 0.3f, true);

                    beamSprite.fadeTo(0, addFadeEffect(muzzlePos.x, muzzlePos.y, BaseShipEffect.fifthScale, Easing.QUAD_IN, FadeMode.FADE_OUT).getDuration(), true);

                }

            }
        }
    }

    @Override
    public void onActivated() {
        super.onActivated();
        firing = true;
    }
}
