/*
 * The host calls makeUpdateArray and sends the result, and each client calls resolve on what it
 * receives. resolve rebuilds the local players from the list and answers with a ClientInfoObject
 * whose playersCreated the host checks against the ready users.
 */
package com.telvorio.universepandemicee.models.networkobjects;

import app.core.MultiplayerManager;
import app.core.PlayerManager;

import java.util.ArrayList;

/**
 * Sent by the host to every client when it starts the match: the part of each player that all
 * players share (PlayerUpdate.makeBasicPlayerUpdate), so every client builds the same players.
 */
public class ClientGameStartObject {
    private ArrayList<PlayerUpdate> playerUpdates = new ArrayList<>();

    /**
     * Host side: one basic update per player of the match, in PlayerManager's order.
     */
    public ClientGameStartObject makeUpdateArray() {
        // Cleared first, so building twice from the same object does not list players twice.
        playerUpdates.clear();
        for (Player player : PlayerManager.getInstance().getPlayers().values()) {
            playerUpdates.add(new PlayerUpdate().makeBasicPlayerUpdate(player));
        }
        return this;
    }

    /**
     * Client side: replaces the local players with the host's, then tells the host how many were
     * built, so that it starts the game once every client has them all.
     */
    public void resolve() {
        // Clearing first drops any local player the host did not send. The count sent back is what
        // resolving actually built, e.g. 3 if three updates each created a distinct player.
        PlayerManager.getInstance().getPlayers().clear();
        for (PlayerUpdate playerUpdate : playerUpdates) {
            playerUpdate.resolveUpdate();
        }
        ClientInfoObject clientInfoObject = new ClientInfoObject().clientMakeInfo();
        clientInfoObject.setPlayersCreated(PlayerManager.getInstance().getPlayers().size());
        MultiplayerManager.getInstance().getClient().sendObjectToGameServer(clientInfoObject);
    }
}
