/*
 * Base state for items: identity, texture, stats, cost, activated and selectable flags, and
 * purchased and enabled flags kept in SaveManager under keys built from the display name. Changing
 * the activated flag notifies registered listeners, and subclasses hook into activate, onActivate,
 * onAdd and reset. Each item is tied to a player by username. Its view is either created here or,
 * for the local player, borrowed from the registry item with the same id.
 */
package ixtabex;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Array;
import com.telvorio.universepandemicee.models.jsonobjects.UpdatePathogenStats;
import com.telvorio.universepandemicee.models.networkobjects.Player;

import app.core.PlayerManager;
import app.core.SaveManager;
import app.core.IxtabexRegistry;
import app.ui.Button;
import app.ui.Image;
import app.util.GameUtils;

public abstract class Ixtabex {
    private IxtabexType type;
    private boolean visible = true;
    private String ixtabexId;
    private String description;
    private String name;
    private String texture;
    private int attack;
    private int tier;
    private int cost;
    private int level;
    private boolean activated = false;
    private boolean selectable = true;
    /**
     * Kept in insertion order; addListener removes an identical entry first, so each listener is
     * held once.
     */
    private Array<Listener2> listeners;
    private boolean purchased;
    private boolean enabled;
    /**
     * Null until createView or setView runs; getView may instead return the registry item's view.
     */
    private IxtabexView view;
    /**
     * When null, getPlayer falls back to the local player.
     */
    private String username;
    private int defense;

    /**
     * Defense starts at zero in both constructors; only setDefense changes it.
     */
    public Ixtabex(IxtabexType type, String texture, String id, int level, int tier, int attack, int cost, String name, String description) {
        init(type, texture, id, level, tier, attack, 0, cost, name, description);
    }

    /**
     * Tier and attack are zero in this form.
     */
    public Ixtabex(IxtabexType type, String texture, String id, int level, int cost, String name, String description) {
        init(type, texture, id, level, 0, 0, 0, cost, name, description);
    }

    private void init(IxtabexType type, String texture, String id, int level, int tier, int attack, int defense, int cost, String name, String description) {
        // Ids matching this test only produce a logged error and construction continues; an empty
        // id throws from substring(1).
        if (!id.contains("T") && !id.contains("E") && !id.contains("A") && !id.contains("P") && !id.contains("H")
                && id.substring(1).matches("-?\\d+(\\.\\d+)?")) {
            Gdx.app.error("Ixtabex:init", "Ixtabex doesn't match format T-E-A-H(N): " + name);
        }

        this.ixtabexId = id;
        this.type = type;
        this.level = level;
        this.description = description;
        this.name = name;
        this.tier = tier;
        this.attack = attack;
        this.defense = defense;
        this.cost = cost;
        this.texture = texture;
        // Flags load at construction, so name must already be set, as it is above; a null name
        // would throw in getPrefKey.
        this.purchased = SaveManager.getInstance().getBoolean(getPrefKey() + "purchased_", false);
        this.enabled = SaveManager.getInstance().getBoolean(getPrefKey() + "active_", false);
        this.listeners = new Array<>();
    }

    public void reset() {
       setActivated(false);
    }

    public void onActivate() {
    }

    public void onAdd() {
    }

    public void setVisible(boolean v) {
        this.visible = v;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    public void activate() {
       setActivated(true);
    }

    public void applyStats(UpdatePathogenStats stats) {
        getPlayer().applyStatsGlobally(stats, this);
    }

    public String getId() {
        return ixtabexId;
    }

    public String getDisplayName() {
        return name;
    }

    public String getUsername2() {
        return username;
    }

    public String getPrefKey() {
        // "Red Fever" gives "ixtabex_red_fever"; renaming an item orphans its saved flags.
        return "ixtabex_" + name.toLowerCase().replace(" ", "_");
    }

    public String getTexture() {
        return texture;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public enum IxtabexType {
        TRAIT, ABILITY, ENERGY, EASTER_EGG
    }

    public void removeListener(Listener2 listener) {
        // Loops until no identity match remains, so duplicates go too.
        while (listeners.contains(listener, true)) {
            listeners.removeValue(listener, true);
        }
    }

    public Button createImage(boolean pooled, Image.SizeMode mode, float sizePixels) {
        return new Button(pooled, texture, mode, sizePixels);
    }

    public void setActivated(boolean activated) {
        this.activated = activated;
        // Listeners are told on every call, even when the value does not change.
        notifyListeners();
    }

    public void setPurchased(boolean purchased) {
        this.purchased = purchased;
        // Each change is written to the save immediately.
        SaveManager.getInstance().putAndSave(getPrefKey() + "purchased_", purchased);
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        SaveManager.getInstance().putAndSave(getPrefKey() + "active_", enabled);

        // Mirrors the change onto the local player's copy with the same id when that copy is a
        // different object; that copy's own call then finds itself and stops.
        Player player = PlayerManager.getInstance().getThisPlayer();

        if (player != null) {
            Ixtabex found = player.findIxtabex(getId());

            if (found != this) {
                found.setEnabled(enabled);
            }
        }
    }

    /**
     * Replaces the in-memory purchased and enabled values with what SaveManager holds now.
     */
    public void reloadState() {
        this.purchased = SaveManager.getInstance().getBoolean(getPrefKey() + "purchased_", false);
        this.enabled = SaveManager.getInstance().getBoolean(getPrefKey() + "active_", false);
    }

    public void notifyListeners() {
        if (listeners != null) {
            for (int i = 0; i < listeners.size; i++) {
                if (listeners.get(i) == null) {
                    removeListener(listeners.get(i));
                } else {
                    listeners.get(i).onChanged(this);
                }
            }
        }
    }

    public void createView() {
        // The view is created only once; later calls keep it.
        if (view == null) {
            view = new IxtabexView(texture, Image.SizeMode.HEIGHT_OF_TEXTURE, 100, this);
        }
    }

    public void addListener(Listener2 listener) {
        removeListener(listener);
        listeners.add(listener);
    }

    public Player getPlayer() {
        // Without a username, the item is treated as the local player's.
        if (username == null) {
            GameUtils.log("Player username was null");
            return PlayerManager.getInstance().getThisPlayer();
        }

        return PlayerManager.getInstance().getPlayer(username);
    }

    public IxtabexView getView() {
        if (view != null) {
            return view;
        }

        // Items of other players, or with no resolvable player, get null, which callers check for.
        if (getPlayer() == null || !getPlayer().getUsername().equals(PlayerManager.getInstance().getThisPlayer().getUsername())) {
            return null;
        }

        // Borrows the view of the registry item with the same id and rebinds it through
        // setIxtabex, which also stores it in the view field so later calls return it directly.
        IxtabexView vin = IxtabexRegistry.getInstance().findIxtabex(getId()).getView();
        vin.setIxtabex(this);
        return vin;
    }

    public void setDefense(int defense) {
        this.defense = defense;
    }

    public String getDescription() {
        return description;
    }

    public int getCost() {
        return cost;
    }

    public int getAttack() {
        return attack;
    }

    public int getLevel() {
        return level;
    }

    public int getTier() {
        return tier;
    }

    public void setView(IxtabexView view) {
        this.view = view;
    }

    public IxtabexType getType() {
        return type;
    }

    public int getDefense() {
        return defense;
    }

    public boolean isActivated() {
        return activated;
    }

    public boolean isSelectable() {
        return selectable;
    }

    public boolean isVisible() {
        return visible;
    }

    public boolean isPurchased() {
        return purchased;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Called with the changed item on each notifyListeners pass.
     */
    public interface Listener2 {
        void onChanged(Ixtabex ixtabex);
    }

}
