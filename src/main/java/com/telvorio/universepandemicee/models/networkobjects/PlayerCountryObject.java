/*
 * Tracks one player's state within one country: infection counts, research and resistance progress
 * kept between 0 and 1, ability cooldowns and pathogen strain stats. The player is stored only as
 * a username and looked up through PlayerManager on each getPlayer call, so changeResearch, reset
 * and resolveNewInfected need that player to be registered. setCountry must run before any method
 * that reads the country's population or strains. During a turn, infections build up in
 * newInfectionsThisTurn, and resolveNewInfected then adds them to the infected count and updates
 * the day counters.
 */
package com.telvorio.universepandemicee.models.networkobjects;

import app.core.PlayerManager;

import java.io.Serializable;

import app.world.Country;

public class PlayerCountryObject implements Serializable {
    /**
     * Kept in the range 0 to 1 by changeResearch; setCurrentResearch does not clamp.
     */
    private float currentResearch;
    private float currentResistance;
    /**
     * changeInfected keeps this between 0 and the country's population, but
     * setCurrentInfectedAmount and deserialization can set any value.
     */
    private long currentInfectedAmount;
    private long enemyPathogensKilled;
    /**
     * Holds infections gathered during the current turn until resolveNewInfected adds them to
     * currentInfectedAmount and zeroes this field.
     */
    private long newInfectionsThisTurn;
    private long totalKilled;
    private long totalDaysInfectedInARow;
    private long totalDaysInfected;
    /**
     * The cooldowns count days and are lowered together by decreaseCoolDownsByOneDay, which does
     * not stop them at zero.
     */
    private long infectedMigrationCoolDown;
    private long energyStealCoolDown;
    private long sabotageResearchCoolDown;
    private long reigniteCoolDown;
    private long boostCoolDown;
    private boolean isResearchReversed;
    private boolean isResearching;
    private Country country;
    private boolean wasEverInfected;
    /**
     * Key for the PlayerManager lookup; no Player reference is kept in this object.
     */
    private String username;
    private PathogenStrainStats pathogenStrainStats;

    private static final long INFECTED_MIGRATION_COOL_DOWN_DAYS = 20;

    /**
     * Leaves username, country and pathogenStrainStats null.
     */
    public PlayerCountryObject() {
    }

    /**
     * Country is not set here and must be supplied through setCountry.
     */
    public PlayerCountryObject(Player player) {
        username = player.getUsername();
        pathogenStrainStats = new PathogenStrainStats();
        pathogenStrainStats.setStrainsEnabled(true);
    }

    public void changeEnemyPathogensKilled(long pathogensKilled) {
        enemyPathogensKilled += pathogensKilled;
    }

    /**
     * Clamps the result to the population. For example, with a population of 1000 and 950
     * infected, adding 100 gives 1050, which is cut to 1000; adding -2000 gives 0.
     */
    public void changeInfected(long infected) {
        currentInfectedAmount += infected;
        if (currentInfectedAmount < 0) {
            currentInfectedAmount = 0;
        }
        if (currentInfectedAmount > country.getPopulation()) {
            currentInfectedAmount = country.getPopulation();
        }
    }

    public void changeNewInfectionThisTurn(long newInfectedThisTurn) {
        this.newInfectionsThisTurn += newInfectedThisTurn;
    }

    /**
     * Reversal makes any change negative, and AI players get 70 percent of it. For example, a
     * change of 0.1 on a reversed AI player becomes -0.07. The result is then clamped to 0 to 1.
     */
    public void changeResearch(float change) {
        if (isResearchReversed) {
            change = -Math.abs(change);
        }

        if (getPlayer().isAI()) {
            change *= 0.7f;
        }
        currentResearch += change;
        if (currentResearch > 1.0f) {
            currentResearch = 1.0f;
        }
        if (currentResearch < 0.0f) {
            currentResearch = 0.0f;
        }
    }

    public void changeResistance(float change) {
        currentResistance += change;
        if (currentResistance > 1.0f) {
            currentResistance = 1.0f;
        }
        if (currentResistance < 0.0f) {
            currentResistance = 0.0f;
        }
    }

    public void changeTotalKilled(long killed) {
        totalKilled += killed;
    }

    /**
     * Lowers every cooldown by one day.
     */
    public void decreaseCoolDownsByOneDay() {
        reigniteCoolDown--;
        sabotageResearchCoolDown--;
        infectedMigrationCoolDown--;
        energyStealCoolDown--;
        boostCoolDown--;
    }

    public long getBoostCoolDown() {
        return boostCoolDown;
    }

    public long getCurrentInfectedAmount() {
        return currentInfectedAmount;
    }

    public float getCurrentResearch() {
        return currentResearch;
    }

    public float getCurrentResistance() {
        return currentResistance;
    }

    public long getEnemyPathogensKilled() {
        return enemyPathogensKilled;
    }

    public long getEnergyStealCoolDown() {
        return energyStealCoolDown;
    }

    public long getInfectedMigrationCoolDown() {
        return infectedMigrationCoolDown;
    }

    /**
     * Returns the infected share of the population, from 0 to 1. For example, 250 infected out of
     * 1000 gives 0.25. Zero or negative counts return 0 before any division happens.
     */
    public double getInfectedNormal() {
        if (currentInfectedAmount <= 0) {
            return 0;
        }
        if (country.getPopulation() <= 0) {
            return 0;
        }

        double result = (double) currentInfectedAmount / (double) country.getPopulation();

        if (Double.isNaN(result) || Double.isInfinite(result)) {
            return 0;
        }

        // Needed because the setters can push the infected count above the population.
        result = result > 1.0 ? 1.0 : result;
        return result;
    }

    public long getNewInfectionsThisTurn() {
        return newInfectionsThisTurn;
    }

    public PathogenStrainStats getPathogenStrainStats() {
        return pathogenStrainStats;
    }

    /**
     * Looks the player up each call, so the result follows PlayerManager's current state and may
     * differ between calls.
     */
    public Player getPlayer() {
        return PlayerManager.getInstance().getPlayer(username);
    }

    public long getReigniteCoolDown() {
        return reigniteCoolDown;
    }

    public long getSabotageResearchCoolDown() {
        return sabotageResearchCoolDown;
    }

    public long getTotalDaysInfected() {
        return totalDaysInfected;
    }

    public long getTotalDaysInfectedInARow() {
        return totalDaysInfectedInARow;
    }

    public long getTotalKilled() {
        return totalKilled;
    }

    public String getUsername() {
        return username;
    }

    public void increaseTotalDaysInfected() {
        totalDaysInfected++;
    }

    public void increaseTotalInfectionInARow() {
        totalDaysInfectedInARow++;
    }

    public boolean isResearchReversed() {
        return isResearchReversed;
    }

    public boolean isResearching() {
        return isResearching;
    }

    /**
     * Leaves the day counters and wasEverInfected unchanged.
     */
    public void removeInfection() {
        newInfectionsThisTurn = 0;
        currentInfectedAmount = 0;
    }

    /**
     * The order matters: stats are cleared, then the player's stats are copied in when present,
     * then the country's strong and weak strains overwrite those fields. Energy steal and sabotage
     * cooldowns start at 3 and 10, not zero.
     */
    public void reset() {
        pathogenStrainStats.resetStats();
        if (getPlayer().getPathogenStrainStats() != null) {
            pathogenStrainStats.copyStats(getPlayer().getPathogenStrainStats());
        }

        pathogenStrainStats.setStrongTrabiles(country.getBonusStrains());
        pathogenStrainStats.setWeakTrabiles(country.getWeakStrains());
        currentResearch = 0;
        currentResistance = 0;
        currentInfectedAmount = 0;
        enemyPathogensKilled = 0;
        infectedMigrationCoolDown = 0;
        reigniteCoolDown = 0;
        boostCoolDown = 0;
        energyStealCoolDown = 3;
        sabotageResearchCoolDown = 10;
        newInfectionsThisTurn = 0;
        totalDaysInfectedInARow = 0;
        totalDaysInfected = 0;
        totalKilled = 0;
        isResearching = false;
        isResearchReversed = false;
        wasEverInfected = false;
    }

    public void resetInfectedMigrationCooldown() {
        infectedMigrationCoolDown = INFECTED_MIGRATION_COOL_DOWN_DAYS;
    }

    public void resetTotalDaysInfectedInARow() {
        totalDaysInfectedInARow = 0;
    }

    public void resolveNewInfected() {
        // A country with no population cannot hold new infections, so the streak is reset.
        // changeInfected then clamps the count to the population, and with a population of 0 the
        // count is 0, which skips the increments below.
        if (newInfectionsThisTurn > 0 && country.getPopulation() <= 0) {
            resetTotalDaysInfectedInARow();
        }

        // The player is credited with the raw new infections before clamping, so this can exceed
        // what is actually added to currentInfectedAmount.
        getPlayer().increaseInfectedToday(newInfectionsThisTurn);
        if (newInfectionsThisTurn > 0) {
            wasEverInfected = true;
        }
        // Worked case: 50 new infections, 0 current and a population of 1000 give a count of 50.
        // The buffer is then zeroed, and both day counters go up by one.
        changeInfected(newInfectionsThisTurn);
        newInfectionsThisTurn = 0;

        if (currentInfectedAmount > 0) {
            increaseTotalInfectionInARow();
            increaseTotalDaysInfected();
        }
    }

    public void setBoostCoolDown(long boostCoolDown) {
        this.boostCoolDown = boostCoolDown;
    }

    public void setCountry(Country country) {
        this.country = country;
    }

    /**
     * Sets the count directly, with no clamping to the population.
     */
    public void setCurrentInfectedAmount(long currentInfectedAmount) {
        this.currentInfectedAmount = currentInfectedAmount;
    }

    /**
     * Sets the value directly, with no clamping to 0 to 1 and no reversal or AI scaling.
     */
    public void setCurrentResearch(float currentResearch) {
        this.currentResearch = currentResearch;
    }

    public void setCurrentResistance(float currentResistance) {
        this.currentResistance = currentResistance;
    }

    public void setEnemyPathogensKilled(long enemyPathogensKilled) {
        this.enemyPathogensKilled = enemyPathogensKilled;
    }

    public void setEnergyStealCoolDown(long energyStealCoolDown) {
        this.energyStealCoolDown = energyStealCoolDown;
    }

    public void setInfectedMigrationCoolDown(long infectedMigrationCoolDown) {
        this.infectedMigrationCoolDown = infectedMigrationCoolDown;
    }

    public void setIsResearchReversed(boolean isResearchReversed) {
        this.isResearchReversed = isResearchReversed;
    }

    public void setIsResearching(boolean isResearching) {
        this.isResearching = isResearching;
    }

    public void setNewInfectionsThisTurn(long newInfectionsThisTurn) {
        this.newInfectionsThisTurn = newInfectionsThisTurn;
    }

    public void setReigniteCoolDown(long reigniteCoolDown) {
        this.reigniteCoolDown = reigniteCoolDown;
    }

    public void setSabotageResearchCoolDown(long sabotageResearchCoolDown) {
        this.sabotageResearchCoolDown = sabotageResearchCoolDown;
    }

    public void setTotalDaysInfected(long totalDaysInfected) {
        this.totalDaysInfected = totalDaysInfected;
    }

    public void setTotalDaysInfectedInARow(long totalDaysInfectedInARow) {
        this.totalDaysInfectedInARow = totalDaysInfectedInARow;
    }

    public void setTotalKilled(long totalKilled) {
        this.totalKilled = totalKilled;
    }

    public void setWasEverInfected(boolean wasEverInfected) {
        this.wasEverInfected = wasEverInfected;
    }

    public boolean wasEverInfected() {
        return wasEverInfected;
    }

}
