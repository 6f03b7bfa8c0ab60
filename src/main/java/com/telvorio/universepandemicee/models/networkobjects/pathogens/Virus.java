package com.telvorio.universepandemicee.models.networkobjects.pathogens;

import com.badlogic.gdx.utils.Array;
import com.telvorio.universepandemicee.models.jsonobjects.UpdatePathogenStats;

import app.core.IxtabexRegistry;

/**
 * This class is used to contain all information related to viral infection strains
 */
public class Virus extends Pathogen {

    public Virus() {
        super(PathogenType.VIRUS);

        //Add all specials that are related to viruses
        allTrabiles = new Array<>();
        // The ids are looked up in the registry, and the order they are added here is the order
        // getAllTrabilesForThisPathogen returns them.
        allTrabiles.add(IxtabexRegistry.getInstance().findIxtabex("T48"));
        allTrabiles.add(IxtabexRegistry.getInstance().findIxtabex("A21"));
        allTrabiles.add(IxtabexRegistry.getInstance().findIxtabex("T49"));
        allTrabiles.add(IxtabexRegistry.getInstance().findIxtabex("A22"));
        allTrabiles.add(IxtabexRegistry.getInstance().findIxtabex("A23"));
        allTrabiles.add(IxtabexRegistry.getInstance().findIxtabex("A24"));
        allTrabiles.add(IxtabexRegistry.getInstance().findIxtabex("T50"));
        allTrabiles.add(IxtabexRegistry.getInstance().findIxtabex("A25"));
        allTrabiles.add(IxtabexRegistry.getInstance().findIxtabex("T51"));

        //Player starts off with extra infectability and exposure
        UpdatePathogenStats updatePathogenStats = new UpdatePathogenStats();
        // Infectability is the main bonus at 0.070, with a smaller 0.025 exposure bonus.
        updatePathogenStats.setCurrentInfectability(0.070F);
        updatePathogenStats.setCurrentExposure(0.025F);

        // This must run in every subclass constructor, since getStartingStats returns null until
        // it does.
        setStartingStats(updatePathogenStats);
    }
}
