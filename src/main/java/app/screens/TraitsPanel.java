/*
 * Shows a dimmed overlay with an 8 by 8 grid of trait views on the left and, on the right, an
 * ability card describing the selected view. The constructor sizes the grid from the space left of
 * the card and computes every cell centre. It then places each registry modifier whose level is
 * not -1 in the cell that level maps to. populateTraits marks default traits available, runs
 * activation for activated traits, and puts up to eight enabled traits with negative levels, or
 * easter eggs, in the bottom row. Showing the scene attaches it to the shared menu, and hiding it
 * detaches it.
 */
package app.screens;

import app.challenge.AppConfig;
import app.challenge.StringConstants;
import app.core.PlayerManager;
import app.core.IxtabexRegistry;
import app.ui.Button;
import app.ui.Image;
import app.ui.Scene;
import app.ui2.AbilityCard;
import app.ui2.MenuHolder;
import app.util.GameUtils;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.telvorio.universepandemicee.models.networkobjects.Player;
import ixtabex.Ixtabex;
import ixtabex.TraitIxtabex;
import ixtabex.IxtabexView;

public class TraitsPanel extends Scene {

    private Image traitsBackground;

    private float actorSpeed;
    private float actorScale;

    /**
     * Keys 1 to 8 are grid rows counted from the top, and each array holds that row's 8 cell
     * centres from left to right.
     */
    private ObjectMap<Integer, Array<Vector2>> slotPositions;
    /**
     * Views placed by populateTraits; the next call removes them as children first.
     */
    private Array<IxtabexView> traitActors = new Array<>();

    private AbilityCard infoPanel;

    private Image background6;

    public TraitsPanel() {
        setDepth(51);

        background6 = new Image(false, "ui/white_square", getWidth2(), getHeight2());
        background6.setCenter(getCenterX(), getCenterY());
        background6.withColor(AppConfig.colorBlack);
        background6.setAlpha(0.8f);
        background6.setDepth(getDepth() + 1);
        addChild(background6);

        infoPanel = new AbilityCard(getHeight2() - MenuHolder.getInstance().getMenu().getHeight2(), StringConstants.textP1, StringConstants.textT1);
        infoPanel.setRight(getRight());
        infoPanel.setY(getY());
        infoPanel.setDepth(background6.getDepth() + 1);
        addChild(infoPanel);

        // The width runs from x 0 to the card's left edge, and the height leaves 1.1 menu heights
        // plus one padding at the top.
        traitsBackground = new Image(false, "ui/traits_background", infoPanel.getX(), getHeight2() - ((MenuHolder.getInstance().getMenu().getHeight2() * 1.1f) + (AppConfig.largePadding)));
        traitsBackground.setBottom(getTop() - (MenuHolder.getInstance().getMenu().getHeight2() * 1.1f + (AppConfig.largePadding)));
        traitsBackground.setX(0f);
        traitsBackground.setMaxAlphaRecursive(0.2f);
        traitsBackground.setDepth(background6.getDepth() + 1);
        addChild(traitsBackground);

        // On screens wider than 1.66:1 the size comes from the grid's height, otherwise from its
        // width. For example, a 900-high grid gives 900 / 9 * 0.75 = 75. The result is then capped
        // at the global UI scale.
        if ((getWidth2() / getHeight2()) > 1.66f) {
            actorScale = (traitsBackground.getHeight2() / 9f) * 0.75f;
        } else {
            actorScale = (traitsBackground.getWidth2() / 9f) * 0.75f;
        }
        actorSpeed = 0.25f;

        if (actorScale > GameUtils.getInstance().getScale()) {
            actorScale = GameUtils.getInstance().getScale();
        }

        float cellWidth = traitsBackground.getWidth2() / 8;
        float cellHeight = traitsBackground.getHeight2() / 8;

        slotPositions = new ObjectMap<>();

        for (int i = 0; i < 8; i++) {
            Array<Vector2> positions = new Array<>();
            for (int j = 0; j < 8; j++) {
                Vector2 current = new Vector2();
                // Row 0 is at the top. With 100-wide, 80-high cells, the cell in row 0, column 3
                // is centred at x + 350, top - 40.
                current.x = traitsBackground.getX() + ((cellWidth / 2) + (j * cellWidth));
                current.y = traitsBackground.getTop() - ((cellHeight / 2) + (i * cellHeight));
                positions.add(current);
            }
            slotPositions.put(i + 1, positions);
        }

        for (int i = 0; i < IxtabexRegistry.getInstance().getModifiers().size; i++) {

            Ixtabex trait = IxtabexRegistry.getInstance().getModifiers().get(i);

            if (trait.getLevel() != -1) {

                IxtabexView traitView = trait.getView();
                traitView.setWidth(actorScale);
                traitView.setHeight(actorScale);

                traitView.setListener(new Button.ButtonListener() {
                    @Override
                    public void onClick() {
                        // Clicks only act while the view's current alpha is above Float.MIN_VALUE.
                        // The card then shows this player's own copy, found by id.
                        if (traitView.getIxtabex().getView().getCurrentAlpha() > Float.MIN_VALUE) {
                            traitView.showActive();
                            infoPanel.selectAbility(PlayerManager.getInstance().getThisPlayer().findIxtabex(traitView.getIxtabex().getId()));
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                traitView.setTouchPadding(actorSpeed);

                // Levels map row by row starting at 1. Level 8 is row 1, column 8, because 8 % 8 =
                // 0 becomes 8; level 19 is row ceil(2.375) = 3, column 3. Only levels 1 to 64 have
                // a slot, and level 0 gives row 0, which has no key.
                int slotY = MathUtils.ceil(trait.getLevel() / 8f);
                int slotX = trait.getLevel() % 8;

                if (slotX == 0) {
                    slotX = 8;
                }

                Array<Vector2> slots =  slotPositions.get(slotY);
                Vector2 pos = slots.get(slotX - 1);
                traitView.setCenterX(pos.x);
                traitView.setCenterY(pos.y);

                traitView.setDepth(getDepth() + 5);
                addChild(trait.getView());
            }
        }
    }

    @Override
    public void onShown() {
        super.onShown();
        infoPanel.hideControls();
    }

    @Override
    public void onShowStart() {
        super.onShowStart();
        MenuHolder.getInstance().getMenu().attachScene(this, StringConstants.textM0);
    }

    @Override
    public void onHideStart() {
        super.onHideStart();
        MenuHolder.getInstance().getMenu().detachScene(this);
    }

    public void populateTraits(Array<Ixtabex> traits) {

        for (IxtabexView trait : traitActors) {
            removeChild(trait);
        }

        // Mark the player's default traits that are not activated as available.
        Player player = PlayerManager.getInstance().getThisPlayer();

        // Each default id must resolve in the player's list. The cast is made only for TRAIT
        // types.
        for (String ixtabexId : IxtabexRegistry.getInstance().getDefaultIds()) {

            Ixtabex ixtabex = player.findIxtabex(ixtabexId);

            if (ixtabex.getType() == Ixtabex.IxtabexType.TRAIT && !ixtabex.isActivated()) {
                ((TraitIxtabex) ixtabex).updateAvailability(true);
            }
        }

        // Run the activation of every activated trait.
        for (Ixtabex trait : traits) {
            if (trait.isActivated()) {
                trait.onActivate();
            }
        }

        int currentTrait = 0;
        for (Ixtabex trait : traits) {
            if (trait.isEnabled()) {
                // currentTrait only grows when a view is placed in the bottom row, so at most 8
                // views go there, one per slot. Once it reaches 8, any further enabled traits are
                // skipped entirely, even from traitActors.
                if (currentTrait < 8) {
                    traitActors.add(trait.getView());

                    trait.getView().showSelectable();

                    trait.getView().setDepth(background6.getDepth() + 5);
                    if (trait.getType() != Ixtabex.IxtabexType.TRAIT) {
                        trait.getView().tintRing(AppConfig.colorLime);
                    }
                    IxtabexView traitView = trait.getView();
                    traitView.setWidth(actorScale);
                    traitView.setHeight(actorScale);

                    traitView.setListener(new Button.ButtonListener() {
                        @Override
                        public void onClick() {

                            infoPanel.selectAbility(traitView.getIxtabex());

                            traitView.refreshAllTrabiles();
                        }

                        @Override
                        public void onCancel() {

                        }
                    });

                    // Only negative levels and easter eggs are placed here, in bottom-row slot
                    // currentTrait, offset by the scene's position. Other enabled traits get the
                    // size and listener set above but are neither moved nor added here.
                    if (trait.getLevel() < 0 || trait.getType() == Ixtabex.IxtabexType.EASTER_EGG) {
                        Array<Vector2> slots = slotPositions.get(8);

                        Vector2 pos = slots.get(currentTrait);
                        traitView.setCenterX(getX() + pos.x);
                        traitView.setCenterY(getY() + pos.y);
                        traitView.setDepth(getDepth() + 5);
                        addChild(traitView);
                        currentTrait++;
                        traitView.showAsActive();
                    }
                }
            }
        }
    }

}
