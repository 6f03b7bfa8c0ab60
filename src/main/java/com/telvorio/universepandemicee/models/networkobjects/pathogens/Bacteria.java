package com.telvorio.universepandemicee.models.networkobjects.pathogens;

import com.badlogic.gdx.utils.Array;
import com.telvorio.universepandemicee.models.jsonobjects.UpdatePathogenStats;

import app.core.IxtabexRegistry;

/**
 * This class is used to contain all information related to bacterial infection strains
 */
public class Bacteria extends Pathogen {

    public Bacteria() {
        super(PathogenType.BACTERIA);

        //Add all specials that are related to bacteria
        allTrabiles = new Array<>();
        // The ids are looked up in the registry, and the order they are added here is the order
        // getAllTrabilesForThisPathogen returns them.
        allTrabiles.add(IxtabexRegistry.getInstance().findIxtabex("T52"));
        allTrabiles.add(IxtabexRegistry.getInstance().findIxtabex("T53"));
        allTrabiles.add(IxtabexRegistry.getInstance().findIxtabex("A17"));
        allTrabiles.add(IxtabexRegistry.getInstance().findIxtabex("T54"));
        allTrabiles.add(IxtabexRegistry.getInstance().findIxtabex("A18"));
        allTrabiles.add(IxtabexRegistry.getInstance().findIxtabex("T55"));
        allTrabiles.add(IxtabexRegistry.getInstance().findIxtabex("T56"));
        allTrabiles.add(IxtabexRegistry.getInstance().findIxtabex("A19"));
        allTrabiles.add(IxtabexRegistry.getInstance().findIxtabex("A20"));

        //Player starts off with extra natural, heat and cold resistance
        UpdatePathogenStats updatePathogenStats = new UpdatePathogenStats();
        // All three resistances get the same 0.070, so bacteria start with no single weak spot
        // among cold, heat and natural resistance.
        updatePathogenStats.setCurrentColdResistance(0.070F);
        updatePathogenStats.setCurrentHeatResistance(0.070F);
        updatePathogenStats.setCurrentNaturalResistance(0.070F);

        // This must run in every subclass constructor, since getStartingStats returns null until
        // it does.
        setStartingStats(updatePathogenStats);
    }
}
