/*
 * Overlay that shows the game's ixtabex items as buttons in two rows of four slots, above a dim
 * layer and beside an ability card. The constructor works out the slot centres from the energy
 * background's size, places each item's view in a slot chosen from its level, and draws yellow
 * guide bars between the rows. Tapping a view selects the local player's matching item in the
 * card. On each show and hide it adds itself to or removes itself from the shared menu.
 */
package app.screens;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;

import app.challenge.AppConfig;
import app.challenge.StringConstants;
import app.core.PlayerManager;
import app.core.IxtabexRegistry;
import ixtabex.EnergyIxtabex;
import ixtabex.Ixtabex;
import ixtabex.IxtabexView;
import app.ui.Button;
import app.ui.Image;
import app.ui.Scene;
import app.ui.View2;
import app.ui2.AbilityCard;
import app.ui2.MenuHolder;

/**
 * Overlay with a two-row, four-column grid of ixtabex slots on the left and an ability card on the
 * right.
 */
public class ResourcePanel extends Scene {
    private Image background3;
    private Image energyBackground;
    private AbilityCard energyGrid;

    /**
     * Slot centres keyed by row 1 and 2, each holding four points in column order.
     */
    private ObjectMap<Integer, Array<Vector2>> slotPositions;

    public ResourcePanel(){
        this.setDepth(51);

        background3 = new Image(false, "ui/white_square", getWidth2(), getHeight2());
        background3.setCenter(getCenterX(),getCenterY());
        background3.withColor(AppConfig.colorBlack);
        background3.setAlpha(0.8f);
        background3.setDepth(getDepth()+1);
        addChild(background3);
        // The card takes the screen height minus the menu height and is pinned to the right edge.
        energyGrid = new AbilityCard(getHeight2()-MenuHolder.getInstance().getMenu().getHeight2(),StringConstants.energyGridTitle,StringConstants.energyGridDescription);
        energyGrid.setRight(getRight());
        energyGrid.setY(getY());
        energyGrid.setDepth(background3.getDepth()+1);
        addChild(energyGrid);

        // The background's width equals the card's X, so it spans from the left edge up to the
        // card.
        energyBackground = new Image(false,"ui/energy_background", energyGrid.getX(),
                getHeight2()-(MenuHolder.getInstance().getMenu().getHeight2()*1.1f+AppConfig.largePadding));
        energyBackground.setBottom(getTop()-(MenuHolder.getInstance().getMenu().getHeight2()*1.1f+AppConfig.largePadding));
        energyBackground.setX(0);
        energyBackground.setMaxAlphaRecursive(0.2f);
        energyBackground.setDepth(background3.getDepth()+1);

        addChild(energyBackground);

        float slotHeightRatio = 2;
        float slotWidthRatio = 4;

        // Screens wider than 1.66:1 base the slot size on row height, others on column width; e.g.
        // on an 800×400 background both give 200, so slots are 80 wide.
        float widthOrHeight = (((float)getWidth2())/getHeight2()>1.66f)?energyBackground.getHeight2()/slotHeightRatio:energyBackground.getWidth2()/slotWidthRatio;

        float slotSize = widthOrHeight * 0.4f;
        float slotWidth = energyBackground.getWidth2()/slotWidthRatio;
        float slotHeight = energyBackground.getHeight2()/slotHeightRatio;

        slotPositions = new ObjectMap<Integer, Array<Vector2>>();

        for(int i = 0; i < slotHeightRatio; i++){
            Array<Vector2> positions = new Array<Vector2>();
            for(int j = 0; j < slotWidthRatio; j++){
                Vector2 point = new Vector2();
                // Centres are half a cell in from each column and row edge of the background.
                point.x = energyBackground.getX()+(j*slotWidth+slotWidth/2);
                point.y = energyBackground.getTop()-(i*slotHeight+slotHeight/2);
                positions.add(point);
            }
            slotPositions.put(i+1,positions);
        }

        for(final EnergyIxtabex ixtabex: IxtabexRegistry.getInstance().getItems()){
            final IxtabexView view = ixtabex.getView();
            if(view!=null) {
                view.setWidth(slotSize);
                view.setHeight(slotSize);
                // The tap looks up the local player's item by this view's id and selects that one
                // in the card.
                view.setListener(new Button.ButtonListener() {
                    @Override
                    public void onClick() {
                        //select this ixtabex in the energy grid
                        energyGrid.selectAbility(PlayerManager.getInstance().getThisPlayer().findIxtabex(view.getIxtabex().getId()));
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                view.setTouchPadding(0.25f);
            }
            // Items with no view get no slot.
            if(view==null)
                continue;
            int lvl = ixtabex.getLevel();
            // Dividing by the float column count before ceil gives the row: level 6 gives
            // ceil(1.5) = 2 with column 6 % 4 = 2, and level 8 gives row 2 with remainder 0 read
            // as column 4, so levels 1 to 8 fill the eight slots.
            int positionRow = MathUtils.ceil(lvl/slotWidthRatio);
            int positionCol = ixtabex.getLevel()%(int)slotWidthRatio;
            if(positionCol == 0)
                positionCol = (int) slotWidthRatio;
            Vector2 pos = slotPositions.get(positionRow).get(positionCol-1);
            view.setCenterX(pos.x);
            view.setCenterY(pos.y);
            view.setDepth(this.getDepth()+5);
            this.addChild(view);
            // Only row-two items get guides, spanning the gap between their slot and the one
            // above.
            if(positionRow == 2){
                //add couple of boxes between the prev and current row of slots
                float spaceWidth = view.getWidth2()/2f;
                float slotPosX = view.getCenterX();
                // Since the row centres are one cell height apart, this gap is the cell height
                // minus the view height.
                float slotHeightSpace = slotPositions.get(1).get(positionCol-1).y - (slotPositions.get(2).get(positionCol-1).y + view.getHeight2());

                View2 leftGuide = new Image(false, "ui/white_square", view.getWidth2()*0.1f, slotHeightSpace);
                View2 rightGuide = new Image(false, "ui/white_square", view.getWidth2()*0.1f, slotHeightSpace);

                // The two bars sit half a gap-width apart around the slot centre, each 10% of the
                // view width.
                leftGuide.setRight(slotPosX - spaceWidth/2f);
                leftGuide.setY(view.getTop());
                leftGuide.withColor(AppConfig.colorBrightYellow);
                leftGuide.setMaxAlphaRecursive(0.3f);
                leftGuide.setDepth(background3.getDepth()+1);
                addChild(leftGuide);

                rightGuide.setX(slotPosX + spaceWidth/2f);
                rightGuide.setY(view.getTop());
                rightGuide.withColor(AppConfig.colorBrightYellow);
                rightGuide.setMaxAlphaRecursive(0.3f);
                rightGuide.setDepth(background3.getDepth()+1);
                addChild(rightGuide);
            }
        }
    }

    @Override
    public void onShown(){
        super.onShown();
        // Hides the card's controls each time the overlay finishes showing.
        energyGrid.hideControls();
    }

    @Override
    public void onShowStart(){
        super.onShowStart();
        // Joins the shared menu on show, and onHideStart removes it again, so the two calls stay
        // paired.
        MenuHolder.getInstance().getMenu().addToMenu(this, StringConstants.resourcesMenuText);
    }

    @Override
    public void onHideStart(){
        super.onHideStart();
        MenuHolder.getInstance().getMenu().removeFromMenu(this);
    }

    public void bringTrailsToFront(){
        for(Ixtabex ixtabex: IxtabexRegistry.getInstance().getItems()){
            // Puts every item view five levels above the dim layer, one level above where the
            // constructor places them relative to the screen's depth.
            ixtabex.getView().setDepth(background3.getDepth()+5);
        }
    }
}
