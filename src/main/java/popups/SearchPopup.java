/*
 * Implements a live name search: a typed character may send a request to a caller-set endpoint,
 * and the reply fills a fixed list of eight tappable result rows. Before showing, callers
 * configure it with setEndpoint, setSearchType (which becomes extra request parameters),
 * setCallback and, optionally, setSearchText for the placeholder. onHide2 wipes the endpoint,
 * parameters and text again, so this setup is repeated for every show. Requests are throttled by
 * lastSearchMs and cooldownMs, and each response merges user and clan names, sorts them and
 * assigns them row by row. Tapping a filled row hands the callback a small JSON object naming the
 * result and its type.
 */
package popups;

import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.JsonWriter;
import com.badlogic.gdx.utils.TimeUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;

import app.challenge.AppConfig;
import app.challenge.StringConstants;
import app.core.NetworkClient;
import app.core.ResponseHandler;
import app.ui.Button;
import app.ui.ForwardPopup;
import app.ui.Image;
import app.ui.MessageBox;
import app.ui.ScrollPanel;
import app.ui.TextInput;
import app.ui.TextLabel;
import app.ui.View2;
import app.ui3.MessageBanner;
import app.util.GameUtils;

public class SearchPopup extends ForwardPopup {
    /**
     * Receives the row selection; kept across hides, unlike endpoint and extraParams.
     */
    private ResponseHandler callback;
    private String endpoint = "";
    private NameComparator nameComparator = new NameComparator();
    /**
     * Merged into every request; filled by setSearchType and emptied on hide.
     */
    private Map<String, String> extraParams = new HashMap<>();

    /**
     * Time of the last sent request. A new one goes out only once more than cooldownMs has passed,
     * so a key typed within 250 ms of the previous request sends nothing.
     */
    private long lastSearchMs = 0;
    private final long cooldownMs = 250;

    /**
     * Plain String.compareTo ordering compares UTF-16 values, so every uppercase letter sorts
     * before the lowercase ones, e.g. "Zed" before "amy".
     */
    public class NameComparator implements Comparator<String> {

        @Override
        public int compare(String a, String b) {
            return a.compareTo(b);
        }
    }

    private MessageBox input;
    /**
     * Eight rows created in the constructor; onResponse writes indices below rows.size, and row 0
     * also shows the pending text.
     */
    private Array<SearchRow> rows;

    public SearchPopup() {
        super();
        setTag("MP Search");
        // Height is 85% of the screen, and width is five scale units capped at 95% of the screen
        // width.
        float h = GameUtils.getInstance().percentOfHeight(0.85f);
        float w = GameUtils.getInstance().getScale() * 5f;
        if (h > GameUtils.getInstance().percentOfHeight(0.95f)) {
            h = GameUtils.getInstance().percentOfHeight(0.95f);
        }
        if (w > GameUtils.getInstance().percentOfWidth(0.95f)) {
            w = GameUtils.getInstance().percentOfWidth(0.95f);
        }
        setHeight(h);
        setWidth(w);
        setCenter(GameUtils.getInstance().percentOfWidth(0.5f), GameUtils.getInstance().percentOfHeight(0.5f));

        View2 bk = new Image(false, "ui/white_square", getWidth2(), getHeight2());
        bk.setMaxAlphaRecursive(0.85f);
        bk.setCenter(getCenterX(), getCenterY());
        bk.withColor(AppConfig.colorBlack);
        addChild(bk);
        // The popup sits at depth 100 and the backdrop at 99; the input, panel and rows use
        // getDepth() + 3, which is 103.
        this.setDepth(100);
        bk.setDepth(99);

        input = new MessageBox(false, getWidth2() * 0.75f, 0.25f, 0.1f, new TextInput.Listener2() {
            @Override
            public char filterChar(char ch, String currentString) {
                String nuStr = currentString + ch;
                // The pattern is matched against the text before this character. Once the new text
                // is longer than four characters and nothing in that earlier text matches, a
                // banner is shown and no request is sent.
                Matcher matcher = AppConfig.usernamePattern.matcher(currentString);
                if (nuStr.length() > 4 && !matcher.find()) {
                    MessageBanner.getInstance().show(StringConstants.textx8, MessageBanner.bottomPosition);
                    return ch;
                }
                if (nuStr.length() > 0) {
                    // Throttle example with cooldownMs 250 and a request at 800 ms: a key at 1000
                    // ms sends nothing, while one at 1100 ms sends and becomes the new
                    // lastSearchMs.
                    if (lastSearchMs + cooldownMs < TimeUtils.millis()) {
                        lastSearchMs = TimeUtils.millis();
                        // Row 0 shows the pending text with type NONE until the reply overwrites
                        // it.
                        rows.get(0).setResult(StringConstants.textv8, SearchType.NONE);
                        Map<String, String> params = new HashMap<>();
                        params.put("searchtext", nuStr);
                        if (extraParams != null) {
                            params.putAll(extraParams);
                        }
                        NetworkClient.getInstance().sendRequestWithParams(endpoint, params, false, new NetworkClient.ServerCallback() {
                            @Override
                            public void onError(NetworkClient.ServerCallback.RequestError error) {
                                // On failure every row is emptied and an error banner is shown.
                                for (SearchRow row : rows) {
                                    row.clearResult();
                                }
                                MessageBanner.getInstance().show(StringConstants.textp7, MessageBanner.bottomPosition);
                            }

                            @Override
                            public void onResponse(JsonValue responseJson) {
                                // If either list is missing, only row 0 is emptied; the other rows
                                // keep their previous results.
                                if (responseJson.get("clans")==null || responseJson.get("users") == null) {
                                    rows.get(0).setResult("", SearchType.NONE);
                                } else {
                                    String[] users = responseJson.get("users").asStringArray();
                                    String[] clans = responseJson.get("clans").asStringArray();
                                    // When more than ten names arrive, any list longer than five
                                    // is cut to its first four entries. For example, 7 users and 6
                                    // clans become 4 and 4, while 8 users and 3 clans become 4 and
                                    // 3.
                                    if (users.length + clans.length > 10) {
                                        if (users.length > 5) {
                                            users = Arrays.copyOfRange(users, 0, 4);
                                        }
                                        if (clans.length > 5) {
                                            clans = Arrays.copyOfRange(clans, 0, 4);
                                        }
                                    }
                                    ArrayList<String> usersList = new ArrayList<>(Arrays.asList(users));
                                    ArrayList<String> clansList = new ArrayList<>(Arrays.asList(clans));
                                    ArrayList<String> merged = new ArrayList<>();
                                    merged.addAll(usersList);
                                    merged.addAll(clansList);
                                    // Users and clans are interleaved in one alphabetical list, so
                                    // each row's type comes from list membership rather than
                                    // position.
                                    Collections.sort(merged, nameComparator);
                                    // Only the first rows.size names are shown; rows with no name
                                    // left are emptied.
                                    for (int i=0; i<rows.size; i++) {
                                        if (merged.size() > i) {
                                            String result = merged.get(i);
                                            // A name present in both lists is labelled USERS.
                                            rows.get(i).setResult(result, usersList.contains(result) ? SearchType.USERS : SearchType.CLANS);
                                        } else {
                                            rows.get(i).setResult("", SearchType.NONE);
                                        }
                                        rows.get(i).setDepth(getDepth() + 3);
                                    }
                                }
                            }
                        });
                    }
                } else {
                    for (SearchRow row: rows) {
                        row.clearResult();
                    }
                }
                return ch;
            }

            @Override
            public void onReject(char ch, String currentString) {

            }

            @Override
            public void onStart() {

            }

            @Override
            public String normalize(String input) {
                return input;
            }
        });
        input.getLabel().withColor(AppConfig.colorWhite);
        input.setPlaceholder(StringConstants.textu8);
        input.setShowOnResume(false);
        input.setBottom(getTop() - AppConfig.largePadding);
        input.setCenterX(getCenterX());
        input.setDepth(getDepth() + 3);
        addChild(input);

        // The panel fills the space between the input and the popup bottom, inset by one padding
        // on each side.
        ScrollPanel panel = new ScrollPanel(false, getWidth2() - AppConfig.largePadding * 2f, (input.getY() - AppConfig.largePadding) - (getY() + AppConfig.largePadding));
        panel.setBottom(input.getY() - AppConfig.largePadding);
        panel.setCenterX(getCenterX());
        addChild(panel);
        panel.setDepth(getDepth() + 3);

        rows = new Array<>();
        Array<View2> items = new Array<>();
        // The eight rows are reused for every search; merged results past the eighth are never
        // shown.
        for (int i=0; i<8; i++) {
            SearchRow row = new SearchRow(getWidth2() * 0.8f);
            rows.add(row);
            items.add(row);
            row.setListener(new Button.ButtonListener() {
                @Override
                public void onClick() {
                    if (callback != null) {
                        // text is null until the row's first clearResult or setResult, hence the
                        // null check; empty rows ignore taps.
                        if (row.getText() != null && !row.getText().isEmpty()) {
                            JsonReader jsonReader = new JsonReader();
                            // quoteValue wraps and escapes the name so any characters in it
                            // survive parsing, giving e.g. {result:"name",searchType:USERS}. While
                            // row 0 shows the pending text it carries NONE, so a tap then sends
                            // that text with searchType NONE.
                            callback.handleResponse(jsonReader.parse("{result:" + JsonWriter.OutputType.json.quoteValue(row.getText()) + ",searchType:" + row.getType().name() + "}"));
                        }
                    }
                }

                @Override
                public void onCancel() {

                }
            });
        }
        panel.setItems(items, AppConfig.largePadding * 2f, 1, false, false);

        getForwardButton().setCenter(bk.getRight() - getForwardButton().getWidth2()/2f, bk.getTop() - getForwardButton().getWidth2()/2f);
    }

    @Override
    public void onHide2() {
        // Resetting endpoint and extraParams here means the next show needs setEndpoint and
        // setSearchType again; the callback is not reset.
        super.onHide2();
        input.setText("");
        input.setPlaceholder(StringConstants.textu8);
        endpoint = "";
        extraParams.clear();
    }

    @Override
    public void onBack() {
        super.onBack();
        // Going back empties every row but leaves the typed text and configuration in place.
        for (int i=0; i<rows.size; i++) {
            rows.get(i).clearResult();
        }
    }

    /**
     * Replaces any previous filters; NONE leaves the map empty, so only searchtext is sent.
     */
    public void setSearchType(SearchType searchType) {
        extraParams.clear();
        if (searchType == SearchType.CLANS) {
            extraParams.put("searchClans", "yes");
        } else if (searchType == SearchType.USERS) {
            extraParams.put("searchUsers", "yes");
        } else if (searchType == SearchType.BOTH) {
            extraParams.put("searchUsers", "yes");
            extraParams.put("searchClans", "yes");
        }
    }

    /**
     * Only the placeholder changes; onHide2 restores the default one.
     */
    public void setSearchText(String searchText) {
        this.input.setPlaceholder(searchText);
    }

    public void setCallback(ResponseHandler callback) {
        this.callback = callback;
    }

    public void setEndpoint(String endpoint) {
        this.endpoint = endpoint;
    }

    public static enum SearchType {
        USERS, CLANS, BOTH, NONE;

        /**
         * Ignores the constant it is called on and labels the argument instead, hence calls like
         * type.labelOf(type); BOTH and NONE give an empty label.
         */
        public String labelOf(SearchType searchType) {
            if (searchType == USERS) {
                return StringConstants.textu0;
            } else if (searchType == CLANS) {
                return StringConstants.textf8;
            } else {
                return "";
            }
        }
    }

    /**
     * A tappable row showing one result with its type label, an underline highlight and an arrow,
     * all hidden while the row is empty.
     */
    private static class SearchRow extends Button {
        private TextLabel label;
        private String text;
        private Image arrow;
        private Image highlight;
        private SearchType type;

        public SearchRow(float w) {
            // Row height is a 0.25-unit line of text plus a quarter of that again and a small gap.
            super(false, "ui/invisible_texture", w, TextLabel.unitsToPixels(0.25f) * 1.25f + AppConfig.smallGap);
            this.label = new TextLabel(false, 0.25f);
            label.setText("");
            label.setAlignment(Align.left);
            label.setX(getX() + AppConfig.largePadding);
            label.setCenterY(getCenterY());
            addChild(label);
            highlight = new Image(false, "ui/white_square", getWidth2() * 0.5f, AppConfig.smallGap);
            addChild(highlight);
            arrow = new Image(false, "ui/arror_button", Image.SizeMode.HEIGHT_OF_TEXTURE, label.getHeight2() * 1.25f);
            arrow.setRight(getRight());
            arrow.setCenterY(label.getCenterY());
            arrow.setRotation(90f);
            addChild(arrow);
        }

        /**
         * Hides the arrow and highlight by capping their alpha at 0 but leaves type unchanged;
         * setResult resets it to NONE for empty results.
         */
        public void clearResult() {
            text = "";
            label.setText("");
            arrow.setMaxAlphaRecursive(0f);
            highlight.setMaxAlphaRecursive(0f);
        }

        /**
         * An empty result clears the row's visuals, type and text, so getText returns an empty
         * string.
         */
        public void setResult(String result, SearchType type) {
            if (result.isEmpty()) {
                clearResult();
                this.type = SearchType.NONE;
            } else {
                this.type = type;
                this.text = result;
                // The label reads as the name followed by the type label in brackets; for NONE or
                // BOTH the brackets are empty.
                label.setText(result + " (" + type.labelOf(type) + ")");
                arrow.setMaxAlphaRecursive(1f);
                arrow.setAlpha(1f);
                // The highlight is capped at 40% opacity and placed one padding under the label.
                highlight.setMaxAlphaRecursive(0.4f);
                highlight.setAlpha(1f);
                highlight.setBottom(label.getY() - AppConfig.largePadding);
                highlight.setCenterX(getCenterX());
            }
        }

        public SearchType getType() {
            return type;
        }

        public String getText() {
            return text;
        }
    }
}
