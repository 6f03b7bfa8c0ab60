/*
 * Carries just a username and an item id, so each machine looks the ability up on its own copy of
 * that player. resolve uses the Type to choose between two paths: the host runs the ability's
 * timers and effects, while the owning client runs it as a local tap.
 */
package com.telvorio.universepandemicee.models.networkobjects;

import app.core.PlayerManager;
import ixtabex.AbilityIxtabex;

import java.io.Serializable;

/**
 * The use of a player's ability, passed between host and clients.
 */
public class AbilityActivator implements Serializable {

    /**
     * Where the activator is resolved: CLIENT on a client that received it from the host, SERVER
     * on the host that received it from a client.
     */
    public enum Type {
        CLIENT, SERVER
    }

    private String username;
    private String id;

    public AbilityActivator() {
    }

    public AbilityActivator(String username, String id) {
        this.username = username;
        this.id = id;
    }

    /**
     * On a client, the ability of that client's own player is used as if tapped there (the host
     * granted its request). On the host, the ability's timers and effects run on the host's copy
     * of the player.
     */
    public void resolve(Type type) {
        // The lookup runs before the type is checked, so the player and the item must exist on
        // every machine that receives the activator.
        AbilityIxtabex ability = (AbilityIxtabex) PlayerManager.getInstance().getPlayer(username).findIxtabex(id);
        if (type == Type.SERVER) {
            ability.activateAbility();
        } else if (username.equals(PlayerManager.getInstance().getThisPlayer().getUsername())) {
            // The host sends the activator to all clients. Clients that do not own the ability
            // skip this branch and do nothing.
            ability.activate();
        }
    }

    public String getUsername() {
        return username;
    }

    public String getId() {
        return id;
    }
}
