/*
 * Carries a player's state as a serializable delta and applies it to the local player registry.
 * The two-argument constructor reads a Player and fills only the fields whose value differs from a
 * baseline PlayerUpdate. It writes each new value back into that baseline, so the next call
 * compares against what was last sent. A null field therefore means "unchanged", and updatePlayer
 * copies only non-null fields onto a Player. resolveUpdate sends an update either to the existing
 * Player held by PlayerManager under the same username or to a newly built one that it then
 * registers. makeBasicPlayerUpdate instead fills just the identity and appearance fields, with no
 * comparison.
 */
package com.telvorio.universepandemicee.models.networkobjects;

import booster.BoosterTrabile;

import com.telvorio.polyengine.storage.ColorStorage;
import com.telvorio.universepandemicee.models.networkobjects.pathogens.Pathogen;

import app.core.PlayerManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

import ixtabex.AbilityIxtabex;
import ixtabex.Ixtabex;

/**
 * Every state field is boxed so that null can stand for a value left out of the delta, and the
 * class is Serializable so an instance can be written out whole.
 */
public class PlayerUpdate implements Serializable {

    /**
     * The two-argument constructor always sets this field, unlike the others, because
     * resolveUpdate uses it as the PlayerManager key.
     */
    private String username;
    private Float currentEnergy;
    private Float energyMultiplier;
    /**
     * Compared element by element with Arrays.equals. When it is sent, the same array reference is
     * stored both in this update and in the baseline.
     */
    private String[] specials;
    private Integer team;
    private ColorStorage colorStorage;
    private Pathogen.PathogenType pathogenType;
    private Boolean cureCreated;
    private Boolean firstInfection;
    private Boolean firstDeath;
    private Float traitCostMultiplier;
    private Float abilityCostMultiplier;
    private Long soulsClaimedForWork;
    private Boolean captureSoulsForWork;
    private Float totalEnergyGeneratedSession;
    private Boolean pauseResistanceGainsInCountries;
    private Long highestInfectedCount;
    private Long mostSoulsClaimedInOneDay;
    private Long mostInfectedInOneDay;
    private Long soulsClaimedToday;
    private Long mostInfectedToday;
    private Float mostEnergyInOneDay;
    private Float mostEnergyToday;
    private Boolean isDead;
    private Boolean fleetDisabled;
    private String startingArea;
    /**
     * Compared with isTheSameAs rather than equals, so whatever that method checks decides whether
     * the stats are resent.
     */
    private PathogenStrainStats pathogenStrainStats;
    private Double boosterEfficiency;
    private Boolean firstAbductionOccurred;
    /**
     * Rebuilt on every construction rather than diffed: it holds the saveState map of each
     * activated ability, with null maps dropped. An empty list means no ability returned a state.
     */
    private ArrayList<Map<String, Object>> abilitiesActiveMap;
    private String [] traitsThatAreActive;
    /**
     * Id of the energy ixtabex to activate. The constructor falls back to "E1" when the player
     * reports none.
     */
    private String energyActive;


    /**
     * Every field follows the same pattern. If there is no baseline, or the baseline field is
     * null, or it differs from the player's current value, the value is copied here and into the
     * baseline. For example, with a baseline currentEnergy of 10.0f and a player at 12.5f, this
     * update carries 12.5f and the baseline becomes 12.5f. A second call while the player is still
     * at 12.5f leaves currentEnergy null. Passing the same baseline to each call is what keeps
     * later updates small.
     */
    public PlayerUpdate(Player player, PlayerUpdate oldUpdate) {
        this.username = player.getUsername();

        // Boxed Float.equals compares bit patterns, so 0.0f against -0.0f counts as a change,
        // while two NaN values count as equal.
        if(oldUpdate == null || oldUpdate.getCurrentEnergy() == null || !oldUpdate.getCurrentEnergy().equals(player.getCurrentEnergy())) {
            this.currentEnergy = player.getCurrentEnergy();
            if(oldUpdate != null) { oldUpdate.setCurrentEnergy(this.currentEnergy); }
        }

        if(oldUpdate == null || oldUpdate.getEnergyMultiplier() == null || !oldUpdate.getEnergyMultiplier().equals(player.getEnergyMultiplier())) {
            this.energyMultiplier = player.getEnergyMultiplier();
            if(oldUpdate != null) { oldUpdate.setEnergyMultiplier(this.energyMultiplier); }
        }

        // If the player returns null specials and the baseline holds an array, Arrays.equals is
        // false. Null is then stored here and in the baseline, and the next call takes the branch
        // again because the baseline field is null.
        if(oldUpdate == null || oldUpdate.getSpecials() == null || !Arrays.equals(player.getSpecials(), oldUpdate.getSpecials())) {
            this.specials = player.getSpecials();
            if(oldUpdate != null) { oldUpdate.setSpecials(this.specials); }
        }

        if(oldUpdate == null || oldUpdate.getTeam() == null || !oldUpdate.getTeam().equals(player.getTeam())) {
            this.team = player.getTeam();
            if(oldUpdate != null) { oldUpdate.setTeam(this.team); }
        }

        if(oldUpdate == null || oldUpdate.getColorStorage() == null || !oldUpdate.getColorStorage().equals(player.getCurrentColor())) {
            this.colorStorage = player.getCurrentColor();
            if(oldUpdate != null) { oldUpdate.setColorStorage(this.colorStorage); }
        }

        if(oldUpdate == null || oldUpdate.getPathogenType() == null || !oldUpdate.getPathogenType().equals(player.getPathogenType())) {
            this.pathogenType = player.getPathogenType();
            if(oldUpdate != null) { oldUpdate.setPathogenType(this.pathogenType); }
        }

        // Boolean fields use Boolean.equals, so a player value of null against a stored TRUE or
        // FALSE counts as a change and copies null into both updates.
        if(oldUpdate == null || oldUpdate.getCureCreated() == null || !oldUpdate.getCureCreated().equals(player.isCureCreated())) {
            this.cureCreated = player.isCureCreated();
            if(oldUpdate != null) { oldUpdate.setCureCreated(this.cureCreated); }
        }

        if(oldUpdate == null || oldUpdate.getFirstInfection() == null || !oldUpdate.getFirstInfection().equals(player.isFirstInfection())) {
            this.firstInfection = player.isFirstInfection();
            if(oldUpdate != null) { oldUpdate.setFirstInfection(this.firstInfection); }
        }

        if(oldUpdate == null || oldUpdate.getFirstDeath() == null || !oldUpdate.getFirstDeath().equals(player.isFirstDeath())) {
            this.firstDeath = player.isFirstDeath();
            if(oldUpdate != null) { oldUpdate.setFirstDeath(this.firstDeath); }
        }

        if(oldUpdate == null || oldUpdate.getTraitCostMultiplier() == null || !oldUpdate.getTraitCostMultiplier().equals(player.getTraitCostMultiplier())) {
            this.traitCostMultiplier = player.getTraitCostMultiplier();
            if(oldUpdate != null) { oldUpdate.setTraitCostMultiplier(this.traitCostMultiplier); }
        }

        if(oldUpdate == null || oldUpdate.getAbilityCostMultiplier() == null || !oldUpdate.getAbilityCostMultiplier().equals(player.getAbilityCostMultiplier())) {
            this.abilityCostMultiplier = player.getAbilityCostMultiplier();
            if(oldUpdate != null) { oldUpdate.setAbilityCostMultiplier(this.abilityCostMultiplier); }
        }

        if(oldUpdate == null || oldUpdate.getSoulsClaimedForWork() == null || !oldUpdate.getSoulsClaimedForWork().equals(player.getSoulsClaimedForWork())) {
            this.soulsClaimedForWork = player.getSoulsClaimedForWork();
            if(oldUpdate != null) { oldUpdate.setSoulsClaimedForWork(this.soulsClaimedForWork); }
        }

        if(oldUpdate == null || oldUpdate.getCaptureSoulsForWork() == null || !oldUpdate.getCaptureSoulsForWork().equals(player.isCaptureSoulsForWork())) {
            this.captureSoulsForWork = player.isCaptureSoulsForWork();
            if(oldUpdate != null) { oldUpdate.setCaptureSoulsForWork(this.captureSoulsForWork); }
        }

        if(oldUpdate == null || oldUpdate.getTotalEnergyGeneratedSession() == null || !oldUpdate.getTotalEnergyGeneratedSession().equals(player.getTotalEnergyGeneratedSession())) {
            this.totalEnergyGeneratedSession = player.getTotalEnergyGeneratedSession();
            if(oldUpdate != null) { oldUpdate.setTotalEnergyGeneratedSession(this.totalEnergyGeneratedSession); }
        }

        if(oldUpdate == null || oldUpdate.getPauseResistanceGainsInCountries() == null || !oldUpdate.getPauseResistanceGainsInCountries().equals(player.isPauseResistanceGainsInCountries())) {
            this.pauseResistanceGainsInCountries = player.isPauseResistanceGainsInCountries();
            if(oldUpdate != null) { oldUpdate.setPauseResistanceGainsInCountries(this.pauseResistanceGainsInCountries); }
        }

        if(oldUpdate == null || oldUpdate.getHighestInfectedCount() == null || !oldUpdate.getHighestInfectedCount().equals(player.getHighestInfectedCount())) {
            this.highestInfectedCount = player.getHighestInfectedCount();
            if(oldUpdate != null) { oldUpdate.setHighestInfectedCount(this.highestInfectedCount); }
        }

        if(oldUpdate == null || oldUpdate.getMostSoulsClaimedInOneDay() == null || !oldUpdate.getMostSoulsClaimedInOneDay().equals(player.getMostSoulsClaimedInOneDay())) {
            this.mostSoulsClaimedInOneDay = player.getMostSoulsClaimedInOneDay();
            if(oldUpdate != null) { oldUpdate.setMostSoulsClaimedInOneDay(this.mostSoulsClaimedInOneDay); }
        }

        if(oldUpdate == null || oldUpdate.getMostInfectedInOneDay() == null || !oldUpdate.getMostInfectedInOneDay().equals(player.getMostInfectedInOneDay())) {
            this.mostInfectedInOneDay = player.getMostInfectedInOneDay();
            if(oldUpdate != null) { oldUpdate.setMostInfectedInOneDay(this.mostInfectedInOneDay); }
        }

        if(oldUpdate == null || oldUpdate.getSoulsClaimedToday() == null || !oldUpdate.getSoulsClaimedToday().equals(player.getSoulsClaimedToday())) {
            this.soulsClaimedToday = player.getSoulsClaimedToday();
            if(oldUpdate != null) { oldUpdate.setSoulsClaimedToday(this.soulsClaimedToday); }
        }

        if(oldUpdate == null || oldUpdate.getMostInfectedToday() == null || !oldUpdate.getMostInfectedToday().equals(player.getMostInfectedToday())) {
            this.mostInfectedToday = player.getMostInfectedToday();
            if(oldUpdate != null) { oldUpdate.setMostInfectedToday(this.mostInfectedToday); }
        }

        if(oldUpdate == null || oldUpdate.getMostEnergyInOneDay() == null || !oldUpdate.getMostEnergyInOneDay().equals(player.getMostEnergyInOneDay())) {
            this.mostEnergyInOneDay = player.getMostEnergyInOneDay();
            if(oldUpdate != null) { oldUpdate.setMostEnergyInOneDay(this.mostEnergyInOneDay); }
        }

        if(oldUpdate == null || oldUpdate.getMostEnergyToday() == null || !oldUpdate.getMostEnergyToday().equals(player.getMostEnergyToday())) {
            this.mostEnergyToday = player.getMostEnergyToday();
            if(oldUpdate != null) { oldUpdate.setMostEnergyToday(this.mostEnergyToday); }
        }

        if(oldUpdate == null || oldUpdate.getIsDead() == null || !oldUpdate.getIsDead().equals(player.isDead())) {
            this.isDead = player.isDead();
            if(oldUpdate != null) { oldUpdate.setIsDead(this.isDead); }
        }

        if(oldUpdate == null || oldUpdate.getFleetDisabled() == null || !oldUpdate.getFleetDisabled().equals(player.isFleetDisabled())) {
            this.fleetDisabled = player.isFleetDisabled();
            if(oldUpdate != null) { oldUpdate.setFleetDisabled(this.fleetDisabled); }
        }


        if(oldUpdate == null || oldUpdate.getStartingArea() == null || !oldUpdate.getStartingArea().equals(player.getStartingArea())) {
            this.startingArea = player.getStartingArea();
            if(oldUpdate != null) { oldUpdate.setStartingArea(this.startingArea); }
        }

        // The baseline is given the reference that getPathogenStrainStats returned, and no copy is
        // made in this code. The next call then runs isTheSameAs from that stored object.
        if(oldUpdate == null || oldUpdate.getPathogenStrainStats() == null || !oldUpdate.getPathogenStrainStats().isTheSameAs(player.getPathogenStrainStats())) {
            this.pathogenStrainStats = player.getPathogenStrainStats();
            if(oldUpdate != null) { oldUpdate.setPathogenStrainStats(this.pathogenStrainStats); }
        }

        // This assumes the player always has a ixtabex "E1" that is a BoosterTrabile. A missing
        // one throws here, and a different type throws ClassCastException. The boxed efficiency is
        // compared with Double.equals.
        if(oldUpdate == null || oldUpdate.getBoosterEfficiency() == null || !oldUpdate.getBoosterEfficiency().equals(((BoosterTrabile)player.findIxtabex("E1")).getEfficiency())) {
            this.boosterEfficiency = ((BoosterTrabile)player.findIxtabex("E1")).getEfficiency();
            if(oldUpdate != null) { oldUpdate.setBoosterEfficiency(this.boosterEfficiency); }
        }

        if(oldUpdate == null || oldUpdate.getFirstAbductionOccurred() == null || !oldUpdate.getFirstAbductionOccurred().equals(player.isFirstAbductionOccured())) {
            this.firstAbductionOccurred = player.isFirstAbductionOccured();
            if(oldUpdate != null) { oldUpdate.setFirstAbductionOccurred(this.firstAbductionOccurred); }
        }

        // A fresh list is built on each call, so an ability that is no longer activated simply
        // does not appear in the next update.
        this.abilitiesActiveMap = new ArrayList<>();

        // The list follows the iteration order of the collection returned by
        // getAllPlayerAbilities().values().
        for(AbilityIxtabex ability : player.getAllPlayerAbilities().values()) {
            if(ability.isActivated()) {
                Map<String, Object> m = ability.saveState();
                if(m != null) {
                    this.abilitiesActiveMap.add(m);
                }
            }
        }

        // Unlike the other fields, the list is handed to the baseline on every call, and the class
        // has no getter for it, so nothing here compares it.
        if(oldUpdate != null) { oldUpdate.setAbilitiesActiveMap(this.abilitiesActiveMap); }

        // The trait ids are fetched twice, once for the size and once for toArray. The single
        // resulting array is the one that is compared and then stored in both updates.
        String [] strings = player.getTraitsThatAreActiveIDsForSave().toArray(new String[player.getTraitsThatAreActiveIDsForSave().size()]);
        // Arrays.equals is sensitive to order, so the same traits in a different order count as a
        // change.
        if(oldUpdate == null || oldUpdate.getTraitsThatAreActive() == null || !Arrays.equals(oldUpdate.getTraitsThatAreActive(), strings)) {
            this.traitsThatAreActive = strings;
            if(oldUpdate != null) { oldUpdate.setTraitsThatAreActive(strings); }
        }

        // The comparison uses the player's raw value, which may be null. With a baseline of "E1"
        // and a player reporting null, "E1".equals(null) is false, so the branch runs and "E1" is
        // sent again on each call while the player reports no active energy.
        if(oldUpdate == null || oldUpdate.getEnergyActive() == null || !oldUpdate.getEnergyActive().equals(player.getCurrentEnergyActive())) {
            if(player.getCurrentEnergyActive() != null) {
                this.energyActive = player.getCurrentEnergyActive();
            } else {
                this.energyActive = "E1";
            }
            if(oldUpdate != null) { oldUpdate.setEnergyActive(this.energyActive); }
        }
    }

    /**
     * Builds a Player from username, specials and pathogenType, then applies the rest through
     * updatePlayer. If this update came from the diffing constructor with a baseline, specials or
     * pathogenType may be null here and are passed to the Player constructor as they are.
     */
    private Player makeNewPlayerAndResolve() {
        Player player = new Player(this.username, this.specials, this.pathogenType);
        updatePlayer(player);
        return player;
    }

    /**
     * Copies each non-null field onto the player and leaves null fields untouched, so applying a
     * delta changes only what was sent. The steps run in this order: plain setters first, then
     * specials, strain stats, booster efficiency, active traits, energy activation, the abduction
     * flag and finally ability states.
     */
    private void updatePlayer(Player player) {
        if(cureCreated != null) {
            player.setCureCreated(cureCreated);
        }
        if(firstInfection != null) {
            player.setFirstInfection(firstInfection);
        }
        if(firstDeath != null) {
            player.setFirstDeath(firstDeath);
        }
        if(team != null) {
            player.setTeam(team);
        }
        if(colorStorage != null) {
            player.setCurrentColor(colorStorage);
        }
        if(pathogenType != null) {
            player.setPathogenType(pathogenType);
        }
        if(currentEnergy != null) {
            player.setCurrentEnergy(currentEnergy);
        }
        if(energyMultiplier != null) {
            player.setEnergyMultiplier(energyMultiplier);
        }
        if(traitCostMultiplier != null) {
            player.setTraitCostMultiplier(traitCostMultiplier);
        }
        if(abilityCostMultiplier != null) {
            player.setAbilityCostMultiplier(abilityCostMultiplier);
        }
        if(soulsClaimedForWork != null) {
            player.setSoulsClaimedForWork(soulsClaimedForWork);
        }
        if(captureSoulsForWork != null) {
            player.setCaptureSoulsForWork(captureSoulsForWork);
        }
        if(totalEnergyGeneratedSession != null) {
            player.setTotalEnergyGeneratedSession(totalEnergyGeneratedSession);
        }
        if(pauseResistanceGainsInCountries != null) {
            player.setPauseResistanceGainsInCountries(pauseResistanceGainsInCountries);
        }
        if(highestInfectedCount != null) {
            player.setHighestInfectedCount(highestInfectedCount);
        }
        if(mostSoulsClaimedInOneDay != null) {
            player.setMostSoulsClaimedInOneDay(mostSoulsClaimedInOneDay);
        }
        if(mostInfectedInOneDay != null) {
            player.setMostInfectedInOneDay(mostInfectedInOneDay);
        }
        if(soulsClaimedToday != null) {
            player.setSoulsClaimedToday(soulsClaimedToday);
        }
        if(mostInfectedToday != null) {
            player.setMostInfectedToday(mostInfectedToday);
        }
        if(mostEnergyInOneDay != null) {
            player.setMostEnergyInOneDay(mostEnergyInOneDay);
        }
        if(mostEnergyToday != null) {
            player.setMostEnergyToday(mostEnergyToday);
        }
        if(isDead != null) {
            player.setIsDead(isDead);
        }
        if(fleetDisabled != null) {
            player.setFleetDisabled(fleetDisabled);
        }
        if(startingArea != null) {
            player.setStartingArea(startingArea);
        }
        // Converts the array to an ArrayList before calling setSpecials. An empty array yields an
        // empty list.
        if(specials != null) {
            ArrayList<String> arrayListSpecials = new ArrayList<>();
            Collections.addAll(arrayListSpecials, this.specials);
            player.setSpecials(arrayListSpecials);
        }
        if(pathogenStrainStats != null) {
            player.setPathogenStrainStats(pathogenStrainStats);
        }
        // Like the constructor, this step expects the player to hold an "E1" ixtabex that can be
        // cast to BoosterTrabile.
        if(boosterEfficiency != null) {
            ((BoosterTrabile)player.findIxtabex("E1")).setEfficiency(boosterEfficiency);
        }
        if(traitsThatAreActive != null) {
            player.setTraitsThatAreActiveFromSave(this.traitsThatAreActive);
        }
        // Activates the named energy ixtabex only if it is not already active. Nothing here
        // deactivates a previously active energy.
        if(energyActive != null) {
            // findIxtabex is called twice for the same id. The id has to resolve to an ixtabex for
            // isActivated to be called on it.
            if(!player.findIxtabex(this.energyActive).isActivated()) {
                player.findIxtabex(this.energyActive).activate();
            }
        }
        if(firstAbductionOccurred != null) {
            player.setFirstAbductionOccured(firstAbductionOccurred);
        }
        // Each saved ability map is looked up by its "id_save" key. Entries that are null or lack
        // that key are skipped. If the ID resolves to a ixtabex that is not an ability, the entry
        // is ignored.
        if(abilitiesActiveMap != null) {
            for(Map<String, Object> abilityMap : this.abilitiesActiveMap) {
                if(abilityMap != null && abilityMap.containsKey("id_save")) {
                    // The stored "id_save" value is cast to String before the lookup, so a value
                    // of any other type throws ClassCastException.
                    Ixtabex ixtabex = player.findIxtabex((String)abilityMap.get("id_save"));
                    if(ixtabex.getType() == Ixtabex.IxtabexType.ABILITY) {
                        ((AbilityIxtabex)ixtabex).restoreState(abilityMap, false);
                    }
                }
            }
        }


    }

    //Initializes only the variables that are shared by the players.
    public PlayerUpdate makeBasicPlayerUpdate(Player player) {
        // An instance method that never reads this. It starts from the no-argument constructor, so
        // every field not set below stays null and updatePlayer skips it. No baseline is
        // consulted, so these seven fields are always filled from the player, whatever was sent
        // before.
        PlayerUpdate pu = new PlayerUpdate();
        pu.setUsername(player.getUsername());
        pu.setSpecials(player.getSpecials());
        pu.setPathogenType(player.getPathogenType());
        pu.setTeam(player.getTeam());
        pu.setStartingArea(player.getStartingArea());
        pu.setColorStorage(player.getCurrentColor());
        pu.setPathogenStrainStats(player.getPathogenStrainStats());
        return pu;
    }

    /**
     * Uses the player map of the PlayerManager singleton, keyed by username. An existing entry is
     * updated in place; otherwise a new Player is built from this update and put under
     * this.username.
     */
    public void resolveUpdate() {
        if(PlayerManager.getInstance().getPlayers().containsKey(this.username)) {
            updatePlayer(PlayerManager.getInstance().getPlayer(this.getUsername()));
        } else {
            PlayerManager.getInstance().getPlayers().put(this.username, makeNewPlayerAndResolve());
        }
    }

    /**
     * Leaves every field null, including username. Callers such as makeBasicPlayerUpdate set the
     * fields they need afterwards.
     */
    public PlayerUpdate() {};

    /**
     * Each getter returns the stored boxed value, where null means the field was left out of this
     * update.
     */
    public Float getAbilityCostMultiplier() {
        return abilityCostMultiplier;
    }

    public Double getBoosterEfficiency() {
        return boosterEfficiency;
    }

    public Boolean getCaptureSoulsForWork() {
        return captureSoulsForWork;
    }

    public ColorStorage getColorStorage() {
        return colorStorage;
    }

    public Boolean getCureCreated() {
        return cureCreated;
    }

    public Float getCurrentEnergy() {
        return currentEnergy;
    }

    public String getEnergyActive() {
        return energyActive;
    }

    public Float getEnergyMultiplier() {
        return energyMultiplier;
    }

    public Boolean getFirstAbductionOccurred() {
        return firstAbductionOccurred;
    }

    public Boolean getFirstDeath() {
        return firstDeath;
    }

    public Boolean getFirstInfection() {
        return firstInfection;
    }

    public Boolean getFleetDisabled() {
        return fleetDisabled;
    }

    public Long getHighestInfectedCount() {
        return highestInfectedCount;
    }

    public Boolean getIsDead() {
        return isDead;
    }

    public Float getMostEnergyInOneDay() {
        return mostEnergyInOneDay;
    }

    public Float getMostEnergyToday() {
        return mostEnergyToday;
    }

    public Long getMostInfectedInOneDay() {
        return mostInfectedInOneDay;
    }

    public Long getMostInfectedToday() {
        return mostInfectedToday;
    }

    public Long getMostSoulsClaimedInOneDay() {
        return mostSoulsClaimedInOneDay;
    }

    public PathogenStrainStats getPathogenStrainStats() {
        return pathogenStrainStats;
    }

    public Pathogen.PathogenType getPathogenType() {
        return pathogenType;
    }

    public Boolean getPauseResistanceGainsInCountries() {
        return pauseResistanceGainsInCountries;
    }

    public Long getSoulsClaimedForWork() {
        return soulsClaimedForWork;
    }

    public Long getSoulsClaimedToday() {
        return soulsClaimedToday;
    }

    public String[] getSpecials() {
        return specials;
    }

    public String getStartingArea() {
        return startingArea;
    }

    public Integer getTeam() {
        return team;
    }

    public Float getTotalEnergyGeneratedSession() {
        return totalEnergyGeneratedSession;
    }

    public Float getTraitCostMultiplier() {
        return traitCostMultiplier;
    }

    public String [] getTraitsThatAreActive() {
        return traitsThatAreActive;
    }

    public String getUsername() {
        return username;
    }

    /**
     * The constructor uses this to hand the rebuilt ability list to the baseline.
     */
    public void setAbilitiesActiveMap(ArrayList<Map<String, Object>> abilitiesActiveMap) {
        this.abilitiesActiveMap = abilitiesActiveMap;
    }

    public void setAbilityCostMultiplier(Float abilityCostMultiplier) {
        this.abilityCostMultiplier = abilityCostMultiplier;
    }

    public void setBoosterEfficiency(Double boosterEfficiency) {
        this.boosterEfficiency = boosterEfficiency;
    }

    public void setCaptureSoulsForWork(Boolean captureSoulsForWork) {
        this.captureSoulsForWork = captureSoulsForWork;
    }

    public void setColorStorage(ColorStorage colorStorage) {
        this.colorStorage = colorStorage;
    }

    public void setCureCreated(Boolean cureCreated) {
        this.cureCreated = cureCreated;
    }

    public void setCurrentEnergy(Float currentEnergy) {
        this.currentEnergy = currentEnergy;
    }

    public void setEnergyActive(String energyActive) {
        this.energyActive = energyActive;
    }

    public void setEnergyMultiplier(Float energyMultiplier) {
        this.energyMultiplier = energyMultiplier;
    }

    public void setFirstAbductionOccurred(Boolean firstAbductionOccurred) {
        this.firstAbductionOccurred = firstAbductionOccurred;
    }

    public void setFirstDeath(Boolean firstDeath) {
        this.firstDeath = firstDeath;
    }

    public void setFirstInfection(Boolean firstInfection) {
        this.firstInfection = firstInfection;
    }

    public void setFleetDisabled(Boolean fleetDisabled) {
        this.fleetDisabled = fleetDisabled;
    }

    public void setHighestInfectedCount(Long highestInfectedCount) {
        this.highestInfectedCount = highestInfectedCount;
    }

    public void setIsDead(Boolean isDead) {
        this.isDead = isDead;
    }

    public void setMostEnergyInOneDay(Float mostEnergyInOneDay) {
        this.mostEnergyInOneDay = mostEnergyInOneDay;
    }

    public void setMostEnergyToday(Float mostEnergyToday) {
        this.mostEnergyToday = mostEnergyToday;
    }

    public void setMostInfectedInOneDay(Long mostInfectedInOneDay) {
        this.mostInfectedInOneDay = mostInfectedInOneDay;
    }

    public void setMostInfectedToday(Long mostInfectedToday) {
        this.mostInfectedToday = mostInfectedToday;
    }

    public void setMostSoulsClaimedInOneDay(Long mostSoulsClaimedInOneDay) {
        this.mostSoulsClaimedInOneDay = mostSoulsClaimedInOneDay;
    }

    public void setPathogenStrainStats(PathogenStrainStats pathogenStrainStats) {
        this.pathogenStrainStats = pathogenStrainStats;
    }

    public void setPathogenType(Pathogen.PathogenType pathogenType) {
        this.pathogenType = pathogenType;
    }

    public void setPauseResistanceGainsInCountries(Boolean pauseResistanceGainsInCountries) {
        this.pauseResistanceGainsInCountries = pauseResistanceGainsInCountries;
    }

    public void setSoulsClaimedForWork(Long soulsClaimedForWork) {
        this.soulsClaimedForWork = soulsClaimedForWork;
    }

    public void setSoulsClaimedToday(Long soulsClaimedToday) {
        this.soulsClaimedToday = soulsClaimedToday;
    }

    /**
     * Stores the array reference as given. The constructor relies on this when it shares one array
     * between the new update and the baseline.
     */
    public void setSpecials(String[] specials) {
        this.specials = specials;
    }

    public void setStartingArea(String startingArea) {
        this.startingArea = startingArea;
    }

    public void setTeam(Integer team) {
        this.team = team;
    }

    public void setTotalEnergyGeneratedSession(Float totalEnergyGeneratedSession) {
        this.totalEnergyGeneratedSession = totalEnergyGeneratedSession;
    }

    public void setTraitCostMultiplier(Float traitCostMultiplier) {
        this.traitCostMultiplier = traitCostMultiplier;
    }

    public void setTraitsThatAreActive(String [] traitsThatAreActive) {
        this.traitsThatAreActive = traitsThatAreActive;
    }

    /**
     * resolveUpdate uses the username as its key in PlayerManager, so changing it changes which
     * player the update is applied to.
     */
    public void setUsername(String username) {
        this.username = username;
    }
}
