/*
 * Keeps the players of the current match in a map keyed by name, along with the game mode, in one
 * shared instance. The local player is found by UserIdentity's display name, so that name must be
 * one of the keys. initThisPlayer sets the current pathogen from the local player's type, then
 * gives that player the traits getAvailablePathogenNames leaves open. getPlayerJsons and
 * loadPlayers convert the map to and from PlayerJson arrays.
 */
package app.core;

import com.badlogic.gdx.utils.Array;
import com.telvorio.universepandemicee.models.jsonobjects.PlayerJson;
import com.telvorio.universepandemicee.models.networkobjects.Player;
import com.telvorio.universepandemicee.models.networkobjects.pathogens.Pathogen;

import app.util.GameUtils;
import ixtabex.Ixtabex;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

public class PlayerManager {
    public enum GameMode {
        SINGLE_PLAYER,
        RANKED,
        CASUAL
    }

    private static PlayerManager instance = new PlayerManager();
    private GameMode mode = GameMode.SINGLE_PLAYER;
    /**
     * A LinkedHashMap keeps insertion order, so getPlayerJsons and any caller of getPlayers see
     * players in the order they were added.
     */
    private HashMap<String, Player> players = new LinkedHashMap<>();

    private PlayerManager() {

    }

    public static PlayerManager getInstance() {
        if (instance == null) instance = new PlayerManager();
        return instance;
    }

    /**
     * The scenarios look up the traits the local player has evolved.
     */
    public Player getTraits() {
        return getThisPlayer();
    }

    public Player getThisPlayer() {
        // Logs and returns null when no player is keyed by the display name; initThisPlayer needs
        // a non-null result.
        if (players.get(UserIdentity.getInstance().getDisplayName()) != null) {
            return players.get(UserIdentity.getInstance().getDisplayName());
        } else {
            GameUtils.log("getThisPlayer was null.");
            return null;
        }
    }

    /**
     * Returns the ids of enabled registry trabiles, minus every ixtabex that belongs to an
     * inactive pathogen. Example: an inactive pathogen owns A, and the registry has A and B
     * enabled, so the result is [B].
     */
    public ArrayList<String> getAvailablePathogenNames() {
        Array<String> unActivePathogenTrabiles = new Array<>();
        for (Pathogen p : PathogenController.getInstance().getPathogens()) {
            if (!p.isActive()) {
                for (Ixtabex t : p.getAllTrabilesForThisPathogen()) {
                    unActivePathogenTrabiles.add(t.getId());
                }
            }
        }
        ArrayList<String> playersWantedSpecials = new ArrayList<>();
        for (Ixtabex t : IxtabexRegistry.getInstance().getTrabiles()) {
            if (t.isEnabled() && !unActivePathogenTrabiles.contains(t.getId(), false)) {
                playersWantedSpecials.add(t.getId());
            }
        }
        return playersWantedSpecials;
    }

    public void addPlayers(ArrayList<String> playersInfo) {
        for (String pName : playersInfo) {
            // Each added player gets the pathogen type current at call time and an empty specials
            // array; a repeated name replaces the earlier player.
            Pathogen choice = PathogenController.getInstance().getCurrentPathogen();

            Player p = new Player(pName, new String[] {}, choice.getPathogenType());

            players.put(pName, p);
        }
    }

    public PlayerJson[] getPlayerJsons() {
        ArrayList<PlayerJson> allJsons = new ArrayList<PlayerJson>();
        for (Player p : players.values()) {
            allJsons.add(new PlayerJson(p));
        }

        PlayerJson[] jsonArray = new PlayerJson[allJsons.size()];
        jsonArray = allJsons.toArray(jsonArray);

        return jsonArray;
    }

    public void loadPlayers(PlayerJson[] playerJsons) {
        // All old entries are dropped first. This method puts nothing into the map itself; it only
        // calls jsonObjectMakePlayer on each entry.
        players.clear();

        for (PlayerJson json : playerJsons) {
            json.jsonObjectMakePlayer();
        }
    }

    public void resetPlayers() {
        for (Player p : players.values()) {
            p.reset();
        }
    }

    public void initThisPlayer() {
        // The current pathogen is set before the specials are computed. Without the local player
        // in the map, this line fails with a null reference.
        PathogenController.getInstance().setCurrentPathogen(PathogenController.getInstance().getPathogen(getThisPlayer().getPathogenType()));
        getThisPlayer().setSpecials(getAvailablePathogenNames());
    }

    public GameMode getMode() {
        return mode;
    }

    public Player getPlayer(String name) {
        return players.get(name);
    }

    /**
     * Returns the live map, so any change a caller makes alters this manager's players.
     */
    public HashMap<String, Player> getPlayers() {
        return players;
    }

    public void addPlayer(Player p) {
        players.put(p.getUsername(), p);
    }

    public void setMode(GameMode m) {
        this.mode = m;
    }

    public void setPlayerTeam(String name, int team) {
        // The name must be a key, or this dereferences null.
        players.get(name).setTeam(team);
    }
}
