/*
 * Shows a dimmed full-screen overlay with a header, a wrapped description, a divider line and a
 * scroll grid of ten labelled progress bars for one country's pathogen strain stats. The
 * constructor lays these out from the top down inside a padded usable area and keeps the bars as
 * fields. updateStats is then called with a country. It fills the header and sets every bar from
 * that country's current player object, or sets them all to zero when nothing is infected there.
 */
package app.screens;

import app.challenge.AppConfig;
import app.challenge.StringConstants;
import app.geom.Rectangle2;
import app.ui.Image;
import app.ui.Scene;
import app.ui.ScrollPanel;
import app.ui.View2;
import app.ui.WrappedLabel;
import app.ui2.ProgressBar;
import app.ui3.GameScreen;
import app.util.GameUtils;
import app.widgets.HeaderLabel;
import app.world.Country;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Array;

public class PathogenStatsPanel extends Scene {

    private HeaderLabel headerLabel;

    private ProgressBar infectabilityBar;
    private ProgressBar airBar;
    private ProgressBar waterBar;
    private ProgressBar coldBar;
    private ProgressBar heatBar;
    private ProgressBar naturalBar;
    private ProgressBar drugBar;
    private ProgressBar deadlinessBar;
    private ProgressBar complexityBar;
    private ProgressBar exposureBar;

    private Image background5;

    public PathogenStatsPanel() {

        // The depth is 51 only while the background is made, so the background sits at 52. The
        // scene then drops to 50 and the header takes 51, while the other children use the
        // background's depth plus one, which is 53.
        setDepth(51);
        background5 = new Image(false, "ui/white_square", getWidth2(), getHeight2());
        background5.setCenter(getCenterX(), getCenterY());
        background5.withColor(AppConfig.colorBlack);
        background5.setAlpha(0.8f);
        background5.setDepth(getDepth() + 1);
        addChild(background5);

        setDepth(50);

        headerLabel = new HeaderLabel();
        headerLabel.setDepth(getDepth() + 1);
        addChild(headerLabel);

        // The usable area is inset by one large padding on each side and also loses the header's
        // height. For example, a 1000 by 600 scene with padding 20 and a 60-high header gives a
        // 960 by 500 area starting at (20, 20).
        Rectangle usable = new Rectangle2(AppConfig.largePadding, AppConfig.largePadding,
                getWidth2() - AppConfig.largePadding * 2, getHeight2() - (AppConfig.largePadding * 2 + headerLabel.getHeight2()));

        // The width is the usable width less GameScreen's safe area width, and the height is 22%
        // of the usable height.
        WrappedLabel descriptionLabel = new WrappedLabel(false, usable.getWidth() - GameScreen.getSafeAreaWidth(), usable.getHeight() * 0.22f);
        descriptionLabel.wrapText(StringConstants.textj9, 0.18f, AppConfig.colorWhite);
        descriptionLabel.setBottom(usable.getY() + usable.getHeight());
        descriptionLabel.setCenterX(getCenterX());
        addChild(descriptionLabel);
        descriptionLabel.setDepth(background5.getDepth() + 1);

        Image line4 = new Image(false, "ui/white_square", usable.getWidth(), AppConfig.smallGap);
        line4.setMaxAlphaRecursive(0.4f);
        line4.setDepth(background5.getDepth() + 1);
        line4.setCenterX(getCenterX());
        // The divider sits one large padding below the description's y. The scroll panel below it
        // fills the space down to one padding above the usable area's bottom.
        line4.setBottom(descriptionLabel.getY() - AppConfig.largePadding);
        addChild(line4);

        ScrollPanel scrollPanel = new ScrollPanel(false, usable.getWidth() - GameScreen.getSafeAreaWidth(), line4.getY() - (usable.getY() + AppConfig.largePadding));
        scrollPanel.setDepth(background5.getDepth() + 1);
        scrollPanel.setCenterX(getCenterX());
        scrollPanel.setBottom(line4.getY() - AppConfig.largePadding);
        addChild(scrollPanel);

        // Bar width follows the global UI scale, so the column count computed below follows it
        // too.
        float barWidth = GameUtils.getInstance().getScale() * 0.5f;

        Array<View2> entries = new Array<>();

        // Each bar is built the same way: texture-height sizing, the shared width, its own fill
        // colour with white as the second colour, a text label, and a depth above the background.
        // The order of these adds is the order of the grid.
        infectabilityBar = new ProgressBar(false, Image.SizeMode.HEIGHT_OF_TEXTURE, barWidth, AppConfig.colorOliveGreen, AppConfig.colorWhite);
        infectabilityBar.setLabel(StringConstants.textk9);
        infectabilityBar.setDepth(background5.getDepth() + 1);
        entries.add(infectabilityBar);

        airBar = new ProgressBar(false, Image.SizeMode.HEIGHT_OF_TEXTURE, barWidth, AppConfig.colorSeafoam, AppConfig.colorWhite);
        airBar.setLabel(StringConstants.textl9);
        airBar.setDepth(background5.getDepth() + 1);
        entries.add(airBar);

        waterBar = new ProgressBar(false, Image.SizeMode.HEIGHT_OF_TEXTURE, barWidth, AppConfig.colorSlateBlue, AppConfig.colorWhite);
        waterBar.setLabel(StringConstants.textm9);
        waterBar.setDepth(background5.getDepth() + 1);
        entries.add(waterBar);

        coldBar = new ProgressBar(false, Image.SizeMode.HEIGHT_OF_TEXTURE, barWidth, AppConfig.colorCerulean, AppConfig.colorWhite);
        coldBar.setLabel(StringConstants.textn9);
        coldBar.setDepth(background5.getDepth() + 1);
        entries.add(coldBar);

        heatBar = new ProgressBar(false, Image.SizeMode.HEIGHT_OF_TEXTURE, barWidth, AppConfig.colorAmber, AppConfig.colorWhite);
        heatBar.setLabel(StringConstants.texto9);
        heatBar.setDepth(background5.getDepth() + 1);
        entries.add(heatBar);

        naturalBar = new ProgressBar(false, Image.SizeMode.HEIGHT_OF_TEXTURE, barWidth, AppConfig.colorFern, AppConfig.colorWhite);
        naturalBar.setLabel(StringConstants.textp9);
        naturalBar.setDepth(background5.getDepth() + 1);
        entries.add(naturalBar);

        drugBar = new ProgressBar(false, Image.SizeMode.HEIGHT_OF_TEXTURE, barWidth, AppConfig.colorLemon, AppConfig.colorWhite);
        drugBar.setLabel(StringConstants.textq9);
        drugBar.setDepth(background5.getDepth() + 1);
        entries.add(drugBar);

        deadlinessBar = new ProgressBar(false, Image.SizeMode.HEIGHT_OF_TEXTURE, barWidth, AppConfig.colorCrimson, AppConfig.colorWhite);
        deadlinessBar.setLabel(StringConstants.textr9);
        deadlinessBar.setDepth(background5.getDepth() + 1);
        entries.add(deadlinessBar);

        complexityBar = new ProgressBar(false, Image.SizeMode.HEIGHT_OF_TEXTURE, barWidth, AppConfig.colorOrchid, AppConfig.colorWhite);
        complexityBar.setLabel(StringConstants.texts9);
        complexityBar.setDepth(background5.getDepth() + 1);
        entries.add(complexityBar);

        exposureBar = new ProgressBar(false, Image.SizeMode.HEIGHT_OF_TEXTURE, barWidth, AppConfig.colorBurntOrange, AppConfig.colorWhite);
        exposureBar.setLabel(StringConstants.textt9);
        exposureBar.setDepth(background5.getDepth() + 1);
        entries.add(exposureBar);

        // Columns are how many first-bar widths, each with two large paddings, fit across the
        // scroll. A 1000-wide scroll with 200-wide bars and padding 20 gives floor(1000 / 240) =
        // 4.
        int columns = MathUtils.floor(scrollPanel.getWidth2() / (infectabilityBar.getWidth2() + AppConfig.largePadding * 2));
        scrollPanel.setItems(entries, AppConfig.largePadding, columns, true, false);
    }

    public void updateStats(Country country) {
        headerLabel.setText(country.getName() + " - " + StringConstants.textt2);
        // Bars only show stats when the country's current player object has infected people.
        // Otherwise every bar is set to 0, so values from a country shown earlier do not remain on
        // these reused bars.
        if (country.getCurrentPlayerObject().getCurrentInfectedAmount() > 0) {
            // Each stat is halved before use, so a stat of 1.0 fills half a bar and 2.0 fills it.
            infectabilityBar.setProgress(country.getCurrentPlayerObject().getPathogenStrainStats().getCurrentInfectability() / 2.0f);
            airBar.setProgress(country.getCurrentPlayerObject().getPathogenStrainStats().getCurrentAir() / 2.0f);
            waterBar.setProgress(country.getCurrentPlayerObject().getPathogenStrainStats().getCurrentWaterAbility() / 2.0f);
            coldBar.setProgress(country.getCurrentPlayerObject().getPathogenStrainStats().getCurrentColdResistance() / 2.0f);
            heatBar.setProgress(country.getCurrentPlayerObject().getPathogenStrainStats().getCurrentHeatResistance() / 2.0f);
            naturalBar.setProgress(country.getCurrentPlayerObject().getPathogenStrainStats().getCurrentNaturalResistance() / 2.0f);
            drugBar.setProgress(country.getCurrentPlayerObject().getPathogenStrainStats().getCurrentDrugResistance() / 2.0f);
            deadlinessBar.setProgress(country.getCurrentPlayerObject().getPathogenStrainStats().getCurrentDeadliness() / 2.0f);
            complexityBar.setProgress(country.getCurrentPlayerObject().getPathogenStrainStats().getCurrentComplexity() / 2.0f);
            exposureBar.setProgress(country.getCurrentPlayerObject().getPathogenStrainStats().getCurrentExposure() / 2.0f);
        } else {
            infectabilityBar.setProgress(0);
            airBar.setProgress(0);
            waterBar.setProgress(0);
            coldBar.setProgress(0);
            heatBar.setProgress(0);
            naturalBar.setProgress(0);
            drugBar.setProgress(0);
            deadlinessBar.setProgress(0);
            complexityBar.setProgress(0);
            exposureBar.setProgress(0);
        }
    }

}
