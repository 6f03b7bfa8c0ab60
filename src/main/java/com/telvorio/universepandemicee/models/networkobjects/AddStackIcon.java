/*
 * Carries the icon's texture, duration, text and owner's username as plain fields, with a
 * no-argument constructor so Kryo can rebuild it. The receiving client turns the username into its
 * own Player object.
 */
package com.telvorio.universepandemicee.models.networkobjects;

import app.core.GameWorld;
import app.core.PlayerManager;

import java.io.Serializable;

/**
 * An icon of the HUD's stack panel, sent by the host to every client so that their panels show
 * the same icons as the host's.
 */
public class AddStackIcon implements Serializable {
    private String texture;
    private float duration;
    private String text;
    private String username;

    public AddStackIcon() {
    }

    public AddStackIcon(String texture, float duration, String text, String username) {
        this.texture = texture;
        this.duration = duration;
        this.text = text;
        this.username = username;
    }

    /**
     * Adds the icon to this client's stack panel.
     */
    public void applyStackIcon() {
        // The named player must already exist on this client, since the icon is added with that
        // player.
        GameWorld.getInstance().getAbilitiesScreen().addIcon(texture, duration, text,
                PlayerManager.getInstance().getPlayer(username));
    }
}
