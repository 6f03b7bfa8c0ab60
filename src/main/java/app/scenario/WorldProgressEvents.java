/*
 * Scenario for the world region. reset applies world-wide starting modifiers, and onStep raises
 * the level according to how the game ended. It also grants bonus levels and challenge completions
 * for a fast world death, and for an uninfected end with a total count of exactly one.
 */
package app.scenario;

import app.area.Area;
import app.challenge.Challenge;
import app.core.GameWorld;
import app.world.Country;

public class WorldProgressEvents extends BaseScenario {

    public WorldProgressEvents(Area area) {
        super(area);
    }

    @Override
    public void updateEvents(long[] counts, double[] rates, long timestamp) {

        // Adds nothing beyond the base events.
        super.updateEvents(counts, rates, timestamp);

    }

    @Override
    public void reset() {

        super.reset();

        // Passing an empty array registers only the base event keys.
        setEventNames(new String[] {});

        for (Country country : GameWorld.getInstance().getCountries()) {
            country.setResearchMultiplier(0.2f);
            country.setNaturalResistanceRate(0.2f);
        }
        GameWorld.getInstance().ageCountries(-0.1f);
        GameWorld.getInstance().updateCure(-0.1f);
    }

    @Override
    public void onStep(GameWorld.GameOverReason result, long[] counts) {

        // Runs first, so the base bonus ignores any levels gained below.
        super.onStep(result, counts);

        if (result == GameWorld.GameOverReason.WORLD_DEAD) {

            // A world death gives one level, plus one for each still-open timed challenge. Ending
            // at timestamp 700 with both open gives three, while 900 gives two, since 900 is not
            // under 800.
            incrementLevel();

            Challenge challengeSpinning = getArea().findMission(Area.AchievementId.World_Spinning);
            Challenge challengeMaster = getArea().findMission(Area.AchievementId.World_Master_of_earth);

            // bonus levels:
            if (!challengeSpinning.isCompleted() && getTimestamp() < 1000L) {

                incrementLevel();
                challengeSpinning.setCompleted(true);
            }

            if (!challengeMaster.isCompleted() && getTimestamp() < 800L) {

                incrementLevel();
                challengeMaster.setCompleted(true);
            }

        } else {

            // Any other result, including WORLD_UNINFECTED, grants levels cumulatively by
            // globalStats[1]: 0.8 passes 0.5 and 0.75 for two levels, and 0.995 gives three.
            double[] globalStats = GameWorld.getInstance().getGlobalStats();

            if (globalStats[1] > 0.5) {
                incrementLevel();
            }
            if (globalStats[1] > 0.75) {
                incrementLevel();
            }
            if (globalStats[1] > 0.99) {
                incrementLevel();
            }

        }

        if (result == GameWorld.GameOverReason.WORLD_UNINFECTED){
            // Mega challenge 1 is completed only on an uninfected end whose total counts[1] is
            // exactly 1.
            if (GameWorld.getInstance().getTotalCounts()[1] == 1L){

                Challenge MegaChallenge1 = getArea().findMission(Area.AchievementId.World_Mega_challenge_1);

                if (!MegaChallenge1.isCompleted()){
                    // special achievement:
                    MegaChallenge1.setCompleted(true);
                }
            }
        }
    }
}
