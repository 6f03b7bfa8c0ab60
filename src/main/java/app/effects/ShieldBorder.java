/*
 * Draws a border in the player's colour over a ship and blocks migration on that ship for 15 s;
 * the border fades in over 1 s and fades out over 1 s once the timer ends.
 */
package app.effects;

import com.telvorio.universepandemicee.models.networkobjects.Player;
import app.ui.Image;
import app.util.CountdownTimer;
import app.world.Country;

public class ShieldBorder extends Image {
    private Country shieldedShip;

    public ShieldBorder(Country ship, Player player) {
        super(true, "game/invisible_border", SizeMode.WIDTH_OF_TEXTURE, ship.getHeight());
        setCenter(ship.getCenterX(), ship.getCenterY());

        ship.addChild(this);

        shieldedShip = ship;

        setDepth(ship.getDepth() + 3);
        withColor(player.getCurrentColor());

        ship.setMigrationBlocked(true);

        setAlpha(0);
        fadeTo(1,1,false);

        new CountdownTimer(true, 15f, new CountdownTimer.TimerListener() {
            @Override
            public void countDownComplete() {
                super.countDownComplete();
                ship.setMigrationBlocked(false);
                shieldedShip = null;

                fadeTo(0,1, true);

            }
        });

    }


    @Override
    public void act(float delta) {
        super.act(delta);
        // Re-asserts the block every frame while shieldedShip is set; the timer sets it to null,
        // so once the block is lifted it stays lifted.
        if (shieldedShip != null)
            shieldedShip.setMigrationBlocked(true);
    }
}
