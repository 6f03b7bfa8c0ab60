/*
 * Keeps the state of one multiplayer room: three numbered teams with a cap on each, the ready
 * list, a capped chat log, booted names and client info per user. initLobby has to run first,
 * because it creates the team lists and caps that the team methods index into. Players join
 * through addUserNextTeam or addUserToTeam. Both take the name off every other team, so a name
 * ends up on only one team. Once setCanStartGame(true) has been called, each putClientInfo runs
 * startGameIfOK, which starts the game once every client reports a player count equal to the
 * number of ready users. Most methods lock the instance, but putClientInfo, userReady, gameOver
 * and several getters do not.
 */
package com.telvorio.universepandemicee.models.networkobjects;

import com.badlogic.gdx.Gdx;

import app.challenge.AppConfig;
import app.challenge.StringConstants;
import app.core.MultiplayerManager;
import app.core.PathogenController;
import app.core.PlayerManager;
import app.core.SocketConnection;
import app.core.UserIdentity;
import app.ui3.MessageBanner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class Lobby {
    public static final int MAX_LOBBY_MESSAGES = 50;
    public static final int MAX_USERS_ON_TEAM = 2;
    private volatile String nameOfRoom;
    private boolean locked = false;
    private boolean canStartGame = false;
    private boolean gameStarted = false;
    private boolean gameOver = false;
    /**
     * Compared with the local username in isAdmin, so it must be set before isAdmin or setPassword
     * is called.
     */
    private volatile String admin;
    private volatile String address = "";
    private volatile String password = "";
    private volatile String league = "";
    /**
     * Team index to member names; initLobby adds keys 0, 1 and 2, and the loops below read keys 0
     * to size-1, so keys must stay contiguous from 0.
     */
    private volatile Map<Integer, ArrayList<String>> teams = new HashMap<>();
    /**
     * Cap per team index, read together with teams; addUserNextTeam and addUserToTeam fail on an
     * index that is missing here.
     */
    private volatile Map<Integer, Integer> teamMaxUsers = new HashMap<>();
    /**
     * Names that said they were ready; startGameIfOK uses its size as the player count every
     * client must report.
     */
    private volatile ArrayList<String> usersWhoAreReady = new ArrayList<>();
    private volatile ArrayList<String> messages = new ArrayList<>();
    private volatile ArrayList<String> bootedUsers = new ArrayList<>();
    /**
     * Client info keyed by username, filled by putClientInfo and dropped only when
     * removeUserFromTeams is called with usernameDisconnected true.
     */
    private volatile Map<String, ClientInfoObject> usernamesAndClientInfos = new HashMap<>();

    /**
     * Messages are filtered by AppConfig.textPattern; a rejected one is never stored, and its
     * sender is told either locally or through the server.
     */
    public synchronized boolean addChatMessage(String username, String message) {
        if (AppConfig.textPattern.matcher(message).find()) {
            messages.add(username + ": " + message);
            // Drops the oldest entries so the log keeps only the latest MAX_LOBBY_MESSAGES (50)
            // lines; the 51st message pushes out the first.
            while (messages.size() > MAX_LOBBY_MESSAGES) {
                messages.remove(0);
            }
        } else {
            // The local user gets a banner, posted with Gdx.app.postRunnable so it runs on the
            // render thread; any other sender gets a server message.
            if (username.equals(UserIdentity.getInstance().getUsername())) {
                Gdx.app.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        MessageBanner.getInstance().show(StringConstants.chatMessageRejected);
                    }
                });
            } else {
                MultiplayerManager.getInstance().getServer().sendUserMessage(username, StringConstants.chatMessageRejected);
            }
        }
        // The result comes from usernamePattern matched against the message text, apart from
        // whether textPattern accepted it.
        return AppConfig.usernamePattern.matcher(message).find();
    }

    /**
     * Puts the user on the lowest-numbered team that has room and returns false if the user is
     * booted or every team is full.
     */
    public synchronized boolean addUserNextTeam(String username) {
        // Removal comes first so a user who rejoins is not counted twice. A booted user is also
        // taken off any team before being turned away.
        removeUserFromTeams(username, false);
        if (bootedUsers.contains(username)) {
            MultiplayerManager.getInstance().getServer().sendUserMessage(username, StringConstants.userBooted);
            return false;
        }
        // First fit by index: with caps of 2, team 0 holding 2 and team 1 holding 1, the user goes
        // to team 1.
        for (int i = 0; i < teams.size(); i++) {
            if (teams.get(i).size() < teamMaxUsers.get(i)) {
                teams.get(i).add(username);
                return true;
            }
        }
        return false;
    }

    /**
     * Returns an empty string on success, or a message constant; whatTeam must be a key created by
     * initLobby, or team is null.
     */
    public synchronized String addUserToTeam(int whatTeam, String username) {

        ArrayList<String> team = teams.get(whatTeam);
        // Both checks look at the target team before the user is moved, so a user who fails them
        // stays on their current team.
        if (team.contains(username)) {
            return StringConstants.alreadyOnTeam;
        } else if (team.size() >= teamMaxUsers.get(whatTeam)) {
            return StringConstants.teamFull;
        }
        removeUserFromTeams(username, false);
        teams.get(whatTeam).add(username);
        return "";
    }

    /**
     * The name goes on the booted list before the disconnect, so a later addUserNextTeam for it is
     * refused; passing true also discards the client info.
     */
    public synchronized void bootUser(String username) {
        bootedUsers.add(username);
        removeUserFromTeams(username, true);
        MultiplayerManager.getInstance().getServer().disconnectUser(username);
    }

    /**
     * Runs only on the host and only once: the flag blocks a second sendGameOver.
     */
    public void gameOver() {
        if (gameOver || !MultiplayerManager.getInstance().isHosting()) {
            return;
        }
        SocketConnection.getInstance().sendGameOver();
        gameOver = true;
    }

    public synchronized String getLeague() {
        return league;
    }

    /**
     * Returns the live list, so callers see later messages and trims.
     */
    public synchronized ArrayList<String> getMessages() {
        return messages;
    }

    /**
     * Built from PlayerManager's players rather than from the lobby teams.
     */
    public synchronized String[] getPlayersNotDeadUsernames() {
        ArrayList<String> newList = new ArrayList<>();
        for (Map.Entry<String, Player> entry : PlayerManager.getInstance().getPlayers().entrySet()) {
            if (!entry.getValue().isDead()) {
                newList.add(entry.getValue().getUsername());
            }
        }
        return newList.toArray(new String[newList.size()]);
    }

    public synchronized ArrayList<String> getTeamArray(int whichArray) {
        return teams.get(whichArray);
    }

    public synchronized Map<Integer, ArrayList<String>> getTeams() {
        return teams;
    }

    /**
     * Returns null when no client info has arrived for the name.
     */
    public ArrayList<String> getUserSpecials(String username) {
        if (usernamesAndClientInfos.containsKey(username)) {
            return usernamesAndClientInfos.get(username).getSpecials();
        } else {
            return null;
        }
    }

    public synchronized ArrayList<String> getUsernames() {
        ArrayList<String> returnArray = new ArrayList<>();
        for (Integer i : teams.keySet()) {
            for (String s : teams.get(i)) {
                returnArray.add(s);
            }
        }
        return returnArray;
    }

    /**
     * Only names on a team are considered; a ready name that is on no team is ignored.
     */
    public synchronized ArrayList<String> getUsersWhoAreNotReady() {
        ArrayList<String> usersWeDontHaveThere = new ArrayList<>();
        for (String username : getUsernames()) {
            if (!usersWhoAreReady.contains(username)) {
                usersWeDontHaveThere.add(username);
            }
        }
        return usersWeDontHaveThere;
    }

    /**
     * Creates the three empty teams and gives each a cap of 2 through setMaxUsersPerTeam.
     */
    public void initLobby() {
        teams.put(0, new ArrayList<String>());
        teams.put(1, new ArrayList<String>());
        teams.put(2, new ArrayList<String>());

        setMaxUsersPerTeam(2);
    }

    /**
     * Besides answering, marks the local admin as ready each time it returns true.
     */
    public synchronized boolean isAdmin() {
        if (admin.equals(UserIdentity.getInstance().getUsername())) {
            userReady(UserIdentity.getInstance().getUsername(), true);
            return true;
        }
        return false;
    }

    /**
     * Uses a fixed total of 6 whatever the caps are; with the default cap of 2 on three teams,
     * that is full capacity.
     */
    public synchronized boolean isFull() {
        return getUsernames().size() >= 6;
    }

    /**
     * Starts from the resetStats baseline and adds the starting stats of the user's pathogen type
     * through the one-argument applyStats, which adds and clamps them; returns null without client
     * info.
     */
    public PathogenStrainStats makeUserPathogenStrain(String toWho) {
        if (usernamesAndClientInfos.containsKey(toWho)) {

            PathogenStrainStats stats = new PathogenStrainStats();
            stats.resetStats();
            stats.applyStats(PathogenController.getInstance().getPathogen(usernamesAndClientInfos.get(toWho).getPathogenType()).getStartingStats());
            return stats;
        } else {
            return null;
        }
    }

    /**
     * Replaces any earlier info for the name; the start check runs only while canStartGame is
     * true.
     */
    public void putClientInfo(ClientInfoObject clientInfoObject, String username) {
        usernamesAndClientInfos.put(username, clientInfoObject);
        if (canStartGame) {
            startGameIfOK();
        }
    }

    /**
     * Removes every copy of the name, because ArrayList.remove(Object) drops only the first match
     * each time.
     */
    public synchronized void removeUserFromTeams(String username, boolean usernameDisconnected) {
        for (int i = 0; i < teams.size(); i++) {
            while (teams.get(i).contains(username)) {
                teams.get(i).remove(username);
            }
        }
        if (usernameDisconnected) {
            usernamesAndClientInfos.remove(username);
        }
    }

    public synchronized boolean roomContainsUser(String username) {
        for (int i = 0; i < teams.size(); i++) {
            if (teams.get(i).contains(username)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Gives all three teams the same cap; members already above a lowered cap are kept.
     */
    public synchronized void setMaxUsersPerTeam(int maxNumberPerTeam) {
        teamMaxUsers.put(0, maxNumberPerTeam);
        teamMaxUsers.put(1, maxNumberPerTeam);
        teamMaxUsers.put(2, maxNumberPerTeam);
    }

    public String getPassword() {
        return password;
    }

    /**
     * Only the admin can change it. The new value is stored locally and also sent through
     * SocketConnection. Because isAdmin is called, the admin is also marked ready.
     */
    public void setPassword(String password) {
        if (isAdmin()) {
            this.password = password;
            SocketConnection.getInstance().setLobbyPassword(password);
        }
    }

    /**
     * The game starts only when every client's players-created count equals the number of ready
     * users; until then each client info that arrives checks again, and the game starts once.
     */
    private void startGameIfOK() {
        //Check if all game info has been sent
        int numberOfUsersToHear = usersWhoAreReady.size();
        // Stays true when there is no client info yet, so an empty map passes the check.
        boolean foundAllUsers = true;
        for (Map.Entry<String, ClientInfoObject> clientInfoObject : usernamesAndClientInfos.entrySet()) {
            if (clientInfoObject.getValue().getPlayersCreated() != numberOfUsersToHear) {
                foundAllUsers = false;
            }
        }
        if (foundAllUsers) {
            gameStarted = true;
            // Clearing canStartGame stops later putClientInfo calls from starting the game again.
            // For example, with 3 ready users and counts of 3, 3 and 2 the game waits; it starts
            // once the last count reaches 3.
            canStartGame = false;
            if (MultiplayerManager.getInstance().isHosting()) {
                // Only the host broadcasts the lobby, reports the start and starts the game.
                MultiplayerManager.getInstance().getServer().sendObjectToAllPlayers(this);
                SocketConnection.getInstance().sendGameStarted();
                MultiplayerManager.getInstance().getServer().startGame();
            }
        }
    }

    /**
     * Returns true only when the ready list changed; an empty name or a repeated request returns
     * false.
     */
    public boolean userReady(String username, boolean ready) {
        if (ready && !usersWhoAreReady.contains(username) && !username.isEmpty()) {
            usersWhoAreReady.add(username);
            return true;
        } else if (!ready && usersWhoAreReady.contains(username) && !username.isEmpty()) {
            usersWhoAreReady.remove(username);
            return true;
        }
        return false;
    }

    public String getNameOfRoom() {
        return nameOfRoom;
    }

    public boolean isGameOver() {
        return gameOver;
    }

    public boolean isGameStarted() {
        return gameStarted;
    }

    public boolean isLocked() {
        return locked;
    }

    public boolean isUserReady(String username) {
        return usersWhoAreReady.contains(username);
    }

    public void setCanStartGame(boolean canStart) {
        this.canStartGame = canStart;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    /**
     * The username must already have client info, or the lookup returns null.
     */
    public void updateHostPlayerCount(String username, int i) {
        usernamesAndClientInfos.get(username).setPlayersCreated(i);
    }
}
