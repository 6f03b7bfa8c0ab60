package com.telvorio.universepandemicee.models.networkobjects;

import app.core.MultiplayerManager;
import app.core.PlayerManager;
import ixtabex.AbilityIxtabex;
import ixtabex.Ixtabex;

import java.io.Serializable;

/**
 * A client's request to the host to use one of its items; the client has already paid the
 * energy for it, and the host's copy of the player pays it too.
 */
public class ClientRequestIxtabex implements Serializable {
    private String id;
    private String username;

    public ClientRequestIxtabex() {
    }

    public ClientRequestIxtabex(String id, String username) {
        this.id = id;
        this.username = username;
    }

    /**
     * Run by the host. A trait or energy item is activated on the host's copy of the player. An
     * ability is handed back to the clients as an {@link AbilityActivator}, so that the player who
     * asked runs it where its target is chosen. Nothing is used that the player can't pay for.
     */
    public void resolve() {
        Player player = PlayerManager.getInstance().getPlayer(username);
        Ixtabex ixtabex = player.findIxtabex(id);
        if (!player.attemptEnergyPurchase(ixtabex.getCost())) {
            return;
        }
        if (ixtabex instanceof AbilityIxtabex) {
            MultiplayerManager.getInstance().getServer().sendObjectToAllPlayers(new AbilityActivator(username, id));
        } else {
            ixtabex.activate();
        }
    }

    public String getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }
}
