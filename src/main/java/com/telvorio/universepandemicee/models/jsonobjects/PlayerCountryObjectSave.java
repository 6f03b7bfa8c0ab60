/*
 * Captures the state of a PlayerCountryObject (infection, research, resistance, cooldowns, kill
 * counts and pathogen strain stats) in boxed fields and moves it back and forth. The copying
 * constructor takes a full snapshot, makePlayerCountryObject rebuilds a live object from one, and
 * applyPlayerCountryObject writes only non-null fields onto an existing object. createWithNulls
 * builds a delta against a previous save: it fills only the fields whose live value differs and
 * updates that previous save to match. Repeated calls against the same baseline therefore carry
 * each change once. isTheSameAs compares two full snapshots.
 */
package com.telvorio.universepandemicee.models.jsonobjects;

import com.telvorio.universepandemicee.models.networkobjects.PlayerCountryObject;

import app.core.PlayerManager;

import java.io.Serializable;

public class PlayerCountryObjectSave implements Serializable{

    /**
     * Every field is a boxed type so that null can mean "not included". createWithNulls leaves
     * unchanged fields null, and applyPlayerCountryObject skips null fields rather than writing
     * them.
     */
    private Long currentInfectedAmount;
    private String username;
    private Float currentResistance;
    private Float currentResearch;
    private Boolean isResearching;
    private Boolean isResearchReversed;
    private Long infectedMigrationCoolDown;
    private Long reigniteCoolDown;
    private Long sabotageResearchCoolDown;
    /**
     * Strain stats are kept as a PathogenStrainJson built from the live PathogenStrainStats. They
     * are compared with its isTheSameAs rather than equals.
     */
    private PathogenStrainJson pathogenStrainJson;
    private Long totalDaysInfectedInARow;
    private Long totalDaysInfected;
    private Boolean wasEverInfected;
    private Long totalKilled;
    private Long enemyPathegensKilled;
    
    /**
     * Copies each field from the live object, so a field is null only if its getter returned null.
     * isTheSameAs needs such a full copy, because it dereferences this instance's fields.
     */
    public PlayerCountryObjectSave(final PlayerCountryObject playerCountryObject){
    	pathogenStrainJson = new PathogenStrainJson(playerCountryObject.getPathogenStrainStats());
    	username = playerCountryObject.getUsername();
    	currentResistance = playerCountryObject.getCurrentResistance();
    	currentInfectedAmount = playerCountryObject.getCurrentInfectedAmount();
    	isResearching = playerCountryObject.isResearching();
    	isResearchReversed = playerCountryObject.isResearchReversed();
    	infectedMigrationCoolDown = playerCountryObject.getInfectedMigrationCoolDown();
    	reigniteCoolDown = playerCountryObject.getReigniteCoolDown();
    	sabotageResearchCoolDown = playerCountryObject.getSabotageResearchCoolDown();
    	currentResearch = playerCountryObject.getCurrentResearch();
    	totalDaysInfectedInARow = playerCountryObject.getTotalDaysInfectedInARow();
        totalDaysInfected = playerCountryObject.getTotalDaysInfected();
        wasEverInfected = playerCountryObject.wasEverInfected();
        totalKilled = playerCountryObject.getTotalKilled();
        enemyPathegensKilled = playerCountryObject.getEnemyPathogensKilled();
    }
    
    /**
     * Writes this save's non-null fields onto an existing live object and leaves the rest as they
     * are, so a delta from createWithNulls updates only what changed. Example: a delta holding
     * only totalKilled = 7 changes the target's kill count and nothing else.
     */
    public void applyPlayerCountryObject(final PlayerCountryObject playerCountryObject){
    	if(currentResistance != null){
    		playerCountryObject.setCurrentResistance(currentResistance);
    	}
    	if(currentResearch != null){
    		playerCountryObject.setCurrentResearch(currentResearch);
    	}
    	if(currentInfectedAmount != null){
    		playerCountryObject.setCurrentInfectedAmount(currentInfectedAmount);
    	}
    	if(isResearching != null){
    		playerCountryObject.setIsResearching(isResearching);
    	}
    	if(isResearchReversed != null){
    		playerCountryObject.setIsResearchReversed(isResearchReversed);
    	}
    	if(infectedMigrationCoolDown != null){
    		playerCountryObject.setInfectedMigrationCoolDown(infectedMigrationCoolDown);
    	}
    	if(reigniteCoolDown != null){
    		playerCountryObject.setReigniteCoolDown(reigniteCoolDown);
    	}
    	if(sabotageResearchCoolDown != null){
    		playerCountryObject.setSabotageResearchCoolDown(sabotageResearchCoolDown);
    	}
    	if(totalDaysInfectedInARow != null){
    		playerCountryObject.setTotalDaysInfectedInARow(totalDaysInfectedInARow);
    	}
    	if(totalDaysInfected != null){
    		playerCountryObject.setTotalDaysInfected(totalDaysInfected);
    	}
    	if(totalKilled != null){
    		playerCountryObject.setTotalKilled(totalKilled);
    	}
    	// Note that username is never applied here, even when present.
    	if(wasEverInfected != null){
    		playerCountryObject.setWasEverInfected(wasEverInfected);
    	}
    	if(enemyPathegensKilled != null){
    		playerCountryObject.setEnemyPathogensKilled(enemyPathegensKilled);
    	}
    	// Merges the strain stats into the target's existing PathogenStrainStats through
    	// setStatsFromJson instead of replacing that object.
    	if(pathogenStrainJson != null){
    		playerCountryObject.getPathogenStrainStats().setStatsFromJson(pathogenStrainJson);
    	}
    	
    }
    
    /**
     * Fills this instance with the live values that differ from the previous save, always sets
     * username, and writes each such value into the previous save too, so that save tracks what
     * has been taken. Fields that match keep whatever this instance already held, which is null on
     * one made with the no-arg constructor. With a null previous save, every field is copied.
     * Example: previous totalKilled 5 and live 5 leaves totalKilled unset; live 7 sets 7 here and
     * in the previous save. Returns this.
     */
    public PlayerCountryObjectSave createWithNulls(final PlayerCountryObject playerCountryObject, final PlayerCountryObjectSave playerCountryObjectSave){
        username = playerCountryObject.getUsername();
	    // A fresh strain snapshot is built on every call for the comparison. When it differs, the
	    // same instance is stored both here and in the previous save.
	    final PathogenStrainJson stats = new PathogenStrainJson(playerCountryObject.getPathogenStrainStats());
	    if(playerCountryObjectSave == null || playerCountryObjectSave.getPathogenStrainJson() == null || !playerCountryObjectSave.getPathogenStrainJson().isTheSameAs(stats)){
		    pathogenStrainJson = stats;
		    if(playerCountryObjectSave != null){
			    playerCountryObjectSave.setPathogenStrainJson(stats);
		    }
	    }
	    // Each block has the same shape: copy the value when there is no baseline, the baseline
	    // field is null, or equals reports a difference. Float fields compare through
	    // Float.equals, which matches exact bits, so 0.5f against 0.50001f counts as a change.
	    if(playerCountryObjectSave == null || playerCountryObjectSave.getIsResearching() == null || !playerCountryObjectSave.getIsResearching().equals(playerCountryObject.isResearching())){
	    	isResearching = playerCountryObject.isResearching();
		    if(playerCountryObjectSave != null){
			    playerCountryObjectSave.setIsResearching(isResearching);
		    }
	    }
	    if(playerCountryObjectSave == null || playerCountryObjectSave.getIsResearchReversed() == null || !playerCountryObjectSave.getIsResearchReversed().equals(playerCountryObject.isResearchReversed())){
		    isResearchReversed = playerCountryObject.isResearchReversed();
		    if(playerCountryObjectSave != null){
			    playerCountryObjectSave.setIsResearchReversed(isResearchReversed);
		    }
	    }
	    if(playerCountryObjectSave == null || playerCountryObjectSave.getCurrentResistance() == null || !playerCountryObjectSave.getCurrentResistance().equals(playerCountryObject.getCurrentResistance())){
		    currentResistance = playerCountryObject.getCurrentResistance();
		    if(playerCountryObjectSave != null){
			    playerCountryObjectSave.setCurrentResistance(currentResistance);
		    }
	    }
	    if(playerCountryObjectSave == null || playerCountryObjectSave.getCurrentInfectedAmount() == null || !playerCountryObjectSave.getCurrentInfectedAmount().equals(playerCountryObject.getCurrentInfectedAmount())){
		    currentInfectedAmount = playerCountryObject.getCurrentInfectedAmount();
		    if(playerCountryObjectSave != null){
			    playerCountryObjectSave.setCurrentInfectedAmount(currentInfectedAmount);
		    }
	    }
	    if(playerCountryObjectSave == null || playerCountryObjectSave.getInfectedMigrationCoolDown() == null
              || !playerCountryObjectSave.getInfectedMigrationCoolDown()
              .equals(playerCountryObject.getInfectedMigrationCoolDown())){
		    infectedMigrationCoolDown = playerCountryObject.getInfectedMigrationCoolDown();
		    if(playerCountryObjectSave != null){
			    playerCountryObjectSave.setInfectedMigrationCoolDown(infectedMigrationCoolDown);
		    }
	    }
	    if(playerCountryObjectSave == null || playerCountryObjectSave.getReigniteCoolDown() == null
              || !playerCountryObjectSave.getReigniteCoolDown()
              .equals(playerCountryObject.getReigniteCoolDown())){
		    reigniteCoolDown = playerCountryObject.getReigniteCoolDown();
		    if(playerCountryObjectSave != null){
			    playerCountryObjectSave.setReigniteCoolDown(reigniteCoolDown);
		    }
	    }
	    if(playerCountryObjectSave == null || playerCountryObjectSave.getSabotageResearchCoolDown() == null
              || !playerCountryObjectSave.getSabotageResearchCoolDown()
              .equals(playerCountryObject.getSabotageResearchCoolDown())){
		    sabotageResearchCoolDown = playerCountryObject.getSabotageResearchCoolDown();
		    if(playerCountryObjectSave != null){
			    playerCountryObjectSave.setSabotageResearchCoolDown(sabotageResearchCoolDown);
		    }
	    }
	    if(playerCountryObjectSave == null || playerCountryObjectSave.getCurrentResearch() == null
              || !playerCountryObjectSave.getCurrentResearch()
              .equals(playerCountryObject.getCurrentResearch())){
		    currentResearch = playerCountryObject.getCurrentResearch();
		    if(playerCountryObjectSave != null){
			    playerCountryObjectSave.setCurrentResearch(currentResearch);
		    }
	    }
        if(playerCountryObjectSave == null || playerCountryObjectSave.getTotalDaysInfectedInARow() == null
                || !playerCountryObjectSave.getTotalDaysInfectedInARow().equals(playerCountryObject.getTotalDaysInfectedInARow())){
            totalDaysInfectedInARow = playerCountryObject.getTotalDaysInfectedInARow();
            if(playerCountryObjectSave != null){
                playerCountryObjectSave.setTotalDaysInfectedInARow(totalDaysInfectedInARow);
            }
        }
        if(playerCountryObjectSave == null || playerCountryObjectSave.getTotalDaysInfected() == null
                || !playerCountryObjectSave.getTotalDaysInfected().equals(playerCountryObject.getTotalDaysInfected())){
            totalDaysInfected = playerCountryObject.getTotalDaysInfected();
            if(playerCountryObjectSave != null){
                playerCountryObjectSave.setTotalDaysInfected(totalDaysInfected);
            }
        }
        if(playerCountryObjectSave == null || playerCountryObjectSave.getWasEverInfected() == null
                || !playerCountryObjectSave.getWasEverInfected().equals(playerCountryObject.wasEverInfected())){
            wasEverInfected = playerCountryObject.wasEverInfected();
            if(playerCountryObjectSave != null){
                playerCountryObjectSave.setWasEverInfected(wasEverInfected);
            }
        }
        if(playerCountryObjectSave == null || playerCountryObjectSave.getTotalKilled() == null
                || !playerCountryObjectSave.getTotalKilled().equals(playerCountryObject.getTotalKilled())){
            totalKilled = playerCountryObject.getTotalKilled();
            if(playerCountryObjectSave != null){
                playerCountryObjectSave.setTotalKilled(totalKilled);
            }
        }
        if(playerCountryObjectSave == null || playerCountryObjectSave.getEnemyPathegensKilled() == null
                || !playerCountryObjectSave.getEnemyPathegensKilled().equals(playerCountryObject.getEnemyPathogensKilled())){
            enemyPathegensKilled = playerCountryObject.getEnemyPathogensKilled();
            if(playerCountryObjectSave != null){
                playerCountryObjectSave.setEnemyPathegensKilled(enemyPathegensKilled);
            }
        }
	
	    return this;
    }
    
    /**
     * Compares this snapshot with another one field by field and returns false at the first
     * difference, or when the argument is null. Fields on this instance must be non-null, as after
     * the copying constructor. A null field here, such as one left by createWithNulls, throws
     * NullPointerException, while a null on the other side of an equals check only yields false.
     */
    public boolean isTheSameAs(final PlayerCountryObjectSave playerCountryObjectSave){
    	if(playerCountryObjectSave == null){
    		return false;
    	}
    	if(!pathogenStrainJson.isTheSameAs(playerCountryObjectSave.pathogenStrainJson)){
    		return false;
    	}
    	if(!username.equals(playerCountryObjectSave.getUsername())){
    		return false;
    	}
    	if(!currentResistance.equals(playerCountryObjectSave.getCurrentResistance())){
    		return false;
    	}
    	if(!currentResearch.equals(playerCountryObjectSave.getCurrentResearch())){
    		return false;
    	}
    	if(!currentInfectedAmount.equals(playerCountryObjectSave.getCurrentInfectedAmount())){
    		return false;
    	}
    	if(!isResearching.equals(playerCountryObjectSave.getIsResearching())){
    		return false;
    	}
    	if(!isResearchReversed.equals(playerCountryObjectSave.getIsResearchReversed())){
    		return false;
    	}
        if(!wasEverInfected.equals(playerCountryObjectSave.getWasEverInfected())){
    		return false;
    	}
    	if(!infectedMigrationCoolDown.equals(playerCountryObjectSave.getInfectedMigrationCoolDown())){
    		return false;
    	}
    	if(!sabotageResearchCoolDown.equals(playerCountryObjectSave.getSabotageResearchCoolDown())){
    		return false;
    	}
    	if(!totalDaysInfectedInARow.equals(playerCountryObjectSave.getTotalDaysInfectedInARow())){
    		return false;
    	}
    	if(!totalDaysInfected.equals(playerCountryObjectSave.getTotalDaysInfected())){
    		return false;
    	}
    	if(!totalKilled.equals(playerCountryObjectSave.getTotalKilled())){
    		return false;
    	}
    	if(!enemyPathegensKilled.equals(playerCountryObjectSave.getEnemyPathegensKilled())){
    		return false;
    	}
    	if(!currentResistance.equals(playerCountryObjectSave.getCurrentResistance())){
    		return false;
    	}
    	return true;
    }

    /**
     * Builds a new live object for the player that PlayerManager returns for the saved username,
     * then calls every setter. Unlike applyPlayerCountryObject, it does not check for null, so
     * null fields are passed to the setters as they are.
     */
    public PlayerCountryObject makePlayerCountryObject(){
    	final PlayerCountryObject playerCountryObject = new PlayerCountryObject(PlayerManager.getInstance().getPlayer(username));
	    playerCountryObject.setCurrentResistance(currentResistance);
	    playerCountryObject.setCurrentResearch(currentResearch);
	    playerCountryObject.setCurrentInfectedAmount(currentInfectedAmount);
	    playerCountryObject.setIsResearching(isResearching);
	    playerCountryObject.setIsResearchReversed(isResearchReversed);
	    playerCountryObject.setInfectedMigrationCoolDown(infectedMigrationCoolDown);
	    playerCountryObject.setReigniteCoolDown(reigniteCoolDown);
	    playerCountryObject.setSabotageResearchCoolDown(sabotageResearchCoolDown);
	    playerCountryObject.setTotalDaysInfected(totalDaysInfected);
	    playerCountryObject.setTotalDaysInfectedInARow(totalDaysInfectedInARow);
	    // Strain stats are written into the PathogenStrainStats that the new object already holds.
	    playerCountryObject.getPathogenStrainStats().setStatsFromJson(pathogenStrainJson);
        playerCountryObject.setWasEverInfected(wasEverInfected);
        playerCountryObject.setTotalKilled(totalKilled);
        playerCountryObject.setEnemyPathogensKilled(enemyPathegensKilled);

    	return playerCountryObject;
    }

    /**
     * Leaves every field null. createWithNulls relies on this so that unchanged fields stay null
     * in the delta it builds.
     */
    public PlayerCountryObjectSave(){

    }

	/**
	 * These getters let createWithNulls and isTheSameAs read another save's fields. They return
	 * the boxed values, null included.
	 */
	public Long getCurrentInfectedAmount() {
		return currentInfectedAmount;
	}

	public Float getCurrentResearch() {
		return currentResearch;
	}

	public Float getCurrentResistance() {
		return currentResistance;
	}

    public Long getEnemyPathegensKilled() {
        return enemyPathegensKilled;
    }

    public Long getInfectedMigrationCoolDown() {
		return infectedMigrationCoolDown;
	}

	public Boolean getIsResearchReversed() {
		return isResearchReversed;
	}

	public Boolean getIsResearching() {
		return isResearching;
	}

	public PathogenStrainJson getPathogenStrainJson() {
		return pathogenStrainJson;
	}

	public Long getReigniteCoolDown() {
		return reigniteCoolDown;
	}

	public Long getSabotageResearchCoolDown() {
		return sabotageResearchCoolDown;
	}

    public Long getTotalDaysInfected() {
        return totalDaysInfected;
    }

    public Long getTotalDaysInfectedInARow() {
        return totalDaysInfectedInARow;
    }

    public Long getTotalKilled() {
        return totalKilled;
    }

    public String getUsername() {
		return username;
	}

    public Boolean getWasEverInfected() {
        return wasEverInfected;
    }

    /**
     * createWithNulls calls these setters on the previous save to record each value it has just
     * taken from the live object.
     */
    public void setCurrentInfectedAmount(Long currentInfectedAmount) {
        this.currentInfectedAmount = currentInfectedAmount;
    }

	public void setCurrentResearch(Float currentResearch) {
		this.currentResearch = currentResearch;
	}

	public void setCurrentResistance(Float currentResistance) {
		this.currentResistance = currentResistance;
	}

    public void setEnemyPathegensKilled(Long enemyPathegensKilled) {
        this.enemyPathegensKilled = enemyPathegensKilled;
    }

    public void setInfectedMigrationCoolDown(Long infectedMigrationCoolDown) {
		this.infectedMigrationCoolDown = infectedMigrationCoolDown;
	}

	public void setIsResearchReversed(Boolean isResearchReversed) {
		this.isResearchReversed = isResearchReversed;
	}

	public void setIsResearching(Boolean isResearching) {
		this.isResearching = isResearching;
	}

	public void setPathogenStrainJson(PathogenStrainJson pathogenStrainJson) {
		this.pathogenStrainJson = pathogenStrainJson;
	}

	public void setReigniteCoolDown(Long reigniteCoolDown) {
		this.reigniteCoolDown = reigniteCoolDown;
	}

	public void setSabotageResearchCoolDown(Long sabotageResearchCoolDown) {
		this.sabotageResearchCoolDown = sabotageResearchCoolDown;
	}

    public void setTotalDaysInfected(Long totalDaysInfected) {
        this.totalDaysInfected = totalDaysInfected;
    }

    public void setTotalDaysInfectedInARow(Long totalDaysInfectedInARow) {
        this.totalDaysInfectedInARow = totalDaysInfectedInARow;
    }

    public void setTotalKilled(Long totalKilled) {
        this.totalKilled = totalKilled;
    }

    public void setUsername(String username) {
		this.username = username;
	}

    public void setWasEverInfected(Boolean wasEverInfected) {
        this.wasEverInfected = wasEverInfected;
    }

}
