package com.telvorio.universepandemicee.models.networkobjects.pathogens;

import com.badlogic.gdx.utils.Array;
import com.telvorio.universepandemicee.models.jsonobjects.UpdatePathogenStats;

import app.core.IxtabexRegistry;

/**
 * This class is used to contain all information related to nanobot infection strains
 */
public class Nanobots extends Pathogen {

    public Nanobots() {
        super(PathogenType.NANOBOT);

        //Add all specials that are related to nanobots
        allTrabiles = new Array<>();
        // The ids are looked up in the registry, and the order they are added here is the order
        // getAllTrabilesForThisPathogen returns them.
        allTrabiles.add(IxtabexRegistry.getInstance().findIxtabex("T57"));
        allTrabiles.add(IxtabexRegistry.getInstance().findIxtabex("T58"));
        allTrabiles.add(IxtabexRegistry.getInstance().findIxtabex("T59"));
        allTrabiles.add(IxtabexRegistry.getInstance().findIxtabex("A26"));
        allTrabiles.add(IxtabexRegistry.getInstance().findIxtabex("A27"));
        allTrabiles.add(IxtabexRegistry.getInstance().findIxtabex("T60"));
        allTrabiles.add(IxtabexRegistry.getInstance().findIxtabex("A28"));
        allTrabiles.add(IxtabexRegistry.getInstance().findIxtabex("T61"));
        allTrabiles.add(IxtabexRegistry.getInstance().findIxtabex("A29"));

        //Player starts off with extra deadliness but lower infectability
        UpdatePathogenStats updatePathogenStats = new UpdatePathogenStats();
        updatePathogenStats.setCurrentDeadliness(0.025F);
        // This is negative, so infectability starts 0.025 lower while deadliness starts 0.025
        // higher, an even trade.
        updatePathogenStats.setCurrentInfectability(-0.025F);

        // This must run in every subclass constructor, since getStartingStats returns null until
        // it does.
        setStartingStats(updatePathogenStats);
    }
}
