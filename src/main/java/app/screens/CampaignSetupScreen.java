/*
 * Campaign setup screen: it lays out one campaign map area sized to the screen and, on every show,
 * resets the campaign map state and labels the help button with the campaign total. Clicking the
 * area's help first runs the base setup screen's handling, then rebuilds the roster as the local
 * user plus two AI rivals who share a team. Hiding the screen resumes the campaign map manager.
 */
package app.screens;

import java.util.ArrayList;

import app.area.Area;
import app.campaign.CampaignMapManager;
import app.challenge.AppConfig;
import app.challenge.StringConstants;
import app.core.PlayerManager;
import app.core.UserIdentity;
import app.ui2.EffectPanel;
import app.util.GameUtils;

public class CampaignSetupScreen extends SetupScreen {

    public CampaignSetupScreen(){
        super(StringConstants.campaignTitle);
        setHelpText(StringConstants.campaignHelpText);
    }

    @Override
    public void onCreate(){
        CampaignMapManager.getInstance().init();
    }

    @Override
    protected void buildLayout(){
        float controlHeight = getHeight2() - EffectPanel.SIZE * 2.0f - AppConfig.largePadding;

        float innerBorderWidth = controlHeight * 1.6666666f;

        // Shrinks the control height by 10% per pass until a 5:3 box fits in 90% of the width;
        // e.g. height 900 on a 1200-wide screen steps 900, 810, 729, 656.1, 590.5, stopping once
        // the width 984 is under 1080.
        while(innerBorderWidth > getWidth2() * 0.9f)
        {
            controlHeight*= 0.9f;
            innerBorderWidth = controlHeight * 1.6666666f;
        }

        Area area;
        area = CampaignMapManager.getInstance().getArea("melkar_mainland");
        // The single area takes 80% of the fitted height and sits at the screen centre.
        area.resizeArea(controlHeight * 0.8f);
        area.setCenter(getCenterX(),getCenterY());
        area.setHelpCallback(this);
        addChild(area);
    }

    @Override
    public void onHelpClicked(Area area)
    {
        super.onHelpClicked(area);

        //Set up default Players

        PlayerManager.getInstance().getPlayers().clear();



        ArrayList<String> players = new ArrayList<String>();

        players.add(UserIdentity.getInstance().getDisplayName());
        players.add(StringConstants.aiPlayerName1);
        players.add(StringConstants.aiPlayerName2);

        // Players are added before the setters below, which look each one up by name; both AI go
        // to team 2 and the user to team 0.
        PlayerManager.getInstance().addPlayers(players);
        PlayerManager.getInstance().setPlayerTeam(StringConstants.aiPlayerName1,2);
        PlayerManager.getInstance().setPlayerTeam(StringConstants.aiPlayerName2,2);
        PlayerManager.getInstance().getPlayer(StringConstants.aiPlayerName1).setCurrentColor(AppConfig.colorIndigo);
        PlayerManager.getInstance().getPlayer(StringConstants.aiPlayerName2).setCurrentColor(AppConfig.colorPurple);
        PlayerManager.getInstance().getPlayer(StringConstants.aiPlayerName1).setIsAI(true);
        PlayerManager.getInstance().getPlayer(StringConstants.aiPlayerName2).setIsAI(true);
        PlayerManager.getInstance().getPlayer(StringConstants.aiPlayerName1).setAIDifficultyMul(1.5f);
        PlayerManager.getInstance().getPlayer(StringConstants.aiPlayerName2).setAIDifficultyMul(1.5f);

        ArrayList<String> default1 = new ArrayList<String>();
        default1.add("A3");
        default1.add("A5");
        default1.add("A21");
        default1.add("A25");

        // Only the first AI gets this four-entry specials list.
        PlayerManager.getInstance().getPlayer(StringConstants.aiPlayerName1).setSpecials(default1);

        PlayerManager.getInstance().getThisPlayer().setCurrentColor(AppConfig.colorPinkRed);
        PlayerManager.getInstance().setPlayerTeam(UserIdentity.getInstance().getDisplayName(),0);
    }

    @Override
    public void onShowStart(){
        super.onShowStart();
        // Calling onCreate here resets the map on every show, before the total is read for the
        // button text.
        onCreate();
        getHelpButton().setText(
                StringConstants.totalText
                + " "
                + GameUtils.getInstance().formatNumberShort(CampaignMapManager.getInstance().getTotal()));

    }

    @Override
    public void onHideStart(){
        super.onHideStart();
        CampaignMapManager.getInstance().resume();
    }
}
