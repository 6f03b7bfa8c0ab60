/*
 * A horizontal strip of three buttons. One moves to the menu's main screen, one queues the game
 * menu popup, and one asks the map screen to refresh or relayout depending on whether the strip is
 * expanded. The first two act only when GameWorld reports a target country, and both pause the
 * game. expand and playExitLeft tween the strip between its start position and a position shifted
 * left. They also swap the expand button's texture and set the expanded flag that the button
 * reads.
 */
package app.hud;

import app.core.GameWorld;
import app.core.PopupController;
import app.screens.MainMapScreen;
import app.ui.Button;
import app.ui.Image;
import app.ui2.EffectPanel;
import app.ui2.MenuHolder;
import app.ui3.GameScreen;
import app.ui3.ScreenManager;
import popups.GameMenuPopup;
import tween.Tween;

public class UpgradeMenu extends EffectPanel {
    /**
     * The centre x is captured at the end of the constructor, after the final width is set. expand
     * returns to it and playExitLeft offsets from it.
     */
    float startX;
    private MainMapScreen screen;
    private boolean expanded = true;
    private GameMenuPopup upgradeDialog;
    private Button expandButton;
    float buttonSize;
    public UpgradeMenu(final MainMapScreen mapScreen){
        super(false, 0, EffectPanel.SIZE);
        screen = mapScreen;
        upgradeDialog = new GameMenuPopup();
        // Buttons are as tall as the panel minus the gap, and the height is then reset to fit
        // them. Buttons are spaced half a button apart.
        buttonSize = getHeight2() - getGap();
        final float margin = buttonSize/2;
        Image.SizeMode sizeMode = Image.SizeMode.WIDTH_OF_TEXTURE;
        setHeight(buttonSize + getGap());
        final Button upgradeButton = new Button(false, "ui/upgrade_menu", sizeMode, buttonSize);
        upgradeButton.setCenterY(getCenterY());
        upgradeButton.setX(getX() + getPadding());
        upgradeButton.setTouchPadding(0.5f);
        upgradeButton.setDepth(getDepth() + 2);
        upgradeButton.setListener(new Button.ButtonListener() {
            @Override
            public void onClick() {
                if (GameWorld.getInstance().hasTargetCountry()){
                    GameWorld.getInstance().resetFirstLoad();
                    mapScreen.refreshAll();
                    // Transitions backward to the menu's main screen over 0.2, then pauses the
                    // game, which also freezes the stats panel's refresh countdown.
                    ScreenManager.getInstance().transitionTo(MenuHolder.getInstance().getMenu().getMainScreen(), ScreenManager.TransitionType.MOVE_BACKWARD, false, true, 0.2f);
                    GameScreen.getInstance().setGamePaused(true);
                }
            }
            @Override
            public void onCancel() {}
        });
        addChild(upgradeButton);


        final Button gearsButton = new Button(false, "ui/gears_button", sizeMode, buttonSize);
        gearsButton.setCenterY(getCenterY());
        gearsButton.setX(upgradeButton.getRight() + margin);
        gearsButton.setTouchPadding(0.5f);
        gearsButton.setDepth(getDepth() + 2);
        gearsButton.setListener(new Button.ButtonListener() {
            @Override
            public void onClick() {
                if (GameWorld.getInstance().hasTargetCountry()){
                    GameWorld.getInstance().resetFirstLoad();
                    PopupController.getInstance().enqueuePopup(upgradeDialog);
                    GameScreen.getInstance().setGamePaused(true);
                    mapScreen.onFrameReady();
                }
            }
            @Override
            public void onCancel() {}
        });
        addChild(gearsButton);

        expandButton = new Button(false, "ui/expand_button", sizeMode, buttonSize);
        expandButton.setCenterY(getCenterY());
        expandButton.setX(gearsButton.getRight() + margin);
        expandButton.setTouchPadding(0.5f);
        expandButton.setDepth(getDepth() + 2);
        expandButton.setListener(new Button.ButtonListener() {
            @Override
            public void onClick() {
                GameWorld.getInstance().resetFirstLoad();
                // The button does not tween the strip itself. It hands off to the map screen,
                // calling refreshAll when expanded and relayout otherwise.
                if (expanded){
                    mapScreen.refreshAll();
                }else{
                    mapScreen.relayout();
                }
            }
            @Override
            public void onCancel() { }
        });
        addChild(expandButton);
        // Width runs to the gears button's right edge plus four margins (two button widths), which
        // leaves room for the expand button after it.
        setWidth(gearsButton.getRight() + margin*4);
        startX = getCenterX();
    }
    public void expand(){
        GameScreen.getInstance().getForegroundEffects().add(getSelf());
        Tween.to(getSelf(), 1, 0.75f).target(startX,screen.getY() + getHeight2()/2).start(GameScreen.getInstance().getForegroundEffects());
        expandButton.setTextureName("ui/expand_button");
        expanded = true;
    }

    @Override
    public void playExitLeft() {
        GameScreen.getInstance().getForegroundEffects().add(getSelf());
        // Shifts left by the width minus two button sizes, so the strip's right edge ends two
        // button widths past its old left edge. The y target matches expand.
        Tween.to(getSelf(), 1, 0.75f).target(startX - (getWidth2() - buttonSize*2),screen.getY() + getHeight2()/2).start(GameScreen.getInstance().getForegroundEffects());
        expandButton.setTextureName("ui/contract_button");
        expanded = false;
    }


}
