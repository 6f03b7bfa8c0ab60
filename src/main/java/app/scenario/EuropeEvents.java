/*
 * Runs the Europe scenario's events and achievements on top of BaseScenario. updateEvents runs the
 * base update and three achievement checks, then seven advantage events gated from day 25 to day
 * 160. Each event stores its getTriggeredEvents key before testing the player's findIxtabex entry,
 * so it gets a single chance. onStep re-checks the Viking slayer mission on every step and, when
 * the world is dead, checks Greenland and the two timed achievements.
 */
package app.scenario;

import com.badlogic.gdx.utils.Array;
import com.telvorio.universepandemicee.models.jsonobjects.UpdatePathogenStats;

import app.area.Area;
import app.area.Area.AchievementId;
import app.challenge.Challenge;
import app.challenge.StringConstants;
import app.core.GameWorld;
import app.core.PlayerManager;
import app.world.Country;

public class EuropeEvents extends BaseScenario {

    /**
     * Fourteen event titles passed to setEventNames on each reset.
     */
    private final static String[] europeEventNames = new String[]{
            StringConstants.textEuropeEvent1, StringConstants.textEuropeEvent2, StringConstants.textEuropeEvent3, StringConstants.textEuropeEvent4, StringConstants.textEuropeEvent5, StringConstants.textEuropeEvent6,
            StringConstants.textEuropeEvent7, StringConstants.textEuropeEvent8, StringConstants.textEuropeEvent9, StringConstants.textEuropeEvent10, StringConstants.textEuropeEvent11, StringConstants.textEuropeEvent12,
            StringConstants.textEuropeEvent13, StringConstants.textEuropeEvent14};

    /**
     * Scans the countries by index using the libGDX Array size field. The first country whose
     * wasWarfareSent is true completes Europe_History_of_war, and the break ends the scan.
     */
    private void checkHistoryOfWar() {
        Challenge mission = getArea().findMission(AchievementId.Europe_History_of_war);
        if (!mission.isCompleted()) {
            for (int i = 0; i < GameWorld.getInstance().getCountries().size; i++) {
                if (GameWorld.getInstance().getCountries().get(i).wasWarfareSent()) {
                    mission.setCompleted(true);
                    break;
                }
            }
        }
    }

    /**
     * Completes Europe_IT when total moves are below 9000 and the target's key is one of three
     * Greenland keys. It is called only from onStep on WORLD_DEAD. Passing false to contains
     * compares the keys with equals rather than by identity.
     */
    private void checkGreenland() {
        Challenge mission = getArea().findMission(AchievementId.Europe_IT);

        if (!mission.isCompleted() && GameWorld.getInstance().getTargetCountry() != null) {
            if (GameWorld.getInstance().getMoveController().getTotalMoves() < 9000) {

                Array<String> array = new Array<>();
                array.add("nordgronland");
                array.add("osgronland");
                array.add("vestgronland");

                if (array.contains(GameWorld.getInstance().getTargetCountry().getKey(), false)) {
                    mission.setCompleted(true);
                }
            }
        }
    }

    /**
     * Requires the first infected country to be denmark, norway or sweden, and all three to be
     * extinct. The findCountry results are used without null checks, so all three keys must exist.
     */
    private void checkVikingSlayer() {
        Challenge challenge = getArea().findMission(AchievementId.Europe_Viking_slayer);

        if (!challenge.isCompleted() && GameWorld.getInstance().getFirstInfectedCountry() != null) {


            Country denmark = GameWorld.getInstance().findCountry("denmark");
            Country norway = GameWorld.getInstance().findCountry("norway");
            Country sweden = GameWorld.getInstance().findCountry("sweden");

            Array<String> options = new Array<>();
            options.add(denmark.getKey());
            options.add(norway.getKey());
            options.add(sweden.getKey());

            if (options.contains(GameWorld.getInstance().getFirstInfectedCountry().getKey(), false)) {
                if (denmark.isExtinct() && norway.isExtinct() && sweden.isExtinct()) {
                    challenge.setCompleted(true);
                }
            }
        }
    }

    /**
     * Completes as soon as a first infected country exists and its key equals "england", so it can
     * complete on the first update after that.
     */
    private void checkEngland1690() {
        Challenge challenge = getArea().findMission(AchievementId.Europe_year_1690);

        if (!challenge.isCompleted() && GameWorld.getInstance().getFirstInfectedCountry() != null) {
            if (GameWorld.getInstance().getFirstInfectedCountry().getKey().equals("england")) {
                challenge.setCompleted(true);
            }
        }
    }

    @Override
    public void updateEvents(long[] totalPopulation, double[] loggedGameVariables, long currentDay) {

        super.updateEvents(totalPopulation, loggedGameVariables, currentDay);

        checkVikingSlayer();
        checkHistoryOfWar();
        checkEngland1690();

        // The key is stored before the T1 test, so if T1 is not activated on the first call past
        // day 25 the event is spent. The three illness events each cut travel by 0.05 and lower
        // exposure by 0.025.
        if (currentDay > 25 && getTriggeredEvents().get("coughing_adv") == null) {
            getTriggeredEvents().put("coughing_adv", true);

            if (PlayerManager.getInstance().getThisPlayer().findIxtabex("T1").isActivated()) {
                incrementLevel();

                GameWorld.getInstance().updateTravel(-0.05f);
                GameWorld.getInstance().updatePopulation(-0.1f);

                UpdatePathogenStats update = new UpdatePathogenStats();
                update.setCurrentExposure(-0.025f);
                applyStatsToPlayers(update);

            }

        }

        // Same shape as coughing, keyed on T4 after day 50, with a 0.1 population cut.
        if (currentDay > 50 && getTriggeredEvents().get("cold_adv") == null) {
            getTriggeredEvents().put("cold_adv", true);

            if (PlayerManager.getInstance().getThisPlayer().findIxtabex("T4").isActivated()) {
                incrementLevel();

                GameWorld.getInstance().updateTravel(-0.05f);
                GameWorld.getInstance().updatePopulation(-0.1f);

                UpdatePathogenStats update = new UpdatePathogenStats();
                update.setCurrentExposure(-0.025f);
                applyStatsToPlayers(update);
            }

        }

        // Keyed on T5 after day 90; the population cut drops to 0.07.
        if (currentDay > 90 && getTriggeredEvents().get("flu_adv") == null) {
            getTriggeredEvents().put("flu_adv", true);

            if (PlayerManager.getInstance().getThisPlayer().findIxtabex("T5").isActivated()) {
                incrementLevel();

                GameWorld.getInstance().updateTravel(-0.05f);
                GameWorld.getInstance().updatePopulation(-0.07f);

                UpdatePathogenStats update = new UpdatePathogenStats();
                update.setCurrentExposure(-0.025f);
                applyStatsToPlayers(update);
            }

        }

        // This event and the next three change only world travel and population, with no pathogen
        // stats. They are keyed on T10, T11, T14 and T15 at days 100, 120, 140 and 160.
        if (currentDay > 100 && getTriggeredEvents().get("drug_1_adv") == null) {
            getTriggeredEvents().put("drug_1_adv", true);

            if (PlayerManager.getInstance().getThisPlayer().findIxtabex("T10").isActivated()) {
                incrementLevel();

                GameWorld.getInstance().updateTravel(-0.05f);
                GameWorld.getInstance().updatePopulation(-0.07f);
            }
        }

        if (currentDay > 120 && getTriggeredEvents().get("drug_2_adv") == null) {
            getTriggeredEvents().put("drug_2_adv", true);

            if (PlayerManager.getInstance().getThisPlayer().findIxtabex("T11").isActivated()) {
                incrementLevel();

                GameWorld.getInstance().updateTravel(-0.05f);
                GameWorld.getInstance().updatePopulation(-0.07f);
            }
        }

        if (currentDay > 140 && getTriggeredEvents().get("dnainjection_adv") == null) {
            getTriggeredEvents().put("dnainjection_adv", true);

            if (PlayerManager.getInstance().getThisPlayer().findIxtabex("T14").isActivated()) {
                incrementLevel();

                GameWorld.getInstance().updateTravel(-0.05f);
                GameWorld.getInstance().updatePopulation(-0.07f);
            }
        }

        if (currentDay > 160 && getTriggeredEvents().get("fake_actions_adv") == null) {
            getTriggeredEvents().put("fake_actions_adv", true);

            if (PlayerManager.getInstance().getThisPlayer().findIxtabex("T15").isActivated()) {
                incrementLevel();

                GameWorld.getInstance().updateTravel(-0.05f);
                GameWorld.getInstance().updatePopulation(-0.07f);
            }
        }

    }

    /**
     * The Viking slayer check runs on every step whatever the reason.
     */
    @Override
    public void onStep(GameWorld.GameOverReason reason, long[] totalPopulation) {
        super.onStep(reason, totalPopulation);

        checkVikingSlayer();

        if (reason == GameWorld.GameOverReason.WORLD_DEAD) {

            checkGreenland();

            Challenge mission = getArea().findMission(AchievementId.Europe_Quick_reap_europe);
            Challenge reaper = getArea().findMission(AchievementId.Europe_Master_of_europe);

            // Both thresholds read the same timestamp. A value of 800 completes
            // Europe_Quick_reap_europe (< 900) but not Europe_Master_of_europe (< 740), while 700
            // completes both and adds two levels.
            if (!mission.isCompleted()) {
                if (getTimestamp() < 900) {
                    incrementLevel();
                    mission.setCompleted(true);
                }
            }

            if (!reaper.isCompleted()) {
                if (getTimestamp() < 740) {
                    incrementLevel();
                    reaper.setCompleted(true);
                }
            }
        }
    }

    /**
     * After the base reset, every country gets a natural resistance rate of 0.7 and a research
     * multiplier of 0.9.
     */
    @Override
    public void reset() {
        super.reset();

        setEventNames(europeEventNames);

        for (Country i : GameWorld.getInstance().getCountries()) {
            i.setNaturalResistanceRate(0.7f);
            i.setResearchMultiplier(0.9f);
        }
    }

    /**
     * The area goes to the base class and is read back through getArea() for mission lookups.
     */
    public EuropeEvents(Area currentArea) {
        super(currentArea);
    }
}
