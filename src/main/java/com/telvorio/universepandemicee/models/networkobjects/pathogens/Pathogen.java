package com.telvorio.universepandemicee.models.networkobjects.pathogens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Array;
import com.telvorio.polyengine.storage.ColorStorage;
import com.telvorio.universepandemicee.models.jsonobjects.UpdatePathogenStats;

import app.challenge.AppConfig;
import app.challenge.StringConstants;
import app.core.PathogenController;
import ixtabex.Ixtabex;

import java.io.Serializable;

/**
 * This class is used to contain all information related to a pathogen
 */
public abstract class Pathogen {

    public enum PathogenType implements Serializable{
        VIRUS, BACTERIA, NANOBOT, QUANTUM
    }

    /**
     * Used only by getStorageName, so changing it renames every stored pathogen key.
     */
    private final static String PATHOGEN_STORAGE_PREFIX = "pathogen_";

    /**
     * The pathogen type
     */
    private PathogenType pathogenType;

    /**
     * The configuration of stats for the pathogen at the start of the game
     */
    private UpdatePathogenStats startingStats;

    /**
     * The icon of the pathogen
     */
    private String icon;

    /**
     * All the trabiles associated with the pathogen
     */
    protected Array<Ixtabex> allTrabiles;

    /**
     * Constructor, takes the pathogen type
     * @param pathogenType Type of pathogen
     */
    public Pathogen(PathogenType pathogenType){
        this.pathogenType = pathogenType;

        // Every enum value has an icon, so the else branch only runs for a null type, which leaves
        // icon null.
        if(pathogenType == PathogenType.VIRUS){
            this.icon = "ui/virus_icon";
        }else if(pathogenType == PathogenType.BACTERIA){
            this.icon = "ui/bacteria_icon";
        }else if(pathogenType == PathogenType.NANOBOT){
            this.icon = "ui/nanobot_icon";
        }else if(pathogenType == PathogenType.QUANTUM){
            this.icon = "ui/quantum_entity";
        }else{
            Gdx.app.error("Pathogen", "Unable to find pathogen icon of: " + pathogenType);
        }
    }

    /**
     * Gets the description of the pathogen
     * @return Description of the pathogen
     */
    public String getDescription(){
        if(this.pathogenType == PathogenType.VIRUS){
            return StringConstants.virusDescription;
        }else if(this.pathogenType == PathogenType.BACTERIA){
            return StringConstants.bacteriaDescription;
        }else if(this.pathogenType == PathogenType.NANOBOT){
            return StringConstants.nanobotDescription;
        }else if(this.pathogenType == PathogenType.QUANTUM){
            return StringConstants.quantumDescription;
        }else{
            // Only reached for a null type.
            return "NA";
        }
    }

    /**
     * Gets the name of the pathogen
     * @return Name of the pathogen
     */
    public String getName(){
        if(this.pathogenType == PathogenType.VIRUS){
            return StringConstants.virusName;
        }else if(this.pathogenType == PathogenType.BACTERIA){
            return StringConstants.bacteriaName;
        }else if(this.pathogenType == PathogenType.NANOBOT){
            return StringConstants.nanobotName;
        }else if(this.pathogenType == PathogenType.QUANTUM){
            return StringConstants.quantumName;
        }else{
            return "NA";
        }
    }

    /**
     * Gets the overall color of the pathogen
     * @return Gets the color of the pathogen
     */
    public ColorStorage getPathogenColor(){
        if(this.pathogenType == PathogenType.VIRUS){
            return AppConfig.colorRed;
        }else if(this.pathogenType == PathogenType.BACTERIA){
            return AppConfig.colorGreen;
        }else if(this.pathogenType == PathogenType.NANOBOT){
            return AppConfig.colorGrayShade;
        }else if(this.pathogenType == PathogenType.QUANTUM){
            return AppConfig.colorBrightYellow;
        }else{
            // Only reached for a null type, which gets a neutral gray instead of a pathogen color.
            return AppConfig.colorMidGray;
        }
    }

    /**
     * Unlocks and enables all specials that are specific for this pathogen
     */
    public void unlockAllSpecialsForThisPathogen(){
        // This needs allTrabiles, which stays null until a subclass constructor assigns it.
        for(Ixtabex specialForPathogen : getAllTrabilesForThisPathogen()){
            specialForPathogen.setPurchased(true);
        }
    }

    /**
     * Gets all the trabiles for a pathogen
     * @return All trabiles for a pathogen
     */
    public Array<Ixtabex> getAllTrabilesForThisPathogen(){
        // Returns the live field, not a copy, so callers that change the array change this
        // pathogen's list.
        return allTrabiles;
    }

    /**
     * Gets the icon of the pathogen
     * @return Icon of the pathogen
     */
    public String getIcon() {
        return icon;
    }

    /**
     * Returns the type of the pathogen
     * @return Type of the pathogen
     */
    public PathogenType getPathogenType() {
        return this.pathogenType;
    }

    /**
     * Gets the starting pathogen stats of the pathogen,
     * so when this pathogen is activated, these are the configuration of the player's
     * @return Defined pathogen stats when this was chosen at the start of a player's infection
     */
    public UpdatePathogenStats getStartingStats() {
        return startingStats;
    }

    /**
     * Used for storage of the pathogen
     * @return The storage name of the pathogen
     */
    public String getStorageName(){
        // Lower-casing happens after the prefix is added, and only spaces are replaced, so a name
        // "Big Virus" gives "pathogen_big_virus".
        return (PATHOGEN_STORAGE_PREFIX + getName()).toLowerCase().replace(" ", "_");
    }

    /**
     * Returns true if this pathogen instance matches the one that the player is playing with
     * @return True if playing this pathogen, false otherwise
     */
    public boolean isActive(){
        // Matches by storage name rather than by instance, so any two instances with the same name
        // count as the same pathogen.
        return PathogenController.getInstance().getCurrentPathogen().getStorageName().equals(this.getStorageName());
    }

    /**
     * Only used by the child classes to set the starting pathogen stats,
     * @param startingStats The stats that the pathogen starts with
     */
    protected void setStartingStats(UpdatePathogenStats startingStats){
        // Replaces the whole stats object, so each subclass builds a fresh one and passes it once.
        this.startingStats = startingStats;
    }
}
