/*
 * Carries a partial snapshot of one country's state between game instances. makeFromCountry fills
 * the fields from a live Country, writing only the values that differ from a baseline
 * CountryUpdate and copying each new value into that baseline, so the baseline tracks what has
 * been sent. applyToCountry later writes every non-null field back into the matching Country and
 * redraws its map and info panel. A null field therefore means "no change". Per-player state
 * travels as PlayerCountryObjectSave entries keyed by username.
 */
package com.telvorio.universepandemicee.models.networkobjects;

import com.telvorio.universepandemicee.models.jsonobjects.PlayerCountryObjectSave;

import app.core.GameWorld;

import java.io.Serializable;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import app.world.Country;

public class CountryUpdate implements Serializable {
    /**
     * Key of the country, taken from Country.getKey and later passed to GameWorld.findCountry.
     * makeFromCountry writes it on every call, so even an update with no changed values names its
     * country.
     */
    private String countryId;

    //game server data objects
    private Map<String, PlayerCountryObjectSave> playerCountryObjectSaveMap;

    /**
     * Each boxed field below stays null unless makeFromCountry found its value changed, and
     * applyToCountry writes only the non-null ones.
     */
    private Long maxPopulation;
    private Long currentPopulation;
    private Float currentAwareness;
    /**
     * Holds the country's antiviral delay: it is read with getAntiviralDelay and written back with
     * setAntiviralDelay.
     */
    private Float temperatureImportance;

    /**
     * Boxed per-entry temperatures. Arrays.equals compares them element by element with equals, so
     * a different array with equal entries in the same order counts as unchanged.
     */
    private Float[] currentTemperatures;
    /**
     * Holds the research rate (getResearchRate / setResearchRate).
     */
    private Float currentScientificAbility;
    /**
     * Holds the spread factor (getSpreadFactor / setSpreadFactor).
     */
    private Float currentHDI;
    /**
     * Holds the deadliness (getDeadliness / setDeadliness).
     */
    private Float currentMedicalAbility;
    /**
     * Holds the population lost (getPopulationLost / setPopulationLost).
     */
    private Long diedInThisCountry;
    /**
     * Starts as null like the other fields, so an instance that has never been filled in leaves
     * the country's deaths-since-report count as it is when applied.
     */
    private Long lastDeathsSinceShown;
    /**
     * Holds the boost cool down (getBoostCoolDown / setBoostCoolDown).
     */
    private Long boostExpires;
    /**
     * Holds the natural resistance rate. migrationPlus on the next line holds the awareness bonus.
     */
    private Float resistanceGainsMultiplier;
    private Float migrationPlus;
    private Float researchMultiplier;

    /**
     * Holds wasWarfareSent, written back with setWarfareSent. dayOfYearReaped holds
     * getLastDayChecked, and migrationPaused holds isMigrationBlocked.
     */
    private Boolean hasDeclaredWarNaturally;
    private Long dayOfYearReaped;
    private Boolean migrationPaused;

    /**
     * Holds canSendBoats, written back through setCanSendBoats. docksOpen holds
     * hasBoatAccessValue, written back through setBoatAccess.
     */
    private Boolean airportsOpen;
    private Boolean docksOpen;

    /**
     * Looks the country up by countryId in the GameWorld singleton and hands each player save the
     * Country's player object stored under that save's username. It then copies each non-null
     * field onto the country and redraws. A field left null keeps the country's current value, so
     * an update built against a baseline touches only what changed. Neither the country lookup nor
     * the player lookup is checked for null.
     */
    public void applyToCountry(){
        Country c = GameWorld.getInstance().findCountry(countryId);
        for(Map.Entry<String, PlayerCountryObjectSave> entry: playerCountryObjectSaveMap.entrySet()){
            entry.getValue().applyPlayerCountryObject(c.getPlayerObjects().get(entry.getValue().getUsername()));
        }
        if(maxPopulation != null){
            c.setMaxPopulation(maxPopulation);
        }
        if(diedInThisCountry != null){
            c.setPopulationLost(diedInThisCountry);
        }
        if(currentTemperatures != null){
            c.setTemperaturesBoxed(currentTemperatures);
        }
        if(migrationPaused != null){
            c.setMigrationBlocked(migrationPaused);
        }
        if(currentHDI != null){
            c.setSpreadFactor(currentHDI);
        }
        if(currentScientificAbility != null){
            c.setResearchRate(currentScientificAbility);
        }
        if(currentMedicalAbility != null){
            c.setDeadliness(currentMedicalAbility);
        }
        if(currentPopulation != null){
            c.setPopulation(currentPopulation);
        }
        if(temperatureImportance != null){
            c.setAntiviralDelay(temperatureImportance);
        }
        if(lastDeathsSinceShown != null){
            c.setDeathsSinceReport(lastDeathsSinceShown);
        }
        if(currentAwareness != null){
            c.setAwareness(currentAwareness);
        }

        if(researchMultiplier != null){
            c.setResearchMultiplier(researchMultiplier);
        }
        if(resistanceGainsMultiplier != null) {
            c.setNaturalResistanceRate(resistanceGainsMultiplier);
        }
        if(migrationPlus != null){
            c.setAwarenessBonus(migrationPlus);
        }
        if(airportsOpen != null){
            c.setCanSendBoats(airportsOpen);
        }
        if(docksOpen != null){
            c.setBoatAccess(docksOpen);
        }
        if(boostExpires != null){
            c.setBoostCoolDown(boostExpires);
        }

        if(hasDeclaredWarNaturally != null){
            c.setWarfareSent(hasDeclaredWarNaturally);
        }

        if(dayOfYearReaped != null){
            c.setLastDayChecked(dayOfYearReaped);
        }


        // The map and info panel are redrawn once, after every field has been written, whether or
        // not any field was non-null.
        c.refreshMap();
        c.refreshInfoPanel();

    }

    /**
     * Builds this instance as a delta of country against compateAgainst and returns this. A null
     * baseline fills every field, giving a full snapshot. Otherwise a field is written only when
     * the baseline's value is null or not equal to the country's, and the baseline is then set to
     * that value, so repeated calls with the same baseline carry each change once. Example: with a
     * baseline currentPopulation of 5000 and a country at 5000, currentPopulation stays null. A
     * country at 4800 sets it and the baseline to 4800. Matching fields are not written, so use a
     * fresh instance.
     */
    public CountryUpdate makeFromCountry(Country country, CountryUpdate compateAgainst){
        countryId = country.getKey();
        // A new map is created on each call, so player entries from an earlier call on this
        // instance do not carry over.
        playerCountryObjectSaveMap = new HashMap<>();

        for(PlayerCountryObject play: country.getPlayerObjects().values()){
            // A player with no entry in the baseline, or no baseline map, or no baseline at all,
            // gets a full PlayerCountryObjectSave. This branch does not add that save to the
            // baseline's map.
            if(compateAgainst == null || compateAgainst.getPlayerCountryObjectSaveMap() == null ||
                    compateAgainst.getPlayerCountryObjectSaveMap().get(play.getUsername()) == null){
                playerCountryObjectSaveMap.put(play.getUsername(), new PlayerCountryObjectSave(play));
            } else {
                if(compateAgainst.getPlayerCountryObjectSaveMap().get(play.getUsername()) != null){
                    // The player's state is reduced with createWithNulls against the saved entry
                    // and included only when isTheSameAs reports that it differs from that entry.
                    // On this path the method does not replace the baseline's map entry.
                    PlayerCountryObjectSave withNulls = new PlayerCountryObjectSave().createWithNulls(play, compateAgainst.getPlayerCountryObjectSaveMap().get(play.getUsername()));
                    if(!compateAgainst.getPlayerCountryObjectSaveMap().get(play.getUsername()).isTheSameAs(withNulls)){
                        playerCountryObjectSaveMap.put(play.getUsername(), withNulls);
                    }
                } else {
                    PlayerCountryObjectSave withNulls = new PlayerCountryObjectSave().createWithNulls(play, compateAgainst.getPlayerCountryObjectSaveMap().get(play.getUsername()));
                    playerCountryObjectSaveMap.put(play.getUsername(), withNulls);
                    compateAgainst.getPlayerCountryObjectSaveMap().put(play.getUsername(), withNulls);
                }

            }
        }

        // Each scalar field follows the same pattern: compare with equals against the baseline,
        // and on a miss copy the country's value into both this update and the baseline. A null
        // baseline value counts as changed, so the first call against a fresh baseline fills every
        // field.
        if(compateAgainst == null || compateAgainst.getMaxPopulation() == null || !compateAgainst.getMaxPopulation().equals(country.getMaxPopulation())){
            maxPopulation = country.getMaxPopulation();
            if(compateAgainst != null) compateAgainst.setMaxPopulation(maxPopulation);
        }

        if(compateAgainst == null || compateAgainst.getDiedInThisCountry() == null || !compateAgainst.getDiedInThisCountry().equals(country.getPopulationLost())){
            diedInThisCountry = country.getPopulationLost();
            if(compateAgainst != null) compateAgainst.setDiedInThisCountry(diedInThisCountry);
        }

        // On a change, this update and the baseline end up holding the same array reference
        // returned by getTemperaturesBoxed.
        if(compateAgainst == null || compateAgainst.getCurrentTemperatures() == null || !Arrays.equals(compateAgainst.getCurrentTemperatures(), country.getTemperaturesBoxed())){
            currentTemperatures = country.getTemperaturesBoxed();
            if(compateAgainst != null) compateAgainst.setCurrentTemperatures(currentTemperatures);
        }

        if(compateAgainst == null || compateAgainst.getCurrentHDI() == null || !compateAgainst.getCurrentHDI().equals(country.getSpreadFactor())){
            currentHDI = country.getSpreadFactor();
            if(compateAgainst != null) compateAgainst.setCurrentHDI(currentHDI);
        }

        if(compateAgainst == null || compateAgainst.getCurrentScientificAbility() == null || !compateAgainst.getCurrentScientificAbility().equals(country.getResearchRate())){
            currentScientificAbility = country.getResearchRate();
            if(compateAgainst != null) compateAgainst.setCurrentScientificAbility(currentScientificAbility);
        }

        if(compateAgainst == null || compateAgainst.getCurrentMedicalAbility() == null || !compateAgainst.getCurrentMedicalAbility().equals(country.getDeadliness())){
            currentMedicalAbility = country.getDeadliness();
            if(compateAgainst != null) compateAgainst.setCurrentMedicalAbility(currentMedicalAbility);
        }

        if(compateAgainst == null || compateAgainst.getCurrentPopulation() == null || !compateAgainst.getCurrentPopulation().equals(country.getPopulation())){
            currentPopulation = country.getPopulation();
            if(compateAgainst != null) compateAgainst.setCurrentPopulation(currentPopulation);
        }

        if(compateAgainst == null || compateAgainst.getMigrationPaused() == null || !compateAgainst.getMigrationPaused().equals(country.isMigrationBlocked())){
            migrationPaused = country.isMigrationBlocked();
            if(compateAgainst != null) compateAgainst.setMigrationPaused(migrationPaused);
        }

        if(compateAgainst == null || compateAgainst.getTemperatureImportance() == null || !compateAgainst.getTemperatureImportance().equals(country.getAntiviralDelay())){
            temperatureImportance = country.getAntiviralDelay();
            if(compateAgainst != null) compateAgainst.setTemperatureImportance(temperatureImportance);
        }

        if(compateAgainst == null || compateAgainst.getLastDeathsSinceShown() == null || !compateAgainst.getLastDeathsSinceShown().equals(country.getDeathsSinceReport())){
            lastDeathsSinceShown = country.getDeathsSinceReport();
            if(compateAgainst != null) compateAgainst.setLastDeathsSinceShown(lastDeathsSinceShown);
        }

        if(compateAgainst == null || compateAgainst.getCurrentAwareness() == null || !compateAgainst.getCurrentAwareness().equals(country.getAwareness())){
            currentAwareness = country.getAwareness();
            if(compateAgainst != null) compateAgainst.setCurrentAwareness(currentAwareness);
        }

        if(compateAgainst == null || compateAgainst.getResistanceGainsMultiplier() == null || !compateAgainst.getResistanceGainsMultiplier().equals(country.getNaturalResistanceRate())){
            resistanceGainsMultiplier = country.getNaturalResistanceRate();
            if(compateAgainst != null) compateAgainst.setResistanceGainsMultiplier(resistanceGainsMultiplier);
        }

        if(compateAgainst == null || compateAgainst.getResearchMultiplier() == null || !compateAgainst.getResearchMultiplier().equals(country.getResearchMultiplier())){
            researchMultiplier = country.getResearchMultiplier();
            if(compateAgainst != null) compateAgainst.setResearchMultiplier(researchMultiplier);
        }

        if(compateAgainst == null || compateAgainst.getMigrationPlus() == null || !compateAgainst.getMigrationPlus().equals(country.getAwarenessBonus())){
            migrationPlus = country.getAwarenessBonus();
            if(compateAgainst != null) compateAgainst.setMigrationPlus(migrationPlus);
        }

        if(compateAgainst == null || compateAgainst.getAirportsOpen() == null || !compateAgainst.getAirportsOpen().equals(country.canSendBoats())){
            airportsOpen = country.canSendBoats();
            if(compateAgainst != null) compateAgainst.setAirportsOpen(airportsOpen);
        }

        if(compateAgainst == null || compateAgainst.getDocksOpen() == null || !compateAgainst.getDocksOpen().equals(country.hasBoatAccessValue())){
            docksOpen = country.hasBoatAccessValue();
            if(compateAgainst != null) compateAgainst.setDocksOpen(docksOpen);
        }


        if(compateAgainst == null || compateAgainst.getHasDeclaredWarNaturally() == null || !compateAgainst.getHasDeclaredWarNaturally().equals(country.wasWarfareSent())){
            hasDeclaredWarNaturally = country.wasWarfareSent();
            if(compateAgainst != null) compateAgainst.setHasDeclaredWarNaturally(hasDeclaredWarNaturally);
        }

        if(compateAgainst == null || compateAgainst.getDayOfYearReaped() == null || !compateAgainst.getDayOfYearReaped().equals(country.getLastDayChecked())){
                dayOfYearReaped = country.getLastDayChecked();
                if(compateAgainst != null) compateAgainst.setDayOfYearReaped(dayOfYearReaped);
        }
        if(compateAgainst == null || compateAgainst.getBoostExpires() == null || !compateAgainst.getBoostExpires().equals(country.getBoostCoolDown())){
            boostExpires = country.getBoostCoolDown();
            if(compateAgainst != null) compateAgainst.setBoostExpires(boostExpires);
        }

        // Returns this so it can be used inline, for example new
        // CountryUpdate().makeFromCountry(country, baseline).
        return this;

    }

    /**
     * makeFromCountry reads these getters on the baseline to decide what changed. Each one returns
     * null for a value that was never set.
     */
    public Boolean getAirportsOpen() {
        return airportsOpen;
    }

    public Long getBoostExpires() {
        return boostExpires;
    }

    public String getCountryId() {
        return countryId;
    }

    public Float getCurrentAwareness() {
        return currentAwareness;
    }

    public Float getCurrentHDI() {
        return currentHDI;
    }

    public Float getCurrentMedicalAbility() {
        return currentMedicalAbility;
    }

    public Long getCurrentPopulation() {
        return currentPopulation;
    }

    public Float getCurrentScientificAbility() {
        return currentScientificAbility;
    }

    public Float[] getCurrentTemperatures() {
        return currentTemperatures;
    }

    public Long getDayOfYearReaped() {
        return dayOfYearReaped;
    }

    public Long getDiedInThisCountry() {
        return diedInThisCountry;
    }

    public Boolean getDocksOpen() {
        return docksOpen;
    }

    public Boolean getHasDeclaredWarNaturally() {
        return hasDeclaredWarNaturally;
    }

    public Long getLastDeathsSinceShown() {
        return lastDeathsSinceShown;
    }

    public Long getMaxPopulation() {
        return maxPopulation;
    }

    public Boolean getMigrationPaused() {
        return migrationPaused;
    }

    public Float getMigrationPlus() {
        return migrationPlus;
    }

    /**
     * Returns the field itself, and makeFromCountry reads the baseline's player entries through
     * it.
     */
    public Map<String, PlayerCountryObjectSave> getPlayerCountryObjectSaveMap() {
        return playerCountryObjectSaveMap;
    }

    public Float getResearchMultiplier() {
        return researchMultiplier;
    }

    public Float getResistanceGainsMultiplier() {
        return resistanceGainsMultiplier;
    }

    public Float getTemperatureImportance() {
        return temperatureImportance;
    }

    /**
     * makeFromCountry calls these setters on the baseline to record the value it has just placed
     * in the update.
     */
    public void setAirportsOpen(Boolean airportsOpen) {
        this.airportsOpen = airportsOpen;
    }

    public void setBoostExpires(Long boostExpires) {
        this.boostExpires = boostExpires;
    }

    public void setCurrentAwareness(Float currentAwareness) {
        this.currentAwareness = currentAwareness;
    }

    public void setCurrentHDI(Float currentHDI) {
        this.currentHDI = currentHDI;
    }

    public void setCurrentMedicalAbility(Float currentMedicalAbility) {
        this.currentMedicalAbility = currentMedicalAbility;
    }

    public void setCurrentPopulation(Long currentPopulation) {
        this.currentPopulation = currentPopulation;
    }

    public void setCurrentScientificAbility(Float currentScientificAbility) {
        this.currentScientificAbility = currentScientificAbility;
    }

    public void setCurrentTemperatures(Float[] currentTemperatures) {
        this.currentTemperatures = currentTemperatures;
    }

    public void setDayOfYearReaped(Long dayOfYearReaped) {
        this.dayOfYearReaped = dayOfYearReaped;
    }

    public void setDiedInThisCountry(Long diedInThisCountry) {
        this.diedInThisCountry = diedInThisCountry;
    }

    public void setDocksOpen(Boolean docksOpen) {
        this.docksOpen = docksOpen;
    }

    public void setHasDeclaredWarNaturally(Boolean hasDeclaredWarNaturally) {
        this.hasDeclaredWarNaturally = hasDeclaredWarNaturally;
    }

    public void setLastDeathsSinceShown(Long lastDeathsSinceShown) {
        this.lastDeathsSinceShown = lastDeathsSinceShown;
    }

    public void setMaxPopulation(Long maxPopulation) {
        this.maxPopulation = maxPopulation;
    }

    public void setMigrationPaused(Boolean migrationPaused) {
        this.migrationPaused = migrationPaused;
    }

    public void setMigrationPlus(Float migrationPlus) {
        this.migrationPlus = migrationPlus;
    }

    public void setResearchMultiplier(Float researchMultiplier) {
        this.researchMultiplier = researchMultiplier;
    }

    public void setResistanceGainsMultiplier(Float resistanceGainsMultiplier) {
        this.resistanceGainsMultiplier = resistanceGainsMultiplier;
    }

    public void setTemperatureImportance(Float temperatureImportance) {
        this.temperatureImportance = temperatureImportance;
    }
}
