/*
 * Defines the quantum pathogen: its constructor gathers its own registry entries and starting
 * stats, and its static daily update works on a player through the GameWorld singleton. The daily
 * update runs three independent chance rolls in fixed order: seeding a random uninfected country,
 * clearing a random infected country, and activating a random trait.
 */
package com.telvorio.universepandemicee.models.networkobjects.pathogens;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;
import com.telvorio.universepandemicee.models.jsonobjects.UpdatePathogenStats;
import com.telvorio.universepandemicee.models.networkobjects.Player;

import app.challenge.StringConstants;
import app.core.GameWorld;
import app.core.IxtabexRegistry;
import app.util.GameUtils;
import app.world.Country;
import ixtabex.Ixtabex;
import ixtabex.TraitIxtabex;

/**
 * This class is used to contain all information related to quantum entity infection strains
 */
public class QuantumEntity extends Pathogen {

    public QuantumEntity() {
        super(PathogenType.QUANTUM);

        //Add all specials that are related to quantum
        allTrabiles = new Array<>();
        // Each lookup goes through the IxtabexRegistry singleton, so the registry must already
        // hold these codes when a QuantumEntity is built.
        allTrabiles.add(IxtabexRegistry.getInstance().findIxtabex("A38"));
        allTrabiles.add(IxtabexRegistry.getInstance().findIxtabex("T71"));
        allTrabiles.add(IxtabexRegistry.getInstance().findIxtabex("T72"));
        allTrabiles.add(IxtabexRegistry.getInstance().findIxtabex("A39"));
        allTrabiles.add(IxtabexRegistry.getInstance().findIxtabex("A35"));
        allTrabiles.add(IxtabexRegistry.getInstance().findIxtabex("A37"));
        allTrabiles.add(IxtabexRegistry.getInstance().findIxtabex("A34"));
        allTrabiles.add(IxtabexRegistry.getInstance().findIxtabex("T73"));
        allTrabiles.add(IxtabexRegistry.getInstance().findIxtabex("A36"));

        //Player starts off with extra exposure and a small airborne bonus
        UpdatePathogenStats updatePathogenStats = new UpdatePathogenStats();
        // These bonuses are returned by getStartingStats when this pathogen is chosen; other stats
        // stay at their UpdatePathogenStats defaults.
        updatePathogenStats.setCurrentAir(0.025F);
        updatePathogenStats.setCurrentExposure(0.140F);

        setStartingStats(updatePathogenStats);
    }

    private static void randomTrait(Player player){
        Object[] allTraits = player.getAllPlayerTraits().values().toArray();

        // MathUtils.random(int) is inclusive, so any index from 0 to length - 1 can be picked.
        TraitIxtabex tempIxtabex = (TraitIxtabex) allTraits[MathUtils.random(allTraits.length - 1)];
        int loopPreventor = 15;
        // Because && binds tighter than ||, the pick is redrawn if it is already activated, or if
        // it is unpurchased, unselectable, of type TRAIT and not at level -1 all at once.
        while(tempIxtabex.isActivated() || !tempIxtabex.isPurchased() && !tempIxtabex.isSelectable() &&
                tempIxtabex.getType() == Ixtabex.IxtabexType.TRAIT && tempIxtabex.getLevel() != -1){
            tempIxtabex = (TraitIxtabex) allTraits[MathUtils.random(allTraits.length - 1)];

            // After 15 redraws it gives up and activates nothing, so a player with no valid traits
            // cannot loop forever.
            loopPreventor--;
            if(loopPreventor == 0){
                return;
            }
        }

        tempIxtabex.activate();
    }

    private static void randomlyInfectCountry(Player player){
        Country randomCountry = GameWorld.getInstance().randomCountry();

        int loopPreventor = 5;
        // Keeps drawing until it finds a country where this player has no infection, giving up
        // after 5 redraws.
        while (randomCountry.getPlayerObject(player.getUsername()).getCurrentInfectedAmount() > 0){
            randomCountry = GameWorld.getInstance().randomCountry();

            loopPreventor--;
            if(loopPreventor == 0){
                return;
            }
        }

        // Seeds between 1 and 50 infected, both bounds inclusive.
        randomCountry.getPlayerObject(player.getUsername()).changeInfected(MathUtils.random(1L, 50L));

        GameWorld.getInstance().logMessage(StringConstants.randomInfectionMessage + " " + randomCountry.getName());
    }

    public static void updateOncePerDay(Player player){
        //Occasionally infects a random country somewhere around the world
        if(GameUtils.getInstance().chance(1)){
            randomlyInfectCountry(player);
        }

        //Occasionally vanishes from a random country
        if(GameUtils.getInstance().chance(0.5f)){
            vanishInArea(player);
        }

        //Occasionally picks a random trait to activate
        if(GameUtils.getInstance().chance(0.5f)){
            randomTrait(player);
        }
    }

    private static void vanishInArea(Player player){
        //Picks a random country and removes the player's infection from it

        Country infectedCountry = GameWorld.getInstance().randomCountry();

        int loopPreventor = 5;
        // Redraws while the country has no infection of this player, but a country with no
        // neighbours stops the search even when it is uninfected.
        while(infectedCountry.getPlayerObject(player.getUsername()).getCurrentInfectedAmount() <= 0 && infectedCountry.getNeighbours().size > 0){
            infectedCountry = GameWorld.getInstance().randomCountry();

            loopPreventor--;
            if(loopPreventor == 0){
                return;
            }
        }

        // The infection is cleared only while the player holds at least 3 infected countries, so a
        // small outbreak is never wiped out.
        if(player.getNumberOfInfectedCountries() >= 3){
            infectedCountry.getPlayerObject(player.getUsername()).removeInfection();

            GameWorld.getInstance().logMessage(StringConstants.infectionVanishedMessage + " " + infectedCountry.getName());
        }
    }
}
