/*
 * Tints a white square over a country with the colour of the player that has the most infected
 * there, then sets its alpha cap from the infected and death ratios. refresh does all the work and
 * must be called again whenever the country's numbers change; the constructor calls it once.
 */
package app.world;

import com.telvorio.polyengine.storage.ColorStorage;
import com.telvorio.universepandemicee.models.networkobjects.PlayerCountryObject;

import app.challenge.AppConfig;
import app.ui.Image;

/**
 * The overlay drawn over a country: tinted with the colour of the player most infected there,
 * as opaque as the infected share of the living, and darkened as the population dies.
 */
public class CountryMapView extends Image {

    private final Country country;

    public CountryMapView(Country country, float width, float height) {
        super(true, "ui/white_square", width, height);
        this.country = country;
        refresh();
    }

    /**
     * Called on every population or infection change of the country.
     */
    public void refresh() {
        PlayerCountryObject leader = null;
        for (PlayerCountryObject playerCountryObject : country.getPlayerObjects().values()) {
            // Only players with at least one infected qualify; on a tie the first one met keeps
            // the lead, because the test is strictly greater.
            if (playerCountryObject.getCurrentInfectedAmount() > 0 && (leader == null
                    || playerCountryObject.getCurrentInfectedAmount() > leader.getCurrentInfectedAmount())) {
                leader = playerCountryObject;
            }
        }
        ColorStorage color = new ColorStorage(leader != null ? leader.getPlayer().getCurrentColor() : AppConfig.colorBlack);
        float dead = (float) country.getDeathRatio();
        // Darkens the colour by up to 80% as people die, e.g. a death ratio of 0.5 multiplies it
        // by 1 - 0.4 = 0.6.
        withColor(color.multiply(1f - dead * 0.8f));
        float infected = leader != null ? 0.2f + 0.6f * (float) country.getInfectedRatio() : 0f;
        // The alpha cap is the larger of the infected and death terms, e.g. a leader and an
        // infected ratio of 0.5 give 0.2 + 0.3 = 0.5; with no leader only deaths count, so 0.5
        // dead gives 0.4.
        setMaxAlphaRecursive(Math.max(infected, dead * 0.8f));
        setAlpha(country.getAlpha());
    }
}
