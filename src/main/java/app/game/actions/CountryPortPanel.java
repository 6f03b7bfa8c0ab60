/*
 * A panel centred on a country shows three coloured progress bars above a boat icon and an
 * airplane icon, all on a black rounded backdrop. The constructor sizes everything from the global
 * scale, stacks the bars downward from the panel top with fixed spacing, places the two icons side
 * by side below them and layers the depths. setSlotLevels shows the panel at half alpha when a
 * level is high or a travel route is blocked, and hides it otherwise. updateIcons colours the
 * icons green or red from the country's travel state, and reset zeroes the bars and always ends
 * hidden.
 */
package app.game.actions;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;

import app.challenge.AppConfig;
import app.ui.Image;
import app.ui.View2;
import app.util.GameUtils;
import app.world.Country;

/**
 * Panel shown over a country with its slot levels and boat and airplane icons.
 *
 */
public class CountryPortPanel extends View2 {

    private Country country;

    private SlotIcon slotFirst;
    private SlotIcon slotSecond;
    private SlotIcon slotThird;
    private Image boatsIcon;
    private Image airplaneIcon;

    public CountryPortPanel(final Country target) {
        super(true);
        country = target;

        // Height is 1.5 times the width, so the panel is taller than wide.
        setWidth(GameUtils.getInstance().getScale() * 0.2f);
        setHeight(getWidth2() * 1.5f);
        setCenterX(target.getCenterX());
        setCenterY(target.getCenterY());

        float spacing = getHeight2() * 0.05f;

        // Each bar gets a quarter of the height less two spacings, e.g. height 30 gives spacing
        // 1.5 and bars of 7.5 - 3 = 4.5.
        float slotHeight = ((getHeight2() / (float) 4) - 2 * spacing);

        slotFirst = new SlotIcon(getWidth2(), slotHeight);
        slotFirst.withColor(AppConfig.colorVermilion);

        slotSecond = new SlotIcon(getWidth2(), slotHeight);
        slotSecond.withColor(AppConfig.colorLeafGreen);

        slotThird = new SlotIcon(getWidth2(), slotHeight);
        slotThird.withColor(AppConfig.colorSkyBlue);

        boatsIcon = new Image(true, "ui/port_boats", Image.SizeMode.WIDTH_OF_TEXTURE, getWidth2() * 0.47f);
        airplaneIcon = new Image(true, "ui/port_airplane", Image.SizeMode.WIDTH_OF_TEXTURE, getWidth2() * 0.47f);

        // Each bar's bottom is placed spacing below the previous one's Y, starting just under the
        // panel top.
        slotFirst.setBottom(getTop() - spacing);
        slotFirst.setCenterX(getCenterX());

        slotSecond.setBottom(slotFirst.getY() - spacing);
        slotSecond.setCenterX(getCenterX());

        // The target's centre X equals the panel's because the panel was centred on the country
        // above.
        slotThird.setCenterX(target.getCenterX());
        slotThird.setBottom(slotSecond.getY() - spacing);

        // The boat icon lines up with the bar's right edge and the airplane with its left edge,
        // both at the same height.
        boatsIcon.setBottom(slotThird.getY() - spacing);
        boatsIcon.setRight(slotThird.getRight());

        airplaneIcon.setCenterY(boatsIcon.getCenterY());
        airplaneIcon.setX(slotThird.getX());


        boatsIcon.setActive(false);
        airplaneIcon.setActive(false);


        addChild(slotThird);
        addChild(slotSecond);
        addChild(slotFirst);
        addChild(airplaneIcon);
        addChild(boatsIcon);

        // Children sit two depths above the panel, which is three above the country; the backdrop
        // below is only one above the country.
        setDepth(target.getDepth() + 3);
        slotThird.setDepth(getDepth() + 2);
        slotFirst.setDepth(getDepth() + 2);
        slotSecond.setDepth(getDepth() + 2);
        airplaneIcon.setDepth(getDepth() + 2);
        boatsIcon.setDepth(getDepth() + 2);

        int patchSize = 100;

        // The three sizes come from patchSize 100 as 78, 100 and 10.
        Pixmap pixmap = GameUtils.getInstance().getRoundedRect(
                (int) (patchSize * 0.78f),
                (int) (patchSize),
                (int) (patchSize * 0.1f));


        Texture finalTexture = new Texture(pixmap, true);
        finalTexture.setFilter(Texture.TextureFilter.Nearest, Texture.TextureFilter.MipMapLinearNearest);


        // The backdrop is 1.2 times a bar's width and reaches from spacing above the first bar to
        // spacing below the boat icon.
        Image patch = new Image(true, "ui/white_square",
                slotFirst.getWidth2() * 1.2f,
                slotFirst.getTop() + spacing - (boatsIcon.getY() - spacing)
        );

        patch.withColor(AppConfig.colorBlack);

        patch.setActive(false);

        patch.setDepth(target.getDepth() + 1);

        patch.setCenter(target.getCenterX(), target.getCenterY());

        // The white square texture is replaced by the rounded texture, keeping the size computed
        // above.
        patch.setSprite(new Sprite(finalTexture), false);
        addChild(patch);


    }

    /**
     * Updates the colors of the boat and airplane icons.
     */
    private void updateIcons() {

        // Without sea access the boat icon is hidden instead of coloured.
        if (country.hasAccessToSea()) {
            boatsIcon.withColor(country.hasBoatAccessValue() ? AppConfig.colorGreen : AppConfig.colorBrightRed);
        } else
            boatsIcon.setMaxAlphaRecursive(0f);

        // The airplane colour follows canSendBoats.
        airplaneIcon.withColor(country.canSendBoats() ? AppConfig.colorGreen : AppConfig.colorBrightRed);
    }

    @Override
    public void kill() {
        super.kill();
        setAlpha(0f);
    }

    public void hideIcons() {
        setMaxAlphaRecursive(0f);
        setAlpha(0f);
        propagateMaxAlpha(0f);
    }

    /**
     * Even if setSlotLevels shows the panel because a route is blocked, the calls after it hide
     * everything.
     */
    public void reset() {
        setSlotLevels(0f, 0f, 0f);
        updateIcons();
        setMaxAlphaRecursive(0f);
        setAlpha(0f);
        propagateMaxAlpha(0f);
    }

    public void setSlotLevels(float first, float second, float third) {
        // Shown when a claimed, non-extinct country has any level above 0.5, when it has sea
        // access but no boat access, or when it cannot send boats.
        if ((!(country.isUnclaimed() || country.isExtinct())
                && (first > 0.5f || second > 0.5f || third > 0.5f))
                || country.hasAccessToSea() && !country.hasBoatAccessValue()
                || !country.canSendBoats()) {

            updateIcons();
            slotFirst.setProgress(first);
            slotSecond.setProgress(second);
            slotThird.setProgress(third);

            setMaxAlphaRecursive(0.5f);
            setAlpha(0.5f);
            // Children may reach 0.75 alpha while the panel itself stays at 0.5.
            propagateMaxAlpha(0.75f);
        } else {
            hideIcons();
        }
    }


    /**
     * Representation of a single slot icon, containing a progress bar.
     */
    private static class SlotIcon extends Image {

        private float fullWidth;

        public SlotIcon(float width, float height) {
            super(true, "ui/white_square", width, height);
            fullWidth = width;
            setMaxAlphaRecursive(0.75f);
        }

        /**
         * Sets the current progress of this slot icon.
         *
         * @param progress the new progress to give to the icon, 0.0 is no progress, 1.0 is full progress.
         */
        public void setProgress(float progress) {
            // Both alpha and width scale with progress, e.g. a full width of 20 at 0.25 gives
            // width 5 and alpha 0.25.
            setAlpha(progress);
            setWidth(fullWidth * progress);
        }

        @Override
        public void kill() {
            setAlpha(0f);
        }
    }
}
