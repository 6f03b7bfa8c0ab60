/*
 * Scenario setup screen: it places four scenario map areas inside an invisible border sized to the
 * screen and, on every show, resets the scenario map state and labels the help button with the
 * scenario total. Clicking an area's help rebuilds the roster from that area's display name, from
 * the user alone up to three AI rivals, each with its own team, colour, difficulty and specials
 * list. Hiding the screen resumes the scenario map manager.
 */
package app.screens;

import java.util.ArrayList;

import com.telvorio.polyengine.storage.ColorStorage;

import app.area.Area;
import app.challenge.AppConfig;
import app.challenge.StringConstants;
import app.core.PlayerManager;
import app.core.UserIdentity;
import app.scenario.ScenarioMapManager;
import app.ui.Image;
import app.ui.View2;
import app.ui2.EffectPanel;
import app.util.GameUtils;

public class ScenarioSetupScreen extends SetupScreen{

    public ScenarioSetupScreen(){
        super(StringConstants.scenarioTitle);
        setHelpText(StringConstants.scenarioHelpText);
    }

    @Override
    public void onCreate(){
        // Resets the scenario map state. onShowStart calls this too, so each time the screen comes
        // in the areas start fresh.
        ScenarioMapManager.getInstance().init();
    }

    @Override
    protected void buildLayout(){
        float controlHeight = getHeight2() - EffectPanel.SIZE * 2.0f - AppConfig.largePadding;

        float innerBorderWidth = controlHeight * 1.4947683f;

        // Shrinks the control height by 10% per pass until a box of ratio 1.4947683 fits in 90% of
        // the width; e.g. height 900 on a 1000-wide screen steps 900, 810, 729, 656.1, 590.5,
        // whose width 883 is under 900.
        while(innerBorderWidth > getWidth2() * 0.9f)
        {
            controlHeight*= 0.9f;
            innerBorderWidth = controlHeight * 1.4947683f;
        }

        // Half of each leftover amount is used below as the margin that centres the border.
        float controlHeightRemaining = getHeight2() - controlHeight;
        float controlWidthRemaining = getWidth2() - innerBorderWidth;

        // An invisible frame that all four areas are positioned against.
        View2 innerBorder = new Image(false,"ui/invisible_texture",innerBorderWidth,controlHeight);
        innerBorder.setX(controlWidthRemaining/2);
        innerBorder.setBottom(getHeight2() - controlHeightRemaining/2);
        innerBorder.setMaxAlphaRecursive(0.2f);

        addChild(innerBorder);
        Area area;
        area = ScenarioMapManager.getInstance().getArea("loka");
        // Each area's size is a fixed fraction of the fitted height, and its offsets are fractions
        // of the border, so the layout scales with the screen.
        area.resizeArea(controlHeight * 0.47085202f);
        area.setY(innerBorder.getY()+innerBorder.getHeight2()*0.05f);
        area.setCenterX(getCenterX() -innerBorder.getWidth2()*0.05f);
        area.setHelpCallback(this);
        addChild(area);
        area = ScenarioMapManager.getInstance().getArea("tribla");
        area.resizeArea(controlHeight * 0.48729447f);
        area.setBottom(innerBorder.getTop()-innerBorder.getHeight2()*0.1f);
        area.setRight(innerBorder.getRight() -innerBorder.getWidth2()*0.06f);
        area.setHelpCallback(this);
        addChild(area);
        area = ScenarioMapManager.getInstance().getArea("techi");
        area.resizeArea(controlHeight * 0.5470852f);
        area.setBottom(innerBorder.getTop()-innerBorder.getHeight2()*0.07f);
        area.setX(innerBorder.getX() +innerBorder.getWidth2()*0.06f);
        area.setHelpCallback(this);
        addChild(area);
        area = ScenarioMapManager.getInstance().getArea("highlow");
        area.resizeArea(controlHeight * 0.2541106f);
        area.setY(innerBorder.getY()+innerBorder.getHeight2()*0.07f);
        area.setRight(innerBorder.getRight() -innerBorder.getWidth2()*0.13f);
        area.setHelpCallback(this);
        addChild(area);
    }

    /**
     * Rebuilds the roster for the chosen area: the user always goes in first, and the branch
     * matching the area's display name adds its AI rivals.
     */
    @Override
    public void onHelpClicked(Area area){
        super.onHelpClicked(area);



        //overwrite players with current info
        PlayerManager.getInstance().getPlayers().clear();



        ArrayList<String> players = new ArrayList<String>();

        players.add(UserIdentity.getInstance().getDisplayName());

        // With no rivals, only the user is added.
        if(area.getDisplayName().equals(StringConstants.soloAreaName))
        {
            PlayerManager.getInstance().addPlayers(players);

        }
        else if(area.getDisplayName().equals(StringConstants.oneRivalAreaName))
        {
            players.add(StringConstants.aiPlayerName1);
            PlayerManager.getInstance().addPlayers(players);
            // Players are added before any per-name setter, because those setters look each player
            // up by name.
            PlayerManager.getInstance().setPlayerTeam(StringConstants.aiPlayerName1,2);
            PlayerManager.getInstance().getPlayer(StringConstants.aiPlayerName1).setCurrentColor(AppConfig.colorIndigo);
            PlayerManager.getInstance().getPlayer(StringConstants.aiPlayerName1).setIsAI(true);
            PlayerManager.getInstance().getPlayer(StringConstants.aiPlayerName1).setAIDifficultyMul(1.0f);

            ArrayList<String> default1 = new ArrayList<String>();
            default1.add("A3");
            default1.add("A5");
            default1.add("A21");
            default1.add("A25");

            PlayerManager.getInstance().getPlayer(StringConstants.aiPlayerName1).setSpecials(default1);

        }
        else if(area.getDisplayName().equals(StringConstants.twoRivalsAreaName))
        {
            players.add(StringConstants.aiPlayerName1);
            players.add(StringConstants.aiPlayerName3);
            PlayerManager.getInstance().addPlayers(players);
            PlayerManager.getInstance().setPlayerTeam(StringConstants.aiPlayerName1,2);
            PlayerManager.getInstance().setPlayerTeam(StringConstants.aiPlayerName3,1);
            PlayerManager.getInstance().getPlayer(StringConstants.aiPlayerName1).setCurrentColor(AppConfig.colorIndigo);
            PlayerManager.getInstance().getPlayer(StringConstants.aiPlayerName3).setCurrentColor(AppConfig.colorLimeBright);
            PlayerManager.getInstance().getPlayer(StringConstants.aiPlayerName1).setIsAI(true);
            PlayerManager.getInstance().getPlayer(StringConstants.aiPlayerName3).setIsAI(true);
            // The two rivals sit on different teams with different difficulty multipliers, 0.4 and
            // 0.75.
            PlayerManager.getInstance().getPlayer(StringConstants.aiPlayerName1).setAIDifficultyMul(0.4f);
            PlayerManager.getInstance().getPlayer(StringConstants.aiPlayerName3).setAIDifficultyMul(0.75f);

            ArrayList<String> default1 = new ArrayList<String>();
            default1.add("A3");
            default1.add("A5");
            default1.add("A21");
            default1.add("A25");

            PlayerManager.getInstance().getPlayer(StringConstants.aiPlayerName1).setSpecials(default1);

            // A new list holds the second rival's specials, which share only A3 with the first
            // list.
            default1 = new ArrayList<String>();
            default1.add("A3");
            default1.add("A27");
            default1.add("A28");
            default1.add("A29");

            PlayerManager.getInstance().getPlayer(StringConstants.aiPlayerName3).setSpecials(default1);
        }
        else if(area.getDisplayName().equals(StringConstants.threeRivalsAreaName))
        {
            players.add(StringConstants.aiPlayerName1);
            players.add(StringConstants.aiPlayerName2);
            players.add(StringConstants.aiPlayerName4);
            PlayerManager.getInstance().addPlayers(players);
            PlayerManager.getInstance().setPlayerTeam(StringConstants.aiPlayerName1,2);
            PlayerManager.getInstance().setPlayerTeam(StringConstants.aiPlayerName2,2);
            PlayerManager.getInstance().setPlayerTeam(StringConstants.aiPlayerName4,1);
            // Each of the two team-2 AI gets its own ColorStorage made from indigo and randomised,
            // rather than the plain indigo.
            PlayerManager.getInstance().getPlayer(StringConstants.aiPlayerName1).
                    setCurrentColor(new ColorStorage(AppConfig.colorIndigo).randomifyThis(0.5f,0.7f));
            PlayerManager.getInstance().getPlayer(StringConstants.aiPlayerName2).
                    setCurrentColor(new ColorStorage(AppConfig.colorIndigo).randomifyThis(0.5f,0.7f));
            PlayerManager.getInstance().getPlayer(StringConstants.aiPlayerName4).setCurrentColor(AppConfig.colorLimeBright);
            PlayerManager.getInstance().getPlayer(StringConstants.aiPlayerName1).setIsAI(true);
            PlayerManager.getInstance().getPlayer(StringConstants.aiPlayerName2).setIsAI(true);
            PlayerManager.getInstance().getPlayer(StringConstants.aiPlayerName4).setIsAI(true);
            // Both team-2 AI get 0.3 and the team-1 rival 0.6.
            PlayerManager.getInstance().getPlayer(StringConstants.aiPlayerName1).setAIDifficultyMul(0.3f);
            PlayerManager.getInstance().getPlayer(StringConstants.aiPlayerName2).setAIDifficultyMul(0.3f);
            PlayerManager.getInstance().getPlayer(StringConstants.aiPlayerName4).setAIDifficultyMul(0.6f);

            ArrayList<String> default1 = new ArrayList<String>();
            default1.add("A3");
            default1.add("A5");
            default1.add("A21");
            default1.add("A25");

            // The first two AI are given the same list object.
            PlayerManager.getInstance().getPlayer(StringConstants.aiPlayerName1).setSpecials(default1);
            PlayerManager.getInstance().getPlayer(StringConstants.aiPlayerName2).setSpecials(default1);

            default1 = new ArrayList<String>();
            default1.add("A3");
            default1.add("A27");
            default1.add("A28");
            default1.add("A29");

            PlayerManager.getInstance().getPlayer(StringConstants.aiPlayerName4).setSpecials(default1);
        }

        // Every branch ends with the user's colour and team 0.
        PlayerManager.getInstance().getThisPlayer().setCurrentColor(AppConfig.colorPinkRed);
        PlayerManager.getInstance().setPlayerTeam(UserIdentity.getInstance().getDisplayName(),0);
    }

    @Override
    public void onShowStart()
    {
        super.onShowStart();
        // Calling onCreate here resets the scenario map before the total is read for the button.
        onCreate();
        getHelpButton().setText(
                StringConstants.totalText
                        + " "+
                        GameUtils.getInstance().formatNumberShort(ScenarioMapManager.getInstance().getTotal()));
    }

    @Override
    public void onHideStart(){
        super.onHideStart();
        // Hiding the screen resumes the scenario map manager.
        ScenarioMapManager.getInstance().resume();
    }

}
