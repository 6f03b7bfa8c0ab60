/*
 * Displays a clan's profile: a top title bar that doubles as the back button, a faint logo, four
 * stat rows, a member roster, and invite, leave and kick buttons. Callers set the clan name and
 * return screen through setClanInfo before the screen is shown. onShown then resets every value to
 * placeholders and shows the three buttons only for the user's own clan. It then fetches the
 * profile to fill the stats and roster. The clan name, return screen and buttons are static, so
 * every instance shares them and the buttons refer to whichever instance was built last. Server
 * replies are reported through MessageBanner at the bottom position.
 */
package app.screens;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.JsonValue;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import app.challenge.AppConfig;
import app.challenge.StringConstants;
import app.core.NetworkClient;
import app.core.PopupController;
import app.core.ResponseHandler;
import app.core.UserIdentity;
import popups.SearchPopup;
import app.screens.PlayerProfileScreen.ListRow;
import app.ui.Button;
import app.ui.Image;
import app.ui.Scene;
import app.ui.ScrollPanel;
import app.ui.TextLabel;
import app.ui.View2;
import app.ui2.GemPanel;
import app.ui2.PressableButton;
import app.ui3.MessageBanner;
import app.ui3.ScreenManager;
import app.ui3.ScreenManager.ScreenType;
import app.util.GameUtils;

public class ClanScreen extends Scene{

    /**
     * An empty name makes onShown skip the profile request, so the placeholders stay on screen.
     */
    private static String clanName = "";
    private static PressableButton leaveButton, kickButton, inviteButton;
    /**
     * Where the back button sends the user; it defaults to MP_MAIN until setClanInfo changes it.
     */
    private static ScreenType returnScreen = ScreenType.MP_MAIN;
    /**
     * The title bar is also the back control; onShown overwrites its name with "--" and then with
     * the clan name once the profile arrives.
     */
    private GemPanel backButton = new GemPanel(false, new Button.ButtonListener() {
        @Override
        public void onClick() {
            ScreenManager.getInstance().transitionTo(returnScreen, ScreenManager.TransitionType.MOVE_BACKWARD,true, true, 0.4f);
        }

        @Override
        public void onCancel() {

        }
    });
    /**
     * The fixed keys are how onShown finds each row again. A LinkedHashMap keeps insertion order,
     * so the rows always appear as rank, rating, wins/losses, ratio.
     */
    private Map<String, ListRow> statLines;

    /**
     * Refilled on every profile reply, replacing whatever roster was there before.
     */
    private ScrollPanel memberList;

    public ClanScreen() {
        backButton.setName(StringConstants.clanFallbackText);
        backButton.setActionProgress(0);
        backButton.setX(0);
        backButton.setBottom(getTop());
        addChild(backButton);

        // Sized to 60% of the scene height, centred, with alpha capped at 0.075 so it sits as a
        // faint backdrop behind the lists.
        View2 clanLogo = new Image(false, "ui/mp_clan", Image.SizeMode.HEIGHT_OF_TEXTURE, getHeight2() * 0.6f);
        clanLogo.setCenter(getCenterX(), getCenterY());
        clanLogo.setMaxAlphaRecursive(0.075f);
        addChild(clanLogo);

        statLines = new LinkedHashMap<String, ListRow>();
        // Each stat row is 85% of the scene width; the panel is 5% wider than a row to leave a
        // margin.
        float scrollPanelItemSize=getWidth2() * 0.85f;
        statLines.put("line_rank", new ListRow(StringConstants.rankLabel, false, scrollPanelItemSize));
        statLines.put("line_rating", new ListRow(StringConstants.ratingLabel, false, scrollPanelItemSize));
        statLines.put("line_wins_losses", new ListRow(StringConstants.winsLossesLabel, false, scrollPanelItemSize));
        statLines.put("line_ratio", new ListRow(StringConstants.ratioLabel, false, scrollPanelItemSize));
        // Spans from the title bar's bottom down to the vertical centre, less two paddings, so the
        // stats fill the upper half of the screen.
        float scrollPanelHeight = (backButton.getY() - getCenterY() - AppConfig.largePadding * 2);
        ScrollPanel stats = new ScrollPanel(false, scrollPanelItemSize + getWidth2() * 0.05f, scrollPanelHeight);
        stats.setBottom(backButton.getY() - AppConfig.largePadding);
        stats.setCenterX(getCenterX());
        addChild(stats);
        Array<View2> items = new Array<View2>();
        for (ListRow item : statLines.values()) {
            items.add(item);
        }
        stats.setItems(items, AppConfig.largePadding, 1, false, false);

        // Reuses the shared info panel from PopupController: it configures the panel as a user
        // search, installs a callback and enqueues it. The callback receives the picked username
        // in "result".
        inviteButton = new PressableButton(false, StringConstants.inviteText, new Button.ButtonListener() {
            @Override
            public void onClick() {
                PopupController.getInstance().getInfoPanel().setSearchText(StringConstants.inviteSearchText);
                PopupController.getInstance().getInfoPanel().setEndpoint("/mp/searchAll/");
                PopupController.getInstance().getInfoPanel().setSearchType(SearchPopup.SearchType.USERS);
                PopupController.getInstance().getInfoPanel().setCallback(new ResponseHandler() {
                    @Override
                    public void handleResponse(JsonValue jsonResponse) {
                        // The popup is hidden before the result is checked, so an empty result
                        // simply closes the search without sending anything.
                        PopupController.getInstance().hidePopup(PopupController.PopupDirection.FROM_GO_LEFT);
                        if(!(jsonResponse.get("result") == null ||  jsonResponse.get("result").asString().isEmpty())){
                            Map<String, String> params = new HashMap<String, String>();
                            params.put("username", jsonResponse.get("result").asString());
                            NetworkClient.getInstance().sendRequestWithParams("/clan/inviteUserToClan/", params, true, new NetworkClient.ServerCallback() {
                                @Override
                                public void onResponse(JsonValue jsonResponse) {
                                    // A non-empty errorMsg takes priority; otherwise the message
                                    // is shown if present. A reply with neither shows nothing.
                                    if (jsonResponse.get("errorMsg") == null || jsonResponse.get("errorMsg").asString().isEmpty()) {
                                        if(!(jsonResponse.get("message") == null || jsonResponse.get("message").asString().isEmpty())) {
                                            MessageBanner.getInstance().show(jsonResponse.get("message").asString(), MessageBanner.bottomPosition);
                                        }
                                    } else {
                                        MessageBanner.getInstance().show(jsonResponse.get("errorMsg").asString(), MessageBanner.bottomPosition);
                                    }
                                }

                                @Override
                                public void onError(NetworkClient.ServerCallback.RequestError error) {
                                    MessageBanner.getInstance().show(StringConstants.requestFailedText, MessageBanner.bottomPosition);
                                }
                            });
                        }
                    }
                });
                PopupController.getInstance().enqueuePopup(PopupController.getInstance().getInfoPanel());
            }

            @Override
            public void onCancel() {

            }
        });
        // The invite button sits one padding above the bottom, centred; the leave and kick buttons
        // are placed relative to it.
        inviteButton.setY(AppConfig.largePadding);
        inviteButton.setCenterX(getCenterX());
        addChild(inviteButton);


        leaveButton = new PressableButton(false, StringConstants.leaveClanText, new Button.ButtonListener() {
            @Override
            public void onClick() {
                // Without a clan the click does nothing; otherwise the user's own name, clan id
                // and server id are sent.
                if(UserIdentity.getInstance().hasClan()){
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("username", UserIdentity.getInstance().getUsername());
                    params.put("clanid", UserIdentity.getInstance().getClanId());
                    params.put("userid", UserIdentity.getInstance().getServerId());
                    NetworkClient.getInstance().sendRequestWithParams("/clan/removeUserFromClan/", params, true, new NetworkClient.ServerCallback() {
                        @Override
                        public void onResponse(JsonValue jsonResponse) {
                            if (jsonResponse.get("errorMsg") == null || jsonResponse.get("errorMsg").asString().isEmpty()) {
                                if(!(jsonResponse.get("message") == null || jsonResponse.get("message").asString().isEmpty())) {
                                    // Only a successful reply that carries a message clears the
                                    // identity and returns to MP_MAIN; an error reply just shows
                                    // errorMsg and stays.
                                    UserIdentity.getInstance().clearIdentity();
                                    MessageBanner.getInstance().show(jsonResponse.get("message").asString(), MessageBanner.bottomPosition);
                                    ScreenManager.getInstance().transitionTo(ScreenType.MP_MAIN, ScreenManager.TransitionType.MOVE_BACKWARD,true, true, 0.4f);
                                }
                            } else {
                                MessageBanner.getInstance().show(jsonResponse.get("errorMsg").asString(), MessageBanner.bottomPosition);
                            }
                        }

                        @Override
                        public void onError(NetworkClient.ServerCallback.RequestError error) {
                            // A failed request takes the same path as a successful leave: it
                            // clears the identity and returns to MP_MAIN.
                            UserIdentity.getInstance().clearIdentity();
                            ScreenManager.getInstance().transitionTo(ScreenType.MP_MAIN, ScreenManager.TransitionType.MOVE_BACKWARD,true, true, 0.4f);
                        }
                    });
                }
            }

            @Override
            public void onCancel() {

            }
        });
        leaveButton.setCenterY(inviteButton.getCenterY());
        // Centres the leave button halfway between the left edge and the invite button's left
        // edge. For example, with invite at x 400, leave is centred at 200.
        leaveButton.setCenterX(inviteButton.getX() / 2);
        addChild(leaveButton);

        kickButton = new PressableButton(false, StringConstants.kickText, new Button.ButtonListener() {
            @Override
            public void onClick() {
                // Uses the same shared search panel as invite. setCallback replaces the earlier
                // callback, so whichever button was pressed last decides what a pick does.
                PopupController.getInstance().getInfoPanel().setSearchText(StringConstants.kickText);
                PopupController.getInstance().getInfoPanel().setEndpoint("/mp/searchAll/");
                PopupController.getInstance().getInfoPanel().setSearchType(SearchPopup.SearchType.USERS);
                PopupController.getInstance().getInfoPanel().setCallback(new ResponseHandler() {
                    @Override
                    public void handleResponse(JsonValue jsonResponse) {
                        PopupController.getInstance().hidePopup(PopupController.PopupDirection.FROM_GO_LEFT);
                        if(!(jsonResponse.get("result") == null ||  jsonResponse.get("result").asString().isEmpty())){
                            Map<String, String> params = new HashMap<String, String>();
                            params.put("username", jsonResponse.get("result").asString());
                            // The username is the picked member, while the clan id and user id
                            // sent are the current user's.
                            params.put("clanid", UserIdentity.getInstance().getClanId());
                            params.put("userid", UserIdentity.getInstance().getServerId());
                            NetworkClient.getInstance().sendRequestWithParams("/clan/removeUserFromClan/", params, true, new NetworkClient.ServerCallback() {
                                @Override
                                public void onResponse(JsonValue jsonResponse) {
                                    if (jsonResponse.get("errorMsg") == null || jsonResponse.get("errorMsg").asString().isEmpty()) {
                                        if(!(jsonResponse.get("message") == null || jsonResponse.get("message").asString().isEmpty())) {
                                            MessageBanner.getInstance().show(jsonResponse.get("message").asString(), MessageBanner.bottomPosition);
                                            // Re-runs the profile fetch so the roster and stats
                                            // reflect the kick.
                                            onShown();
                                        }
                                    } else {
                                        MessageBanner.getInstance().show(jsonResponse.get("errorMsg").asString(), MessageBanner.bottomPosition);
                                    }

                                }

                                @Override
                                public void onError(NetworkClient.ServerCallback.RequestError error) {
                                    MessageBanner.getInstance().show(StringConstants.requestFailedText, MessageBanner.bottomPosition);
                                }
                            });
                        }
                    }
                });
                PopupController.getInstance().enqueuePopup(PopupController.getInstance().getInfoPanel());
            }

            @Override
            public void onCancel() {

            }
        });
        kickButton.setCenterY(inviteButton.getCenterY());
        // Mirrors the leave button's left margin on the right side. With leave at x 150 and a
        // width of 1080, kick's right edge lands at 930.
        kickButton.setRight(getWidth2() - leaveButton.getX());
        addChild(kickButton);




        TextLabel membersLabel = new TextLabel(false, 0.25f);
        membersLabel.setText(StringConstants.membersText);
        membersLabel.setCenterX(getCenterX());
        membersLabel.setBottom(stats.getY() - AppConfig.largePadding);
        addChild(membersLabel);
        // The roster fills the space from one padding below the members label down to one padding
        // above the button row.
        float clanRosterHeight = membersLabel.getY() - AppConfig.largePadding - (kickButton.getTop() + AppConfig.largePadding);
        memberList = new ScrollPanel(false, getWidth2() * 0.9f, clanRosterHeight);
        memberList.setBottom(membersLabel.getY() - AppConfig.largePadding);
        memberList.setCenterX(getCenterX());
        addChild(memberList);

    }

    /**
     * Must be called before the screen is shown, because onShown and the back click read these
     * static values.
     */
    public static void setClanInfo(String clanName, ScreenType returnScreen){
        ClanScreen.clanName = clanName;
        ClanScreen.returnScreen = returnScreen;
    }

    /**
     * Hiding sets alpha to 0 and also disables each button, so invisible buttons cannot be tapped.
     * It acts on the static buttons of the last constructed instance.
     */
    private static void setAdminControlsVisible(boolean t){
        if(!t){
            leaveButton.setMaxAlphaRecursive(0);
            leaveButton.setDisabled(true);
            kickButton.setMaxAlphaRecursive(0);
            kickButton.setDisabled(true);
            inviteButton.setMaxAlphaRecursive(0);
            inviteButton.setDisabled(true);
        } else {
            leaveButton.setMaxAlphaRecursive(1);
            leaveButton.setDisabled(false);
            kickButton.setMaxAlphaRecursive(1);
            kickButton.setDisabled(false);
            inviteButton.setMaxAlphaRecursive(1);
            inviteButton.setDisabled(false);
        }
    }

    @Override
    public void onShown() {
        super.onShown();
        // Placeholders are reset first, so values from a previously viewed clan never show while
        // the request is pending.
        backButton.setName("--");
        for (ListRow item : statLines.values()) {
            item.setValue("--");
        }
        // admin actions are only shown for the player's own clan
        if(UserIdentity.getInstance().getClanName().equals(clanName)){
            setAdminControlsVisible(true);
        } else {
            setAdminControlsVisible(false);
        }
        // Only a non-empty clan name triggers the request; otherwise the placeholders remain.
        if(!clanName.isEmpty()) {
            NetworkClient.getInstance().sendRequestWithParams("/clan/getClanProfile/", null, true, new NetworkClient.ServerCallback() {
                @Override
                public void onResponse(JsonValue jsonResponse) {
                    // A reply without a name is treated as a failure and shows its message. It
                    // still falls through to the roster code below.
                    if (jsonResponse.get("name") == null || jsonResponse.get("name").asString().isEmpty()) {
                        if(!(jsonResponse.get("message") == null || jsonResponse.get("message").asString().isEmpty())) {
                            MessageBanner.getInstance().show(jsonResponse.get("message").asString(), MessageBanner.bottomPosition);
                        }
                    } else {
                        backButton.setName(StringConstants.clanNamePrefix + ": " + jsonResponse.get("name").asString());

                        if(!(jsonResponse.get("rank") == null || jsonResponse.get("rank").asString().isEmpty())){
                            // A rank of 0 is shown as "NA" instead of the number.
                            if(jsonResponse.get("rank").asInt() == 0){
                                statLines.get("line_rank").setValue("NA");
                            } else {
                                statLines.get("line_rank").setValue(jsonResponse.get("rank").asString());
                            }
                        }
                        if(!(jsonResponse.get("rating") == null || jsonResponse.get("rating").asString().isEmpty())){
                            statLines.get("line_rating").setValue(GameUtils.getInstance().formatDecimal(jsonResponse.get("rating").asFloat()));
                        }
                        // Both wins and losses must be present to fill the row. For example, 12
                        // and 4 show "12/4".
                        if(!(jsonResponse.get("wins") == null || jsonResponse.get("wins").asString().isEmpty()) && !(jsonResponse.get("losses") == null || jsonResponse.get("losses").asString().isEmpty())){
                            statLines.get("line_wins_losses").setValue(jsonResponse.get("wins").asString() + "/"+jsonResponse.get("losses").asString());
                            // The ratio is computed only when both counts are nonzero, so it keeps
                            // "--" otherwise. For example, 12/4 gives 3. A NaN or infinite result
                            // shows the fallback text.
                            if(jsonResponse.get("wins").asFloat() != 0 && jsonResponse.get("losses").asFloat() != 0) {
                                float ratio = jsonResponse.get("wins").asFloat()/jsonResponse.get("losses").asFloat();
                                if (Float.isNaN(ratio) || Float.isInfinite(ratio)) {
                                    statLines.get("line_ratio").setValue(StringConstants.clanFallbackText);
                                } else {
                                    statLines.get("line_ratio").setValue(GameUtils.getInstance().formatDecimal(ratio));
                                }
                            }
                        }
                    }
                    Array<View2> items = new Array<View2>();
                    // The roster is built only when members and wins are present. Otherwise the
                    // empty array below clears the list.
                    if(!(jsonResponse.get("members") == null || jsonResponse.get("wins") == null  || jsonResponse.get("wins").asString().isEmpty())) {
                        for (final JsonValue member : jsonResponse.get("members").iterator()) {
                            final ListRow item = new ListRow(member.get("username").asString(), true, getWidth2() * 0.85f);
                            float totalWins = jsonResponse.get("wins").asFloat();
                            float clanWins = member.get("clanwins").asFloat();
                            // The member's share of the clan's wins. For example, 5 clan wins out
                            // of 20 total gives 25, shown as "(25%)".
                            String percent = GameUtils.getInstance().formatWhole((clanWins / totalWins) * 100f);
                            item.setValue(StringConstants.clanWinsPrefix + " " + GameUtils.getInstance().formatWhole(clanWins) + " (" + percent + "%)");
                            item.setInfoHidden(false);
                            // Opens the member's profile with MP_VIEW_CLAN as the pending screen,
                            // so leaving the profile can come back here.
                            item.getInfoButton().setListener(new Button.ButtonListener() {
                                @Override
                                public void onClick() {
                                    PlayerProfileScreen.setViewedUsername(member.get("username").asString());
                                    PlayerProfileScreen.setPendingScreen(ScreenType.MP_VIEW_CLAN);
                                    ScreenManager.getInstance().transitionTo(ScreenType.MP_PROFILE_SCREEN, ScreenManager.TransitionType.MOVE_FORWARD,true, true, 0.4f);
                                }

                                @Override
                                public void onCancel() {

                                }
                            });

                            items.add(item);
                        }
                    }
                    // Called on every reply, even a failed one, so the previous roster is always
                    // replaced.
                    memberList.setItems(items, AppConfig.largePadding, 1, true, true);
                }

                @Override
                public void onError(NetworkClient.ServerCallback.RequestError error) {

                }
            });
        }
    }

    public static String getClanName() {
        return clanName;
    }

    public static ScreenType getReturnScreen() {
        return returnScreen;
    }
}
