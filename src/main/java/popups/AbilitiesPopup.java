/*
 * Builds a centered popup that lists the player's active abilities in a clipped, scrolling panel,
 * with one row for each entry in the array given to the constructor. The constructor lays out only
 * the frame: a black backing square, a title along the top edge, and the scroll panel filling the
 * space between the title and the bottom edge. Rows are created only when refreshAbilities is
 * called, so it must run after construction and again whenever the array's contents change. Each
 * row is a nested AbilityIcon that pairs an ability image with wrapped text and a divider.
 */
package popups;

import app.challenge.AppConfig;
import app.challenge.StringConstants;
import app.hud.StackPanel;
import app.ui.CachedTextLabel;
import app.ui.ForwardPopup;
import app.ui.Image;
import app.ui.ScrollPanel;
import app.ui.TextLabel;
import app.ui.View2;
import app.util.GameUtils;

import com.badlogic.gdx.utils.Array;

public class AbilitiesPopup extends ForwardPopup {

    private ScrollPanel scrollPanel;

    /**
     * Holds the caller's Array itself rather than a copy, so additions or removals made elsewhere
     * appear at the next refreshAbilities call.
     */
    private Array<StackPanel.StackIcon> abilities;

    public AbilitiesPopup(Array<StackPanel.StackIcon> abilities) {
        super();
        this.setTag("Current active abilities");
        this.abilities = abilities;

        // Height is 3.5 scale units, clamped to 80% of the screen height; width is then twice the
        // clamped height, clamped to 80% of the screen width. With scale 100 and a 400-pixel-tall
        // screen, the height becomes 320 and the width 640, provided the screen is at least 800
        // wide.
        float preferredHeight = 3.5f* GameUtils.getInstance().getScale();
        if(preferredHeight> GameUtils.getInstance().percentOfHeight(0.8f))preferredHeight = GameUtils.getInstance().percentOfHeight(0.8f);
        float preferredWidth = preferredHeight*2f;
        if(preferredWidth> GameUtils.getInstance().percentOfWidth(0.8f))preferredWidth = GameUtils.getInstance().percentOfWidth(0.8f);
        this.setHeight(preferredHeight);
        this.setWidth(preferredWidth);
        this.setCenterX(GameUtils.getInstance().percentOfWidth(0.5f));
        this.setCenterY(GameUtils.getInstance().percentOfHeight(0.5f));

        this.setCenter(GameUtils.getInstance().percentOfWidth(0.5f), GameUtils.getInstance().percentOfHeight(0.5f));


        View2 back = new Image(false, "ui/white_square", getWidth2(), getHeight2());
        back.setCenter(getCenterX(), getCenterY());
        back.withColor(AppConfig.colorBlack);
        addChild(back);
        back.setDepth(99);



        TextLabel titleLabel = new TextLabel(false, 0.25f);
        titleLabel.setText(StringConstants.activeAbilitiesTitle);
        titleLabel.setBottom(this.getTop()-AppConfig.largePadding);
        titleLabel.setCenterX(back.getCenterX());
        titleLabel.setDepth(back.getDepth()+1);
        addChild(titleLabel);

        getForwardButton().setCenter(back.getRight() - getForwardButton().getWidth2() / 2f,
                back.getTop() - getForwardButton().getWidth2() / 2f);

        // Panel height runs from one padding below the title's bottom edge down to one padding
        // above the popup's bottom edge, and its width is 90% of the popup's width.
        scrollPanel = new ScrollPanel(false, getWidth2()*0.9f, titleLabel.getY()-AppConfig.largePadding - (this.getY()+AppConfig.largePadding) );
        scrollPanel.setBottom(titleLabel.getY() - AppConfig.largePadding);
        scrollPanel.setCenterX(back.getCenterX());
        scrollPanel.setDepth(back.getDepth()+1);
        scrollPanel.setMode(ScrollPanel.ScrollMode.SCISSOR);
        scrollPanel.setClipping(true);
        scrollPanel.setDepth(back.getDepth()+1);

        addChild(scrollPanel);
    }

    public void refreshAbilities(){

        Array<View2> items = new Array<>();
        // With no abilities the panel still gets one row, a help icon with the no-abilities text,
        // so it is never shown empty.
        if(abilities.size==0) {
            View2 item = new AbilityIcon("ui/help_icon", scrollPanel.getWidth2(), StringConstants.noActiveAbilitiesText, 1.2f*GameUtils.getInstance().getScale());
            item.setDepth(scrollPanel.getDepth() + 1);
            items.add(item);
        }else{
            for (int i=0; i<abilities.size; i++) {
                StackPanel.StackIcon icon = abilities.get(i);
                View2 item = new AbilityIcon(icon.getName(), scrollPanel.getWidth2(), icon.getText(), 1.2f*GameUtils.getInstance().getScale());
                item.setDepth(scrollPanel.getDepth() + 1);
                items.add(item);
            }
        }

        // Replaces the panel contents with the newly built rows; each call creates fresh
        // AbilityIcon views rather than reusing earlier ones.
        scrollPanel.setItems(items, 1.5f*GameUtils.getInstance().getScale()*0.15f, 1, true, true);

    }

    /**
     * One list row: an invisible, sized base carrying the ability image on the left, its
     * description on the right and a faint divider, then grown to fit whichever of image and text
     * is taller.
     */
    private static class AbilityIcon extends Image {

        public AbilityIcon(String abilityName, float width, String text, float iconHeight){
            super(false, "ui/invisible_texture", width, iconHeight);

            View2 icon = new Image(false, abilityName, SizeMode.HEIGHT_OF_TEXTURE, iconHeight-(AppConfig.smallGap+AppConfig.largePadding));
            icon.setX(this.getX());
            icon.setBottom(this.getTop());
            addChild(icon);

            // Text width is the row width minus the image width and one padding on each side, so
            // the label fits beside the image.
            View2 abilitiesLabel = new CachedTextLabel(false, TextLabel.loadScaledFont(0.18f), text, this.getWidth2()-icon.getWidth2()-AppConfig.largePadding*2, 1,true, AppConfig.colorWhite);
            abilitiesLabel.setRight(this.getRight()-AppConfig.largePadding);
            abilitiesLabel.setBottom(this.getTop());
            addChild(abilitiesLabel);

            View2 divider = new Image(false, "ui/white_square", this.getWidth2(), AppConfig.smallGap);
            divider.setMaxAlphaRecursive(0.4f);
            divider.setCenterX(this.getCenterX());
            // These first positions are provisional; the row is resized below and every child is
            // placed again against the new bounds.
            divider.setBottom(abilitiesLabel.getY()-AppConfig.largePadding);
            addChild(divider);

            // Resize to fit the taller of icon and text, then re-align children
            float tallestHeight = abilitiesLabel.getHeight2() > icon.getHeight2() ? abilitiesLabel.getHeight2() : icon.getHeight2();
            // Example: a label 90 tall, an image 60 tall, a divider 4 tall and padding 10 give a
            // row height of 90 + 4 + 20 = 114.
            this.setHeight(tallestHeight + divider.getHeight2() + AppConfig.largePadding*2);

            icon.setCenterY(getCenterY());
            abilitiesLabel.setBottom(getTop()-AppConfig.largePadding);
            divider.setY(getY());

        }
    }
}
