/*
 * Built on each device by clientMakeInfo and sent to the host, where GameServer stores it in the
 * Lobby under the sender's registered username. playersCreated is not filled by clientMakeInfo.
 * ClientGameStartObject.resolve sets it once the players exist.
 */
package com.telvorio.universepandemicee.models.networkobjects;

import com.telvorio.universepandemicee.models.networkobjects.pathogens.Pathogen;

import app.core.PathogenController;
import app.core.PlayerManager;

import java.util.ArrayList;

/**
 * What one player brings into a match: the specials they may use and the pathogen they chose,
 * kept by the lobby under their username. playersCreated is the number of players the sender has
 * built from the game start, which the host compares with the number of ready users.
 */
public class ClientInfoObject {
    /**
     * Starts empty and is then replaced by the list PlayerManager returns.
     */
    private ArrayList<String> specials = new ArrayList<>();
    private Pathogen.PathogenType pathogenType;
    /**
     * Stays zero unless setPlayersCreated is called, so info sent straight from clientMakeInfo
     * reports no players built.
     */
    private int playersCreated;

    /**
     * Fills the info from this device's choices: the specials its own player gets
     * (PlayerManager.initThisPlayer) and the current pathogen.
     */
    public ClientInfoObject clientMakeInfo() {
        specials = PlayerManager.getInstance().getAvailablePathogenNames();
        pathogenType = PathogenController.getInstance().getCurrentPathogen().getPathogenType();
        return this;
    }

    public ArrayList<String> getSpecials() {
        return specials;
    }

    public Pathogen.PathogenType getPathogenType() {
        return pathogenType;
    }

    public int getPlayersCreated() {
        return playersCreated;
    }

    public void setPlayersCreated(int playersCreated) {
        this.playersCreated = playersCreated;
    }
}
