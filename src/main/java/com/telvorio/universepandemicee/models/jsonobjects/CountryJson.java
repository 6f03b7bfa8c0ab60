package com.telvorio.universepandemicee.models.jsonobjects;

import com.telvorio.universepandemicee.models.networkobjects.PlayerCountryObject;

import java.util.ArrayList;
import java.util.HashMap;

import app.world.Country;

/**
 * Save snapshot of one Country. The Country constructor copies its values into private fields, and
 * applyCountryVars later writes the same fields back into a live Country. Several fields hold
 * Country properties under other names, for example currentHDI stores the spread factor and
 * temperatureImportance stores the antiviral delay. The two methods mirror each other field for
 * field, so a value added to one side has to be added to the other or it will be lost on reload.
 * The id links the snapshot to its country when MasterSaveObject restores the world.
 */
public class CountryJson {
    public static final String NAME = "CountryJson";
    /**
     * Stays 0 when a save carries no value for it.
     */
    private long lastDeathsSinceShown =0l;

    public CountryJson() {
    }

    /**
     * Rebuilds the per-player map keyed by username and links each object back to this country. If
     * two saves share a username, the later one replaces the earlier one.
     */
    public void applyCountryVars(Country country) {
        HashMap<String, PlayerCountryObject> playerObjects = new HashMap<>();
        for (PlayerCountryObjectSave objectSave : playerCountryObjects) {
            PlayerCountryObject object = objectSave.makePlayerCountryObject();
            object.setCountry(country);
            playerObjects.put(object.getUsername(), object);
        }
        country.setPlayerObjects(playerObjects);
        country.setDayProgress(deltaBuildUp);

        country.setMaxPopulation(maxPopulation);
        country.setSpreadFactor(currentHDI);
        country.setResearchRate(currentScientificAbility);
        country.setDeadliness(currentMedicalAbility);
        country.setPopulation(currentPopulation);
        country.setDeathCoolDown(deathIconCoolDown);
        country.setDeathsSinceReport(lastDeathsSinceShown);
        country.setAwareness(currentAwareness);
        country.setNaturalResistanceRate(resistanceGainsMultiplier);
        country.setAntiviralDelay(temperatureImportance);
        // The research multiplier goes back through boostResearchMultiplierAgain rather than a
        // plain setter.
        country.boostResearchMultiplierAgain(researchMultiplier);
        country.setAwarenessBonus(migrationPlus);
        country.setUnclaimed(isLocked);
        country.setCanSendBoats(airportsOpen);
        country.setBoatAccess(docksOpen);
        country.setWarfareSent(hasDeclaredWarNaturally);
        country.setLastDayChecked(dayOfYearReaped);
        country.setPopulationLost(diedInThisCountry);
        country.setBoostCoolDown(boostExipres);

        // Migration blocking is not part of the snapshot and is always reset to false on load.
        country.setMigrationBlocked(false);
    }

    private long deathIconCoolDown;

    private float deltaBuildUp;
    private PlayerCountryObjectSave[] playerCountryObjects;

    private String id;

    private long maxPopulation;

    private float currentHDI;
    private float currentScientificAbility;
    private float currentMedicalAbility;
    private long currentPopulation;

    private float temperatureImportance;
    private float currentAwareness;

    private float resistanceGainsMultiplier;

    private float researchMultiplier;
    private float migrationPlus;
    private boolean hasDeclaredWarNaturally;
    private boolean isLocked;
    private boolean airportsOpen;
    private boolean docksOpen;


    private long dayOfYearReaped;
    private long diedInThisCountry;

    private long boostExipres;


    /**
     * Captures the country's current state. It pairs field by field with applyCountryVars.
     */
    public CountryJson(Country country) {
        deltaBuildUp = country.getDayProgress();
        ArrayList<PlayerCountryObjectSave> saves = new ArrayList<>();
        for (PlayerCountryObject playerCountryObject : country.getPlayerObjects().values()) {
            saves.add(new PlayerCountryObjectSave(playerCountryObject));
        }
        // The array is sized from the same player map that the loop walked, so it holds one save
        // per player object.
        playerCountryObjects = saves.toArray(new PlayerCountryObjectSave[country.getPlayerObjects().size()]);
        // This key is what findCountryJsonFromID matches when the world is reloaded.
        id = country.getKey();

        maxPopulation = country.getMaxPopulation();

        currentHDI = country.getSpreadFactor();
        currentScientificAbility = country.getResearchRate();
        currentMedicalAbility = country.getDeadliness();
        currentPopulation = country.getPopulation();
        deathIconCoolDown = country.getDeathCoolDown();
        lastDeathsSinceShown = country.getDeathsSinceReport();

        temperatureImportance = country.getAntiviralDelay();

        currentAwareness = country.getAwareness();

        resistanceGainsMultiplier = country.getNaturalResistanceRate();

        researchMultiplier = country.getResearchMultiplier();
        migrationPlus = country.getAwarenessBonus();
        boostExipres = country.getBoostCoolDown();

        isLocked = country.isUnclaimed();
        // airportsOpen stores canSendBoats and docksOpen stores the boat-access value, and
        // applyCountryVars maps them back the same way.
        airportsOpen = country.canSendBoats();
        docksOpen =country.hasBoatAccessValue();
        hasDeclaredWarNaturally = country.wasWarfareSent();


        dayOfYearReaped = country.getLastDayChecked();
        diedInThisCountry = country.getPopulationLost();

    }

    public String getId() {
        return id;
    }
}
