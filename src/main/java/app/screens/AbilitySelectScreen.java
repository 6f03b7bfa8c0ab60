/*
 * Shows the player's abilities as a scrolling grid of icons beside an info card, over a dimmed
 * backdrop. The constructor fixes the layout and works out the cell size and the column count.
 * setAbilities fills the grid and wires each icon to select its ability on the card. Each show
 * registers the screen with the menu and runs onCreate, which refreshes every icon's cooldown and
 * hides the card's controls. returnToMap leaves through the menu and unpauses the game.
 */
package app.screens;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;
import com.telvorio.universepandemicee.models.networkobjects.Player;

import app.challenge.AppConfig;
import app.challenge.StringConstants;
import app.core.PlayerManager;
import app.core.IxtabexRegistry;
import ixtabex.AbilityIxtabex;
import ixtabex.IxtabexView;
import app.ui.Button;
import app.ui.Image;
import app.ui.Scene;
import app.ui.ScrollPanel;
import app.ui.View2;
import app.ui2.AbilityCard;
import app.ui2.MenuHolder;
import app.ui3.GameScreen;
import app.ui3.ScreenManager;
import app.ui3.ScreenManager.ScreenType;
import app.ui3.ScreenManager.TransitionType;
import app.util.GameUtils;

public class AbilitySelectScreen extends Scene {


    /**
     * Abilities last passed to setAbilities; onCreate walks them to refresh cooldowns.
     */
    private Array<AbilityIxtabex> abilityButtons;
    private ScrollPanel grid;
    private AbilityCard titleLabel;
    private Image background2;
    /**
     * Grid geometry fixed in the constructor and reused by setAbilities for every icon.
     */
    private int columnCount;
    private float cellWidth;
    private float cellSpacing;


    public AbilitySelectScreen() {
        setDepth(51);
        abilityButtons = new Array<>();

        // Height left once the menu bar is taken off; the info card gets this height.
        float abilityPanelHeight = getHeight2() - MenuHolder.getInstance().getMenu().getHeight2();

        // background
        background2 = new Image(false,"ui/white_square", getWidth2() , getHeight2());
        background2.setCenter(getCenterX(), getCenterY());
        background2.withColor(AppConfig.colorBlack);
        background2.setDepth(getDepth());
        background2.setAlpha(0.8f);
        addChild(background2);


        // info panel
        titleLabel = new AbilityCard(abilityPanelHeight, StringConstants.abilityInfoTitle, StringConstants.abilityInfoText);
        titleLabel.setRight(getRight());
        titleLabel.setY(getY());
        titleLabel.setDepth(background2.getDepth() + 3);
        addChild(titleLabel);


        // Invisible rectangle to the left of the info card and below the menu band; it only serves
        // as the frame that the grid is sized and centred in.
        Image background = new Image(false,"ui/white_square", titleLabel.getX() , getHeight2() - (MenuHolder.getInstance().getMenu().getHeight2() * 1.1f + AppConfig.largePadding));
        background.setBottom(getTop() - (MenuHolder.getInstance().getMenu().getHeight2() * 1.1f + AppConfig.largePadding));
        background.setX(0);
        background.setMaxAlphaRecursive(0f);
        background.setDepth(background2.getDepth() + 1);
        addChild(background);

        cellWidth = GameUtils.getInstance().getScale() * 1.0f;
        cellSpacing = cellWidth * 0.4f;
        // For example, a scale of 100 gives 100-wide cells with 40 spacing, so a 700-wide area
        // fits floor(700 / 140) = 5 columns.
        columnCount = MathUtils.floor(background.getWidth2() / (cellWidth + cellSpacing));

        grid = new ScrollPanel(false, background.getWidth2() - AppConfig.largePadding * 6, background.getHeight2() - AppConfig.largePadding * 3f);
        grid.setRowScale(0.25f);
        grid.setCenter(background.getCenterX(), background.getCenterY());
        grid.setMode(ScrollPanel.ScrollMode.SCISSOR);
        grid.setDepth(background.getDepth() + 5);
        addChild(grid);
    }


    @Override
    public void onCreate() {
        super.onCreate();

        // refresh buttons (update cooldowns)
        Player myPlayer = PlayerManager.getInstance().getThisPlayer();
        // Each cooldown is read from this player's ability with the same id; icons without a view
        // are skipped.
        for (AbilityIxtabex x : abilityButtons) {
            if (x.getView() != null) {
                AbilityIxtabex abilityBase = myPlayer.findAbilityBase(x.getId());
                // Above one, a cooldown label is shown; at one or below, the icon's indicators are
                // cleared.
                if (abilityBase.getCooldownTime() > 1) {
                    x.getView().showCooldown(GameUtils.getInstance().formatWhole(abilityBase.getCooldownTime()) + " " + StringConstants.cooldownSuffix);
                } else {
                    x.getView().resetIndicators();
                }
            }
        }

        // hide info panel
        titleLabel.hideControls();
    }


    @Override
    public void onShowStart() {
        super.onShowStart();

        MenuHolder.getInstance().getMenu().addScreen(this, StringConstants.abilitiesTitle);
        onCreate();
    }


    @Override
    public void onHideStart() {
        super.onHideStart();

        MenuHolder.getInstance().getMenu().removeScreen(this);
    }


    public void returnToMap() {
        // The menu is pointed back at the abilities section, and this screen is dropped from it
        // before the map transition starts.
        MenuHolder.getInstance().getMenu().showSection(ScreenType.GAME_ABILITIES);
        MenuHolder.getInstance().getMenu().removeScreen(this);
        MenuHolder.getInstance().getMenu().refresh();

        // transition to map
        ScreenManager.getInstance().transitionTo(ScreenType.GAME_MAIN_MAP, TransitionType.MOVE_DOWN, true, false, 0.8f / 6f);
        ((MainMapScreen)ScreenManager.getInstance().getScreen(ScreenType.GAME_MAIN_MAP)).relayout();
        GameScreen.getInstance().setGamePaused(false);
    }


    public void setAbilities(Array<AbilityIxtabex> abilities) {

        // refresh earlier abilities
        if (IxtabexRegistry.getInstance().getAbilities().get(0).getView() != null) {
            IxtabexRegistry.getInstance().getAbilities().get(0).getView().refreshAllTrabiles();
        }

        // add items
        abilityButtons.clear();
        abilityButtons.addAll(abilities);
        Array<View2> items = new Array<>();
        for (final AbilityIxtabex x : abilityButtons) {
            // Single player shows every ability that has a view; other modes also require the
            // ability to be visible.
            if (x.getView() != null && (PlayerManager.getInstance().getMode() == PlayerManager.GameMode.SINGLE_PLAYER || x.isVisible())) {

                // init button
                IxtabexView view = x.getView();
                items.add(view);
                view.setWidth(cellWidth);
                view.setHeight(cellWidth);
                view.setDepth(background2.getDepth() + 5);

                // listener
                view.setListener(new Button.ButtonListener() {
                    @Override
                    public void onClick() {
                        // As on the traits grid, only icons that are at all visible respond.
                        if (view.getCurrentAlpha() > Float.MIN_VALUE) {
                            view.showActive();
                            titleLabel.selectAbility(x);
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
            }
        }

        // Passes the spacing and column count worked out in the constructor.
        grid.setItems(items, cellSpacing, columnCount, true, false);
    }


    /**
     * Same refresh as a show: cooldowns are updated and the info card's controls are hidden.
     */
    public void reload() {
        onCreate();
    }
}
