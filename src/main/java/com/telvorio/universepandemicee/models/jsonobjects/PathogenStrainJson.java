package com.telvorio.universepandemicee.models.jsonobjects;

import com.telvorio.universepandemicee.models.networkobjects.PathogenStrainStats;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Serializable snapshot of a pathogen strain. It holds the strain's current stats, its strong and
 * weak string lists and the stat updates scheduled to be reversed later. The constructor reads
 * everything from a PathogenStrainStats. getUpdatePathogenStatesToTriggerLater returns the
 * scheduled updates as a list for restoring, and isTheSameAs compares the numeric stats of two
 * snapshots.
 */
public class PathogenStrainJson implements Serializable {
    public static final String NAME = "PathogenStrainJson";
    private float currentInfectability;
    private float currentAir;
    private float currentWaterAbility;
    private float currentColdResistance;
    private float currentHeatResistance;
    private float currentNaturalResistance;
    private float currentDrugResistance;

    private float currentDeadliness;
    private float currentComplexity;
    private float currentExposure;

    /**
     * Stored as an array so it can be serialized, and turned back into a list on demand.
     */
    private UpdatePathogenStats[] updatePathogenStatesToTriggerLater;

    private String[] strongTrabiles ;
    private String[] weakTrabiles ;

    public PathogenStrainJson(PathogenStrainStats pathogenStrain) {
        currentInfectability = pathogenStrain.getCurrentInfectability();
        currentAir =pathogenStrain.getCurrentAir() ;
        currentWaterAbility = pathogenStrain.getCurrentWaterAbility();
        currentColdResistance = pathogenStrain.getCurrentColdResistance();
        currentHeatResistance = pathogenStrain.getCurrentHeatResistance();
        currentNaturalResistance = pathogenStrain.getCurrentNaturalResistance();
        currentDrugResistance =pathogenStrain.getCurrentDrugResistance() ;
        currentDeadliness = pathogenStrain.getCurrentDeadliness();
        currentComplexity = pathogenStrain.getCurrentComplexity();
        currentExposure = pathogenStrain.getCurrentExposure();
        // The source lists are copied into arrays sized to their current length.
        strongTrabiles = pathogenStrain.getStrongTrabiles().toArray(new String[pathogenStrain.getStrongTrabiles().size()]);
        weakTrabiles = pathogenStrain.getWeakTrabiles().toArray(new String[pathogenStrain.getWeakTrabiles().size()]);
        // Building a snapshot also modifies the source strain. Timing values on its temporary
        // stats are updated before they are read on the next line, so the saved entries include
        // that update, and swapping the two lines would save the old times.
        pathogenStrain.setNewTimeValueOnTemporaryStatsForSave();
        updatePathogenStatesToTriggerLater = pathogenStrain.getStatsToApplyOppositeAfterTime().toArray(new UpdatePathogenStats[pathogenStrain.getStatsToApplyOppositeAfterTime().size()]);

    }
    /**
     * Returns a new ArrayList on each call, so changes to it do not touch the stored array.
     */
    public ArrayList<UpdatePathogenStats> getUpdatePathogenStatesToTriggerLater(){
        ArrayList<UpdatePathogenStats> stats = new ArrayList<>();
        Collections.addAll(stats, updatePathogenStatesToTriggerLater);
        return stats;
    }

    /**
     * Compares nine stats with exact float inequality and returns false at the first difference.
     * Deadliness, the string lists and the scheduled updates are not part of the comparison.
     */
    public boolean isTheSameAs(PathogenStrainJson other) {
        if(other==null){
            return false;
        }
        if(currentInfectability!=other.getCurrentInfectability()){
            return false;
        }
        if(currentAir!=other.getCurrentAir()){
            return false;
        }
        if(currentWaterAbility!=other.getCurrentWaterAbility()){
            return false;
        }
        if(currentColdResistance!=other.getCurrentColdResistance()){
            return false;
        }
        if(currentHeatResistance!=other.getCurrentHeatResistance()){
            return false;
        }
        if(currentNaturalResistance!=other.getCurrentNaturalResistance()){
            return false;
        }
        if(currentDrugResistance!=other.getCurrentDrugResistance()){
            return false;
        }
        if(currentComplexity!=other.getCurrentComplexity()){
            return false;
        }
        if(currentExposure!=other.getCurrentExposure()){
            return false;
        }

        return true;
    }

    public PathogenStrainJson() {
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

    public String[] getStrongTrabiles() {
        return strongTrabiles;
    }

    public String[] getWeakTrabiles() {
        return weakTrabiles;
    }
}
