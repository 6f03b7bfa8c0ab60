/*
 * Shows a multiplayer lobby with three team columns of two player slots each, a chat panel, a
 * ready/start button and an admin-only password button, and turns the shared lobby state into that
 * view. The constructor lays everything out once. refreshLobbyView runs on show and through
 * refreshLobbyIfActive, and redraws the slots, chat, title and button states from
 * MultiplayerManager's lobby on the render thread. Buttons send actions back through
 * MultiplayerManager: team joins, ready toggles as system messages, kicks and chat lines. When the
 * host starts a match, startGameFromLobby builds the players from the lobby's teams and sends a
 * start object to every client.
 */
package app.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Array;
import com.telvorio.universepandemicee.models.networkobjects.ClientGameStartObject;
import com.telvorio.universepandemicee.models.networkobjects.ClientInfoObject;
import com.telvorio.universepandemicee.models.networkobjects.Lobby;
import com.telvorio.universepandemicee.models.networkobjects.Player;

import app.area.PlanetManager;
import app.challenge.AppConfig;
import app.challenge.StringConstants;
import app.core.GameWorld;
import app.core.MultiplayerManager;
import app.core.PlayerManager;
import app.core.UserIdentity;
import app.geom.Rectangle2;
import app.text.WordCapitalizer;
import app.ui.Button;
import app.ui.CachedTextLabel;
import app.ui.Image;
import app.ui.MessageBox;
import app.ui.Scene;
import app.ui.ScrollPanel;
import app.ui.TextInput;
import app.ui.TextLabel;
import app.ui.View2;
import app.ui2.GemPanel;
import app.ui2.PressableButton;
import app.ui3.ScreenManager;
import app.util.GameUtils;

import java.util.ArrayList;
import java.util.Map;

/**
 * A Scene whose children are all built in the constructor; later changes only refill slots, swap
 * labels and toggle visibility and disabled state, never rebuild the layout.
 */
public class LobbyScreen extends Scene {

    /**
     * All six slots in team order: entries 0 and 1 belong to team 0, 2 and 3 to team 1, 4 and 5 to
     * team 2. Each refresh clears every one before refilling.
     */
    private Array<PlayerSlot> playerSlots = new Array<>();
    /**
     * Title bar whose click leaves the lobby through MultiplayerManager.leaveLobby(true); its text
     * is replaced with the room name and league on each refresh.
     */
    private GemPanel titleLabel = new GemPanel(false, new Button.ButtonListener() {
        @Override
        public void onClick() {
            MultiplayerManager.getInstance().leaveLobby(true);
        }

        @Override
        public void onCancel() {

        }
    });
    /**
     * Each column holds that team's two PlayerSlots followed by its join button, so the item at
     * index 2 is always the button.
     */
    private ScrollPanel teamOneColumn;
    private ScrollPanel teamTwoColumn;
    private ScrollPanel teamThreeColumn;
    private PressableButton teamOneButton;
    private PressableButton teamTwoButton;
    private PressableButton teamThreeButton;
    /**
     * Labelled as the ready button for clients and as the start button for the host, set on each
     * refresh.
     */
    private PressableButton readyButton;
    /**
     * Shown and enabled only while the lobby reports admin; a click opens the hidden password
     * field.
     */
    private PressableButton startButton;
    /**
     * Hidden, off-screen input whose text is written to the lobby as its password as it is
     * normalized.
     */
    private MessageBox passwordField;
    private ChatPanel chatPanel;

    /**
     * Layout is computed from the screen's own bounds, so every position below depends on the
     * title being placed first.
     */
    public LobbyScreen() {
        titleLabel.setName(StringConstants.lobbyTitle);
        titleLabel.setActionProgress(-90f);
        titleLabel.setX(0);
        titleLabel.setBottom(getTop());
        addChild(titleLabel);

        // Three equal sections side by side: with a width of 1000, each is 330 wide and they start
        // at x 0, 330 and 660.
        float sectionWidth = getWidth2() * 0.33f;
        float topMargin = GameUtils.getInstance().percentOfHeight(0.2f);

        // Fourth argument for all three section rectangles: the title's y minus three large
        // paddings and the top margin.
        float startY = titleLabel.getY() - (AppConfig.largePadding * 2) - (AppConfig.largePadding + topMargin);

        Rectangle2 teamOneSection = new Rectangle2(0, topMargin + AppConfig.largePadding, sectionWidth, startY);

        Rectangle2 teamTwoSection = new Rectangle2(teamOneSection.getRight(), topMargin + AppConfig.largePadding, sectionWidth, startY);

        Rectangle2 teamThreeSection = new Rectangle2(teamTwoSection.getRight(), topMargin + AppConfig.largePadding, sectionWidth, startY);

        TextLabel teamOneLabel = new TextLabel(false, 0.25f);
        teamOneLabel.setText(StringConstants.teamAngerName);
        teamOneLabel.setBottom(teamOneSection.getBottom());
        // Label sits left of the section's center and the team image right of it, each one padding
        // away, so the pair straddles the center.
        teamOneLabel.setRight(teamOneSection.getCenterX() - AppConfig.largePadding);
        addChild(teamOneLabel);

        View2 teamOneImage = new Image(false, "ui/team_anger", Image.SizeMode.HEIGHT_OF_TEXTURE, teamOneLabel.getHeight2() * 2);
        teamOneImage.setX(teamOneSection.getCenterX() + AppConfig.largePadding);
        teamOneImage.setCenterY(teamOneLabel.getCenterY());
        addChild(teamOneImage);

        View2 teamOneDivider = new Image(false, "ui/white_square", teamOneSection.getWidth() - (AppConfig.largePadding * 2), AppConfig.smallGap);
        teamOneDivider.setBottom(teamOneLabel.getY() - (AppConfig.largePadding * 2));
        teamOneDivider.setCenterX(teamOneSection.getCenterX());
        teamOneDivider.setMaxAlphaRecursive(0.4f);
        addChild(teamOneDivider);

        // Column height runs from one padding below the divider down to one padding above the
        // section's y, and the column is centered in its section with its width reduced by two
        // paddings.
        teamOneColumn = new ScrollPanel(false, teamOneSection.getWidth() - (AppConfig.largePadding * 2), (teamOneDivider.getY() - AppConfig.largePadding) - (teamOneSection.getY() + AppConfig.largePadding));
        teamOneColumn.setCenterX(teamOneSection.getCenterX());
        teamOneColumn.setBottom(teamOneDivider.getY() - AppConfig.largePadding);
        // Scissor mode with clipping keeps slots and the join button from drawing outside the
        // column when it scrolls.
        teamOneColumn.setMode(ScrollPanel.ScrollMode.SCISSOR);
        teamOneColumn.setClipping(true);
        addChild(teamOneColumn);

        TextLabel teamTwoLabel = new TextLabel(false, 0.25f);
        teamTwoLabel.setText(StringConstants.teamDeceitName);
        teamTwoLabel.setBottom(teamTwoSection.getBottom());
        teamTwoLabel.setRight(teamTwoSection.getCenterX() - AppConfig.largePadding);
        addChild(teamTwoLabel);

        View2 teamTwoImage = new Image(false, "ui/team_deceit", Image.SizeMode.HEIGHT_OF_TEXTURE, teamTwoLabel.getHeight2() * 2);
        teamTwoImage.setX(teamTwoSection.getCenterX() + AppConfig.largePadding);
        teamTwoImage.setCenterY(teamTwoLabel.getCenterY());
        addChild(teamTwoImage);

        View2 teamTwoDivider = new Image(false, "ui/white_square", teamTwoSection.getWidth() - (AppConfig.largePadding * 2), AppConfig.smallGap);
        teamTwoDivider.setBottom(teamOneLabel.getY() - (AppConfig.largePadding * 2));
        teamTwoDivider.setCenterX(teamTwoSection.getCenterX());
        teamTwoDivider.setMaxAlphaRecursive(0.4f);
        addChild(teamTwoDivider);

        teamTwoColumn = new ScrollPanel(false, teamTwoSection.getWidth() - (AppConfig.largePadding * 2), (teamTwoDivider.getY() - AppConfig.largePadding) - (teamTwoSection.getY() + AppConfig.largePadding));
        teamTwoColumn.setCenterX(teamTwoSection.getCenterX());
        teamTwoColumn.setBottom(teamTwoDivider.getY() - AppConfig.largePadding);
        teamTwoColumn.setMode(ScrollPanel.ScrollMode.SCISSOR);
        teamTwoColumn.setClipping(true);
        addChild(teamTwoColumn);


        TextLabel teamThreeLabel = new TextLabel(false, 0.25f);
        teamThreeLabel.setText(StringConstants.teamVibrantName);
        teamThreeLabel.setBottom(teamThreeSection.getBottom());
        teamThreeLabel.setRight(teamThreeSection.getCenterX() - AppConfig.largePadding);
        addChild(teamThreeLabel);

        View2 teamThreeImage = new Image(false, "ui/team_vibrant", Image.SizeMode.HEIGHT_OF_TEXTURE, teamThreeLabel.getHeight2() * 2);
        teamThreeImage.setX(teamThreeSection.getCenterX() + AppConfig.largePadding);
        teamThreeImage.setCenterY(teamThreeLabel.getCenterY());
        addChild(teamThreeImage);

        View2 teamThreeDivider = new Image(false, "ui/white_square", teamThreeSection.getWidth() - (AppConfig.largePadding * 2), AppConfig.smallGap);
        teamThreeDivider.setBottom(teamOneLabel.getY() - (AppConfig.largePadding * 2));
        teamThreeDivider.setCenterX(teamThreeSection.getCenterX());
        teamThreeDivider.setMaxAlphaRecursive(0.4f);
        addChild(teamThreeDivider);

        teamThreeColumn = new ScrollPanel(false, teamThreeSection.getWidth() - (AppConfig.largePadding * 2), (teamThreeDivider.getY() - AppConfig.largePadding) - (teamThreeSection.getY() + AppConfig.largePadding));
        teamThreeColumn.setCenterX(teamThreeSection.getCenterX());
        teamThreeColumn.setBottom(teamThreeDivider.getY() - AppConfig.largePadding);
        teamThreeColumn.setMode(ScrollPanel.ScrollMode.SCISSOR);
        teamThreeColumn.setClipping(true);
        addChild(teamThreeColumn);

        // Vertical lines at the right edge of sections one and two, the boundaries between the
        // three columns, as tall as the columns.
        View2 teamOneColumnDivider = new Image(false, "ui/white_square", AppConfig.smallGap, teamOneColumn.getHeight2());
        teamOneColumnDivider.setCenterX(teamOneSection.getRight());
        teamOneColumnDivider.setCenterY(teamOneColumn.getCenterY());
        teamOneColumnDivider.setMaxAlphaRecursive(0.4f);
        addChild(teamOneColumnDivider);

        View2 teamTwoColumnDivider = new Image(false, "ui/white_square", AppConfig.smallGap, teamTwoColumn.getHeight2());
        teamTwoColumnDivider.setCenterX(teamTwoSection.getRight());
        teamTwoColumnDivider.setCenterY(teamTwoColumn.getCenterY());
        teamTwoColumnDivider.setMaxAlphaRecursive(0.4f);
        addChild(teamTwoColumnDivider);

        // Each join button first marks the local user as not ready, then asks to join its team, so
        // a team change never keeps an earlier ready state.
        teamOneButton = new PressableButton(false, StringConstants.joinTeamLabel, new Button.ButtonListener() {
            @Override
            public void onClick() {
                // Ready state is cleared on the local lobby copy before joinTeam is sent.
                MultiplayerManager.getInstance().getLobby().userReady(UserIdentity.getInstance().getUsername(), false);
                MultiplayerManager.getInstance().joinTeam(0, UserIdentity.getInstance().getUsername());
            }

            @Override
            public void onCancel() {

            }
        });
        // Cooldown limits repeated joins from fast taps; the ready button uses 1000 and the other
        // buttons 500.
        teamOneButton.setCooldown(500);

        teamTwoButton = new PressableButton(false, StringConstants.joinTeamLabel, new Button.ButtonListener() {
            @Override
            public void onClick() {
                MultiplayerManager.getInstance().getLobby().userReady(UserIdentity.getInstance().getUsername(), false);
                MultiplayerManager.getInstance().joinTeam(1, UserIdentity.getInstance().getUsername());
            }

            @Override
            public void onCancel() {

            }
        });
        teamTwoButton.setCooldown(500);

        teamThreeButton = new PressableButton(false, StringConstants.joinTeamLabel, new Button.ButtonListener() {
            @Override
            public void onClick() {
                MultiplayerManager.getInstance().getLobby().userReady(UserIdentity.getInstance().getUsername(), false);
                MultiplayerManager.getInstance().joinTeam(2, UserIdentity.getInstance().getUsername());
            }

            @Override
            public void onCancel() {

            }
        });
        teamThreeButton.setCooldown(500);

        Array<View2> items1 = new Array<>();
        Array<View2> items2 = new Array<>();
        Array<View2> items3 = new Array<>();

        // Slots are added before the button, which fixes the order refreshLobbyView relies on when
        // it indexes items 0 and 1 as slots.
        for (int i = 0; i < 2; i++) {
            // Slot width leaves a padding on each side inside the column.
            PlayerSlot newSlot = new PlayerSlot(teamOneColumn.getWidth2() - (AppConfig.largePadding * 2));
            items1.add(newSlot);
            playerSlots.add(newSlot);
        }

        items1.add(teamOneButton);

        teamOneColumn.setItems(items1, AppConfig.largePadding, 1, false, false);


        for (int i = 0; i < 2; i++) {
            PlayerSlot newSlot = new PlayerSlot(teamTwoColumn.getWidth2() - (AppConfig.largePadding * 2));
            items2.add(newSlot);
            playerSlots.add(newSlot);
        }

        items2.add(teamTwoButton);

        teamTwoColumn.setItems(items2, AppConfig.largePadding, 1, false, false);

        for (int i = 0; i < 2; i++) {
            PlayerSlot newSlot = new PlayerSlot(teamThreeColumn.getWidth2() - (AppConfig.largePadding * 2));
            items3.add(newSlot);
            playerSlots.add(newSlot);
        }

        items3.add(teamThreeButton);

        teamThreeColumn.setItems(items3, AppConfig.largePadding, 1, false, false);

        // A client toggles readiness; the host uses the same button to start the match.
        readyButton = new PressableButton(false, StringConstants.readyLabel, new Button.ButtonListener() {
            @Override
            public void onClick() {
                // A client does not change its ready flag locally; it sends the opposite of its
                // current state to the game server and waits for the lobby update.
                if (MultiplayerManager.getInstance().isClientConnected()) {
                    if (MultiplayerManager.getInstance().getLobby().isUserReady(UserIdentity.getInstance().getUsername())) {
                        MultiplayerManager.getInstance().getClient().sendSystemMessageToGameServer("client_is_not_ready");
                    } else {
                        MultiplayerManager.getInstance().getClient().sendSystemMessageToGameServer("client_is_ready");
                    }
                } else if (MultiplayerManager.getInstance().isHosting()) {
                    // The host starts the game only once every other user is ready; otherwise it names them in chat
                    if (MultiplayerManager.getInstance().getLobby().getUsernames().size() > 1) {
                        String notReadyNames = "";
                        // Builds one chat line naming each other user who is not ready, each
                        // followed by the not-ready text and a space; the host's own name is
                        // skipped.
                        for (String username : MultiplayerManager.getInstance().getLobby().getUsersWhoAreNotReady()) {
                            if (!username.equals(UserIdentity.getInstance().getUsername())) {
                                notReadyNames = notReadyNames + username + " " + StringConstants.notReadyText + " ";
                            }
                        }

                        // An empty string means every other user is ready, so the match starts;
                        // with one user X not ready, the message is X, the not-ready text and a
                        // space, sent to chat instead.
                        if (notReadyNames.equals("")) {
                            startGameFromLobby();
                        } else {
                            MultiplayerManager.getInstance().sendChatMessage(UserIdentity.getInstance().getUsername(), notReadyNames);
                        }
                    }
                }
            }

            @Override
            public void onCancel() {

            }
        });
        readyButton.setCooldown(1000);
        readyButton.setRight(getRight() - AppConfig.largePadding);
        readyButton.setY(getY());
        addChild(readyButton);

        // Same MessageBox setup as the chat input: half the screen wide, disabled and invisible
        // until activate() is called.
        passwordField = new MessageBox(false, getWidth2() * 0.5f, 0.40f, 0, new TextInput.Listener2() {
            @Override
            public void onStart() {

            }

            @Override
            public String normalize(String input) {
                // Each normalized value is stored as the lobby password and returned unchanged, so
                // the field keeps showing it.
                MultiplayerManager.getInstance().getLobby().setPassword(input);
                return input;
            }

            @Override
            public void onReject(char character, String newText) {

            }

            @Override
            public char filterChar(char character, String newText) {
                return character;
            }

        });
        passwordField.setAllowOverflow(true);
        passwordField.setDisabled(true);
        passwordField.setMaxAlphaRecursive(0);
        // Passwords are capped at 8 characters.
        passwordField.setMaxLength(8);
        // Centered one screen height below the origin, leaving the box out of view while it takes
        // input.
        passwordField.setCenterY(-getHeight2());
        passwordField.setPlaceholder("");
        addChild(passwordField);

        startButton = new PressableButton(false, StringConstants.passwordLabel, new Button.ButtonListener() {
            @Override
            public void onClick() {
                // Opens the field only when the button is not already in its pressed state.
                if(!startButton.isPressed()) {
                    passwordField.activate();
                }
            }

            @Override
            public void onCancel() {

            }
        });
        startButton.setCooldown(500);
        startButton.setRight(getRight() - AppConfig.largePadding);
        startButton.setY(readyButton.getTop() + AppConfig.largePadding);
        addChild(startButton);

        // Chat fills the space left of the ready button and below the team columns, keeping at
        // most 50 messages.
        float chatWidth = readyButton.getX() - AppConfig.largePadding;
        float chatHeight = teamThreeColumn.getY() - AppConfig.largePadding;

        chatPanel = new ChatPanel(chatWidth, chatHeight, 50);
        chatPanel.setCenterX(getCenterX());
        chatPanel.setX(getX());
        addChild(chatPanel);
    }

    /**
     * Selects the "silk" planet, takes its display name from its "silk_mainland" area, points
     * GameWorld at that planet's map file and moves to the map loading screen.
     */
    public static void startMapLoading() {
        PlanetManager.getInstance().setPlanet("silk");

        PlanetManager.getInstance().getCurrentPlanet().setDisplayName(PlanetManager.getInstance().getCurrentPlanet().getArea("silk_mainland").getDisplayName());
        GameWorld.getInstance().setMainMapFile(PlanetManager.getInstance().getPlanetMapPath(PlanetManager.getInstance().getPlanetKey()));
        // Arguments beyond the screen and transition type pass two true flags and a duration of
        // 0.4.
        ScreenManager.getInstance().transitionTo(ScreenManager.ScreenType.GAME_MAP_LOADING_SCREEN, ScreenManager.TransitionType.MOVE_UP, true, true, 0.4f);
    }

    /**
     * Lets other code request a redraw without holding the screen; it does nothing unless the
     * lobby screen is the current one.
     */
    public static synchronized void refreshLobbyIfActive() {
        if (ScreenManager.getInstance().getCurrentType() == ScreenManager.ScreenType.MP_LOBBY) {
            // The cast holds because ScreenManager returns the screen registered for MP_LOBBY.
            LobbyScreen screen = (LobbyScreen) ScreenManager.getInstance().getScreen(ScreenManager.ScreenType.MP_LOBBY);
            screen.refreshLobbyView();
        }
    }

    @Override
    public void onShowStart() {
        super.onShowStart();
        // Refreshing on show means the view matches the lobby even when updates arrived while
        // another screen was showing.
        refreshLobbyView();
    }

    @Override
    public void onHideStart() {
        super.onHideStart();
        // Both text inputs are closed so neither stays active for input after the screen leaves.
        chatPanel.clearInput();
        passwordField.deactivate();
    }

    /**
     * Called from the host's start branch of the ready button once every other user is ready.
     */
    public void startGameFromLobby() {
        // Players are cleared first so a previous match's players are never carried into this one;
        // so are the previous map's countries, which hold no entries for this match's players.
        PlayerManager.getInstance().getPlayers().clear();
        GameWorld.getInstance().clearCountries();

        Lobby lobby = MultiplayerManager.getInstance().getLobby();

        // Locks the lobby so its make-up is fixed while the match is set up.
        lobby.setLocked(true);

        // Adds the host's own client info under its username; the other users' info is read from
        // the lobby.
        lobby.putClientInfo(new ClientInfoObject().clientMakeInfo(), UserIdentity.getInstance().getUsername());

        ArrayList<String> players = new ArrayList<>();
        // Copies the usernames into a new list that is passed to addPlayers.
        players.addAll(lobby.getUsernames());

        // Players must exist before the team loop, which looks each one up by name with getPlayer.
        PlayerManager.getInstance().addPlayers(players);

        // Colour and starting area follow each player's team and position within it
        for(Map.Entry<Integer, ArrayList<String>> entry : lobby.getTeams().entrySet()) {
            // The index restarts at 0 for each team, so the first two players of team 1 take
            // colour and area entries [1][0] and [1][1].
            int currentIDIndex = 0;
            for(String name : entry.getValue()) {
                Player newPlayer = PlayerManager.getInstance().getPlayer(name);
                PlayerManager.getInstance().setPlayerTeam(name, entry.getKey());
                // colorPairSets and idSets are indexed by team key then position within the team,
                // so a team larger than a row's length would overrun it.
                newPlayer.setCurrentColor(AppConfig.colorPairSets[entry.getKey()][currentIDIndex]);
                newPlayer.setStartingArea(AppConfig.idSets[entry.getKey()][currentIDIndex]);
                currentIDIndex += 1;
                // Specials and pathogen strain stats come from each user's lobby settings, and
                // reset() is called after all fields are set.
                newPlayer.setSpecials(lobby.getUserSpecials(name));
                newPlayer.setPathogenStrainStats(lobby.makeUserPathogenStrain(name));
                newPlayer.reset();
            }
        }

        // Reports the final player count for the host's username to the lobby.
        lobby.updateHostPlayerCount(UserIdentity.getInstance().getUsername(), PlayerManager.getInstance().getPlayers().size());

        lobby.setCanStartGame(true);

        // Start object is sent by TCP to every connection on the host's server, after all local
        // player setup is done.
        ClientGameStartObject startObject = new ClientGameStartObject().makeUpdateArray();

        MultiplayerManager.getInstance().getServer().getServer().sendToAllTCP(startObject);
    }

    /**
     * synchronized only covers posting; the work runs later on the render thread through
     * postRunnable, so it can be called from network threads.
     */
    public synchronized void refreshLobbyView() {
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                // A missing lobby means the user is no longer in one, so the screen returns to the
                // multiplayer main screen instead of drawing.
                if (MultiplayerManager.getInstance().getLobby() != null) {

                    titleLabel.setName(StringConstants.roomLabel + ": " + MultiplayerManager.getInstance().getLobby().getNameOfRoom() + " - " + WordCapitalizer.capitalizeAllWords(MultiplayerManager.getInstance().getLobby().getLeague()));

                    Lobby lobby = MultiplayerManager.getInstance().getLobby();

                    // Chat is rebuilt from the lobby's full message list each time; ChatPanel
                    // keeps only the newest entries.
                    chatPanel.setMessages(lobby.getMessages().toArray(new String[lobby.getMessages().size()]));

                    // Admin rights decide whether the password button is visible and usable; when
                    // hidden, alpha is capped at 0 and clicks are disabled.
                    if (lobby.isAdmin()) {
                        startButton.setDisabled(false);
                        startButton.setMaxAlphaRecursive(1);
                        startButton.setAlpha(1);
                    } else {
                        startButton.setMaxAlphaRecursive(0);
                        startButton.setDisabled(true);
                    }

                    for (PlayerSlot slot : playerSlots) {
                        slot.clearSlot();
                    }

                    // Fills a column's slots in lobby order. The index only advances on a slot, so
                    // a team of three fills items 0 and 1, then meets the join button at index 2
                    // and stops there without reading past it.
                    int playerSlot = 0;
                    for (String user : lobby.getTeamArray(0)) {
                        if (teamOneColumn.getItems().get(playerSlot) instanceof PlayerSlot) {
                            ((PlayerSlot) teamOneColumn.getItems().get(playerSlot)).fillSlot(user, lobby.isAdmin());
                            playerSlot++;
                        }
                    }
                    // A full team of two disables its join button; fewer than two enables it
                    // again.
                    if(playerSlot >= 2) {
                        teamOneButton.setDisabled(true);
                    } else {
                        teamOneButton.setDisabled(false);
                    }

                    playerSlot = 0;
                    for (String user : lobby.getTeamArray(1)) {
                        if (teamTwoColumn.getItems().get(playerSlot) instanceof PlayerSlot) {
                            ((PlayerSlot) teamTwoColumn.getItems().get(playerSlot)).fillSlot(user, lobby.isAdmin());
                            playerSlot++;
                        }
                    }
                    if(playerSlot >= 2) {
                        teamTwoButton.setDisabled(true);
                    } else {
                        teamTwoButton.setDisabled(false);
                    }

                    playerSlot = 0;
                    for (String user : lobby.getTeamArray(2)) {
                        if (teamThreeColumn.getItems().get(playerSlot) instanceof PlayerSlot) {
                            ((PlayerSlot) teamThreeColumn.getItems().get(playerSlot)).fillSlot(user, lobby.isAdmin());
                            playerSlot++;
                        }
                    }
                    if(playerSlot >= 2) {
                        teamThreeButton.setDisabled(true);
                    } else {
                        teamThreeButton.setDisabled(false);
                    }

                    // Host sees the start label, clients the ready label, on the same button whose
                    // click handler branches the same way.
                    if (MultiplayerManager.getInstance().isHosting()) {
                        readyButton.setLabel(StringConstants.startLabel);
                    } else {
                        readyButton.setLabel(StringConstants.readyLabel);
                    }
                } else {
                    ScreenManager.getInstance().transitionTo(ScreenManager.ScreenType.MP_MAIN, ScreenManager.TransitionType.MOVE_UP);
                }
            }
        });
    }

    /**
     * Full-size panel holding the chat log, a hidden input box and a faint hint label. A tap on
     * the panel opens the input.
     */
    public static class ChatPanel extends Button {

        private MessageBox chatInput;
        private ScrollPanel chatLog;
        /**
         * Upper bound on how many of the newest messages are shown.
         */
        private int maxMessages;

        public ChatPanel(float width, float height, int maxMessages) {
            super(false, "ui/white_square", width, height);
            // The panel's own texture is a gray square, which is the chat background.
            withColor(AppConfig.colorGrayShade);

            this.maxMessages = maxMessages;

            chatInput = new MessageBox(false, getWidth2() * 0.5f, 0.40f, 0, new TextInput.Listener2() {
                @Override
                public String normalize(String input) {
                    // Only non-empty text is sent as a chat line under the local username;
                    // returning an empty string clears the field after each send.
                    if (!input.isEmpty() && !input.equals("")) {
                        MultiplayerManager.getInstance().sendChatMessage(UserIdentity.getInstance().getUsername(), input);
                    }
                    return "";
                }

                @Override
                public void onStart() {

                }

                @Override
                public void onReject(char character, String newText) {

                }

                @Override
                public char filterChar(char character, String newText) {
                    return character;
                }
            });
            chatInput.setDisabled(true);
            chatInput.setAllowOverflow(true);
            chatInput.setMaxAlphaRecursive(0);
            // Chat lines are capped at 300 characters.
            chatInput.setMaxLength(300);
            chatInput.setCenter(getCenterX(), getCenterY());
            chatInput.setPlaceholder("");
            addChild(chatInput);

            TextLabel overlayLabel = new TextLabel(false, 0.4f);
            overlayLabel.setText(StringConstants.chatHint);
            overlayLabel.setMaxAlphaRecursive(0.2f);
            overlayLabel.withColor(AppConfig.colorBlack);
            overlayLabel.setCenter(getCenterX(), getCenterY());
            // Depth one above the panel draws the hint over the background.
            overlayLabel.setDepth(getDepth() + 1);
            addChild(overlayLabel);

            // Log is the panel's full size and clipped, so long histories scroll inside it.
            chatLog = new ScrollPanel(false, getWidth2(), getHeight2());
            chatLog.setCenter(getCenterX(), getCenterY());
            chatLog.setMode(ScrollPanel.ScrollMode.SCISSOR);
            chatLog.setClipping(true);
            addChild(chatLog);

            setListener(new ButtonListener() {
                @Override
                public void onClick() {
                    chatInput.activate();
                }

                @Override
                public void onCancel() {

                }
            });
        }

        /**
         * The log is rebuilt from scratch on each call. Only the last maxMessages entries are
         * shown, so with 50 and 60 messages, entries 0 to 9 are dropped.
         */
        public void setMessages(String[] messages) {
            Array<View2> messageLabels = new Array<>();
            for (int i = 0; i < messages.length; i++) {
                if (i < messages.length - maxMessages) {
                    continue;
                }
                // Each message is a white cached label using the 0.18 font scale and wrapped at
                // 90% of the panel width; the 8 and true arguments are passed as they stand.
                messageLabels.add(new CachedTextLabel(false, TextLabel.loadScaledFont(0.18f), messages[i], getWidth2() * 0.9f, 8, true, AppConfig.colorWhite));
            }
            // Items are replaced in one call, dropping all older labels.
            chatLog.setItems(messageLabels, AppConfig.largePadding, 1, true, true);
            // Shifts the items by the amount the content exceeds the panel height, plus the 0.18
            // font scale converted to units.
            chatLog.shiftItems(chatLog.getContentHeight() - getHeight2() + TextLabel.pixelsToUnits(0.18f));

        }

        /**
         * Closes the chat input; used when the lobby screen hides.
         */
        public void clearInput() {
            chatInput.deactivate();
        }
    }

    /**
     * One row in a team column: the player's name in the center, a profile button on the right and
     * a kick button on the left, drawn on an invisible texture.
     */
    private static class PlayerSlot extends Button {

        /**
         * Empty string marks an unused slot; updateReadyColor and clearSlot rely on it.
         */
        private String username = "";
        private TextLabel nameLabel = new TextLabel(false, 0.25f);

        private Button questionButton;
        private Button kickButton;

        public PlayerSlot(float width) {
            // Height is 1.5 times the 0.25 font scale converted to pixels, so the name fits with
            // room above and below.
            super(false, "ui/invisible_texture", width, TextLabel.unitsToPixels(0.25f) * 1.5f);

            nameLabel.setText("");
            nameLabel.setCenterX(getCenterX());
            nameLabel.setCenterY(getCenterY());
            addChild(nameLabel);

            // Both icons are as tall as the slot and keep their texture's aspect ratio.
            questionButton = new Button(false, "ui/question_mark_button", Image.SizeMode.HEIGHT_OF_TEXTURE, getHeight2());
            questionButton.setRight(getRight());
            questionButton.setCenterY(getCenterY());
            addChild(questionButton);

            username = "";

            kickButton = new Button(false, "ui/kick_icon", Image.SizeMode.HEIGHT_OF_TEXTURE, getHeight2());
            kickButton.setX(getX());
            kickButton.setCenterY(getCenterY());
            addChild(kickButton);

            // Starts empty, with both icons hidden and the name colour set to not ready.
            clearSlot();
        }

        /**
         * Lime when the lobby marks this user ready. Vermilion otherwise, including for an empty
         * slot or when there is no lobby.
         */
        public synchronized void updateReadyColor() {
            if (username.isEmpty() || username.equals("")) {
                nameLabel.withColor(AppConfig.colorVermilion);
            } else {
                if (MultiplayerManager.getInstance().getLobby() != null) {
                    if (MultiplayerManager.getInstance().getLobby().isUserReady(username)) {
                        nameLabel.withColor(AppConfig.colorLime);
                    } else {
                        nameLabel.withColor(AppConfig.colorVermilion);
                    }
                } else {
                    nameLabel.withColor(AppConfig.colorVermilion);
                }
            }
        }

        public void clearSlot() {
            nameLabel.setText("");
            this.username = "";

            // Icons are hidden by capping their alpha at 0; their listeners from an earlier fill
            // are not removed.
            questionButton.setMaxAlphaRecursive(0);
            kickButton.setMaxAlphaRecursive(0);
            updateReadyColor();
        }

        /**
         * Shows the name and profile button; the kick icon becomes visible only when admin is
         * true.
         */
        public void fillSlot(final String name, boolean admin) {
            nameLabel.setText(name);
            this.username = name;
            questionButton.setMaxAlphaRecursive(1);
            questionButton.setAlpha(1);
            updateReadyColor();

            if (admin) {
                kickButton.setMaxAlphaRecursive(1);
                kickButton.setAlpha(1);
            }

            // Listeners are set again on every fill so they capture the current name rather than a
            // user shown earlier in this slot.
            questionButton.setListener(new Button.ButtonListener() {
                @Override
                public void onClick() {

                    // Switching screens is posted to the render thread; the profile screen is told
                    // which user to show and that MP_LOBBY is the screen to return to.
                    Gdx.app.postRunnable(new Runnable() {
                        @Override
                        public void run() {
                            PlayerProfileScreen.setViewedUsername(name);
                            PlayerProfileScreen.setPendingScreen(ScreenManager.ScreenType.MP_LOBBY);
                            ScreenManager.getInstance().transitionTo(ScreenManager.ScreenType.MP_PROFILE_SCREEN, ScreenManager.TransitionType.MOVE_FORWARD);
                        }
                    });
                }

                @Override
                public void onCancel() {
                }
            });

            kickButton.setListener(new ButtonListener() {
                @Override
                public void onClick() {
                    // Removes the user from the lobby, then redraws at once if the lobby screen is
                    // showing.
                    MultiplayerManager.getInstance().getLobby().bootUser(name);
                    refreshLobbyIfActive();
                }

                @Override
                public void onCancel() {

                }
            });
        }
    }
}
