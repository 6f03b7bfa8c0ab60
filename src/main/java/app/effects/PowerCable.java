/*
 * Builds a tinted beam image sized and placed from its country, attaches it to that country's
 * view, and fades it in. The cable stays until disconnect is called, which fades it out with the
 * kill flag set. Nothing is shared between cables; each one belongs to the country it was added
 * to.
 */
package app.effects;

import com.telvorio.universepandemicee.models.networkobjects.Player;

import app.ui.Image;
import app.world.Country;

/**
 * A space power cable let down from the mothership onto a country's central grid, in the colour
 * of the player it powers. It hangs there until disconnected.
 */
public class PowerCable extends Image {
    public PowerCable(Country country, Player player) {
        // A thin beam from the country's centre up to twice the country's height.
        super(true, "game/energy_beam", country.getWidth2() * 0.1f, country.getHeight2() * 2f);
        setCenterX(country.getCenterX());
        setBottom(country.getCenterY());
        // Depth is set relative to the country's own depth, three steps above it, so the beam is
        // ordered against the country rather than at a fixed depth.
        setDepth(country.getDepth() + 3);
        withColor(player.getCurrentColor());

        // The country's view owns the cable: it is added as the country's child rather than to a
        // screen.
        country.addChild(this);

        // Starts fully transparent and fades to 0.7 alpha over a duration of 1; the false flag,
        // unlike disconnect's true, leaves the cable alive after the fade.
        setAlpha(0);
        fadeTo(0.7f, 1, false);
    }

    /**
     * Takes the cable away: it fades out and is killed.
     */
    public void disconnect() {
        fadeTo(0, 1, true);
    }
}
