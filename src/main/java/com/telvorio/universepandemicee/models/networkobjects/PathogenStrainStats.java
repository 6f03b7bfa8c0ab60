/*
 * Holds ten float stats for a pathogen strain and changes them with UpdatePathogenStats deltas.
 * The two-argument applyStats clamps a delta so no stat falls below its floor, scales it by a
 * factor chosen from the weak and strong lists, and adds it. It then passes the flipped version of
 * the delta to triggerInTime, which queues it and applies it when its timer ends. Queued deltas
 * stay in statsToApplyOppositeAfterTime until their timer fires. Their remaining time can be
 * stored with setNewTimeValueOnTemporaryStatsForSave, and setStatsFromJson restarts them.
 * resetStats sets the starting values and floors that checkStatsDontGoBelowMin enforces.
 */
package com.telvorio.universepandemicee.models.networkobjects;

import app.util.CountdownTimer;

import com.badlogic.gdx.math.MathUtils;
import com.telvorio.universepandemicee.models.jsonobjects.PathogenStrainJson;
import com.telvorio.universepandemicee.models.jsonobjects.UpdatePathogenStats;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;

import ixtabex.Ixtabex;

/**
 * Serializable set of ten pathogen stats, with weak and strong lists of Ixtabex ids that scale
 * incoming changes, plus timed changes that are reverted later.
 */
public class PathogenStrainStats implements Serializable {
    /**
     * Floor for deadliness, and the limit below which checkStatNotLessThanZero replaces a value.
     */
    public static final float NON = 0.0f;
    /**
     * Floor for natural resistance, drug resistance, complexity and exposure, and the value a
     * negative stat is replaced with.
     */
    public static final float ALMOST_NON = 0.01f;
    /**
     * Starting value and floor for infectability, air, water ability, cold resistance and heat
     * resistance.
     */
    public static final float SMALL_RESET_AMOUNT = 0.05f;
    private static final float STANDARD_MULTIPLIER_AMOUNT = 1.25f;
    /**
     * Width of the random spread: neutral ids scale by 1.0 to 1.33 when strains are enabled.
     */
    private static final float STRAIN_MULTIPLICATION_COUNTRY = 0.33f;
    /**
     * Compared against Ixtabex.getId() in applyStats.
     */
    private ArrayList<String> weakTrabiles = new ArrayList<>();
    /**
     * An ixtabex whose id is in this list scales deltas by STANDARD_MULTIPLIER_AMOUNT (1.25); weak
     * matches are checked first.
     */
    private ArrayList<String> strongTrabiles = new ArrayList<>();
    private float currentInfectability;
    private float currentAir;
    private float currentWaterAbility;
    private float currentColdResistance;
    private float currentHeatResistance;
    private float currentNaturalResistance;
    private float currentDeadliness;
    private float currentDrugResistance;
    private float currentComplexity;
    private float currentExposure;
    /**
     * When false, weak and neutral multipliers are the fixed 0.75 and 1.0 instead of random.
     */
    private boolean strainsEnabled;
    /**
     * Timed deltas waiting to be applied; each is removed just before it is applied.
     */
    private ArrayList<UpdatePathogenStats> statsToApplyOppositeAfterTime = new ArrayList<>();

    public void setStrainsEnabled(boolean strainsEnabled) {
        this.strainsEnabled = strainsEnabled;
    }

    /**
     * Deltas with a time until reset of zero or less are neither queued nor applied.
     */
    private void triggerInTime(final UpdatePathogenStats stats) {
        if(stats.getTimeUntilReset() > 0) {
            statsToApplyOppositeAfterTime.add(stats);
            stats.start();
            new CountdownTimer(true, stats.getTimeUntilReset(), new CountdownTimer.TimerListener() {
                @Override
                public void countDownComplete() {
                    // Uses the one-argument applyStats, which adds the delta without scaling and
                    // schedules nothing more, so the chain stops after one step.
                    statsToApplyOppositeAfterTime.remove(stats);
                    applyStats(stats);
                }
            });
        }
    }

    /**
     * For example, air 0.2 and a delta of -0.5: clamping gives -0.15, the weak fixed factor 0.75
     * gives -0.1125, and air ends at 0.0875.
     */
    public void applyStats(UpdatePathogenStats stats, Ixtabex ixtabex) {
        stats = stats.makeCopy();
        // Clamping happens before scaling, so a factor above 1 can push a clamped delta past the
        // floor; the change methods then catch only negative results.
        stats = checkStatsDontGoBelowMin(stats);
        float multiAmount = 1.0f;
        // A null ixtabex leaves the multiplier at 1.0 and applies the delta unscaled.
        if (ixtabex != null) {
            if (weakTrabiles.contains(ixtabex.getId())) {
                // random between 0.75 * (1 - STRAIN_MULTIPLICATION_COUNTRY) and 0.75
                multiAmount = strainsEnabled ? MathUtils.random(0.50249994f, 0.75f) : 0.75f;
            } else if (strongTrabiles.contains(ixtabex.getId())) {
                multiAmount = STANDARD_MULTIPLIER_AMOUNT;
            } else {
                multiAmount = strainsEnabled ? MathUtils.random(1.0f, 1.0f + STRAIN_MULTIPLICATION_COUNTRY) : 1.0f;
            }
        }

        stats.setCurrentInfectability(stats.getCurrentInfectability() * multiAmount);
        stats.setCurrentAir(stats.getCurrentAir() * multiAmount);
        stats.setCurrentWaterAbility(stats.getCurrentWaterAbility() * multiAmount);
        stats.setCurrentColdResistance(stats.getCurrentColdResistance() * multiAmount);
        stats.setCurrentHeatResistance(stats.getCurrentHeatResistance() * multiAmount);
        stats.setCurrentNaturalResistance(stats.getCurrentNaturalResistance() * multiAmount);
        stats.setCurrentDrugResistance(stats.getCurrentDrugResistance() * multiAmount);
        stats.setCurrentDeadliness(stats.getCurrentDeadliness() * multiAmount);
        stats.setCurrentComplexity(stats.getCurrentComplexity() * multiAmount);
        stats.setCurrentExposure(stats.getCurrentExposure() * multiAmount);
        applyStats(stats);
        // The flipped delta is built from the clamped and scaled values, so the timer applies the
        // flipped form of exactly what was added.
        triggerInTime(stats.makeFlippedStatVersion());
    }

    /**
     * Each change method adds the amount and turns a negative result into ALMOST_NON; air 0.03
     * plus -0.05 ends at 0.01, not at the 0.05 floor.
     */
    public void changeCurrentAir(float amount) {
        currentAir += amount;
        currentAir = checkStatNotLessThanZero(currentAir);
    }

    public void changeCurrentColdResistance(float amount) {
        currentColdResistance += amount;
        currentColdResistance = checkStatNotLessThanZero(currentColdResistance);
    }

    public void changeCurrentComplexity(float amount) {
        currentComplexity += amount;
        currentComplexity = checkStatNotLessThanZero(currentComplexity);
    }

    public void changeCurrentDeadliness(float amount) {
        currentDeadliness += amount;
        currentDeadliness = checkStatNotLessThanZero(currentDeadliness);
    }

    public void changeCurrentDrugResistance(float amount) {
        currentDrugResistance += amount;
        currentDrugResistance = checkStatNotLessThanZero(currentDrugResistance);
    }

    public void changeCurrentExposure(float amount) {
        currentExposure += amount;
        currentExposure = checkStatNotLessThanZero(currentExposure);
    }

    public void changeCurrentHeatResistance(float amount) {
        currentHeatResistance += amount;
        currentHeatResistance = checkStatNotLessThanZero(currentHeatResistance);
    }

    public void changeCurrentInfectability(float amount) {
        currentInfectability += amount;
        currentInfectability = checkStatNotLessThanZero(currentInfectability);
    }

    public void changeCurrentNaturalResistance(float amount) {
        currentNaturalResistance += amount;
        currentNaturalResistance = checkStatNotLessThanZero(currentNaturalResistance);
    }

    public void changeCurrentWaterAbility(float amount) {
        currentWaterAbility += amount;
        currentWaterAbility = checkStatNotLessThanZero(currentWaterAbility);
    }

    /**
     * Changes the delta in place and returns the same object, so that current plus delta lands
     * exactly on the floor. Infectability 0.3 with a delta of -0.4 becomes -0.25, which leaves
     * 0.05.
     */
    public UpdatePathogenStats checkStatsDontGoBelowMin(UpdatePathogenStats possibleBelowStat) {
        float minimum = SMALL_RESET_AMOUNT;
        // If the stat is already below its floor, even a zero delta is raised: infectability 0.01
        // gets a delta of 0.04.
        if (getCurrentInfectability() + possibleBelowStat.getCurrentInfectability() < minimum) {
            possibleBelowStat.setCurrentInfectability(-(getCurrentInfectability() - minimum));
        }
        if (getCurrentAir() + possibleBelowStat.getCurrentAir() < minimum) {
            possibleBelowStat.setCurrentAir(-(getCurrentAir() - minimum));
        }
        if (getCurrentWaterAbility() + possibleBelowStat.getCurrentWaterAbility() < minimum) {
            possibleBelowStat.setCurrentWaterAbility(-(getCurrentWaterAbility() - minimum));
        }
        if (getCurrentColdResistance() + possibleBelowStat.getCurrentColdResistance() < minimum) {
            possibleBelowStat.setCurrentColdResistance(-(getCurrentColdResistance() - minimum));
        }
        if (getCurrentHeatResistance() + possibleBelowStat.getCurrentHeatResistance() < minimum) {
            possibleBelowStat.setCurrentHeatResistance(-(getCurrentHeatResistance() - minimum));
        }

        // The floors then change per stat: natural resistance 0.01, deadliness 0, and the rest
        // 0.01.
        minimum = ALMOST_NON;
        if (getCurrentNaturalResistance() + possibleBelowStat.getCurrentNaturalResistance() < minimum) {
            possibleBelowStat.setCurrentNaturalResistance(-(getCurrentNaturalResistance() - minimum));
        }
        minimum = NON;
        if (getCurrentDeadliness() + possibleBelowStat.getCurrentDeadliness() < minimum) {
            possibleBelowStat.setCurrentDeadliness(-(getCurrentDeadliness() - minimum));
        }
        minimum = ALMOST_NON;
        if (getCurrentDrugResistance() + possibleBelowStat.getCurrentDrugResistance() < minimum) {
            possibleBelowStat.setCurrentDrugResistance(-(getCurrentDrugResistance() - minimum));
        }
        if (getCurrentComplexity() + possibleBelowStat.getCurrentComplexity() < minimum) {
            possibleBelowStat.setCurrentComplexity(-(getCurrentComplexity() - minimum));
        }
        if (getCurrentExposure() + possibleBelowStat.getCurrentExposure() < minimum) {
            possibleBelowStat.setCurrentExposure(-(getCurrentExposure() - minimum));
        }

        return possibleBelowStat;
    }

    /**
     * Copies only the ten values; the id lists, strainsEnabled and the pending deltas stay
     * unchanged.
     */
    public void copyStats(PathogenStrainStats stats) {
        currentInfectability = stats.getCurrentInfectability();
        currentAir = stats.getCurrentAir();
        currentWaterAbility = stats.getCurrentWaterAbility();
        currentColdResistance = stats.getCurrentColdResistance();
        currentHeatResistance = stats.getCurrentHeatResistance();
        currentNaturalResistance = stats.getCurrentNaturalResistance();
        currentDrugResistance = stats.getCurrentDrugResistance();
        currentDeadliness = stats.getCurrentDeadliness();
        currentComplexity = stats.getCurrentComplexity();
        currentExposure = stats.getCurrentExposure();
    }

    /**
     * The NON term adds zero, so this is the sum of the ten stats over ten; after resetStats it is
     * 0.29 / 10 = 0.029.
     */
    public float getAverage() {
        float ave = (currentInfectability + currentAir + currentWaterAbility + currentColdResistance + currentHeatResistance + currentNaturalResistance + NON + currentDrugResistance + currentDeadliness + currentComplexity + currentExposure);
        ave /= 10.0f;
        return ave;
    }

    /**
     * Uses exact float comparison. Deadliness is not compared, and the ixtabex lists are not
     * compared either.
     */
    public boolean isTheSameAs(PathogenStrainStats pathogenStrainStats) {
        if (pathogenStrainStats == null) {
            return false;
        } else if (currentInfectability != pathogenStrainStats.getCurrentInfectability()) {
            return false;
        } else if (currentAir != pathogenStrainStats.getCurrentAir()) {
            return false;
        } else if (currentWaterAbility != pathogenStrainStats.getCurrentWaterAbility()) {
            return false;
        } else if (currentColdResistance != pathogenStrainStats.getCurrentColdResistance()) {
            return false;
        } else if (currentHeatResistance != pathogenStrainStats.getCurrentHeatResistance()) {
            return false;
        } else if (currentNaturalResistance != pathogenStrainStats.getCurrentNaturalResistance()) {
            return false;
        } else if (currentDrugResistance != pathogenStrainStats.getCurrentDrugResistance()) {
            return false;
        } else if (currentComplexity != pathogenStrainStats.getCurrentComplexity()) {
            return false;
        } else if (currentExposure != pathogenStrainStats.getCurrentExposure()) {
            return false;
        }

        return true;
    }

    /**
     * Returns this so it can be chained, as in makeUserPathogenStrain; the lists and pending
     * deltas are left as they are.
     */
    public PathogenStrainStats resetStats() {
        currentInfectability = SMALL_RESET_AMOUNT;
        currentAir = SMALL_RESET_AMOUNT;
        currentWaterAbility = SMALL_RESET_AMOUNT;
        currentColdResistance = SMALL_RESET_AMOUNT;
        currentHeatResistance = SMALL_RESET_AMOUNT;
        currentNaturalResistance = ALMOST_NON;
        currentDeadliness = NON;
        currentDrugResistance = ALMOST_NON;
        currentComplexity = ALMOST_NON;
        currentExposure = ALMOST_NON;

        return this;
    }

    /**
     * Puts each pending delta's getTimeLeft into its time until reset, so setStatsFromJson
     * restarts it with the time that was left; the running timers are not changed.
     */
    public void setNewTimeValueOnTemporaryStatsForSave() {
        for (UpdatePathogenStats statsToApplyOppositeAfterTime : statsToApplyOppositeAfterTime) {
            statsToApplyOppositeAfterTime.setTimeUntilReset(statsToApplyOppositeAfterTime.getTimeLeft());
        }
    }

    /**
     * Overwrites the ten values and both lists, then schedules the saved deltas. They do not
     * change the stats now; each is applied only when its timer ends.
     */
    public PathogenStrainStats setStatsFromJson(PathogenStrainJson pathogenStrainStates) {
        currentInfectability = pathogenStrainStates.getCurrentInfectability();
        currentAir = pathogenStrainStates.getCurrentAir();
        currentWaterAbility = pathogenStrainStates.getCurrentWaterAbility();
        currentColdResistance = pathogenStrainStates.getCurrentColdResistance();
        currentHeatResistance = pathogenStrainStates.getCurrentHeatResistance();
        currentNaturalResistance = pathogenStrainStates.getCurrentNaturalResistance();
        currentDrugResistance = pathogenStrainStates.getCurrentDrugResistance();
        currentDeadliness = pathogenStrainStates.getCurrentDeadliness();
        currentComplexity = pathogenStrainStates.getCurrentComplexity();
        currentExposure = pathogenStrainStates.getCurrentExposure();

        setStrongTrabiles(pathogenStrainStates.getStrongTrabiles());
        setWeakTrabiles(pathogenStrainStates.getWeakTrabiles());

        // Adds to any deltas already pending rather than replacing them; entries whose time is not
        // positive are dropped.
        for (UpdatePathogenStats updatePathogenStats : pathogenStrainStates.getUpdatePathogenStatesToTriggerLater()) {
            triggerInTime(updatePathogenStats);
        }

        return this;
    }

    /**
     * The array overloads build a new list, while the list overloads below keep the caller's list
     * itself.
     */
    public void setStrongTrabiles(String[] tempTrabiles) {
        this.strongTrabiles = new ArrayList<>();
        Collections.addAll(strongTrabiles, tempTrabiles);
    }

    public void setWeakTrabiles(String[] tempTrabiles) {
        this.weakTrabiles = new ArrayList<>();
        Collections.addAll(weakTrabiles, tempTrabiles);
    }

    public void setStrongTrabiles(ArrayList<String> strongTrabiles) {
        this.strongTrabiles = strongTrabiles;
    }

    public void setWeakTrabiles(ArrayList<String> weakTrabiles) {
        this.weakTrabiles = weakTrabiles;
    }

    /**
     * Adds each field of the delta without scaling; each change method turns a negative result
     * into ALMOST_NON.
     */
    public void applyStats(UpdatePathogenStats temporaryStats) {
        changeCurrentInfectability(temporaryStats.getCurrentInfectability());
        changeCurrentAir(temporaryStats.getCurrentAir());
        changeCurrentWaterAbility(temporaryStats.getCurrentWaterAbility());
        changeCurrentColdResistance(temporaryStats.getCurrentColdResistance());
        changeCurrentHeatResistance(temporaryStats.getCurrentHeatResistance());
        changeCurrentNaturalResistance(temporaryStats.getCurrentNaturalResistance());
        changeCurrentDrugResistance(temporaryStats.getCurrentDrugResistance());
        changeCurrentDeadliness(temporaryStats.getCurrentDeadliness());
        changeCurrentComplexity(temporaryStats.getCurrentComplexity());
        changeCurrentExposure(temporaryStats.getCurrentExposure());
    }

    /**
     * Only values below zero are replaced, so a stat of exactly 0, such as the reset deadliness,
     * stays 0.
     */
    public float checkStatNotLessThanZero(float v) {
        return v < NON ? ALMOST_NON : v;
    }

    public float getCurrentAir() {
        return currentAir;
    }

    public float getCurrentColdResistance() {
        return currentColdResistance;
    }

    public float getCurrentComplexity() {
        return currentComplexity;
    }

    public float getCurrentDeadliness() {
        return currentDeadliness;
    }

    public float getCurrentDrugResistance() {
        return currentDrugResistance;
    }

    public float getCurrentExposure() {
        return currentExposure;
    }

    public float getCurrentHeatResistance() {
        return currentHeatResistance;
    }

    public float getCurrentInfectability() {
        return currentInfectability;
    }

    public float getCurrentNaturalResistance() {
        return currentNaturalResistance;
    }

    public float getCurrentWaterAbility() {
        return currentWaterAbility;
    }

    public PathogenStrainStats getStats() {
        return this;
    }

    /**
     * Returns the live list, including deltas whose timers are still running.
     */
    public ArrayList<UpdatePathogenStats> getStatsToApplyOppositeAfterTime() {
        return statsToApplyOppositeAfterTime;
    }

    public ArrayList<String> getStrongTrabiles() {
        return strongTrabiles;
    }

    public ArrayList<String> getWeakTrabiles() {
        return weakTrabiles;
    }
}
