/*
 * Holds a saveable copy of a Player's state and rebuilds a Player from it. The constructor reads
 * scalar settings and statistics, the strain stats as a PathogenStrainJson, each ability's
 * saveState map, the active trait IDs, the active energy ID and the specials. jsonObjectMakePlayer
 * creates the Player, sets the scalars and registers it with PlayerManager. It then restores
 * traits and abilities, resets every energy and activates the saved one.
 */
package com.telvorio.universepandemicee.models.jsonobjects;

import com.badlogic.gdx.utils.Array;
import com.telvorio.polyengine.storage.ColorStorage;
import com.telvorio.universepandemicee.models.networkobjects.PathogenStrainStats;
import com.telvorio.universepandemicee.models.networkobjects.Player;
import com.telvorio.universepandemicee.models.networkobjects.pathogens.Pathogen;

import app.core.PathogenController;
import app.core.PlayerManager;

import java.util.Map;

import ixtabex.AbilityIxtabex;
import ixtabex.EnergyIxtabex;
import ixtabex.Ixtabex;

public class PlayerJson{
    private String username;
    private Pathogen.PathogenType pathogenType;
    private ColorStorage currentColor;
    private float currentEnergy;
    private int team;
    private String energyThatWasActive;
    /**
     * Holds one map per ability whose saveState returned non-null. jsonObjectMakePlayer finds each
     * ability again through the map's "id_save" entry.
     */
    private Array<Map<String,Object>> abilitiesActiveMap;
    private String[] traitsThatAreActive;
    private PathogenStrainJson pathogenStrainJson;
    private boolean cureCreated, firstInfection, firstDeath, isAI;
    private String[] specials;
    float energyMultiplier;
    float traitCostMultiplier;
    float abilityCostMultiplier;
    long soulsClaimedForWork;
    boolean captureSoulsForWork;
    float totalEnergyGeneratedSession;
    boolean pauseResistanceGainsInCountries;
    long highestInfectedCount;
    long mostSoulsClaimedInOneDay;
    long mostInfectedInOneDay;
    float mostEnergyInOneDay;
    long soulsClaimedToday;
    long mostInfectedToday;
    float mostEnergyToday;
    boolean fleetDisabled, isFirstAbduction, isDead;
    private float AIDifficultyMal;

    public PlayerJson(final Player player){
        username = player.getUsername();
        pathogenType = player.getPathogenType();
        currentColor = player.getCurrentColor();
        team = player.getTeam();
        currentEnergy = player.getCurrentEnergy();
        cureCreated = player.isCureCreated();
        firstInfection = player.isFirstInfection();
        firstDeath = player.isFirstDeath();
        energyMultiplier = player.getEnergyMultiplier();
        traitCostMultiplier = player.getTraitCostMultiplier();
        abilityCostMultiplier = player.getAbilityCostMultiplier();
        soulsClaimedForWork = player.getSoulsClaimedForWork();
        captureSoulsForWork = player.isCaptureSoulsForWork();
        totalEnergyGeneratedSession = player.getTotalEnergyGeneratedSession();
        pauseResistanceGainsInCountries = player.isPauseResistanceGainsInCountries();
        highestInfectedCount = player.getHighestInfectedCount();
        mostSoulsClaimedInOneDay = player.getMostSoulsClaimedInOneDay();
        mostInfectedInOneDay = player.getMostInfectedInOneDay();
        mostEnergyInOneDay = player.getMostEnergyInOneDay();
        soulsClaimedToday = player.getSoulsClaimedToday();
        mostInfectedToday = player.getMostInfectedToday();
        mostEnergyToday = player.getMostEnergyToday();
        fleetDisabled = player.isFleetDisabled();
        isFirstAbduction = player.isFirstAbductionOccured();
        AIDifficultyMal = player.getAIDifficultyMul();
        isDead = player.isDead();
        isAI = player.isAI();
        pathogenStrainJson = new PathogenStrainJson(player.getPathogenStrainStats());
        abilitiesActiveMap = new Array<Map<String, Object>>();
        for(final AbilityIxtabex ability : player.getAllPlayerAbilities().values()){
            final Map<String, Object> abilityValuesMap = ability.saveState();
            // Abilities whose saveState returns null are left out, so only those with state to
            // restore get a map.
            if (abilityValuesMap != null){
                abilitiesActiveMap.add(abilityValuesMap);
            }
        }
        // The getter is called twice, once for the elements and once to size the target array.
        traitsThatAreActive = player.getTraitsThatAreActiveIDsForSave().toArray(new String[player.getTraitsThatAreActiveIDsForSave().size()]);
        energyThatWasActive = player.getCurrentEnergyActive();
        specials = player.getSpecials();
    }

    public Player jsonObjectMakePlayer(){
        // The constructor receives the type that PathogenController reports for the saved
        // pathogen; setPathogenType below sets the saved value again directly.
        final Player player = new Player(username, specials, PathogenController.getInstance().getPathogen(pathogenType).getPathogenType());
        player.setCurrentColor(currentColor);
        player.setTeam(team);
        player.setCurrentEnergy(currentEnergy);
        player.setPathogenStrainStats(new PathogenStrainStats().setStatsFromJson(pathogenStrainJson));
        player.setPathogenType(pathogenType);
        player.setCureCreated(cureCreated);
        player.setFirstInfection(firstInfection);
        player.setFirstDeath(firstDeath);
        player.setEnergyMultiplier(energyMultiplier);
        player.setTraitCostMultiplier(traitCostMultiplier);
        player.setAbilityCostMultiplier(abilityCostMultiplier);
        player.setSoulsClaimedForWork(soulsClaimedForWork);
        player.setCaptureSoulsForWork(captureSoulsForWork);
        player.setTotalEnergyGeneratedSession(totalEnergyGeneratedSession);
        player.setPauseResistanceGainsInCountries(pauseResistanceGainsInCountries);
        player.setHighestInfectedCount(highestInfectedCount);
        player.setMostSoulsClaimedInOneDay(mostSoulsClaimedInOneDay);
        player.setMostInfectedInOneDay(mostInfectedInOneDay);
        player.setSoulsClaimedToday(soulsClaimedToday);
        player.setMostInfectedToday(mostInfectedToday);
        player.setMostEnergyInOneDay(mostEnergyInOneDay);
        player.setMostEnergyToday(mostEnergyToday);
        player.setFleetDisabled(fleetDisabled);
        player.setFirstAbductionOccured(isFirstAbduction);
        player.setAIDifficultyMul(AIDifficultyMal);
        player.setIsDead(isDead);
        // The player is added to PlayerManager after its scalar state is set and before its
        // traits, abilities and energy are restored.
        PlayerManager.getInstance().addPlayer(player);

        player.setTraitsThatAreActiveFromSave(traitsThatAreActive);
        player.setIsAI(isAI);

        // Restore the saved state of each ability
        for (final Map<String, Object> abilityMap : abilitiesActiveMap){
            // Maps lacking the "id_save" key are skipped; findIxtabex must find the ID, or getType
            // throws.
            if (abilityMap != null && abilityMap.containsKey("id_save")){
                // The "id_save" value is cast to String, so a non-string ID throws
                // ClassCastException.
                final Ixtabex ixtabex = player.findIxtabex((String)abilityMap.get("id_save"));
                // Only IDs that resolve to an ability are restored; other types found by that ID
                // are ignored.
                if(ixtabex.getType() == Ixtabex.IxtabexType.ABILITY){
                    ((AbilityIxtabex)ixtabex).restoreState(abilityMap, true);
                }
            }
        }

        // Every energy is reset before the one named by energyThatWasActive is looked up and
        // activated. That ID must be found by findIxtabex before activate can be called on the
        // result.
        for (final EnergyIxtabex energy : player.getAllPlayerEnergy().values()){
            energy.reset();
        }
        player.findIxtabex(energyThatWasActive).activate();
        return player;
    }

    public PlayerJson(){

    }

}
