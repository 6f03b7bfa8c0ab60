/*
 * Drives the America scenario's day-by-day events and achievements on top of BaseScenario. Each
 * updateEvents call runs the base update first, then three achievement checks, then a chain of
 * day-gated advantage events. Each advantage event stores its getTriggeredEvents key before
 * testing the player's findIxtabex entry, so it gets one chance for as long as that key stays in
 * the map. The four "_dis" events have no day gate and fire on the first call where their entry is
 * activated. Effects go through applyStatsToPlayers and GameWorld's travel, population, infection
 * and aging adjusters, while onStep awards the timed achievements once the world is dead.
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

public class AmericaEvents extends BaseScenario {
    /**
     * Ten localized event titles handed to setEventNames on each reset; the array is static and is
     * not modified here.
     */
    private final static String[] americaEventNames = new String[]{StringConstants.textAmericaEvent1, StringConstants.textAmericaEvent2,
            StringConstants.textAmericaEvent3, StringConstants.textAmericaEvent4,
            StringConstants.textAmericaEvent5, StringConstants.textAmericaEvent6, StringConstants.textAmericaEvent7, StringConstants.textAmericaEvent8,
            StringConstants.textAmericaEvent9, StringConstants.textAmericaEvent10};

    /**
     * Completes America_Bankrupt as soon as any one of the three US regions has deadliness below
     * 0.6, not all three. For example, deadliness values of 0.9, 0.55 and 0.8 complete it at the
     * second region, and the break skips the third. The findCountry results are used without a
     * null check, so all three keys must exist in the loaded world.
     */
    private void checkUsCollapse() {
        //Checks us collapse achievement
        Challenge mission = getArea().findMission(AchievementId.America_Bankrupt);
        // Once the mission is completed the region lookups are skipped on every later call, and
        // nothing here sets the flag back to false.
        if (!mission.isCompleted()) {
            Array<Country> array = new Array<>();
            array.add(GameWorld.getInstance().findCountry("western_us"));
            array.add(GameWorld.getInstance().findCountry("eastern_us"));
            array.add(GameWorld.getInstance().findCountry("central_us"));

            for (Country i : array) {
                if (i.getDeadliness() < 0.6f) {
                    mission.setCompleted(true);
                    break;
                }
            }
        }
    }

    /**
     * Compares the day each country was last checked. The mission completes only when both values
     * are positive and the Falklands value is strictly smaller: falklands 12 and argentina 30
     * complete it, while a 0 for either country or equal days do not.
     */
    private void checkFalklandsWar() {
        //Checks Falklands dispute achievement
        Challenge dispute = getArea().findMission(AchievementId.America_No_Dispute);
        if (!dispute.isCompleted()) {
            Country argentina = GameWorld.getInstance().findCountry("argentina");
            Country falkland = GameWorld.getInstance().findCountry("falklands");

            // The > 0 guards stop an unset day of 0 on the Falklands from counting as earlier than
            // Argentina's.
            if (argentina.getLastDayChecked() > 0 &&
                    falkland.getLastDayChecked() > 0 &&
                    falkland.getLastDayChecked() < argentina.getLastDayChecked()) {

                dispute.setCompleted(true);
            }
        }
    }

    /**
     * Reads Brazil's current player object on every call. Because the test is strict, exactly
     * 1,000,000 killed is not enough and 1,000,001 is.
     */
    private void checkBrazilDeaths() {
        //Checks brazil population achievement
        Challenge genocide = getArea().findMission(AchievementId.America_Remote_danger);
        if (!genocide.isCompleted()) {
            Country brazil = GameWorld.getInstance().findCountry("brazil");

            if (brazil.getCurrentPlayerObject().getTotalKilled() > 1000000) {
                genocide.setCompleted(true);
            }
        }
    }

    /**
     * super.updateEvents runs first, so the base scenario has finished its update for currentDay
     * before the checks and events below read the world.
     */
    @Override
    public void updateEvents(long[] totalPopulation, double[] loggedGameVariables, long currentDay) {
        super.updateEvents(totalPopulation, loggedGameVariables, currentDay);

        checkBrazilDeaths();
        checkUsCollapse();
        checkFalklandsWar();

        // The key is stored before the activation test, so if T40 is not activated on the first
        // call past day 50 the event is spent and never retried. On day 51 this event and the next
        // one both run in the same call.
        if (currentDay > 50 && getTriggeredEvents().get("toxic_seas_adv") == null) {
            getTriggeredEvents().put("toxic_seas_adv", true);

            if (PlayerManager.getInstance().getThisPlayer().findIxtabex("T40").isActivated()) {
                incrementLevel();

                // Only deadliness and infectability are set on this update before it is applied,
                // and population is then cut by 0.1.
                UpdatePathogenStats update = new UpdatePathogenStats();
                update.setCurrentDeadliness(0.07f);
                update.setCurrentInfectability(0.1f);
                applyStatsToPlayers(update);
                GameWorld.getInstance().updatePopulation(-0.1f);

                GameWorld.getInstance().logMessage(StringConstants.textAmericaToxicSeas);
            }
        }

        if (currentDay > 50 && getTriggeredEvents().get("cats_and_dogs_adv") == null) {
            getTriggeredEvents().put("cats_and_dogs_adv", true);

            if (PlayerManager.getInstance().getThisPlayer().findIxtabex("T35").isActivated()) {
                incrementLevel();

                GameWorld.getInstance().logMessage(StringConstants.textAmericaCatsAndDogs);

                UpdatePathogenStats update = new UpdatePathogenStats();
                update.setCurrentInfectability(0.1f);
                update.setCurrentAir(0.1f);
                applyStatsToPlayers(update);
                GameWorld.getInstance().updatePopulation(-0.07f);
            }
        }

        // The key string is used exactly as spelled, so any code that reads this entry must use
        // the same spelling. The activated branch adds 0.07 deadliness and calls spreadInfection
        // with a negative 0.1.
        if (currentDay > 100 && getTriggeredEvents().get("celiac_diease_adv") == null) {
            getTriggeredEvents().put("celiac_diease_adv", true);

            if (PlayerManager.getInstance().getThisPlayer().findIxtabex("T32").isActivated()) {
                incrementLevel();

                GameWorld.getInstance().logMessage(StringConstants.textAmericaCeliacDisease);


                UpdatePathogenStats update = new UpdatePathogenStats();
                update.setCurrentDeadliness(0.07f);
                applyStatsToPlayers(update);
                GameWorld.getInstance().spreadInfection(-0.1f);
            }
        }

        // Fatigue is the only event here that raises the level twice. When T21 is not activated,
        // the else branch still changes the world, raising travel by 0.25 and aging by 0.15.
        if (currentDay > 150 && getTriggeredEvents().get("fatigue_adv") == null) {
            getTriggeredEvents().put("fatigue_adv", true);

            if (PlayerManager.getInstance().getThisPlayer().findIxtabex("T21").isActivated()) {
                incrementLevel();
                incrementLevel();

                GameWorld.getInstance().logMessage(StringConstants.textAmericaFatigue);

                GameWorld.getInstance().updateTravel(-0.2f);
                GameWorld.getInstance().spreadInfection(-0.1f);
                GameWorld.getInstance().ageCountries(-0.05f);

            } else {
                GameWorld.getInstance().updateTravel(0.25f);
                GameWorld.getInstance().ageCountries(0.15f);
            }
        }

        // This event and the next three share one shape. When activated they add 0.1 deadliness
        // and call spreadInfection(-0.1); otherwise they lower deadliness by 0.07. Hypertension
        // and abnormal heart leave the level unchanged, while heart disease and heart attack each
        // add one.
        if (currentDay > 250 && getTriggeredEvents().get("hypertension_adv") == null) {
            getTriggeredEvents().put("hypertension_adv", true);

            if (PlayerManager.getInstance().getThisPlayer().findIxtabex("T16").isActivated()) {

                GameWorld.getInstance().logMessage(StringConstants.textAmericaHypertension);

                UpdatePathogenStats update = new UpdatePathogenStats();
                update.setCurrentDeadliness(0.1f);
                applyStatsToPlayers(update);
                GameWorld.getInstance().spreadInfection(-0.1f);
            } else {
                UpdatePathogenStats update = new UpdatePathogenStats();
                update.setCurrentDeadliness(-0.07f);
                applyStatsToPlayers(update);
            }
        }

        if (currentDay > 300 && getTriggeredEvents().get("abnormal_heart_adv") == null) {
            getTriggeredEvents().put("abnormal_heart_adv", true);

            if (PlayerManager.getInstance().getThisPlayer().findIxtabex("T17").isActivated()) {

                GameWorld.getInstance().logMessage(StringConstants.textAmericaAbnormalHeart);

                UpdatePathogenStats update = new UpdatePathogenStats();
                update.setCurrentDeadliness(0.1f);
                applyStatsToPlayers(update);
                GameWorld.getInstance().spreadInfection(-0.1f);
            } else {
                UpdatePathogenStats update = new UpdatePathogenStats();
                update.setCurrentDeadliness(-0.07f);
                applyStatsToPlayers(update);
            }
        }

        if (currentDay > 350 && getTriggeredEvents().get("heart_diease_adv") == null) {
            getTriggeredEvents().put("heart_diease_adv", true);

            if (PlayerManager.getInstance().getThisPlayer().findIxtabex("T18").isActivated()) {

                incrementLevel();

                GameWorld.getInstance().logMessage(StringConstants.textAmericaHeartDisease);

                UpdatePathogenStats update = new UpdatePathogenStats();
                update.setCurrentDeadliness(0.1f);
                applyStatsToPlayers(update);
                GameWorld.getInstance().spreadInfection(-0.1f);
            } else {
                UpdatePathogenStats update = new UpdatePathogenStats();
                update.setCurrentDeadliness(-0.07f);
                applyStatsToPlayers(update);
            }
        }

        if (currentDay > 400 && getTriggeredEvents().get("heart_attack_adv") == null) {
            getTriggeredEvents().put("heart_attack_adv", true);

            if (PlayerManager.getInstance().getThisPlayer().findIxtabex("T19").isActivated()) {
                incrementLevel();

                GameWorld.getInstance().logMessage(StringConstants.textAmericaHeartAttack);

                UpdatePathogenStats update = new UpdatePathogenStats();
                update.setCurrentDeadliness(0.1f);
                applyStatsToPlayers(update);
                GameWorld.getInstance().spreadInfection(-0.1f);
            } else {

                UpdatePathogenStats update = new UpdatePathogenStats();
                update.setCurrentDeadliness(-0.07f);
                applyStatsToPlayers(update);
            }
        }

        // There is no day gate here: the first call on which T29 is activated logs the event, and
        // the stored key stops repeats. MathUtils.random(1, 4) is inclusive at both ends, so one
        // to four randomCountry picks get their current player object set to researching, and then
        // travel rises by 0.05.
        if (getTriggeredEvents().get("vometing_dis") == null && PlayerManager.getInstance().getThisPlayer().findIxtabex("T29").isActivated()) {
            getTriggeredEvents().put("vometing_dis", true);

            GameWorld.getInstance().logMessage(StringConstants.textAmericaVomiting);

            int amount = com.badlogic.gdx.math.MathUtils.random(1, 4);
            for (int i = 0; i < amount; i++) {
                GameWorld.getInstance().randomCountry().getCurrentPlayerObject().setIsResearching(true);
            }

            GameWorld.getInstance().updateTravel(0.05f);
        }

        // Follows the vomiting pattern, keyed on T34, but raises travel by 0.13 before the random
        // research picks.
        if (getTriggeredEvents().get("rats_dis") == null && PlayerManager.getInstance().getThisPlayer().findIxtabex("T34").isActivated()) {
            getTriggeredEvents().put("rats_dis", true);

            GameWorld.getInstance().logMessage(StringConstants.textAmericaRats);

            GameWorld.getInstance().updateTravel(0.13f);

            int amount = com.badlogic.gdx.math.MathUtils.random(1, 4);
            for (int i = 0; i < amount; i++) {
                GameWorld.getInstance().randomCountry().getCurrentPlayerObject().setIsResearching(true);
            }
        }


        // The same pattern keyed on T13, with a travel rise of 0.13.
        if (getTriggeredEvents().get("contaminated_water_dis") == null && PlayerManager.getInstance().getThisPlayer().findIxtabex("T13").isActivated()) {
            getTriggeredEvents().put("contaminated_water_dis", true);

            GameWorld.getInstance().logMessage(StringConstants.textAmericaContaminatedWater);

            GameWorld.getInstance().updateTravel(0.13f);

            int amount = com.badlogic.gdx.math.MathUtils.random(1, 4);
            for (int i = 0; i < amount; i++) {
                GameWorld.getInstance().randomCountry().getCurrentPlayerObject().setIsResearching(true);
            }
        }

        // The same pattern keyed on T27. If several of these entries become activated before the
        // same call, all four events can fire in that call, each drawing its own random count.
        if (getTriggeredEvents().get("diarrhea_dis") == null && PlayerManager.getInstance().getThisPlayer().findIxtabex("T27").isActivated()) {
            getTriggeredEvents().put("diarrhea_dis", true);

            GameWorld.getInstance().logMessage(StringConstants.textAmericaDiarrhea);

            GameWorld.getInstance().updateTravel(0.13f);

            int amount = com.badlogic.gdx.math.MathUtils.random(1, 4);
            for (int i = 0; i < amount; i++) {
                GameWorld.getInstance().randomCountry().getCurrentPlayerObject().setIsResearching(true);
            }
        }

    }

    /**
     * Only a WORLD_DEAD reason leads to anything beyond the base step, and the Falklands check
     * gets one last run then.
     */
    @Override
    public void onStep(GameWorld.GameOverReason reason, long[] totalPopulation) {
        super.onStep(reason, totalPopulation);

        if (reason == GameWorld.GameOverReason.WORLD_DEAD) {

            checkFalklandsWar();

            Challenge mission = getArea().findMission(AchievementId.America_Quick_reap);
            Challenge reaper = getArea().findMission(AchievementId.America_Master_of_America);

            // Both thresholds compare the same getTimestamp value. A timestamp of 560 completes
            // America_Quick_reap (< 600) but not America_Master_of_America (< 550), while 500
            // completes both and raises the level twice.
            if (!mission.isCompleted()) {
                if (getTimestamp() < 600) {
                    incrementLevel();
                    mission.setCompleted(true);
                }
            }

            if (!reaper.isCompleted()) {
                if (getTimestamp() < 550) {
                    incrementLevel();
                    reaper.setCompleted(true);
                }
            }
        }
    }

    /**
     * super.reset() runs first, so the event names and the 0.75 resistance and research
     * multipliers set here are the last values this reset writes to every country.
     */
    @Override
    public void reset() {
        super.reset();

        setEventNames(americaEventNames);

        for (Country i : GameWorld.getInstance().getCountries()) {
            i.setNaturalResistanceRate(0.75f);
            i.setResearchMultiplier(0.75f);
        }
    }

    /**
     * The area passed in goes to the base class and is read back through getArea() for every
     * mission lookup.
     */
    public AmericaEvents(Area currentArea) {
        super(currentArea);
    }
}
