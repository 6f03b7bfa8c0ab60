/*
 * Lets the player pick a pathogen from a scrolling grid of panels, each showing the pathogen's
 * icon in its colour, its name and a description. Choosing one stores it as the current pathogen
 * and sets the colour randomizer to its colour. It then moves on to pre-game in single player; in
 * other modes it goes to the multiplayer main screen, the desktop user chooser or sign-up. The
 * popup at the top goes back to the planet selector.
 */
package app.screens;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.telvorio.polyengine.storage.ColorStorage;
import com.telvorio.universepandemicee.models.networkobjects.pathogens.Pathogen;

import app.challenge.AppConfig;
import app.challenge.StringConstants;
import app.core.ColorRandomizer;
import app.core.PathogenController;
import app.core.PlayerManager;
import app.core.UserIdentity;
import app.ui.Button;
import app.ui.CachedTextLabel;
import app.ui.Image;
import app.ui.Scene;
import app.ui.ScrollPanel;
import app.ui.TextLabel;
import app.ui.View2;
import app.ui2.InfoPopup;
import app.ui2.TitledPanel;
import app.ui3.ScreenManager;
import app.ui3.ScreenManager.ScreenType;
import app.ui3.ScreenManager.TransitionType;
import app.util.GameUtils;

public class PathogenSelectScreen extends Scene {


    public PathogenSelectScreen() {

        // instructions popup
        InfoPopup pressanywhere = new InfoPopup(false, StringConstants.pathogenSelectTitle, new InfoPopup.PopupCallback() {
            @Override
            public void onClick() {
                ScreenManager.getInstance().transitionTo(ScreenType.PLANET_SELECTOR, TransitionType.MOVE_BACKWARD, true, true, 0.4f);
            }
        });
        pressanywhere.setCenterX(getCenterX());
        pressanywhere.setBottom(getTop());
        addChild(pressanywhere);

        // pathogen buttons
        float iconSize = GameUtils.getInstance().getScale() * 2.5f;

        // pathogen list
        ScrollPanel pathogensList = new ScrollPanel(false, getWidth2() * 0.95f, pressanywhere.getY() - AppConfig.largePadding);
        pathogensList.setCenterX(getCenterX());
        pathogensList.setBottom(pressanywhere.getY() - AppConfig.largePadding);
        pathogensList.setMode(ScrollPanel.ScrollMode.SCISSOR);
        pathogensList.setClipping(true);
        addChild(pathogensList);

        // items
        Array<View2> pathogenPanels = new Array<>();
        for (Pathogen x : PathogenController.getInstance().getPathogens()) {
            pathogenPanels.add(new PathogenPanel(iconSize, x));
        }

        // list items
        int numColumns = MathUtils.floor(pathogensList.getWidth2() / (iconSize + AppConfig.largePadding * 2));
        pathogensList.setRowScale(0.5f);
        pathogensList.setItems(pathogenPanels, AppConfig.largePadding * 2, numColumns, false, false);
    }


    @Override
    public void onShowStart() {
        super.onShowStart();

        // reset randomizer color
        ColorRandomizer.getInstance().setColorStorage(AppConfig.colorMidGray);
    }


    /**
     * Panel for one pathogen; it grows to hold its description and handles the tap.
     */
    private class PathogenPanel extends TitledPanel {

        public PathogenPanel(float iconSize, Pathogen x) {
            super(false, x.getIcon(), x.getName(), Image.SizeMode.WIDTH_OF_TEXTURE, iconSize);
            // The icon is tinted with the pathogen's colour.
            getContent().withColor(x.getPathogenColor());
            setTextureName("ui/pathogen_panel");
            setMaxAlphaRecursive(0.75f);
            getContent().setMaxAlphaRecursive(0.8f);

            // description
            BitmapFont font = TextLabel.loadScaledFont(0.18f);
            String description = x.getDescription();
            float width = getWidth2() - AppConfig.largePadding * 2;
            ColorStorage color = AppConfig.colorDarkGray;
            // The description wraps at the panel width less two paddings, centred.
            CachedTextLabel descriptionLabel = new CachedTextLabel(false, font, description, width, Align.center, true, color);
            // Placed half a padding under the panel's current y, before the panel is resized.
            descriptionLabel.setBottom(getY() - AppConfig.largePadding / 2);
            descriptionLabel.setDepth2(getDepth2() + 3);
            descriptionLabel.setCenterX(getCenterX());
            descriptionLabel.withColor(AppConfig.colorDarkGray);
            addChild(descriptionLabel);

            // update panel
            float heightIncrease = descriptionLabel.getHeight2() + AppConfig.largePadding;
            for (View2 v : getChildren()) {
                v.translate(0, heightIncrease);
            }
            setHeight(getHeight2() + heightIncrease);


            addListener(new Button.ButtonListener() {
                @Override
                public void onClick() {

                    // set current pathogen
                    PathogenController.getInstance().setCurrentPathogen(x);

                    // set randomizer
                    ColorRandomizer.getInstance().setColorStorage(x.getPathogenColor());

                    if (PlayerManager.getInstance().getMode() == PlayerManager.GameMode.SINGLE_PLAYER) {
                        ScreenManager.getInstance().transitionTo(ScreenType.PRE_GAME, TransitionType.MOVE_UP, true, true, 0.4f);
                    } else {
                        // Multiplayer users without an account go to sign up first; a desktop
                        // chooses its user instead.
                        ScreenType nextScreen = UserIdentity.getInstance().hasAccount() ? ScreenType.MP_MAIN
                                : Gdx.app.getType() == Application.ApplicationType.Desktop ? ScreenType.MP_DESKTOP_USER_CHOOSER : ScreenType.MP_SIGN_UP;
                        ScreenManager.getInstance().transitionTo(nextScreen, TransitionType.MOVE_UP, true, true, 0.4f);
                    }
                }

                @Override
                public void onCancel() {

                }
            });
        }
    }
}
