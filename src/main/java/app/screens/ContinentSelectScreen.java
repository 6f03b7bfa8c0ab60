/*
 * Selection screen that places five regions on a world map sized to a fixed aspect ratio, and ties
 * each region to this screen's help callback. On show it refreshes the regions, replaces the
 * player list with the local user in pink-red on team 0, and puts the total souls in the help
 * panel. On hide it hides the regions.
 */
package app.screens;

import java.util.ArrayList;

import app.area.Area;
import app.challenge.AppConfig;
import app.challenge.StringConstants;
import app.core.PlayerManager;
import app.core.UserIdentity;
import app.regions.RegionRegistry;
import app.ui.Image;
import app.ui.View2;
import app.ui2.EffectPanel;
import app.util.GameUtils;

public class ContinentSelectScreen extends SetupScreen {


    public ContinentSelectScreen() {
        super(StringConstants.continentSelectTitle);
        setHelpText(StringConstants.continentSelectHelp);
    }


    @Override
    public void onShowStart() {
        super.onShowStart();

        // refresh regions
        onCreate();

        // set player
        PlayerManager.getInstance().getPlayers().clear();
        ArrayList<String> name = new ArrayList<>();
        name.add(UserIdentity.getInstance().getDisplayName());
        PlayerManager.getInstance().addPlayers(name);
        PlayerManager.getInstance().getThisPlayer().setCurrentColor(AppConfig.colorPinkRed);
        PlayerManager.getInstance().setPlayerTeam(UserIdentity.getInstance().getDisplayName(), 0);

        // update help text
        getHelpButton().setDescription(StringConstants.totalSoulsLabel + " " + GameUtils.getInstance().formatNumberShort(RegionRegistry.getInstance().getTotalSouls()));
    }


    @Override
    public void onHideStart() {
        super.onHideStart();

        // refresh regions
        RegionRegistry.getInstance().hideRegions();
    }


    @Override
    protected void buildLayout() {

        float mapHeight = getHeight2() - (EffectPanel.SIZE * 2f + AppConfig.largePadding);
        float mapWidth = 1.8976487f * mapHeight;
        // Shrinks the map by 10% at a time until it fits within 90% of the screen width. For a
        // height of 1000 and a width of 1500, the heights go 900, 810, 729, 656.1; at 656.1 the
        // map width of 1245 first drops under 1350.
        while (mapWidth > getWidth2() * 0.9f) {
            mapHeight *= 0.9f;
            mapWidth = 1.8976487f * mapHeight;
        }

        float heightDifference = getHeight2() - mapHeight;
        float widthDifference = getWidth2() - mapWidth;
        View2 map = new Image(false, "ui/invisible_texture", mapWidth, mapHeight);
        // Centres the map in the leftover width and height.
        map.setX(widthDifference / 2);
        map.setBottom(getHeight2() - heightDifference / 2);
        map.setMaxAlphaRecursive(0.2f);
        addChild(map);

        // america
        Area america = RegionRegistry.getInstance().getRegion("america");
        // Each region's size is a fraction of the map height, and each later region is placed
        // relative to the one before it, so the order of these blocks matters.
        america.resizeArea(0.9626556f * mapHeight);
        america.setX(map.getX());
        america.setBottom(map.getTop());
        // Taps on the region call onHelpClicked, which enters selection mode.
        america.setHelpCallback(this);
        america.setTouchPadding(-0.1f);
        addChild(america);

        // europe
        Area europe = RegionRegistry.getInstance().getRegion("europe");
        europe.resizeArea(0.4011065f * mapHeight);
        europe.setX(america.getRight() - europe.getWidth2() * 0.185f);
        europe.setBottom(america.getTop());
        europe.setHelpCallback(this);
        europe.setTouchPadding(-0.2f);
        addChild(europe);

        // asia
        Area asia = RegionRegistry.getInstance().getRegion("asia");
        asia.resizeArea(0.87413555f * mapHeight);
        asia.setX(europe.getRight() - asia.getWidth2() * 0.111f);
        asia.setBottom(europe.getTop() - asia.getHeight2() * 0.023f);
        asia.setHelpCallback(this);
        addChild(asia);

        // africa
        Area africa = RegionRegistry.getInstance().getRegion("africa");
        africa.resizeArea(0.43015215f * mapHeight);
        // The negative factor puts Africa's centre 0.443 of its width to the right of Europe's
        // centre.
        africa.setCenterX(europe.getCenterX() - africa.getWidth2() * -0.443f);
        africa.setBottom(europe.getY() + africa.getHeight2() * 0.029f);
        africa.setHelpCallback(this);
        addChild(africa);

        // world
        Area world = RegionRegistry.getInstance().getRegion("world");
        world.resizeArea(mapHeight * 0.23651452f);
        world.setRight(europe.getX() + world.getWidth2() * 1.1f);
        world.setY(europe.getY() + world.getHeight2() * -0.55f);
        world.setHelpCallback(this);
        addChild(world);
    }


    @Override
    public void onCreate() {

        // refresh regions
        RegionRegistry.getInstance().refreshRegions();
    }


}
