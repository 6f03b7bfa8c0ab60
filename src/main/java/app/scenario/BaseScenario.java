/*
 * Scenario base that, on each update, may fire random world events and logs one-time milestone
 * messages, and on each step awards a level-based bonus and may unlock the next region. One-time
 * events are recorded in the inherited triggered-events map, so they do not log again while their
 * entry stays there. Subclasses extend updateEvents and onStep by calling super first. They
 * register their own event keys through setEventNames, which always merges in the base keys.
 */
package app.scenario;

import com.badlogic.gdx.math.MathUtils;
import com.telvorio.universepandemicee.models.jsonobjects.UpdatePathogenStats;

import app.area.Area;
import app.area.AreaEventTracker;
import app.challenge.StringConstants;
import app.core.GameWorld;
import app.core.PlayerManager;
import app.core.WorldManager;
import app.regions.RegionRegistry;
import app.util.GameUtils;
import app.world.Country;

public abstract class BaseScenario extends AreaEventTracker {

    /**
     * Base event keys that setEventNames merges with every subclass's keys, so they are registered
     * even when a subclass passes an empty array.
     */
    private static final String[] ignoredKeys = {
            StringConstants.baseEventKey1,
            StringConstants.baseEventKey2,
            StringConstants.baseEventKey3,
            StringConstants.baseEventKey4,
            StringConstants.baseEventKey5,
            StringConstants.baseEventKey6,
            StringConstants.baseEventKey7,
            StringConstants.baseEventKey8,
            StringConstants.baseEventKey9,
    };

    @Override
    public void updateEvents(long[] counts, double[] rates, long timestamp) {

        // Stored before any checks, so getTimestamp in a subclass's onStep reflects the latest
        // update.
        setTimestamp(timestamp);
        // There is no once-only guard here, so a random event is attempted on every update while
        // counts[1] exceeds 100,000,000.
        if (counts[1] > 100000000L){
            triggerRandomEvent();
        }

        // Logged once, because the entry is put right after and later updates skip it; it fires
        // when counts[2] exceeds 5% of counts[1], for example 60 against 1,000.
        if (getTriggeredEvents().get(StringConstants.spreadMessage) == null && counts[2] > counts[1] * 0.05) {

            GameWorld.getInstance().logMessage(StringConstants.spreadMessage);
            getTriggeredEvents().put(StringConstants.spreadMessage, true);
        }

        // Same once-only pattern, triggered when the local player's strain deadliness passes 0.3.
        if (getTriggeredEvents().get(StringConstants.deadlinessMessage) == null && PlayerManager.getInstance().getThisPlayer().getPathogenStrainStats().getCurrentDeadliness() > 0.3f) {

            GameWorld.getInstance().logMessage(StringConstants.deadlinessMessage);
            getTriggeredEvents().put(StringConstants.deadlinessMessage, true);
        }

        // chance of traffic accident
        if (getTriggeredEvents().get("traffic_accident") == null && GameUtils.getInstance().chance(0.2739726f)) {

            // Rolled with chance 0.2739726 on each update while no traffic_accident entry exists;
            // a chosen country of 10,000 people or fewer is left untouched.
            Country affectedCountry = GameWorld.getInstance().randomCountry();

            if (affectedCountry.getPopulation() > 10000L){

                // Deaths are drawn from 40 to 140 inclusive, and the infected share scales with
                // the country's infected figure: 100 deaths with a figure of 0.25 removes 25
                // infections.
                double casualties = MathUtils.random(40L, 140L);
                double casualtiesInfected = casualties * affectedCountry.getCurrentPlayerObject().getInfectedNormal();

                // Both amounts are rounded, so the population change matches the figure in the
                // logged message.
                affectedCountry.changePopulation(null, -Math.round(casualties), false);
                affectedCountry.addInfectionsToAll(-Math.round(casualtiesInfected), true);

                GameWorld.getInstance().logMessage(StringConstants.trafficAccidentMessage + " " + Math.round(casualties) + " " + StringConstants.casualtiesLocationText + " " + affectedCountry.getName());
                affectedCountry.addAwareness(-0.1f);

            }
        }

        // chance of mass animal migration
        if (getTriggeredEvents().get("mass_animal_migration") == null && GameUtils.getInstance().chance(0.2739726f)) {

            Country affectedCountry = GameWorld.getInstance().randomCountry();

            GameWorld.getInstance().logMessage(StringConstants.animalMigrationMessage + " " + affectedCountry.getName());

            // A fresh stats message carrying only infectability 0.2 is applied across the chosen
            // country, and unlike the accident there is no population check.
            UpdatePathogenStats changeInfectabilityMessage = new UpdatePathogenStats();
            changeInfectabilityMessage.setCurrentInfectability(0.2f);
            affectedCountry.applyStatsToAll(changeInfectabilityMessage, null);
        }

    }

    @Override
    public void onStep(GameWorld.GameOverReason result, long[] counts) {

        // The bonus uses the level capped at 6, read before any increments a subclass makes after
        // calling super.
        WorldManager.getInstance().awardBonus((getLevel() <= 6) ? getLevel() : 6);

        // unlock the next region in the chain
        if (1.0 - ((double)counts[1] / (double)counts[0]) > 0.98) {

            // Reached when counts[1] is under 2% of counts[0]: 15,000 of 1,000,000 gives 0.985.
            // Each region unlocks the next in the order africa, asia, america, europe, world, and
            // any other key unlocks nothing.
            if (getArea().getRegionKey().equals("africa")) {
                RegionRegistry.getInstance().getRegion("asia").setAreaUnlocked(true);
            } else if (getArea().getRegionKey().equals("asia")) {
                RegionRegistry.getInstance().getRegion("america").setAreaUnlocked(true);
            } else if (getArea().getRegionKey().equals("america")) {
                RegionRegistry.getInstance().getRegion("europe").setAreaUnlocked(true);
            } else if (getArea().getRegionKey().equals("europe")) {
                RegionRegistry.getInstance().getRegion("world").setAreaUnlocked(true);
            }
        }

    }

    public BaseScenario(Area area) {
        super(area);
    }

    @Override
    public void setEventNames(String[] keys) {
        // The base keys are combined with the caller's keys before they reach the superclass.
        super.setEventNames(GameUtils.getInstance().concatArrays(ignoredKeys, keys));
    }
}
