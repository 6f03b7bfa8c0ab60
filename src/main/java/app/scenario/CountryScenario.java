/*
 * Drives one regional scenario on top of BaseScenario by running extra per-tick checks and
 * one-shot events against the GameWorld singleton. updateEvents runs the achievement checks, then
 * the random events, then the day-gated phases. onStep repeats some checks and grants level
 * increments when the game ends with the world dead. reset restores per-country rates and
 * registers the initial event names. Every one-shot event records a flag in the triggered-events
 * map, which is what keeps it from running again.
 */
package app.scenario;

import app.area.Area;
import app.challenge.Challenge;
import app.challenge.StringConstants;
import app.core.GameWorld;
import app.core.PlayerManager;
import app.util.GameUtils;
import app.world.Country;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;
import com.telvorio.universepandemicee.models.jsonobjects.UpdatePathogenStats;

public class CountryScenario extends BaseScenario {
    public CountryScenario(Area area) {
        super(area);
    }

    /**
     * Pool for triggerRandomNumberEvent, whose index range 0 to length-1 depends on this array's
     * size of four.
     */
    private static final String[] randomMessages = new String[]{
            StringConstants.FIRST_RANDOM_MESSAGE,
            StringConstants.SECOND_RANDOM_MESSAGE,
            StringConstants.THIRD_RANDOM_MESSAGE,
            StringConstants.FOURTH_RANDOM_MESSAGE
    };

    /**
     * The seventeen names that reset passes to setEventNames.
     */
    private static final String[] initialEvents = new String[]{
            StringConstants.FIRST_INITIAL_EVENT,
            StringConstants.SECOND_INITIAL_EVENT,
            StringConstants.THIRD_INITIAL_EVENT,
            StringConstants.FOURTH_INITIAL_EVENT,
            StringConstants.FIFTH_INITIAL_EVENT,
            StringConstants.SIXTH_INITIAL_EVENT,
            StringConstants.SEVENTH_INITIAL_EVENT,
            StringConstants.EIGHTH_INITIAL_EVENT,
            StringConstants.NINTH_INITIAL_EVENT,
            StringConstants.TENTH_INITIAL_EVENT,
            StringConstants.ELEVENTH_INITIAL_EVENT,
            StringConstants.TWELFTH_INITIAL_EVENT,
            StringConstants.THIRTEENTH_INITIAL_EVENT,
            StringConstants.FOURTEENTH_INITIAL_EVENT,
            StringConstants.FIFTEENTH_INITIAL_EVENT,
            StringConstants.SIXTEENTH_INITIAL_EVENT,
            StringConstants.SEVENTEENTH_INITIAL_EVENT
    };

    /**
     * The threshold is strict, so a value of exactly 10000 at index 3 does not complete the
     * challenge.
     */
    private void checkCradleOfLife(long[] livingThings) {
        Challenge challenge = getArea().findMission(Area.AchievementId.Africa_Cradle_of_life);
        if (challenge.isCompleted()) {
            return;
        }
        if (livingThings[3] > 10000L) {
            challenge.setCompleted(true);
        }
    }

    /**
     * The flag is set as soon as the roll succeeds, so this event happens at most once per game.
     */
    private void triggerInfectabilityEvent() {
        if (getTriggeredEvents().get(StringConstants.LOW_HUMIDITY_EVENT) != null) {
            return;
        }
        if (GameUtils.getInstance().chance(0.27397260273972601f)) {
            setTriggered(StringConstants.LOW_HUMIDITY_EVENT, true);
            GameWorld.getInstance().spreadInfection(-0.01f);
            UpdatePathogenStats stats = new UpdatePathogenStats();

            stats.setCurrentInfectability(0.15f);
            //For all countries with humidity < 0.30
            for (int i = 0; i < GameWorld.getInstance().getCountries().size; i++) {
                Country c = GameWorld.getInstance().getCountries().get(i);
                // The comparison is strict, so a country at exactly 0.3 humidity gets no
                // infectability boost, while the global spread change above applies to all
                // countries.
                if (c.getHumidity() < 0.3f) {
                    c.applyStatsToAll(stats, null);
                }
            }
            GameWorld.getInstance().logMessage(StringConstants.LOW_HUMIDITY_EVENT);
        }
    }

    /**
     * The day must be at least 366 before any country is checked.
     */
    private void checkDryEndurance(long day) {
        if (day <= 365) {
            return;
        }
        Challenge challenge = getArea().findMission(Area.AchievementId.Africa_Dry_Endurance);
        if (challenge.isCompleted()) {
            return;
        }

        // The first country with desertification above 0.85 and an infection streak of more than
        // 365 days completes the challenge, so the loop stops there.
        for (int i = 0; i < GameWorld.getInstance().getCountries().size; i++) {
            Country c = GameWorld.getInstance().getCountries().get(i);
            if (c.getDesertification() > 0.85f) {
                if (c.getCurrentPlayerObject().getTotalDaysInfectedInARow() > 365) {
                    challenge.setCompleted(true);
                    break;
                }
            }
        }
    }

    private void checkFeelTheHeat() {
        Challenge challenge = getArea().findMission(Area.AchievementId.Africa_Feel_the_heat);
        Country c = GameWorld.getInstance().findCountry("mali");
        if (challenge.isCompleted()) {
            return;
        }
        // Completes only when Mali has been infected, its current streak is under 30 days, and it
        // is extinct, all on the same call.
        if (c.getCurrentPlayerObject().wasEverInfected()
                && c.getCurrentPlayerObject().getTotalDaysInfectedInARow() < 30) {
            if (c.isExtinct()) {
                challenge.setCompleted(true);
            }
        }
    }

    /**
     * Completes when Cape Verde or Madagascar is extinct while no deaths are counted in any other
     * country.
     */
    private void checkHolibob() {
        Challenge challenge = getArea().findMission(Area.AchievementId.Africa_Holibob);
        if (challenge.isCompleted()) {
            return;
        }
        Array<String> countries = new Array<>();
        Country c1 = GameWorld.getInstance().findCountry("cape_verde");
        Country c2 = GameWorld.getInstance().findCountry("madagascar");
        countries.add(c1.getKey());
        countries.add(c2.getKey());
        if (c1.isExtinct()) {
            if (GameWorld.getInstance().countKilledExcluding(countries) <= 0) {
                challenge.setCompleted(true);
            }
        } else if (c2.isExtinct()) {
            if (GameWorld.getInstance().countKilledExcluding(countries) <= 0) {
                challenge.setCompleted(true);
            }
        }
    }

    /**
     * The flag is set only after a chosen country qualifies, so a failed population or spread
     * check leaves the event free to roll again on a later call.
     */
    private void applyRandomOutbreak() {
        if (getTriggeredEvents().get(StringConstants.OUTBREAK_EVENT) != null) {
            return;
        }
        if (GameUtils.getInstance().chance(0.27397260273972601f)) {
            Country country = GameWorld.getInstance().randomCountry();
            if ((country.getSpreadFactor() < 0.5f) && (country.getPopulation() > 10000)) {
                // The kill count is a whole number from 1000 to 5000 stored as a double, so it can
                // be scaled by the infected ratio below.
                double numKilled = MathUtils.random(1000L, 5000L);
                // For example, 2000 killed with an infected ratio of 0.25 gives 500, and 500
                // infections are then removed alongside the 2000 population.
                double newInfected = numKilled * (country.getCurrentPlayerObject().getInfectedNormal());
                country.changePopulation(country.getCurrentPlayerObject(), -Math.round(numKilled), false);
                country.addInfectionsToAll((-Math.round(newInfected)), true);
                setTriggered(StringConstants.OUTBREAK_EVENT, true);
                GameWorld.getInstance().spreadInfection(-0.05f);
                country.addAwareness(-0.3f);
                country.addSpreadFactor(-0.2f);
                GameWorld.getInstance().logMessage(StringConstants.OUTBREAK_EVENT + " " + country.getName());
            }
        }
    }

    private void triggerRandomNumberEvent() {
        if (getTriggeredEvents().get("random_number_one_hit") != null) {
            return;
        }
        if (GameUtils.getInstance().chance(0.09132419629049711f)) {
            setTriggered("random_number_one_hit", true);
            // The bounds are inclusive, so this picks one of the four messages with equal odds.
            int index = MathUtils.random(0, randomMessages.length - 1);
            String message = randomMessages[index];
            GameWorld.getInstance().logMessage(message);
        }
    }

    /**
     * Each pass picks a fresh random country, so the same one can be chosen twice; starting from
     * reset's 0.3, its multiplier then goes to 0.45 and then 0.675.
     */
    private void boostResearch(int times) {
        for (int i = 0; i < times; i++) {
            Country c = GameWorld.getInstance().randomCountry();
            c.getCurrentPlayerObject().setIsResearching(true);
            c.setResearchMultiplier(c.getResearchMultiplier() * 1.5f);
            c.addResearch(0.05f);
        }
    }

    private void checkQuickSpread() {
        // The flag is set once the event applies to a country, so it fires at most once per game.
        if (getTriggeredEvents().get(StringConstants.QUICK_SPREAD_EVENT) != null) {
            return;
        }
        // The event needs a roll, and then a random country with more than 10000 people and a
        // spread factor under 0.6; otherwise nothing is flagged.
        if (GameUtils.getInstance().chance(1.66666667f)) {
            Country country = GameWorld.getInstance().randomCountry();
            if ((country.getPopulation() > 10000) && (country.getSpreadFactor() < 0.6f)) {
                setTriggered(StringConstants.QUICK_SPREAD_EVENT, true);
                country.addAwareness(-0.2f);
                country.addResistance(0.1f);
                country.addAwarenessBonus(0.1f);
                UpdatePathogenStats stats = new UpdatePathogenStats();
                stats.setCurrentInfectability(0.1f);
                country.applyStatsToAll(stats, null);
                GameWorld.getInstance().logMessage(StringConstants.QUICK_SPREAD_EVENT + " " + country.getName());
            }
        }
    }

    private void applyMinorEvent() {
        if (getTriggeredEvents().get(StringConstants.MINOR_EVENT) != null) {
            return;
        }
        if (GameUtils.getInstance().chance(0.09132419629049711f)) {
            setTriggered(StringConstants.MINOR_EVENT, true);
            GameWorld.getInstance().spreadInfection(-0.01f);
            GameWorld.getInstance().logMessage(StringConstants.MINOR_EVENT);
        }
    }

    @Override
    public void updateEvents(long[] livingThings, double[] infections, long day) {
        // Base processing runs first, so the checks below see any state it updates on this tick.
        super.updateEvents(livingThings, infections, day);
        checkFeelTheHeat();
        checkCradleOfLife(livingThings);
        checkDryEndurance(day);
        checkHolibob();
        checkQuickSpread();
        triggerRandomNumberEvent();
        applyMinorEvent();
        applyRandomOutbreak();
        triggerInfectabilityEvent();
        // Each phase flag is stored before the id test, so a phase runs exactly once whichever
        // branch it takes. The thresholds are strict, so the drug-resistance step first runs on
        // day 71. If one call jumps past several thresholds, such as to day 300, all pending
        // phases run in order within that call.
        if (day > 70 && (getTriggeredEvents().get("drug_resistance") == null)) {
            getTriggeredEvents().put("drug_resistance", true);
            // The drug-resistance message and its effects apply only when T10 is active; otherwise
            // the flag is spent with no effect.
            if (PlayerManager.getInstance().getThisPlayer().areIdsActive(new String[]{"T10"})) {
                GameWorld.getInstance().logMessage(StringConstants.DRUG_RESISTANCE_MESSAGE);
                GameWorld.getInstance().spreadInfection(0.03f);
                GameWorld.getInstance().updateTravel(0.2f);
            }
        }
        if (day > 100 && (getTriggeredEvents().get("phase_1") == null)) {
            getTriggeredEvents().put("phase_1", true);
            // With T36 and T27 active, the player gains a level, better infectability, lower
            // exposure and a world population cut; otherwise the player gets only a small exposure
            // increase.
            if (PlayerManager.getInstance().getThisPlayer().areIdsActive(new String[]{"T36", "T27"})) {
                incrementLevel();
                UpdatePathogenStats stats = new UpdatePathogenStats();
                stats.setCurrentInfectability(0.2f);
                stats.setCurrentExposure(-0.1f);
                applyStatsToPlayers(stats);
                GameWorld.getInstance().updatePopulation(-0.15f);
                GameWorld.getInstance().logMessage(StringConstants.PHASE_ONE_ACTIVE_MESSAGE);
            } else {
                UpdatePathogenStats stats = new UpdatePathogenStats();
                stats.setCurrentExposure(0.025f);
                applyStatsToPlayers(stats);
                GameWorld.getInstance().logMessage(StringConstants.PHASE_ONE_INACTIVE_MESSAGE);
            }
        }
        if (day > 170 && (getTriggeredEvents().get("phase_2") == null)) {
            getTriggeredEvents().put("phase_2", true);
            if (PlayerManager.getInstance().getThisPlayer().areIdsActive(new String[]{"T30", "T28"})) {
                incrementLevel();
                UpdatePathogenStats stats = new UpdatePathogenStats();
                stats.setCurrentInfectability(0.2f);
                stats.setCurrentExposure(-0.05f);
                stats.setCurrentNaturalResistance(0.25f);
                applyStatsToPlayers(stats);
                GameWorld.getInstance().updatePopulation(-0.2f);
                GameWorld.getInstance().spreadInfection(-0.2f);
                GameWorld.getInstance().logMessage(StringConstants.PHASE_TWO_ACTIVE_MESSAGE);
                // T13 stacks a second level and smaller bonuses on top of the phase-two gains, and
                // only when T30 and T28 were already active.
                if (PlayerManager.getInstance().getThisPlayer().areIdsActive(new String[]{"T13"})) {
                    incrementLevel();
                   stats = new UpdatePathogenStats();
                    stats.setCurrentInfectability(0.07f);
                    stats.setCurrentExposure(-0.025f);
                    stats.setCurrentNaturalResistance(0.05f);
                    applyStatsToPlayers(stats);
                    GameWorld.getInstance().updateTravel(-0.07f);
                    GameWorld.getInstance().spreadInfection(-0.07f);
                }
            } else {
                // Without T30 and T28, the player is penalized and the cure advances, and two to
                // five random countries get a research boost.
                UpdatePathogenStats stats = new UpdatePathogenStats();
                stats.setCurrentInfectability(-0.1f);
                stats.setCurrentExposure(0.025f);
                applyStatsToPlayers(stats);
                GameWorld.getInstance().spreadInfection(0.02f);
                GameWorld.getInstance().updateCure(0.07f);
                GameWorld.getInstance().ageCountries(0.05f);
                boostResearch(MathUtils.random(2, 5));
                GameWorld.getInstance().logMessage(StringConstants.PHASE_TWO_INACTIVE_MESSAGE);
            }
        }
        if (day > 270 && (getTriggeredEvents().get("phase_3") == null)) {
            getTriggeredEvents().put("phase_3", true);

            // With T8 and T42 active, deadliness rises and population and travel drop; otherwise
            // exposure and spread increase.
            if (PlayerManager.getInstance().getThisPlayer().areIdsActive(new String[]{"T8", "T42"})) {
                incrementLevel();
                UpdatePathogenStats stats = new UpdatePathogenStats();
                stats.setCurrentDeadliness(0.2f);
                applyStatsToPlayers(stats);
                GameWorld.getInstance().updatePopulation(-0.15f);
                GameWorld.getInstance().updateTravel(-0.12f);
                GameWorld.getInstance().logMessage(StringConstants.PHASE_THREE_ACTIVE_MESSAGE);
            } else {
                UpdatePathogenStats stats = new UpdatePathogenStats();
                stats.setCurrentExposure(0.1f);
                applyStatsToPlayers(stats);
                GameWorld.getInstance().spreadInfection(0.1f);
                GameWorld.getInstance().logMessage(StringConstants.PHASE_THREE_INACTIVE_MESSAGE);
            }

        }
    }

    @Override
    public void onStep(GameWorld.GameOverReason reason, long[] livingThings) {
        // The three checks run again here on the step that reports the game-over reason, so a
        // final-state achievement is not missed.
        super.onStep(reason, livingThings);
        checkFeelTheHeat();
        checkCradleOfLife(livingThings);
        checkHolibob();
        // A dead world always earns one level. Each timed achievement adds one more if it is not
        // yet complete, so finishing below 400 with neither done gives three levels in total.
        if (reason == GameWorld.GameOverReason.WORLD_DEAD) {
            incrementLevel();
            Challenge achQuickReap = getArea().findMission(Area.AchievementId.Africa_Quick_Reap);
            Challenge achMasterOfAfrica = getArea().findMission(Area.AchievementId.Africa_Master_of_africa);
            if (!achQuickReap.isCompleted() && getTimestamp() < 500) {
                incrementLevel();
                achQuickReap.setCompleted(true);
            }
            if (!achMasterOfAfrica.isCompleted() && getTimestamp() < 400) {
                incrementLevel();
                achMasterOfAfrica.setCompleted(true);
            }
        }
    }

    @Override
    public void reset() {
        // The base reset runs first, so the fixed rates below are the ones that take effect.
        super.reset();
        //For all countries
        for (Country country : GameWorld.getInstance().getCountries()) {
            country.setNaturalResistanceRate(0.2f);
            country.setResearchMultiplier(0.3f);
        }
        // The event names are registered after the base reset so that reset cannot clear them.
        setEventNames(initialEvents);
        GameWorld.getInstance().findCountry("south_africa").boostResearchMultiplier(0.35f);
        // The three island countries end with the base rate of 0.2 plus 0.35, which makes them
        // harder targets than the mainland.
        GameWorld.getInstance().findCountry("cape_verde").addNaturalResistanceRate(0.35f);
        GameWorld.getInstance().findCountry("gran_canaria").addNaturalResistanceRate(0.35f);
        GameWorld.getInstance().findCountry("madagascar").addNaturalResistanceRate(0.35f);
    }
}
