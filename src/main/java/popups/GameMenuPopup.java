/*
 * Builds the in-game menu, with restart, quit, welcome-dialog and reset-help buttons stacked under
 * a title. Button behavior depends on the current game mode from PlayerManager, and onBack
 * relabels the restart and quit buttons to match that mode. Several actions switch to another
 * popup by enqueueing it before hiding this one. The confirm popup for restarting is built once
 * with the menu and reused for every restart request.
 */
package popups;

import app.area.PlanetManager;
import app.challenge.AppConfig;
import app.challenge.StringConstants;
import app.core.GameWorld;
import app.core.HelperPopupManager;
import app.core.MultiplayerManager;
import app.core.PlayerManager;
import app.core.PopupController;
import app.screens.MainMapScreen;
import app.screens.MainMenuScreen;
import app.ui.Button;
import app.ui.ForwardPopup;
import app.ui.Image;
import app.ui.TextLabel;
import app.ui.View2;
import app.ui2.PressableButton;
import app.ui3.AdController;
import app.ui3.ScreenManager;
import app.util.GameUtils;
import app.world.Country;

import com.telvorio.universepandemicee.models.networkobjects.NetworkActionResolver;

public class GameMenuPopup extends ForwardPopup{

    private PressableButton restartButton;
    private PressableButton quitButton;
    private ConfirmPopup confirmPopup;

    public GameMenuPopup() {
        super();
        this.setTag("Game menu popup.");

        confirmPopup = new ConfirmPopup();

        TextLabel textLabel = new TextLabel(false, 0.18f);
        textLabel.setText(StringConstants.gameMenuTitle);
        addChild(textLabel);

        // Height covers the buttons plus six paddings; width is 4.3 times the title width, so the
        // title text sets how wide the whole menu is.
        this.setHeight(GameUtils.getInstance().getScale()*0.75f*2.5f + AppConfig.largePadding*6);
        this.setWidth(textLabel.getWidth2()*4.3f);

        this.setCenter(GameUtils.getInstance().percentOfWidth(0.5f), GameUtils.getInstance().percentOfHeight(0.5f));

        View2 back = new Image(false, "ui/white_square", getWidth2(), getHeight2());
        back.setCenter(getCenterX(), getCenterY());
        back.withColor(AppConfig.colorBlack);
        addChild(back);
        back.setDepth(99);

        textLabel.setBottom(this.getTop()-AppConfig.largePadding);
        textLabel.setCenterX(getCenterX());

        restartButton = new PressableButton(false, StringConstants.restartLabel, new Button.ButtonListener() {
            @Override
            public void onClick() {
                // Only single-player restarts are handled; in multiplayer a click does nothing,
                // even though onBack gives the button a multiplayer label.
                if(PlayerManager.getInstance().getMode() == PlayerManager.GameMode.SINGLE_PLAYER) {
                    PopupController.getInstance().enqueuePopup(confirmPopup);
                    PopupController.getInstance().hidePopup(PopupController.PopupDirection.FROM_GO_LEFT);
                }
            }

            @Override
            public void onCancel() {
            }
        });
        // Each later button sets its bottom to the previous button's y, so the four buttons stack
        // downward edge to edge.
        restartButton.setBottom(textLabel.getY()-AppConfig.largePadding);
        restartButton.setCenterX(this.getCenterX());
        addChild(restartButton);

        quitButton = new PressableButton(false, StringConstants.quitLabel, new Button.ButtonListener() {
            @Override
            public void onClick() {
                // A single-player game still at its first infection is cleared before leaving;
                // then, in every mode, all countries are unpaused and the map selection is
                // cleared.
                if(GameWorld.getInstance().isFirstInfection2() && PlayerManager.getInstance().getMode() == PlayerManager.GameMode.SINGLE_PLAYER){
                    PlanetManager.getInstance().getCurrentPlanet().getWorld().clearWorld();
                }
                for (Country country: GameWorld.getInstance().getCountries()) {
                    country.setPaused2(false);
                }
                GameWorld.getInstance().notifySelection(null, null);

                if(PlayerManager.getInstance().getMode() == PlayerManager.GameMode.SINGLE_PLAYER)
                    ScreenManager.getInstance().transitionTo(ScreenManager.ScreenType.PLANET_SELECTOR,
                            ScreenManager.TransitionType.MOVE_DOWN, true, true, 0.4f);
                else {
                    // In multiplayer a living player in a running game forfeits instead of leaving directly
                    if (!PlayerManager.getInstance().getThisPlayer().isDead()
                            && !MultiplayerManager.getInstance().getLobby().isGameOver()) {
                        // The kill action carries this player's own username; the screen is not
                        // changed in this branch.
                        MultiplayerManager.getInstance().dispatchAction(new NetworkActionResolver().killPlayer(PlayerManager.getInstance().getThisPlayer().getUsername()));
                    } else {
                        // A dead player, or anyone whose lobby game is over, goes straight to the
                        // game over screen.
                        ScreenManager.getInstance().transitionTo(ScreenManager.ScreenType.GAME_OVER,
                                ScreenManager.TransitionType.MOVE_DOWN, false, true, 0.4f);
                    }
                }
                // These closing steps run on every quit path, including the multiplayer forfeit,
                // after the mode-specific handling above.
                PopupController.getInstance().hidePopup(PopupController.PopupDirection.FROM_GO_BOTTOM);
                AdController.getInstance().reset();

                ((MainMenuScreen)ScreenManager.getInstance().getScreen(ScreenManager.ScreenType.PLANET_SELECTOR)).setListActive(true);
            }

            @Override
            public void onCancel() {

            }
        });
        quitButton.setBottom(restartButton.getY())   ;
        quitButton.setCenterX(this.getCenterX());
        addChild(quitButton);


        View2 welcomeDialogButton = new PressableButton(false, StringConstants.welcomeDialogLabel, new Button.ButtonListener() {
            @Override
            public void onClick() {

                // The welcome dialog belongs to the planet selector screen, which must be a
                // MainMenuScreen for this cast to succeed.
                PopupController.getInstance().enqueuePopup(((MainMenuScreen)ScreenManager.getInstance().getScreen(ScreenManager.ScreenType.PLANET_SELECTOR)).getWelcomeDialog());
                PopupController.getInstance().hidePopup(PopupController.PopupDirection.FROM_GO_LEFT);

            }

            @Override
            public void onCancel() {

            }
        });
        welcomeDialogButton.setBottom(quitButton.getY())   ;
        welcomeDialogButton.setCenterX(this.getCenterX());
        addChild(welcomeDialogButton);


        View2 helpButton = new PressableButton(false, StringConstants.resetHelpLabel, new Button.ButtonListener() {
            @Override
            public void onClick() {

                PopupController.getInstance().hidePopup(PopupController.PopupDirection.FROM_GO_LEFT);
                HelperPopupManager.getInstance().resetHelpers();

            }

            @Override
            public void onCancel() {

            }
        });
        helpButton.setBottom(welcomeDialogButton.getY())   ;
        helpButton.setCenterX(this.getCenterX());
        addChild(helpButton);

        getForwardButton().setCenter(back.getRight() - getForwardButton().getWidth2() / 2f,
                back.getTop() - getForwardButton().getWidth2() / 2f);
        // Closing through the forward button also asks the main map screen to redo its layout, as
        // ConfirmPopup's forward button does.
        getForwardButton().setListener(new Button.ButtonListener() {
            @Override
            public void onClick() {
                ((MainMapScreen)ScreenManager.getInstance().getScreen(ScreenManager.ScreenType.GAME_MAIN_MAP)).onLayoutChanged();
                PopupController.getInstance().hidePopup(PopupController.PopupDirection.FROM_GO_LEFT);
            }

            @Override
            public void onCancel() {
            }
        });

    }

    /**
     * Refreshes the restart and quit labels from the current mode each time onBack runs, after the
     * superclass handling, so a mode change between showings is picked up.
     */
    @Override
    public void onBack() {
        super.onBack();

        if(PlayerManager.getInstance().getMode() == PlayerManager.GameMode.SINGLE_PLAYER){
            restartButton.setLabel(StringConstants.restartLabel);
            quitButton.setLabel(StringConstants.quitLabel);
        }else{
            restartButton.setLabel(StringConstants.multiplayerRestartLabel);
            quitButton.setLabel(StringConstants.multiplayerQuitLabel);
        }

    }
}
