/*
 * Shows the multiplayer rankings as a numbered list that switches between players and clans. One
 * server request fills both the player and clan entry lists, which are reused for five minutes, so
 * switching tabs within that time only redraws. A fixed pool of fifty StatLine rows is reused:
 * refreshRows fills as many as the current tab has entries and hands just those to the scroll
 * list. Tapping a row opens that player's profile or that clan's screen, each set to return here.
 */
package app.screens;

import app.challenge.AppConfig;
import app.challenge.StringConstants;
import app.core.NetworkClient;
import app.ui.Button;
import app.ui.Scene;
import app.ui.ScrollPanel;
import app.ui.TextLabel;
import app.ui.View2;
import app.ui2.GemPanel;
import app.ui2.PressableButton;
import app.ui3.MessageBanner;
import app.ui3.ScreenManager;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.JsonValue;

import java.util.ArrayList;

public class RankingsScreen extends Scene {
    /**
     * A ranked name and its ready-made detail text: the rating label, a space and the rating.
     */
    private static class RankEntry {
        public String name;
        public String detail;
    }

    private enum RankingTab {
        CLANS,
        PLAYERS
    }

    /**
     * Time of the last server reply in milliseconds; starting at 0 makes the first setTab fetch.
     */
    private long lastFetchTime = 0;
    /**
     * Null until onShown picks the first tab; the tab button treats null the same as the clans
     * tab.
     */
    private RankingsScreen.RankingTab currentTab = null;
    private ArrayList<RankingsScreen.RankEntry> playerEntries = new ArrayList<>();
    private ArrayList<RankingsScreen.RankEntry> clanEntries = new ArrayList<>();
    private TextLabel headerLabel;
    private PressableButton tabButton;
    private ScrollPanel list;
    /**
     * Fifty rows built once and reused, so no more than fifty entries are ever shown.
     */
    private ArrayList<PlayerProfileScreen.StatLine> rows;

    public RankingsScreen() {
    
        GemPanel backPanel = new GemPanel(false, new Button.ButtonListener() {
            @Override
            public void onClick() {
                ScreenManager.getInstance().transitionTo(
                    ScreenManager.ScreenType.MP_MAIN,
                    ScreenManager.TransitionType.MOVE_DOWN,
                    true, true, 0.4f
                );
            }

            @Override
            public void onCancel() {}
        });

        backPanel.setName(StringConstants.textRankingsTitle);
        backPanel.setActionProgress(-90f);
        backPanel.setX(0);
        backPanel.setBottom(getTop());
        addChild(backPanel);

        this.headerLabel = new TextLabel(false,0.25f);
        this.headerLabel.setText(StringConstants.textRankingsHeader);
        this.headerLabel.setCenterX(getCenterX());
        this.headerLabel.setBottom(backPanel.getY() - AppConfig.padding);
        addChild(this.headerLabel);

        // The button is labelled with the tab it leads to: from players it switches to clans and
        // shows the players label; from clans or no tab it switches to players and shows the clans
        // label.
        this.tabButton = new PressableButton(false, StringConstants.textClans, new Button.ButtonListener() {
            @Override
            public void onClick() {
                if (currentTab != null && currentTab != RankingTab.CLANS) {
                    setTab(RankingTab.CLANS);
                    tabButton.setLabel(StringConstants.textPlayers);
                }
                else {
                    setTab(RankingTab.PLAYERS);
                    tabButton.setLabel(StringConstants.textClans);
                }
            }

            @Override
            public void onCancel() {
            }
        });

        this.tabButton.setBottom(backPanel.getY() - AppConfig.padding);
        this.tabButton.setRight(getRight() - AppConfig.padding);
        addChild(this.tabButton);

        // Whichever of the tab button and header has the lower Y anchors the list, so the list
        // clears both.
        View2 linkNode = (this.tabButton.getY() < this.headerLabel.getY()) ? this.tabButton : this.headerLabel;

        float listY = linkNode.getY() - AppConfig.padding - AppConfig.padding;

        this.list = new ScrollPanel(false, getWidth2() - AppConfig.padding * 2.0f, listY);
        this.list.setBottom(linkNode.getY() - AppConfig.padding);
        this.list.setCenterX(getCenterX());
        addChild(this.list);


        rows = new ArrayList<>();

        // Rows are built with an info button because refreshRows calls setInfoHidden on them, and
        // cleared so they start blank.
        for (int i = 0; i < 50; i++) {
            PlayerProfileScreen.StatLine sl = new PlayerProfileScreen.StatLine("", true, this.list.getWidth2() * 0.9f);
            sl.clear();
            rows.add(sl);
        }
    }

    private void setTab(RankingsScreen.RankingTab tab) {
        this.currentTab = tab;
        String txt = (tab == RankingTab.PLAYERS) ? StringConstants.textPlayers : StringConstants.textClans;
        this.headerLabel.setText(StringConstants.textRankingsHeader + " " + txt);
        if (this.lastFetchTime + 1000 * 60 * 5 < System.currentTimeMillis()) { // Refetch only when the cached data is older than five minutes
            NetworkClient.getInstance().sendRequestWithFlag("/mp/getRankInformation/", true, new NetworkClient.ServerCallback() {
                @Override
                public void onResponse(JsonValue json) {
                    // Set on any reply, even one carrying errorMsg, which starts a new 300000 ms
                    // window; onError leaves it, so the next tab change asks again.
                    lastFetchTime = System.currentTimeMillis();
                    // An error reply leaves both cached lists as they were and skips redrawing.
                    if (json.get("errorMsg") != null && !json.get("errorMsg").asString().isEmpty()) {
                        MessageBanner.getInstance().show(json.get("errorMsg").asString(), MessageBanner.bottomPosition);
                    }
                    else {
                        // A plain message is shown but does not stop the lists being rebuilt.
                        if (json.get("message") != null) {
                            MessageBanner.getInstance().show(json.get("message").asString(), MessageBanner.bottomPosition);
                        }
                        // Each list is cleared before refilling, so a reply without "players" or
                        // "clans" empties that tab.
                        playerEntries.clear();
                        if (json.get("players") != null) {
                            for (JsonValue playerValue : json.get("players")) {
                                RankEntry entry = new RankEntry();
                                entry.name = playerValue.get("name").asString();
                                entry.name = playerValue.get("name").asString();
                                // Ratings are read as ints, e.g. a rating of 1520 gives the rating
                                // label, a space and 1520.
                                entry.detail = StringConstants.textRating + " " + String.valueOf(playerValue.get("rating").asInt());
                                playerEntries.add(entry);
                            }
                        }
                        clanEntries.clear();
                        if (json.get("clans") != null) {
                            for (JsonValue clanValue : json.get("clans")) {
                                RankEntry entry = new RankEntry();
                                entry.name = clanValue.get("name").asString();
                                entry.name = clanValue.get("name").asString();
                                entry.detail = StringConstants.textRating + " " + String.valueOf(clanValue.get("rating").asInt());
                                clanEntries.add(entry);
                            }
                        }
                        refreshRows();
                    }
                }

                @Override
                public void onError(NetworkClient.ServerCallback.RequestError error) {
                    MessageBanner.getInstance().show(StringConstants.textRankingsError, MessageBanner.bottomPosition);
                }
                
            });
        }
        else {
            // The cached data is still fresh, so the rows are redrawn from it for the new tab.
            refreshRows();
        }
        
    }

    /**
     * Row i shows entry i of the current tab; rows past the end of the entries are cleared and
     * left out of the list.
     */
    private void refreshRows() {
        Array<View2> items2 = new Array<>();
        final ArrayList<RankEntry> entries;

        if (currentTab == RankingTab.PLAYERS) {
            entries = playerEntries;
        } else {
            entries = clanEntries;
        }

        for (int i = 0; i < rows.size(); ++i) {
            final PlayerProfileScreen.StatLine sl = rows.get(i);

            // Same as i < entries.size(); with no entries size() - 1 is -1, so every row is
            // cleared.
            if (i <= entries.size() - 1) {
                final RankEntry entry = entries.get(i);

                // Numbering starts at 1, so the first entry's name gets the prefix "1. ".
                String title = String.valueOf(i + 1) + ". " + entry.name;
                sl.setTitle(title);
                sl.setValue(entry.detail);
                // Called after setValue so the value label ends before the info button rather than
                // under it.
                sl.setInfoHidden(false);
                
                // Each refresh replaces the row's listener; it reads currentTab when tapped, while
                // the entry is fixed for this row.
                sl.setListener(new Button.ButtonListener() {
					
					@Override
					public void onClick() {
                        if (currentTab == RankingTab.PLAYERS) {
                            // The profile screen's back button will then return to the rankings.
                            PlayerProfileScreen.setPendingScreen(ScreenManager.ScreenType.MP_RANKS);
                            PlayerProfileScreen.setViewedUsername(entry.name);
                            ScreenManager.getInstance().transitionTo(
                                ScreenManager.ScreenType.MP_PROFILE_SCREEN,
                                ScreenManager.TransitionType.MOVE_FORWARD,
                                true, true, 0.4f
                            );
                        } else if (currentTab == RankingTab.CLANS) {
                            ClanScreen.setClanInfo(entry.name, ScreenManager.ScreenType.MP_RANKS);

                            ScreenManager.getInstance().transitionTo(
                                ScreenManager.ScreenType.MP_VIEW_CLAN,
                                ScreenManager.TransitionType.MOVE_FORWARD,
                                true,
                                true,
                                0.4f
                            );
                        }
					}
					
					@Override
					public void onCancel() {
						
					}
				});

                items2.add(sl);
            }
            else {
                sl.clear();
            }
        }

        // Only the filled rows are passed, so the list length equals the entry count, up to fifty.
        this.list.setItems(items2, AppConfig.padding, 1, true, false);
    }


    @Override
    public void onShown() {
        super.onShown();

        // Only the first show picks a tab; later shows keep the tab and rows as they were.
        if (currentTab == null) {
            setTab(RankingTab.PLAYERS);
            this.headerLabel.setText(StringConstants.textRankingsHeader + " " + StringConstants.textPlayers);

        }
    }
}
