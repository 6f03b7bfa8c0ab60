/*
 * Shows a dimmed overlay with a scroll grid of square entries, one per player known to
 * PlayerManager. Each entry is tinted in the player's colour and shows the name, the team, two
 * counts, and a skull when the player is dead. populatePlayers rebuilds the entries from the
 * current player set, and refreshEntries updates each entry's counts and skull from GameWorld.
 * Showing the scene attaches it to the shared menu and refreshes the entries; hiding it detaches
 * it.
 */
package app.screens;

import app.challenge.AppConfig;
import app.challenge.StringConstants;
import app.core.GameWorld;
import app.core.PlayerManager;
import app.ui.Image;
import app.ui.OutlinedView;
import app.ui.Scene;
import app.ui.ScrollPanel;
import app.ui.TextLabel;
import app.ui.View2;
import app.ui2.MenuHolder;
import app.util.GameUtils;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;
import com.telvorio.universepandemicee.models.networkobjects.Player;

public class PlayerListPanel extends Scene {

    private ScrollPanel playerList;
    private final float rowHeight;

    public PlayerListPanel() {

        setDepth(51);
        Image background2 = new Image(false, "ui/white_square", getWidth2(), getHeight2());
        background2.setCenter(getCenterX(), getCenterY());
        background2.withColor(AppConfig.colorBlack);
        background2.setAlpha(0.8f);
        background2.setDepth(getDepth() + 1);
        addChild(background2);

        float topBarHeight = MenuHolder.getInstance().getMenu().getHeight2();
        // The scroll height leaves room for the shared menu's bar plus two large paddings.
        float scrollHeight = getHeight2() - (topBarHeight + AppConfig.largePadding * 2);

        // Measures the width of a blank label to size the entries.
        TextLabel dummy = new TextLabel(false, 0.18f);
        dummy.setText("                ");
        rowHeight = dummy.getWidth2();
        // The measuring label is never added as a child and is killed at once; only its width is
        // kept.
        dummy.kill();

        playerList = new ScrollPanel(false, getWidth2() * 0.95f, scrollHeight);
        playerList.setY(getY() + AppConfig.largePadding);
        playerList.setCenterX(getCenterX());
        playerList.setMode(ScrollPanel.ScrollMode.SCISSOR);
        playerList.setClipping(true);
        playerList.setDepth(background2.getDepth() + 3);
        addChild(playerList);
    }

    @Override
    public void onShowStart() {
        super.onShowStart();
        MenuHolder.getInstance().getMenu().attachScene(this, StringConstants.textE8);
        refreshEntries();
    }

    @Override
    public void onHideStart() {
        super.onHideStart();
        MenuHolder.getInstance().getMenu().detachScene(this);
    }

    public void populatePlayers() {
        Array<View2> entries = new Array<>();
        // Entries are square, each side rowHeight plus four large paddings. The column count is
        // how many whole entries fit across: a 900-wide list with 200-wide entries gives
        // floor(4.5) = 4.
        float entrySize = rowHeight + AppConfig.largePadding * 4;
        for (Player player : PlayerManager.getInstance().getPlayers().values()) {
            View2 entry = new PlayerEntry(entrySize, entrySize, player);
            entry.setDepth(getDepth() + 3);
            entries.add(entry);
        }
        int columns = MathUtils.floor(playerList.getWidth2() / entrySize);
        playerList.setItems(entries, AppConfig.largePadding, columns, true, true);
    }

    public void refreshEntries() {
        // Only existing PlayerEntry items are touched. Until populatePlayers has run there is
        // nothing to update.
        for (View2 item : playerList.getItems()) {
            if (item instanceof PlayerEntry) {
                ((PlayerEntry)item).refreshTimes();
            }
        }
    }

    private static class PlayerEntry extends OutlinedView {
        private Player player;

        private TextLabel firstSeenLabel;
        private TextLabel lastSeenLabel;

        private Image skullIcon;

        public PlayerEntry(float width, float height, Player player) {
            // Circle outline whose border thickness is 5% of the height.
            super(false, "ui/white_circle", width, height, height * 0.05f, height * 0.05f);
            this.player = player;

            skullIcon = new Image(false, "game/skull_death_text", Image.SizeMode.WIDTH_OF_TEXTURE, width * 0.6f);
            skullIcon.withColor(AppConfig.colorDarkGray);
            skullIcon.setCenter(getCenterX(), getCenterY());
            skullIcon.setDepth(getDepth() + 2);
            addChild(skullIcon);

            setBorderColor(player.getCurrentColor());
            setInnerColor(player.getCurrentColor());

            // This runs after the skull is added, so it caps the skull too until refreshTimes sets
            // the skull's own cap. The labels added below are not children yet when it runs.
            setMaxAlphaRecursive(0.35f);

            TextLabel playerName = new TextLabel(false, 0.18f);
            playerName.setText(player.getUsername());
            playerName.setBottom(getTop() - AppConfig.largePadding);
            playerName.setCenterX(getCenterX());
            playerName.setDepth(getDepth() + 3);
            addChild(playerName);

            // A team line is shown only when the team name differs from the username, placed one
            // padding below the name.
            if (!player.getTeamName().equals(player.getUsername())) {
                TextLabel teamName = new TextLabel(false, 0.18f);
                teamName.setText(player.getTeamName());
                teamName.setBottom(playerName.getY() - AppConfig.largePadding);
                teamName.setCenterX(getCenterX());
                teamName.setDepth(getDepth() + 3);
                addChild(teamName);
            }

            lastSeenLabel = new TextLabel(false, 0.18f);
            lastSeenLabel.setY(getY() + AppConfig.largePadding);
            lastSeenLabel.setCenterX(getCenterX());
            lastSeenLabel.setDepth(getDepth() + 3);
            addChild(lastSeenLabel);

            firstSeenLabel = new TextLabel(false, 0.18f);
            // Labels stack from the bottom: lastSeenLabel sits one padding above the entry's y,
            // and firstSeenLabel one padding above that label's top.
            firstSeenLabel.setY(lastSeenLabel.getTop() + AppConfig.largePadding);
            firstSeenLabel.setCenterX(getCenterX());
            firstSeenLabel.setDepth(getDepth() + 3);
            addChild(firstSeenLabel);
        }

        public void refreshTimes() {
            // The returned array needs at least four values. Index 2 fills firstSeenLabel and
            // index 3 fills lastSeenLabel, each formatted short and followed by a text constant.
            long[] data = GameWorld.getInstance().getTotalCountsForPlayer(player.getUsername());

            long firstSeen = data[2];
            long lastSeen = data[3];

            firstSeenLabel.setText(GameUtils.getInstance().formatNumberShort(firstSeen) + " " + StringConstants.texth1);
            lastSeenLabel.setText(GameUtils.getInstance().formatNumberShort(lastSeen) + " " + StringConstants.texti1);

            // Dead players get the skull at full alpha; the others get a maximum alpha of 0.
            if (player.isDead()) {
                skullIcon.setMaxAlphaRecursive(1.0f);
                skullIcon.setAlpha(1.0f);
            } else {
                skullIcon.setMaxAlphaRecursive(0.0f);
            }
        }

    }

}
