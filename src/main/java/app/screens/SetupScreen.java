/*
 * Base scene for map selection screens: a subclass supplies buildLayout, and its areas report taps
 * through onHelpClicked. An unlocked area enters selection mode, which animates in the side
 * panels, feeds them the area and sets inputLocked. While locked, touchDown routes taps only to
 * views that are not areas, and a tap between the close button and the footer leaves selection.
 * Input is switched off while the footer animates and is restored when its tween completes.
 */
package app.screens;

import com.badlogic.gdx.Gdx;

import java.util.Iterator;

import app.area.Area;
import app.area.PlanetManager;
import app.challenge.StringConstants;
import app.core.HelperPopupManager;
import app.core.PlayerManager;
import app.panels.AreaInfoPanel;
import app.panels.AreaStatsPanel;
import app.panels.BackPanel;
import app.panels.LevelListPanel;
import app.regions.RegionRegistry;
import app.ui.Button;
import app.ui.Scene;
import app.ui2.EffectPanel;
import app.ui3.GameScreen;
import tween.TweenEvent;
import tween.TweenCallback;

public class SetupScreen extends Scene implements Area.HelpCallback {

    private BackPanel titleLabel;
    private AreaInfoPanel helpButton;
    /**
     * True while in selection mode; set by enterSelection, cleared by exitSelection, and read by
     * touchDown.
     */
    private boolean inputLocked = false;
    /**
     * While empty, showHelp shows nothing.
     */
    private String helpText = "";

    private EffectPanel closeButton;
    private AreaStatsPanel footer;
    private String regionName = "";


    public SetupScreen(String text) {

        // build layout in derived classes
        buildLayout();

        // title label
        regionName = text;
        titleLabel = new BackPanel(false);
        titleLabel.setTitle(text);
        addChild(titleLabel);

        // help button
        helpButton = new AreaInfoPanel(false);
        helpButton.setTitle(StringConstants.helpPanelTitle);
        addChild(helpButton);

        // close button
        closeButton = new LevelListPanel(false);
        addChild(closeButton);

        // footer
        footer = new AreaStatsPanel(false);
        addChild(footer);
    }


    private void exitSelection() {

        // retract panels only if a region is selected
        if (inputLocked) {

            // lock input
            Gdx.input.setInputProcessor(null);
            final SetupScreen setup = this;

            // exit stats panels
            footer.animateEnter(new TweenCallback() {
                @Override
                public void onEvent(int type, TweenEvent<?> source) {
                    if (type == TweenCallback.COMPLETE) {
                        Gdx.input.setInputProcessor(setup);
                        footer.setUpdatable(false);
                    }
                }
            });
            closeButton.playExitLeft();

            // exit title label
            titleLabel.hidePanel();

            // exit help button
            helpButton.hideInfo();
            inputLocked = false;

            // dim areas
            PlanetManager.getInstance().getCurrentPlanet().dimAreas();
        }
    }


    // enter region selection (show stats panels, lock input)
    private void enterSelection(final Area area) {

        // Locked areas are ignored: no animation and no state change.
        if (area.isAreaUnlocked()) {

            // lock input
            Gdx.input.setInputProcessor(null);
            final SetupScreen setup = this;

            // enter footer
            footer.animateExit(new TweenCallback() {
                @Override
                public void onEvent(int type, TweenEvent<?> source) {
                    if (type == TweenCallback.COMPLETE) {
                        Gdx.input.setInputProcessor(setup);
                    }
                }
            });
            // Both panels are made updatable before they receive the area.
            footer.setUpdatable(true);
            closeButton.setUpdatable(true);
            footer.onEvent(area);
            closeButton.onEvent(area);
            closeButton.playEnterFromCorner();

            // show title label
            titleLabel.showPanel();

            // show help button
            helpButton.showInfo();
            inputLocked = true;
        }
    }


    // cancel region select mode
    @Override
    public void onShown() {
        super.onShown();
        // Help comes before exitSelection, so a return to this screen starts outside selection.
        showHelp();
        exitSelection();
    }


    @Override
    public void onShowStart() {
        super.onShowStart();

        // default to single player
        PlayerManager.getInstance().setMode(PlayerManager.GameMode.SINGLE_PLAYER);
    }


    protected void showHelp() {
        if (!helpText.isEmpty()) {
            // Shown once per title through the manager, while the help button shows it on every
            // click.
            HelperPopupManager.getInstance().showHelperOnce(regionName + " " + StringConstants.helpTitleSuffix, helpText, "ui/help_icon");
        }
    }


    protected void setHelpText(String text) {
        helpText = text;
        // Setting help text also makes the help button's info control visible and wires it up.
        helpButton.setInfoVisible(true);
        helpButton.getInfoButton().setListener(new Button.ButtonListener() {
            @Override
            public void onClick() {
                HelperPopupManager.getInstance().showHelper(regionName + " " + StringConstants.helpTitleSuffix, helpText, "ui/help_icon");
            }

            @Override
            public void onCancel() {

            }
        });
    }


    protected void buildLayout() {
        // implemented in derived classes
        throw null;
    }


    /*
   Input Callbacks
    */


    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {

        // Input gives y measured from the top, while views use y from the bottom; with a height of
        // 1080, screenY 80 becomes y 1000. X is used as given.
        int y = GameScreen.getScreenHeight() - screenY;

        for (Iterator iterator = this.getInputViews().iterator(); iterator.hasNext(); ) {
            // Every input view is cast to Button, so each must be one.
            Button x = (Button) iterator.next();
            // While selecting, a tap between the close button and the footer ends selection, and
            // no view gets that tap.
            if (this.inputLocked && (float) screenX > this.closeButton.getRight() && (float) screenX < this.footer.getX()) {

                // exit selection
                this.exitSelection();
                RegionRegistry.getInstance().hideRegions();
                break;

            } else if (this.inputLocked) {
                // During selection, areas get no touches; the first other view that accepts the
                // touch ends the loop.
                if (!(x instanceof Area) && x.touchDown(screenX, y, pointer, button)) {
                    break;
                }
            } else {
                // Outside selection, regions are hidden before each view is tried, and the first
                // view that accepts the touch ends the loop.
                RegionRegistry.getInstance().hideRegions();
                if (x.touchDown(screenX, y, pointer, button)) {
                    break;
                }
            }
        }

        // Always false, whether or not a view took the touch.
        return false;
    }


    @Override
    public void onHelpClicked(Area area) {
        enterSelection(area);
    }


    /*
    Getters and Setters
     */
    public AreaInfoPanel getHelpButton() {
        return helpButton;
    }
}
