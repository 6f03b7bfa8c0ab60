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

/**
 * Scenario rules for the America area: per-day achievement checks, one-shot trait-gated events
 * keyed by flags, and end-of-game speed achievements.
 */
public class AmericaEvents extends BaseScenario {
    /**
     * Passed to setNewsMessages in onInit; order here is the order handed to the base scenario.
     */
    private final static String[] americaEventNames = new String[]{StringConstants.textAmericaEvent1, StringConstants.textAmericaEvent2,
            StringConstants.textAmericaEvent3, StringConstants.textAmericaEvent4,
            StringConstants.textAmericaEvent5, StringConstants.textAmericaEvent6, StringConstants.textAmericaEvent7, StringConstants.textAmericaEvent8,
            StringConstants.textAmericaEvent9, StringConstants.textAmericaEvent10};

    /**
     * Completes America_Bankrupt as soon as any one of the three US regions has deadliness below
     * 0.6, not all three.
     */
    private void checkUsCollapse() {
        //Checks us collapse achievement
        Challenge mission = getMissions().findMission(AchievementId.America_Bankrupt);
        // The completed check skips the three lookups on every later day once the mission is done.
        if (!mission.isCompleted()) {
            Array<Country> array = new Array<>();
            array.add(GameWorld.getInstance().findCountry("western_us"));
            array.add(GameWorld.getInstance().findCountry("eastern_us"));
            array.add(GameWorld.getInstance().findCountry("central_us"));

            for (Country i : array) {
                // Strict comparison: a deadliness of exactly 0.6 does not count.
                if (i.getDeadliness() < 0.6f) {
                    mission.setCompleted(true);
                    break;
                }
            }
        }
    }

    /**
     * Completes America_No_Dispute when the Falklands have a nonzero last-checked day that is
     * earlier than Argentina's.
     */
    private void checkFalklandsWar() {
        //Checks Falklands dispute achievement
        Challenge dispute = getMissions().findMission(AchievementId.America_No_Dispute);
        if (!dispute.isCompleted()) {
            Country argentina = GameWorld.getInstance().findCountry("argentina");
            Country falkland = GameWorld.getInstance().findCountry("falklands");

            // Both days must be above zero, so a region whose last-checked day is still 0 never
            // satisfies the order test.
            if (argentina.getLastDayChecked() > 0 &&
                    falkland.getLastDayChecked() > 0 &&
                    falkland.getLastDayChecked() < argentina.getLastDayChecked()) {

                dispute.setCompleted(true);
            }
        }
    }

    /**
     * Completes America_Remote_danger once the player's kill total in Brazil passes one million;
     * exactly 1,000,000 is not enough.
     */
    private void checkBrazilDeaths() {
        //Checks brazil population achievement
        Challenge genocide = getMissions().findMission(AchievementId.America_Remote_danger);
        if (!genocide.isCompleted()) {
            Country brazil = GameWorld.getInstance().findCountry("brazil");

            if (brazil.getCurrentPlayerObject().getTotalKilled() > 1000000) {
                genocide.setCompleted(true);
            }
        }
    }

    /**
     * Runs the base update first, then the achievement checks, then the day-gated events below.
     */
    @Override
    public void onUpdate(long[] totalPopulation, double[] loggedGameVariables, long currentDay) {
        super.onUpdate(totalPopulation, loggedGameVariables, currentDay);

        checkBrazilDeaths();
        checkUsCollapse();
        checkFalklandsWar();

        // Each event below is one-shot: the flag is stored before the trait test, so when the
        // trait is still locked on the first eligible day the event is spent and never fires
        // later.
        if (currentDay > 50 && getFlags().get("toxic_seas_adv") == null) {
            getFlags().put("toxic_seas_adv", true);

            // Trait T40 unlocked gives a bonus plus deadliness +0.07, infectability +0.1 and
            // population change -0.1.
            if (PlayerManager.getInstance().getTraits().findIxtabex("T40").isUnlocked()) {
                awardBonus();

                UpdatePathogenStats update = new UpdatePathogenStats();
                update.setCurrentDeadliness(0.07f);
                update.setCurrentInfectability(0.1f);
                applyPathogenStats(update);
                GameWorld.getInstance().updatePopulation(-0.1f);

                GameWorld.getInstance().logMessage(StringConstants.textAmericaToxicSeas);
            }
        }

        if (currentDay > 50 && getFlags().get("cats_and_dogs_adv") == null) {
            getFlags().put("cats_and_dogs_adv", true);

            if (PlayerManager.getInstance().getTraits().findIxtabex("T35").isUnlocked()) {
                awardBonus();

                GameWorld.getInstance().logMessage(StringConstants.textAmericaCatsAndDogs);

                UpdatePathogenStats update = new UpdatePathogenStats();
                update.setCurrentInfectability(0.1f);
                update.setCurrentAir(0.1f);
                applyPathogenStats(update);
                GameWorld.getInstance().updatePopulation(-0.07f);
            }
        }

        // Uses spreadInfection rather than updatePopulation, unlike the two day-50 events.
        if (currentDay > 100 && getFlags().get("celiac_diease_adv") == null) {
            getFlags().put("celiac_diease_adv", true);

            if (PlayerManager.getInstance().getTraits().findIxtabex("T32").isUnlocked()) {
                awardBonus();

                GameWorld.getInstance().logMessage(StringConstants.textAmericaCeliacDisease);


                UpdatePathogenStats update = new UpdatePathogenStats();
                update.setCurrentDeadliness(0.07f);
                applyPathogenStats(update);
                GameWorld.getInstance().spreadInfection(-0.1f);
            }
        }

        // Unlike earlier events, the locked branch has its own effect: travel +0.25 and aging
        // +0.15, against travel -0.2, spread -0.1 and aging -0.05 with the trait.
        if (currentDay > 150 && getFlags().get("fatigue_adv") == null) {
            getFlags().put("fatigue_adv", true);

            if (PlayerManager.getInstance().getTraits().findIxtabex("T21").isUnlocked()) {
                // Two bonuses are awarded for this event only.
                awardBonus();
                awardBonus();

                GameWorld.getInstance().logMessage(StringConstants.textAmericaFatigue);

                GameWorld.getInstance().updateTravel(-0.2f);
                GameWorld.getInstance().spreadInfection(-0.1f);
                GameWorld.getInstance().ageCountries(-0.05f);

            } else {
                GameWorld.getInstance().updateTravel(0.25f);
                GameWorld.getInstance().ageCountries(0.15f);
            }
        }

        // Day 250, 300, 350 and 400 events share one shape: the trait gives deadliness +0.1 and
        // spread -0.1, otherwise deadliness -0.07. The day-250 and day-300 events give no bonus;
        // the later two do.
        if (currentDay > 250 && getFlags().get("hypertension_adv") == null) {
            getFlags().put("hypertension_adv", true);

            if (PlayerManager.getInstance().getTraits().findIxtabex("T16").isUnlocked()) {

                GameWorld.getInstance().logMessage(StringConstants.textAmericaHypertension);

                UpdatePathogenStats update = new UpdatePathogenStats();
                update.setCurrentDeadliness(0.1f);
                applyPathogenStats(update);
                GameWorld.getInstance().spreadInfection(-0.1f);
            } else {
                UpdatePathogenStats update = new UpdatePathogenStats();
                update.setCurrentDeadliness(-0.07f);
                applyPathogenStats(update);
            }
        }

        if (currentDay > 300 && getFlags().get("abnormal_heart_adv") == null) {
            getFlags().put("abnormal_heart_adv", true);

            if (PlayerManager.getInstance().getTraits().findIxtabex("T17").isUnlocked()) {

                GameWorld.getInstance().logMessage(StringConstants.textAmericaAbnormalHeart);

                UpdatePathogenStats update = new UpdatePathogenStats();
                update.setCurrentDeadliness(0.1f);
                applyPathogenStats(update);
                GameWorld.getInstance().spreadInfection(-0.1f);
            } else {
                UpdatePathogenStats update = new UpdatePathogenStats();
                update.setCurrentDeadliness(-0.07f);
                applyPathogenStats(update);
            }
        }

        if (currentDay > 350 && getFlags().get("heart_diease_adv") == null) {
            getFlags().put("heart_diease_adv", true);

            if (PlayerManager.getInstance().getTraits().findIxtabex("T18").isUnlocked()) {

                awardBonus();

                GameWorld.getInstance().logMessage(StringConstants.textAmericaHeartDisease);

                UpdatePathogenStats update = new UpdatePathogenStats();
                update.setCurrentDeadliness(0.1f);
                applyPathogenStats(update);
                GameWorld.getInstance().spreadInfection(-0.1f);
            } else {
                UpdatePathogenStats update = new UpdatePathogenStats();
                update.setCurrentDeadliness(-0.07f);
                applyPathogenStats(update);
            }
        }

        if (currentDay > 400 && getFlags().get("heart_attack_adv") == null) {
            getFlags().put("heart_attack_adv", true);

            if (PlayerManager.getInstance().getTraits().findIxtabex("T19").isUnlocked()) {
                awardBonus();

                GameWorld.getInstance().logMessage(StringConstants.textAmericaHeartAttack);

                UpdatePathogenStats update = new UpdatePathogenStats();
                update.setCurrentDeadliness(0.1f);
                applyPathogenStats(update);
                GameWorld.getInstance().spreadInfection(-0.1f);
            } else {

                UpdatePathogenStats update = new UpdatePathogenStats();
                update.setCurrentDeadliness(-0.07f);
                applyPathogenStats(update);
            }
        }

        // No day gate, and the flag is set only once the trait is unlocked, so this fires on the
        // first update after T29 unlocks.
        if (getFlags().get("vometing_dis") == null && PlayerManager.getInstance().getTraits().findIxtabex("T29").isUnlocked()) {
            getFlags().put("vometing_dis", true);

            GameWorld.getInstance().logMessage(StringConstants.textAmericaVomiting);

            // MathUtils.random(int,int) is inclusive, so 1 to 4 random picks; the same country can
            // be picked twice, so fewer distinct countries may start researching.
            int amount = com.badlogic.gdx.math.MathUtils.random(1, 4);
            for (int i = 0; i < amount; i++) {
                GameWorld.getInstance().randomCountry().getCurrentPlayerObject().setIsResearching(true);
            }

            GameWorld.getInstance().updateTravel(0.05f);
        }

        // Same shape as the vomiting event, with travel +0.13.
        if (getFlags().get("rats_dis") == null && PlayerManager.getInstance().getTraits().findIxtabex("T34").isUnlocked()) {
            getFlags().put("rats_dis", true);

            GameWorld.getInstance().logMessage(StringConstants.textAmericaRats);

            GameWorld.getInstance().updateTravel(0.13f);

            int amount = com.badlogic.gdx.math.MathUtils.random(1, 4);
            for (int i = 0; i < amount; i++) {
                GameWorld.getInstance().randomCountry().getCurrentPlayerObject().setIsResearching(true);
            }
        }


        if (getFlags().get("contaminated_water_dis") == null && PlayerManager.getInstance().getTraits().findIxtabex("T13").isUnlocked()) {
            getFlags().put("contaminated_water_dis", true);

            GameWorld.getInstance().logMessage(StringConstants.textAmericaContaminatedWater);

            GameWorld.getInstance().updateTravel(0.13f);

            int amount = com.badlogic.gdx.math.MathUtils.random(1, 4);
            for (int i = 0; i < amount; i++) {
                GameWorld.getInstance().randomCountry().getCurrentPlayerObject().setIsResearching(true);
            }
        }

        if (getFlags().get("diarrhea_dis") == null && PlayerManager.getInstance().getTraits().findIxtabex("T27").isUnlocked()) {
            getFlags().put("diarrhea_dis", true);

            GameWorld.getInstance().logMessage(StringConstants.textAmericaDiarrhea);

            GameWorld.getInstance().updateTravel(0.13f);

            int amount = com.badlogic.gdx.math.MathUtils.random(1, 4);
            for (int i = 0; i < amount; i++) {
                GameWorld.getInstance().randomCountry().getCurrentPlayerObject().setIsResearching(true);
            }
        }

    }

    /**
     * Speed achievements are judged only when the game ends with the whole world dead.
     */
    @Override
    public void onGameEvent(GameWorld.GameOverReason reason, long[] totalPopulation) {
        super.onGameEvent(reason, totalPopulation);

        if (reason == GameWorld.GameOverReason.WORLD_DEAD) {

            // Run once more so a Falklands order reached on the final day still counts.
            checkFalklandsWar();

            Challenge mission = getMissions().findMission(AchievementId.America_Quick_reap);
            Challenge reaper = getMissions().findMission(AchievementId.America_Master_of_America);

            if (!mission.isCompleted()) {
                // Days under 600 complete Quick_reap and days under 550 complete
                // Master_of_America; a game under 550 days earns both, with a bonus each.
                if (getDaysElapsed() < 600) {
                    awardBonus();
                    mission.setCompleted(true);
                }
            }

            if (!reaper.isCompleted()) {
                if (getDaysElapsed() < 550) {
                    awardBonus();
                    reaper.setCompleted(true);
                }
            }
        }
    }

    /**
     * After the base init, sets this area's news texts and gives every country natural resistance
     * rate 0.75 and research multiplier 0.75.
     */
    @Override
    public void onInit() {
        super.onInit();

        setNewsMessages(americaEventNames);

        for (Country i : GameWorld.getInstance().getCountries()) {
            i.setNaturalResistanceRate(0.75f);
            i.setResearchMultiplier(0.75f);
        }
    }

    public AmericaEvents(Area currentArea) {
        super(currentArea);
    }
}
