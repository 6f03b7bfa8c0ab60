/*
 * Holds signed deltas for ten pathogen stats and an optional reset delay. A change is filled
 * through the setters or loaded from a save. start() then begins the countdown, and getTimeLeft()
 * reports what remains, using the full timeUntilReset until start() has been called.
 * makeFlippedStatVersion() negates every delta and keeps the delay, so applying a change and then
 * its flip leaves the stats where they began. makeCopy() duplicates only the saved fields, which
 * means a copy has not started counting.
 */
package com.telvorio.universepandemicee.models.jsonobjects;

import app.util.CountdownTimer;

import java.io.Serializable;

/**
 * A change to the ten pathogen stats, added to a {@link
 * com.telvorio.universepandemicee.models.networkobjects.PathogenStrainStats}. A positive time
 * until reset makes the change temporary: the strain applies the flipped version after that time.
 * Plain fields and a no-argument constructor, so saves (libGDX Json) and the network can carry it.
 */
public class UpdatePathogenStats implements Serializable {
    /**
     * Each stat is stored as a signed amount, so one field can raise or lower a stat. Plain
     * negation of each field is all that flipping needs.
     */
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
     * Seconds of game time after which the change is undone; zero or less means permanent.
     */
    private float timeUntilReset;
    /**
     * Counts down from timeUntilReset once started; not saved, since a save stores the time left
     * as the new timeUntilReset.
     */
    private transient CountdownTimer timer;

    public UpdatePathogenStats() {
    }

    /**
     * Starts counting the time until reset, on the same clock as the strain's reset timer.
     */
    public void start() {
        // Calling start again replaces the timer, so the countdown restarts from the full
        // timeUntilReset rather than from the time left.
        timer = new CountdownTimer(true, timeUntilReset, null);
    }

    /**
     * Time left until the reset; the full time if the countdown has not started.
     */
    public float getTimeLeft() {
        // Before start() the timer is null. A change that was only loaded or copied therefore
        // reports its whole delay, e.g. 30 stays 30 until start() runs.
        return timer == null ? timeUntilReset : timer.getRemaining();
    }

    /**
     * Copies the eleven saved fields and leaves the timer null. The copy's getTimeLeft returns the
     * full timeUntilReset even while this instance is partway through its countdown.
     */
    public UpdatePathogenStats makeCopy() {
        UpdatePathogenStats copy = new UpdatePathogenStats();
        copy.currentInfectability = currentInfectability;
        copy.currentAir = currentAir;
        copy.currentWaterAbility = currentWaterAbility;
        copy.currentColdResistance = currentColdResistance;
        copy.currentHeatResistance = currentHeatResistance;
        copy.currentNaturalResistance = currentNaturalResistance;
        copy.currentDeadliness = currentDeadliness;
        copy.currentDrugResistance = currentDrugResistance;
        copy.currentComplexity = currentComplexity;
        copy.currentExposure = currentExposure;
        copy.timeUntilReset = timeUntilReset;
        return copy;
    }

    /**
     * The opposite change, with the same time until reset, which undoes this one when applied.
     */
    public UpdatePathogenStats makeFlippedStatVersion() {
        // Starting from a copy carries timeUntilReset over unchanged, and only the ten stats are
        // negated. Example: +0.2 infectability and -0.1 deadliness flip to -0.2 and +0.1, so the
        // change and its flip sum to zero.
        UpdatePathogenStats flipped = makeCopy();
        flipped.currentInfectability = -currentInfectability;
        flipped.currentAir = -currentAir;
        flipped.currentWaterAbility = -currentWaterAbility;
        flipped.currentColdResistance = -currentColdResistance;
        flipped.currentHeatResistance = -currentHeatResistance;
        flipped.currentNaturalResistance = -currentNaturalResistance;
        flipped.currentDeadliness = -currentDeadliness;
        flipped.currentDrugResistance = -currentDrugResistance;
        flipped.currentComplexity = -currentComplexity;
        flipped.currentExposure = -currentExposure;
        return flipped;
    }

    public float getTimeUntilReset() {
        return timeUntilReset;
    }

    public void setTimeUntilReset(float timeUntilReset) {
        // A new value does not reach a timer that is already running. It shows only through
        // getTimeLeft before start() and in copies made afterwards.
        this.timeUntilReset = timeUntilReset;
    }

    public float getCurrentInfectability() {
        return currentInfectability;
    }

    public void setCurrentInfectability(float currentInfectability) {
        this.currentInfectability = currentInfectability;
    }

    public float getCurrentAir() {
        return currentAir;
    }

    public void setCurrentAir(float currentAir) {
        this.currentAir = currentAir;
    }

    public float getCurrentWaterAbility() {
        return currentWaterAbility;
    }

    public void setCurrentWaterAbility(float currentWaterAbility) {
        this.currentWaterAbility = currentWaterAbility;
    }

    public float getCurrentColdResistance() {
        return currentColdResistance;
    }

    public void setCurrentColdResistance(float currentColdResistance) {
        this.currentColdResistance = currentColdResistance;
    }

    public float getCurrentHeatResistance() {
        return currentHeatResistance;
    }

    public void setCurrentHeatResistance(float currentHeatResistance) {
        this.currentHeatResistance = currentHeatResistance;
    }

    public float getCurrentNaturalResistance() {
        return currentNaturalResistance;
    }

    public void setCurrentNaturalResistance(float currentNaturalResistance) {
        this.currentNaturalResistance = currentNaturalResistance;
    }

    public float getCurrentDeadliness() {
        return currentDeadliness;
    }

    public void setCurrentDeadliness(float currentDeadliness) {
        this.currentDeadliness = currentDeadliness;
    }

    public float getCurrentDrugResistance() {
        return currentDrugResistance;
    }

    public void setCurrentDrugResistance(float currentDrugResistance) {
        this.currentDrugResistance = currentDrugResistance;
    }

    public float getCurrentComplexity() {
        return currentComplexity;
    }

    public void setCurrentComplexity(float currentComplexity) {
        this.currentComplexity = currentComplexity;
    }

    public float getCurrentExposure() {
        return currentExposure;
    }

    public void setCurrentExposure(float currentExposure) {
        this.currentExposure = currentExposure;
    }
}
