/*
 * Shows the lobby list for online play and lets the player search it and join a room. reloadRooms
 * clears everything, asks the socket connection for lobbies, and resets the search. loadRooms
 * builds one RoomEntry per lobby, and each entry starts its own connect thread with a reference
 * back to this screen. addRoom keeps allRooms sorted by ping. applyFilter then rebuilds
 * filteredRooms from allRooms, and refreshRows binds those rooms onto a fixed pool of 100 reused
 * list rows. Join clicks are throttled and go through a password prompt when the room has a
 * password.
 */
package app.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Array;
import com.telvorio.universepandemicee.models.networkobjects.GameClient;
import com.telvorio.universepandemicee.models.networkobjects.Network;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import app.json.JsonArray;
import app.json.JsonObject;
import app.challenge.AppConfig;
import app.challenge.StringConstants;
import app.core.SocketConnection;
import app.screens.PlayerProfileScreen.ListRow;
import app.ui.Button;
import app.ui.MessageBox;
import app.ui.NameInputView;
import app.ui.Scene;
import app.ui.ScrollPanel;
import app.ui.TextInput;
import app.ui.View2;
import app.ui2.GemPanel;
import app.ui2.PressableButton;
import app.ui3.MessageBanner;
import app.ui3.ScreenManager;
import app.util.HashUtils;

public class RoomListScreen extends Scene {
    /**
     * Current search text, kept empty whenever the box only shows its placeholder, so an empty
     * value means no filtering.
     */
    private String searchText="";
    private RoomComparator roomComparator = new RoomComparator();
    private MessageBox searchBox;
    private ScrollPanel roomList;
    /**
     * Fixed pool of row widgets built once in the constructor; its size caps how many rooms can
     * ever be shown.
     */
    private ArrayList<ListRow> rowWidgets;
    /**
     * Shared by every row's click listener, so the two-second join throttle applies across all
     * rooms, not per room.
     */
    private long lastJoinTime = 0;

    /**
     * Every known room, kept sorted by ascending ping by addRoom.
     */
    private ArrayList<RoomEntry> allRooms = new ArrayList<RoomEntry>();
    /**
     * The rooms currently bound to rows, in the same order as allRooms.
     */
    private ArrayList<RoomEntry> filteredRooms = new ArrayList<RoomEntry>();

    public RoomListScreen() {
        GemPanel backButton = new GemPanel(false, new Button.ButtonListener() {
            @Override
            public void onClick() {
                // Going back returns to the host/find screen with a backward move transition.
                ScreenManager.getInstance().transitionTo(ScreenManager.ScreenType.MP_HOST_FIND, ScreenManager.TransitionType.MOVE_BACKWARD,true, true, 0.4f);
            }

            @Override
            public void onCancel() {

            }
        });
        backButton.setName(StringConstants.roomListTitle);
        backButton.setX(0);
        backButton.setBottom(getTop());
        addChild(backButton);





        // Minimum gap in milliseconds between refreshes; for example, after a refresh at time T,
        // clicks before T+3200 are ignored and the next accepted click is after T+3200.
        final int refreshRate=3200;
        PressableButton refreshButton = new PressableButton(false, StringConstants.refreshText, new Button.ButtonListener() {
            long lastRefresh = 0;
            @Override
            public void onClick() {
                if(lastRefresh+refreshRate < System.currentTimeMillis()) {
                    lastRefresh=System.currentTimeMillis();
                    reloadRooms();
                }
            }

            @Override
            public void onCancel() {

            }
        });
        refreshButton.setY(AppConfig.largePadding);
        refreshButton.setCenterX(getCenterX());
        addChild(refreshButton);

        // The box is half the padded screen width; with a width of 1080 and padding of 20 that is
        // (1080 - 40) / 2 = 520.
        float searchWidth = (getWidth2() - AppConfig.largePadding * 2) / 2;
        searchBox = new MessageBox(false, searchWidth, 0.25f, 0.0f, new TextInput.Listener2() {

            @Override
            public String normalize(String s) {
                // Runs on each normalize pass, so the search follows the box text, but the
                // placeholder text counts as no search.
                searchText = s;
                if (searchText.equals(searchBox.getPlaceholder())) {
                    searchText = "";
                }
                onSearchChanged();
                return s;
            }

            @Override
            public void onReject(char c, String s) {
                // A rejected character leaves the text as it was, so the filter is rerun on that
                // text without the scroll shift done by onSearchChanged.
                searchText = s;
                applyFilter();
            }

            @Override
            public char filterChar(char c, String s) {
                // The character is not in s yet, so the text it would produce is built here so the
                // search reacts on the same keystroke.
                String nextText = s + c;
                if (nextText.equals(searchBox.getPlaceholder())) {
                    searchText = "";
                } else {
                    searchText = nextText;
                }
                onSearchChanged();
                return c;
            }

            @Override
            public void onStart() {

            }
        });
        searchBox.setBottom(backButton.getY() - AppConfig.largePadding);
        searchBox.setCenterX(getCenterX());
        searchBox.setShowOnResume(false);
        searchBox.setPlaceholder(StringConstants.searchPlaceholder);
        addChild(searchBox);

        // The padding terms cancel, so the height is searchBox.getY() minus
        // refreshButton.getTop(); for example, 900 - 150 gives 750.
        float scrollPanelHeight = (searchBox.getY() + AppConfig.largePadding) - (refreshButton.getTop() + AppConfig.largePadding);
        roomList = new ScrollPanel(false, getWidth2() - AppConfig.largePadding * 2, scrollPanelHeight);
        roomList.setBottom(searchBox.getY() - AppConfig.largePadding);
        roomList.setCenterX(getCenterX());
        addChild(roomList);



        rowWidgets = new ArrayList<ListRow>();
        final int RENDER_COUNT=100;
        for (int i=0; i<RENDER_COUNT; i++) {
            // Rows are created empty and later filled and cleared by refreshRows instead of being
            // added and removed per room.
            ListRow newRow = new ListRow("", true, roomList.getWidth2() * 0.9f);
            newRow.clear();
            rowWidgets.add(newRow);
        }
        Array<View2> rows = new Array<View2>();
        for (ListRow item : rowWidgets) {
            rows.add(item);
        }

        roomList.setItems(rows, AppConfig.largePadding, 1, false, false);
    }


    /**
     * Each new room is inserted and the whole list is resorted by ping, so the lowest-ping rooms
     * come first and fill the limited rows.
     */
    void addRoom(RoomEntry room) {

        allRooms.add(room);
        Collections.sort(allRooms, roomComparator);//sort by ping

        applyFilter();
    }

    private void applyFilter() {
        // Disposing every entry interrupts each entry's connect thread and clears the row it is
        // bound to, before the rows are rebound below.
        disposeRooms();
        filteredRooms.clear();
        ArrayList<?> sourceList=allRooms;
        // Caps the number of rooms scanned at the row pool size; with 150 rooms only the first 100
        // by ping are considered, and with 30 all 30 are.
        if(allRooms.size()>rowWidgets.size()){
            sourceList=rowWidgets;
        }
        int count = sourceList.size();
        if (searchText.length() > 0) {
            for (int i=0; i<count; i++) {
                RoomEntry room = allRooms.get(i);
                // The match is a case-sensitive substring test on the room name.
                if (room.roomName.contains(searchText)) {
                    filteredRooms.add(room);
                }
            }
        } else {
            for (int i=0; i<count; i++) {
                filteredRooms.add(allRooms.get(i));
            }
        }
        refreshRows();
    }

    private void onSearchChanged() {
        // Moves the list items by the current content offset before rebinding rows to the new
        // filtered set.
        roomList.shiftItems(roomList.getContentOffset());
        applyFilter();
    }

    private void refreshRows() {
        int count = rowWidgets.size();
        for (int i=0; i<count; i++) {
            final ListRow row = rowWidgets.get(i);
            // Rows past the end of the filtered rooms are emptied and lose their listener, so a
            // stale row cannot trigger a join.
            if (i >= filteredRooms.size() || i >= filteredRooms.size()) {
                row.clear();
                row.setListener(null);
                continue;
            }
            final RoomEntry room = filteredRooms.get(i);
            // Binding the row to the room lets that room's dispose clear this row later.
            room.setRowWidget(row);
            row.setInfoHidden(true);
            row.setTitle(room.getRoomName());
            row.setValue(StringConstants.playersPrefix+" "+room.getPlayerCount() + " | " + StringConstants.pingPrefix+" "+ room.getPing());
            row.setListener(new Button.ButtonListener() {
                @Override
                public void onClick() {

                    // Accepts a click only if more than 2000 ms have passed since the last
                    // accepted join on any row; rejected clicks do not move the timer.
                    if(lastJoinTime+2000 < System.currentTimeMillis()) {
                        lastJoinTime=System.currentTimeMillis();
                        if (room.getPassword().equals("") || room.getPassword().isEmpty()) {
                            room.join("");
                        } else {
                            // The password prompt is created inside a posted runnable on the
                            // libGDX application thread, not directly in the click handler.
                            Gdx.app.postRunnable(new Runnable() {
                                @Override
                                public void run() {
                                    new NameInputView(new NameInputView.SubmitListener() {
                                        @Override
                                        public void onSubmit(String password) {
                                            // The typed password is hashed and checked locally
                                            // first, and only on a match is the plain text passed
                                            // to join.
                                            if(room.checkPassword(password))
                                                room.join(password);
                                            else
                                                MessageBanner.getInstance().showDefault(StringConstants.wrongPasswordText);
                                        }
                                    });
                                }
                            });
                        }
                    }
                }

                @Override
                public void onCancel() {

                }
            });
        }
        // Relayout after all rows are updated so the panel reflects the cleared and filled rows
        // together.
        roomList.layoutAll();
    }


    private void disposeRooms() {
        int count = allRooms.size();
        for (int i=0; i<count; i++) {
            allRooms.get(i).dispose();
        }
    }

    @Override
    public void onShown() {
        super.onShown();
        reloadRooms();
    }

    /**
     * Synchronized so two reloads cannot interleave their clearing of the lists. The request is
     * sent before the search is reset and rows cleared, and refreshRows here empties every row
     * because filteredRooms is empty.
     */
    private synchronized void reloadRooms() {
        disposeRooms();
        allRooms.clear();
        filteredRooms.clear();
        SocketConnection.getInstance().requestLobbies();
        searchText="";
        searchBox.setTextRaw("");
        searchBox.deactivate();
        searchBox.reset();
        refreshRows();
    }

    /**
     * Each lobby becomes a RoomEntry whose constructor starts its connect thread. A missing key or
     * bad value throws, which is printed and skips the rest of the lobbies.
     */
    public void loadRooms(JsonObject jsonResult) {
        try {
            JsonArray lobbies = jsonResult.getArray("lobbies");
            int count=lobbies.size();
            for(int i=0;i<count;i++) {
                JsonObject lobby = lobbies.get(i);
                new RoomEntry(lobby.getString("host"), lobby.getString("nameOfRoom"), lobby.getInt("number_of_people"), lobby.getString("password"), this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    public static  class RoomEntry {
        /**
         * Defaults to 1 until changed; it is both the sort key and the ping shown in the row.
         */
        public long ping=1;
        private String host;
        private String roomName;
        private int playerCount;
        private String password;
        private ListRow rowWidget;
        GameClient client;
        private Thread connectThread;
        public RoomEntry(String host, String name, int players, String password, final RoomListScreen screen) {
            this.host = host;
            this.roomName = name;
            this.playerCount = players;
            this.password = password;
            final long startTime = System.currentTimeMillis();
            final RoomEntry entry = this;
            // The connect task gets this entry, the host, the start time and the screen, so it
            // runs apart from the UI thread.
            connectThread=new Thread(new ConnectTask(this,host,startTime,screen,entry));
            connectThread.start();
        }

        public boolean checkPassword(String attempt) {
            //the stored password is hashed, so hash the attempt and compare the results
            String hash;
            try {
                // The stored password is compared against the SHA-256 hex of the attempt, so it
                // must be stored in that form.
                hash = HashUtils.sha256Hex(attempt);
            }
            catch(Exception e){
                e.printStackTrace();
                hash = "";
            }
            if(hash.equals(password)){
                return true;
            }else{
                return false;
            }
        }

        public void join(final String password) {
            // Each join uses a new client; the request is only sent from the connected callback,
            // after connect has succeeded.
            final GameClient joinClient = new GameClient();
            joinClient.setClientListener(new GameClient.ClientListener() {
                @Override
                public void connected() {
                    // The request carries the password, which the room's host checks.
                    Network.SystemMessage request = new Network.SystemMessage();
                    request.message = "request_to_join_room";
                    request.text = password;
                    joinClient.sendObjectToGameServer(request);
                }
            });
            joinClient.connect(getHost());//try to connect

        }

        public void dispose() {
            // Interrupting stops the connect thread only if its task responds to interruption;
            // clearing the row detaches this room from the widget it was shown in.
            if(connectThread!=null){
                connectThread.interrupt();
            }
            if(rowWidget != null) {
                rowWidget.clear();
            }
        }

        public String getHost() {
            return host;
        }

        public String getRoomName() {
            return roomName;
        }

        public int getPlayerCount() {
            return playerCount;
        }

        public String getPassword() {
            return password;
        }

        public long getPing() {
            return ping;
        }

        public void setRowWidget(ListRow rowWidget) {
            this.rowWidget = rowWidget;
        }
    }
    //sort by ping
    private class RoomComparator<RoomResult> implements Comparator<RoomEntry>{
        /**
         * Orders by ascending ping: pings 40 and 90 give -1, so the 40 ms room sorts first. Equal
         * pings return 0, and Collections.sort is stable, so ties keep their insertion order.
         */
        @Override
        public int compare(RoomEntry leftRoom, RoomEntry rightRoom){
            if(leftRoom.getPing()==rightRoom.getPing()){
                return 0;
            }else if(leftRoom.getPing()<rightRoom.getPing()){
                return -1;
            }
            return 1;
        }

    }

}
