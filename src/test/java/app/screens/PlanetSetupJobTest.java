package app.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import com.badlogic.gdx.Gdx;
import com.telvorio.universepandemicee.models.networkobjects.Player;
import com.telvorio.universepandemicee.models.networkobjects.pathogens.Pathogen;

import app.area.Area;
import app.area.PlanetManager;
import app.challenge.StringConstants;
import app.core.PathogenController;
import app.core.PlayerManager;
import app.core.PopupController;
import app.core.UserIdentity;
import app.panels.AreaInfoPanel;
import app.panels.AreaStatsPanel;
import app.panels.BackPanel;
import app.panels.LevelListPanel;
import app.ui.Button;
import app.ui.TextLabel;
import app.ui.View2;
import app.ui2.ChoiceRow;
import app.ui2.PressableButton;
import app.ui3.ScreenManager;
import app.ui3.ScreenManager.ScreenType;
import app.util.GameUtils;
import headless.GameDriver;

/**
 * Job 5, the planet set-up screens: from the planet selector a planet button opens its set-up
 * screen, a tap on an area shows its missions and stats, "select" goes on to PATHOGEN_SELECTION,
 * the scenario and campaign planets add their AI rivals; a locked area only says what unlocks it.
 * The methods run in name order: the back bar is tested on the earth screen's first visit.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class PlanetSetupJobTest {

    @BeforeClass
    public static void startGame() throws Exception {
        GameDriver.start();
        // A first start shows the story; its button leads to the planets (job 3).
        GameDriver.tap(GameDriver.find(screen(ScreenType.STORY), PressableButton.class, b -> true));
        GameDriver.waitForScreen(ScreenType.PLANET_SELECTOR);
        closePopups();
    }

    @AfterClass
    public static void stopGame() throws Exception {
        GameDriver.stop();
    }

    static View2 screen(ScreenType type) throws Exception {
        return GameDriver.onRenderThread(() -> ScreenManager.getInstance().getScreen(type));
    }

    /** The tag of the popup on screen, or null. */
    static String popup() throws Exception {
        return GameDriver.onRenderThread(() -> PopupController.getInstance().isPopupShowing()
                ? PopupController.getInstance().getCurrentPopup().getTag() : null);
    }

    /** Closes the popups the game shows (welcome, help pages) with their forward buttons. */
    static void closePopups() throws Exception {
        while (popup() != null) {
            GameDriver.waitFor("the popup to take touches", 10, () -> Gdx.input.getInputProcessor() == PopupController.getInstance().getCurrentPopup());
            GameDriver.tap(GameDriver.onRenderThread(() -> PopupController.getInstance().getCurrentPopup().getForwardButton()));
        }
    }

    /** From wherever the last test left the game, to the planet selector, then a planet's button. */
    static void openPlanet(int index, ScreenType setup) throws Exception {
        closePopups();
        if (GameDriver.currentType() != ScreenType.PLANET_SELECTOR) {
            GameDriver.run(() -> ScreenManager.getInstance().showInstantly(ScreenType.PLANET_SELECTOR));
            GameDriver.waitForScreen(ScreenType.PLANET_SELECTOR);
        }
        List<Button> planets = new ArrayList<>();
        GameDriver.find(screen(ScreenType.PLANET_SELECTOR), Button.class, b -> b.getClass().getSimpleName().equals("PlanetButton") && !planets.add(b));
        GameDriver.tap(planets.get(index));
        GameDriver.waitForScreen(setup);
    }

    static Area area(String key) throws Exception {
        return GameDriver.onRenderThread(() -> PlanetManager.getInstance().getCurrentPlanet().getArea(key));
    }

    static void select(ScreenType setup) throws Exception {
        GameDriver.tap(GameDriver.find(GameDriver.find(screen(setup), AreaStatsPanel.class, p -> true), PressableButton.class, b -> true));
        GameDriver.waitForScreen(ScreenType.PATHOGEN_SELECTION);
    }

    /** The earth, Africa, select, as a player taps them: up to PATHOGEN_SELECTION. */
    static void toPathogenSelection() throws Exception {
        openPlanet(1, ScreenType.SCREEN_PLANET_EARTH);
        closePopups();
        GameDriver.tap(area("africa"));
        select(ScreenType.SCREEN_PLANET_EARTH);
        closePopups();
    }

    private static boolean shows(View2 root, String text) {
        return GameDriver.find(root, TextLabel.class, l -> text.equals(l.getText())) != null;
    }

    /** A fresh player taps a locked area: it only tells what unlocks it; back leaves the planet. */
    @Test
    public void aLockedAreaOnlyTellsWhatUnlocksItAndBackLeaves() throws Exception {
        openPlanet(1, ScreenType.SCREEN_PLANET_EARTH);
        assertEquals("the first visit explains the screen", "Help popup, " + StringConstants.continentSelectTitle + " " + StringConstants.helpTitleSuffix, popup());
        closePopups();

        Area asia = area("asia");
        assertFalse(GameDriver.onRenderThread(asia::isAreaUnlocked));
        GameDriver.tap(asia);
        assertEquals("Help popup, " + StringConstants.LOCKED_AREA_TITLE, popup());
        closePopups();
        AreaStatsPanel stats = GameDriver.find(screen(ScreenType.SCREEN_PLANET_EARTH), AreaStatsPanel.class, p -> true);
        assertTrue("no stats slide in for a locked area", GameDriver.onRenderThread(() -> stats.getX() >= GameUtils.getInstance().percentOfWidth(1)));

        BackPanel bar = GameDriver.find(screen(ScreenType.SCREEN_PLANET_EARTH), BackPanel.class, p -> true);
        GameDriver.tap(GameDriver.find(bar, Button.class, b -> b != bar));
        GameDriver.waitForScreen(ScreenType.PLANET_SELECTOR);
    }

    /** The job: earth, its help, Africa's missions and stats, select -> PATHOGEN_SELECTION. */
    @Test
    public void bEarthAreaShowsMissionsAndStatsThenSelectLeadsToPathogens() throws Exception {
        openPlanet(1, ScreenType.SCREEN_PLANET_EARTH);
        View2 earth = screen(ScreenType.SCREEN_PLANET_EARTH);
        GameDriver.tap(GameDriver.find(earth, AreaInfoPanel.class, p -> true).getInfoButton());
        assertEquals("Help popup, " + StringConstants.continentSelectTitle + " " + StringConstants.helpTitleSuffix, popup());
        closePopups();

        Area africa = area("africa");
        assertTrue("a fresh player has Africa to start with", GameDriver.onRenderThread(africa::isAreaUnlocked));
        GameDriver.tap(africa);
        assertEquals("no popup for an open area", null, popup());
        AreaStatsPanel stats = GameDriver.find(earth, AreaStatsPanel.class, p -> true);
        assertTrue("the stats name the area", shows(stats, africa.getDisplayName()));
        assertTrue("nothing reaped yet", shows(stats, StringConstants.NO_DOMINANT_PATHOGEN) && shows(stats, StringConstants.noValue));
        int[] rows = {0};
        GameDriver.find(GameDriver.find(earth, LevelListPanel.class, p -> true), ChoiceRow.class, r -> ++rows[0] < 0);
        assertEquals("one row per mission", africa.getMissions().size, rows[0]);

        select(ScreenType.SCREEN_PLANET_EARTH);
        assertEquals(africa, GameDriver.onRenderThread(() -> PlanetManager.getInstance().getCurrentPlanet().getCurrentArea()));
        assertEquals("the player alone", 1, (int) GameDriver.onRenderThread(() -> PlayerManager.getInstance().getPlayers().size()));
    }

    /** What a finished game recorded on an area is what its stats panel shows. */
    @Test
    public void cStatsShowWhatGamesRecorded() throws Exception {
        openPlanet(1, ScreenType.SCREEN_PLANET_EARTH);
        closePopups();
        Area africa = area("africa");
        String bacteria = GameDriver.onRenderThread(() -> {
            africa.recordWorldDeadDay(37);
            africa.recordPathogenScore(500, PathogenController.getInstance().getPathogen(Pathogen.PathogenType.BACTERIA).getStorageName());
            africa.recordPathogenScore(200, PathogenController.getInstance().getPathogen(Pathogen.PathogenType.VIRUS).getStorageName());
            return StringConstants.BACTERIA_DOMINANT;
        });
        GameDriver.tap(africa);
        AreaStatsPanel stats = GameDriver.find(screen(ScreenType.SCREEN_PLANET_EARTH), AreaStatsPanel.class, p -> true);
        assertTrue("fastest time", shows(stats, "37 " + StringConstants.daysSuffix));
        assertTrue("the pathogen that reaped most", shows(stats, bacteria));

        // A tap between the mission list and the stats, here on Africa, only ends the selection.
        LevelListPanel missions = GameDriver.find(screen(ScreenType.SCREEN_PLANET_EARTH), LevelListPanel.class, p -> true);
        assertTrue(GameDriver.onRenderThread(() -> missions.getRight() < africa.getCenterX() && africa.getCenterX() < stats.getX()));
        GameDriver.tapAt(africa.getCenterX(), africa.getCenterY());
        GameDriver.waitFor("the stats to leave", 10, () -> stats.getX() >= GameUtils.getInstance().percentOfWidth(1));
        assertFalse("an area took the tap", GameDriver.onRenderThread(africa::isPressed));
    }

    /** The scenario planet: Loka alone at first; Tribla, once unlocked, brings one AI rival. */
    @Test
    public void dScenarioAreasSetTheirRivals() throws Exception {
        openPlanet(0, ScreenType.SCREEN_PLANET_HIGHLOW);
        closePopups();
        GameDriver.tap(area("tribla"));
        assertEquals("tribla starts locked", "Help popup, " + StringConstants.LOCKED_AREA_TITLE, popup());
        closePopups();

        GameDriver.tap(area("loka"));
        assertEquals("loka: the player alone", 1, (int) GameDriver.onRenderThread(() -> PlayerManager.getInstance().getPlayers().size()));
        GameDriver.tapAt(GameUtils.getInstance().percentOfWidth(0.5f), GameUtils.getInstance().percentOfHeight(0.5f));

        // What a won Loka game does (LokaFaction), then Tribla.
        GameDriver.run(() -> PlanetManager.getInstance().getCurrentPlanet().getArea("tribla").setUnlocked(true));
        GameDriver.tap(area("tribla"));
        Player rival = GameDriver.onRenderThread(() -> PlayerManager.getInstance().getPlayer(StringConstants.aiPlayerName1));
        assertEquals(2, (int) GameDriver.onRenderThread(() -> PlayerManager.getInstance().getPlayers().size()));
        assertTrue(rival.isAI());
        assertEquals("the rival team", 2, rival.getTeam());
        assertEquals(0, GameDriver.onRenderThread(() -> PlayerManager.getInstance().getPlayer(UserIdentity.getInstance().getDisplayName()).getTeam()).intValue());
        select(ScreenType.SCREEN_PLANET_HIGHLOW);
        assertEquals("tribla", GameDriver.onRenderThread(() -> PlanetManager.getInstance().getCurrentPlanet().getCurrentArea().getRegionKey()));
    }

    /** The campaign planet's one area brings two AI rivals on one team. */
    @Test
    public void eCampaignSetsTwoRivals() throws Exception {
        openPlanet(2, ScreenType.SCREEN_PLANET_MELKAR);
        closePopups();
        GameDriver.tap(area("melkar_mainland"));
        for (String name : new String[]{StringConstants.aiPlayerName1, StringConstants.aiPlayerName2}) {
            Player rival = GameDriver.onRenderThread(() -> PlayerManager.getInstance().getPlayer(name));
            assertTrue(name, rival.isAI() && rival.getTeam() == 2 && rival.getAIDifficultyMul() == 1.5f);
        }
        select(ScreenType.SCREEN_PLANET_MELKAR);
        assertEquals(3, (int) GameDriver.onRenderThread(() -> PlayerManager.getInstance().getPlayers().size()));
    }
}
