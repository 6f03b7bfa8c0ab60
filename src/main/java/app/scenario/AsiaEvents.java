/*
 * Runs the Asia scenario's events and achievements on top of BaseScenario. updateEvents calls the
 * base update and four achievement checks, then a one-time starting bonus when the target is india
 * or one of two China regions, then a set of day-bounded events. Each event here stores its
 * getTriggeredEvents key only after the player's findIxtabex entry is found activated. That means
 * it is retried on every call within its days, and it is lost if its window closes first. onStep
 * re-runs two checks on every step and, when the world is dead, adds levels and the remaining
 * achievements.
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

public class AsiaEvents extends BaseScenario {

    /**
     * Thirteen event titles passed to setEventNames on each reset.
     */
    private final static String[] asiaEventNames = new String[]{StringConstants.textAsiaEvent1, StringConstants.textAsiaEvent2,
            StringConstants.textAsiaEvent3, StringConstants.textAsiaEvent4,
            StringConstants.textAsiaEvent5, StringConstants.textAsiaEvent6, StringConstants.textAsiaEvent7, StringConstants.textAsiaEvent8,
            StringConstants.textAsiaEvent9, StringConstants.textAsiaEvent10, StringConstants.textAsiaEvent11, StringConstants.textAsiaEvent12,
            StringConstants.textAsiaEvent13};

    /**
     * Completes Asia_Buzz_spolier when any of the three China regions has a last checked day of
     * exactly 39; a value of 38 or 40 does not count. There is no break, so a later match just
     * sets the same flag again.
     */
    private void checkChinaSpread() {
        //Checks china spread achievement
        Challenge mission = getArea().findMission(AchievementId.Asia_Buzz_spolier);
        if (!mission.isCompleted()) {

            Array<Country> array = new Array<>();
            array.add(GameWorld.getInstance().findCountry("western_china"));
            array.add(GameWorld.getInstance().findCountry("northern_china"));
            array.add(GameWorld.getInstance().findCountry("south_china"));

            for (Country i : array) {
                if (i.getLastDayChecked() == 39) {
                    mission.setCompleted(true);

                }
            }
        }
    }

    /**
     * Runs only once both a target and a first infected country exist. It checks whether the first
     * infected country is one of six Australian regions, compared by reference against the
     * findCountry results.
     */
    private void checkDownUnder() {
        //If the first infected country is one of those below and trait T8 is not unlocked, award this achievement
        Challenge mission = getArea().findMission(AchievementId.Asia_Down_under);

        if (!mission.isCompleted() && GameWorld.getInstance().getTargetCountry() != null && GameWorld.getInstance().getFirstInfectedCountry() != null) {

            Array<Country> array = new Array<>();
            array.add(GameWorld.getInstance().findCountry("queensland"));
            array.add(GameWorld.getInstance().findCountry("new_south_wales"));
            array.add(GameWorld.getInstance().findCountry("northern_territory"));
            array.add(GameWorld.getInstance().findCountry("south_australia"));
            array.add(GameWorld.getInstance().findCountry("western_australia"));
            array.add(GameWorld.getInstance().findCountry("tasmania"));

            // The break stops at the first matching region. If T8 is activated at that point, the
            // mission stays open for this call.
            for (Country i : array) {
                if (i == GameWorld.getInstance().getFirstInfectedCountry()) {
                    if (!PlayerManager.getInstance().getThisPlayer().findIxtabex("T8").isActivated()) {
                        mission.setCompleted(true);
                    }
                    break;
                }
            }
        }
    }

    /**
     * Completes only when north_korea has infected people and is not the target country, so
     * starting there does not count. For example, a target of india with 1 infected in north_korea
     * completes it.
     */
    private void checkKimJongInfected() {
        //checks kim jong infected achievement
        Challenge challenge = getArea().findMission(AchievementId.Asia_Kim_jong_infected);
        Country country = GameWorld.getInstance().findCountry("north_korea");

        if (!challenge.isCompleted() && GameWorld.getInstance().getTargetCountry() != null) {

            if (GameWorld.getInstance().getTargetCountry() != country) {

                if (country.getCurrentPlayerObject().getCurrentInfectedAmount() > 0) {
                    challenge.setCompleted(true);
                }
            }
        }
    }

    /**
     * Completes once Japan's awareness reaches 1.0 or more, but only after a first infected
     * country exists.
     */
    private void checkJapanParty() {
        Challenge challenge = getArea().findMission(AchievementId.Asia_Party_marty);

        if (!challenge.isCompleted() && GameWorld.getInstance().getFirstInfectedCountry() != null) {
            Country country = GameWorld.getInstance().findCountry("japan");

            if (country.getAwareness() >= 1.0f) {
                challenge.setCompleted(true);
            }
        }
    }


    /**
     * The outer day gate skips all lookups during the first year. After that, any one of the four
     * regions with an infection streak above 365 days completes the mission.
     */
    private void checkVodkaWarmth(long currentDay) {
        if (currentDay > 365) {
            //Award if any of the countries below has been infected for over a year in a row
            Challenge mission = getArea().findMission(AchievementId.Asia_Vodka_keeps_me_warm);

            if (!mission.isCompleted()) {
                Array<Country> array = new Array<>();
                array.add(GameWorld.getInstance().findCountry("mansiland_and_states"));
                array.add(GameWorld.getInstance().findCountry("krasnoyarsk_and_states"));
                array.add(GameWorld.getInstance().findCountry("yakutia"));
                array.add(GameWorld.getInstance().findCountry("far_east_russia"));

                for (Country i : array) {
                    if (i.getCurrentPlayerObject().getTotalDaysInfectedInARow() > 365) {
                        mission.setCompleted(true);
                    }
                }
            }
        }
    }

    @Override
    public void updateEvents(long[] totalPopulation, double[] loggedGameVariables, long currentDay) {
        super.updateEvents(totalPopulation, loggedGameVariables, currentDay);
        checkKimJongInfected();
        checkVodkaWarmth(currentDay);
        checkChinaSpread();
        checkJapanParty();


        //Generic starting adv
        Country targetCountry = GameWorld.getInstance().getTargetCountry();
        // The key is stored only on a match, so a target outside the three listed keys is
        // re-tested on every call without effect. A matching target gets a level and three +0.1
        // stat boosts exactly once.
        if (targetCountry != null && getTriggeredEvents().get("starting_adv") == null) {
            if (targetCountry.getKey().equals("india") || targetCountry.getKey().equals("northern_china") || targetCountry.getKey().equals("south_china")) {
                getTriggeredEvents().put("starting_adv", true);

                incrementLevel();

                UpdatePathogenStats update = new UpdatePathogenStats();
                update.setCurrentInfectability(0.1f);
                update.setCurrentComplexity(0.1f);
                update.setCurrentNaturalResistance(0.1f);

                applyStatsToPlayers(update);
            }

        }

        // The window is exclusive at both ends, covering days 21 to 59. Since the key is stored
        // only after T29 is found activated, activating it on day 45 still triggers the event,
        // while activating it on day 60 never does.
        if (currentDay > 20 && currentDay < 60 && getTriggeredEvents().get("vomiting_adv") == null) {

            if (PlayerManager.getInstance().getThisPlayer().findIxtabex("T29").isActivated()) {
                getTriggeredEvents().put("vomiting_adv", true);

                GameWorld.getInstance().logMessage(StringConstants.textAsiaVomiting);

                incrementLevel();
                UpdatePathogenStats stats = new UpdatePathogenStats();
                stats.setCurrentWaterAbility(0.1f);
                stats.setCurrentNaturalResistance(0.1f);
                applyStatsToPlayers(stats);

                GameWorld.getInstance().updateTravel(-0.1f);
            }
        }

        // Uses the same retrying pattern over days 71 to 99, keyed on T36.
        if (currentDay > 70 && currentDay < 100 && getTriggeredEvents().get("mosquito_adv") == null) {

            if (PlayerManager.getInstance().getThisPlayer().findIxtabex("T36").isActivated()) {
                getTriggeredEvents().put("mosquito_adv", true);

                GameWorld.getInstance().logMessage(StringConstants.textAsiaMosquito);

                incrementLevel();
                UpdatePathogenStats stats = new UpdatePathogenStats();
                stats.setCurrentComplexity(0.1f);
                stats.setCurrentNaturalResistance(0.1f);
                applyStatsToPlayers(stats);

                GameWorld.getInstance().updateTravel(-0.15f);
            }
        }

        // Covers days 141 to 199 for T38. Rabies is the only event here that also lowers exposure
        // by 0.1 and adds 0.15 deadliness.
        if (currentDay > 140 && currentDay < 200 && getTriggeredEvents().get("rabies_adv") == null) {

            if (PlayerManager.getInstance().getThisPlayer().findIxtabex("T38").isActivated()) {
                getTriggeredEvents().put("rabies_adv", true);

                GameWorld.getInstance().logMessage(StringConstants.textAsiaRabies);

                incrementLevel();
                UpdatePathogenStats stats = new UpdatePathogenStats();
                stats.setCurrentComplexity(0.1f);
                stats.setCurrentNaturalResistance(0.1f);

                stats.setCurrentExposure(-0.1f);
                stats.setCurrentDeadliness(0.15f);

                applyStatsToPlayers(stats);

                GameWorld.getInstance().updateTravel(-0.1f);
            }
        }

        // This window overlaps the rabies one, so on days 171 to 199 both events can fire in the
        // same call if both entries are activated.
        if (currentDay > 170 && currentDay < 250 && getTriggeredEvents().get("celiac_disease_adv") == null) {

            if (PlayerManager.getInstance().getThisPlayer().findIxtabex("T32").isActivated()) {
                getTriggeredEvents().put("celiac_disease_adv", true);

                GameWorld.getInstance().logMessage(StringConstants.textAsiaCeliacDisease);

                incrementLevel();
                UpdatePathogenStats stats = new UpdatePathogenStats();
                stats.setCurrentComplexity(0.05f);
                stats.setCurrentNaturalResistance(0.05f);
                stats.setCurrentDeadliness(0.15f);
                applyStatsToPlayers(stats);

                GameWorld.getInstance().updateTravel(-0.05f);
            }
        }

        // The "_dis" events have only a lower day bound, so they can fire on any later call. Each
        // one raises travel and population by 0.2 and lowers complexity by 0.10 and natural
        // resistance by 0.05, with no level change.
        if (currentDay > 50 && getTriggeredEvents().get("hypertension_dis") == null) {

            if (PlayerManager.getInstance().getThisPlayer().findIxtabex("T16").isActivated()) {
                getTriggeredEvents().put("hypertension_dis", true);

                GameWorld.getInstance().logMessage(StringConstants.textAsiaHypertension);

                GameWorld.getInstance().updateTravel(0.2f);
                GameWorld.getInstance().updatePopulation(0.2f);

                UpdatePathogenStats stats = new UpdatePathogenStats();
                stats.setCurrentComplexity(-0.10f);
                stats.setCurrentNaturalResistance(-0.05f);
                applyStatsToPlayers(stats);
            }
        }

        // Same effects as hypertension, keyed on T17 and available after day 100.
        if (currentDay > 100 && getTriggeredEvents().get("abnormal_heart_dis") == null) {

            if (PlayerManager.getInstance().getThisPlayer().findIxtabex("T17").isActivated()) {
                getTriggeredEvents().put("abnormal_heart_dis", true);

                GameWorld.getInstance().logMessage(StringConstants.textAsiaAbnormalHeart);

                GameWorld.getInstance().updateTravel(0.2f);
                GameWorld.getInstance().updatePopulation(0.2f);

                UpdatePathogenStats stats = new UpdatePathogenStats();
                stats.setCurrentComplexity(-0.10f);
                stats.setCurrentNaturalResistance(-0.05f);
                applyStatsToPlayers(stats);
            }
        }

        // Same effects again, keyed on T18 and available after day 150; the key string is used as
        // spelled.
        if (currentDay > 150 && getTriggeredEvents().get("heart_diease_dis") == null) {

            if (PlayerManager.getInstance().getThisPlayer().findIxtabex("T18").isActivated()) {
                getTriggeredEvents().put("heart_diease_dis", true);

                GameWorld.getInstance().logMessage(StringConstants.textAsiaHeartDisease);

                GameWorld.getInstance().updateTravel(0.2f);
                GameWorld.getInstance().updatePopulation(0.2f);

                UpdatePathogenStats stats = new UpdatePathogenStats();
                stats.setCurrentComplexity(-0.10f);
                stats.setCurrentNaturalResistance(-0.05f);
                applyStatsToPlayers(stats);
            }
        }


    }

    /**
     * The China and Kim Jong checks run on every step whatever the reason, not only when the world
     * is dead.
     */
    @Override
    public void onStep(GameWorld.GameOverReason reason, long[] totalPopulation) {
        super.onStep(reason, totalPopulation);

        checkKimJongInfected();
        checkChinaSpread();

        // A dead world always raises the level once here. It raises it once more, completing
        // Asia_master_of_the_east, when getTimestamp is below 1500: a timestamp of 1400 gives two
        // increments and 1600 gives one.
        if (reason == GameWorld.GameOverReason.WORLD_DEAD) {

            checkDownUnder();

            incrementLevel();

            Challenge mission = getArea().findMission(AchievementId.Asia_master_of_the_east);

            if (!mission.isCompleted()) {
                if (getTimestamp() < 1500) {
                    incrementLevel();
                    mission.setCompleted(true);
                }
            }

        }
    }

    /**
     * After the base reset, every country gets a natural resistance rate of 0.25 and a research
     * multiplier of 0.5.
     */
    @Override
    public void reset() {
        super.reset();

        setEventNames(asiaEventNames);

        for (Country i : GameWorld.getInstance().getCountries()) {
            i.setNaturalResistanceRate(0.25f);
            i.setResearchMultiplier(0.5f);
        }
    }

    /**
     * The area goes to the base class and is read back through getArea() for mission lookups.
     */
    public AsiaEvents(Area currentArea) {
        super(currentArea);
    }
}
