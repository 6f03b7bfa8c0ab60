/*
 * Lays out the pre-game menu and decides between starting fresh and resuming. Four buttons stack
 * down from the back panel, each leading to one sibling screen, and the new-game and continue
 * buttons sit in the bottom corners. Both paths end in startGame, which hands GameWorld either the
 * area's master save or null and then moves to the loading screen. onShowStart reads the save
 * again every time the screen appears.
 */
package app.screens;

import app.area.Area;
import app.area.PlanetManager;
import app.challenge.AppConfig;
import app.challenge.StringConstants;
import app.core.GameWorld;
import app.core.HelperPopupManager;
import app.core.PathogenController;
import app.core.PopupController;
import app.ui.Button;
import app.ui.Scene;
import app.ui2.PressableButton;
import app.ui2.SoulGemPanel;
import app.ui3.ScreenManager;
import app.ui3.ScreenManager.ScreenType;
import app.ui3.ScreenManager.TransitionType;
import popups.IxtabexPopup;
import popups.NewGameWarningPopup;
import popups.ShopItemPopup;

/**
 * The screen before a single-player game (PRE_GAME): the ways to modify the chosen pathogen
 * (special traits, special abilities, easter eggs) and the shop, then a new game, or the saved
 * game of the chosen area. It holds the item and shop popups that the tier slots and shop
 * buttons open.
 */
public class InfoPanelScreen extends Scene {

    private SoulGemPanel backPanel;
    private PressableButton continueButton;
    /**
     * Both popups are created once with the screen and handed out by the getters, so every caller
     * shares the same instances.
     */
    private IxtabexPopup ixtabexModel;
    private ShopItemPopup statsPanel;
    private NewGameWarningPopup newGameWarning;

    public InfoPanelScreen() {
        ixtabexModel = new IxtabexPopup();
        statsPanel = new ShopItemPopup();
        // Runs only after the player confirms the warning; the save is deleted first, so continue
        // finds nothing afterwards.
        newGameWarning = new NewGameWarningPopup(new NewGameWarningPopup.Callback() {
            @Override
            public void run() {
                PlanetManager.getInstance().getCurrentPlanet().getCurrentArea().deleteSave();
                startGame(false);
            }
        });

        backPanel = new SoulGemPanel(false, new Button.ButtonListener() {
            @Override
            public void onClick() {
                ScreenManager.getInstance().transitionTo(ScreenType.PATHOGEN_SELECTION, TransitionType.MOVE_DOWN, true, true, 0.4f);
            }

            @Override
            public void onCancel() {
            }
        });
        backPanel.setBottom(getTop());
        backPanel.setX(getX());
        addChild(backPanel);

        // The four screens beside this one, stacked down the middle; each comes back here.
        String[] labels = {StringConstants.textTraits, StringConstants.textSpecialAbilities, StringConstants.textEasterEggs, StringConstants.textShop};
        final ScreenType[] targets = {ScreenType.SPECIAL_TRAITS, ScreenType.SPECIAL_ABILITIES, ScreenType.EASTER_EGGS, ScreenType.SHOP};
        // The first button hangs two paddings below the back panel, each later one a single
        // padding below the one before it.
        float top = backPanel.getY() - AppConfig.largePadding * 2;
        for (int i = 0; i < labels.length; i++) {
            // Copied into a final local so that each anonymous listener keeps its own target.
            final ScreenType target = targets[i];
            PressableButton button = new PressableButton(false, labels[i], new Button.ButtonListener() {
                @Override
                public void onClick() {
                    ScreenManager.getInstance().transitionTo(target, TransitionType.MOVE_FORWARD, true, true, 0.4f);
                }

                @Override
                public void onCancel() {
                }
            });
            button.setCenterX(getCenterX());
            button.setBottom(top);
            addChild(button);
            // The next button's bottom is this button's y minus a padding, which builds the stack
            // downward.
            top = button.getY() - AppConfig.largePadding;
        }

        PressableButton newGameButton = new PressableButton(false, StringConstants.textNewGame, new Button.ButtonListener() {
            @Override
            public void onClick() {
                // A saved game of this area is lost by a new one, so the player is warned first.
                if (PlanetManager.getInstance().getCurrentPlanet().getCurrentArea().loadMasterSave() != null) {
                    PopupController.getInstance().enqueuePopup(newGameWarning);
                } else {
                    startGame(false);
                }
            }

            @Override
            public void onCancel() {
            }
        });
        // Bottom right corner, one padding in from the edges; continue takes the matching bottom
        // left corner.
        newGameButton.setRight(getRight() - AppConfig.largePadding);
        newGameButton.setY(AppConfig.largePadding);
        addChild(newGameButton);

        continueButton = new PressableButton(false, StringConstants.textContinue, new Button.ButtonListener() {
            @Override
            public void onClick() {
                startGame(true);
            }

            @Override
            public void onCancel() {
            }
        });
        continueButton.setX(AppConfig.largePadding);
        continueButton.setY(AppConfig.largePadding);
        addChild(continueButton);
    }

    /**
     * Loads the map of the chosen area; with resume the area's saved game is played on.
     */
    private void startGame(boolean resume) {
        Area area = PlanetManager.getInstance().getCurrentPlanet().getCurrentArea();
        // With resume false, null is passed, so GameWorld gets no save even when the area still
        // has one.
        GameWorld.getInstance().setSavedGame(resume ? area.loadMasterSave() : null);
        ScreenManager.getInstance().transitionTo(ScreenType.GAME_MAP_LOADING_SCREEN, TransitionType.MOVE_UP, true, true, 0.4f);
    }

    /** Before the screen slides in: the pathogen's name, and continue only when a save exists. */
    @Override
    public void onShowStart() {
        super.onShowStart();
        backPanel.setName(PathogenController.getInstance().getCurrentPathogen().getName());
        // Checked on every show, because a game played or quit since the last visit may have
        // created or deleted the save.
        boolean saved = PlanetManager.getInstance().getCurrentPlanet().getCurrentArea().loadMasterSave() != null;
        // With no save the button is paused and both its alpha and its maximum alpha are 0; when a
        // save exists both go back to 1.
        continueButton.setPaused(!saved);
        continueButton.setMaxAlphaRecursive(saved ? 1f : 0f);
        continueButton.setAlpha(saved ? 1f : 0f);
    }

    @Override
    public void onShown() {
        super.onShown();
        // Shown once per helper title; the two gem texts are joined with the " /n /n " separator.
        HelperPopupManager.getInstance().showHelperOnce(StringConstants.textModifications,
                StringConstants.textSoulGemsInfo + " /n /n " + StringConstants.textGaiaGemsInfo, "ui/help_icon");
    }

    public IxtabexPopup getIxtabexModel() {
        return ixtabexModel;
    }

    public ShopItemPopup getStatsPanel() {
        return statsPanel;
    }
}
