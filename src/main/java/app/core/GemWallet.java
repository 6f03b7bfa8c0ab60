/*
 * Holds the three gem balances for the game, seeded from SaveManager with defaults of 10 soul, 0
 * gaia and 30 world when nothing is saved. Every add or spend changes one field, writes it back
 * with putAndSave so the save file is rewritten at once, and then pushes all three balances to the
 * registered listeners. reload rereads the balances after SaveManager's data has been replaced.
 */
package app.core;

import app.ui3.SoundController;
import com.badlogic.gdx.utils.Array;

public class GemWallet {

	private static GemWallet instance = new GemWallet();

	private int soulGems = SaveManager.getInstance().getInt("soul_gems_pref", 10);

	private int gaiaGems = SaveManager.getInstance().getInt("gaia_gems_pref", 0);

	private int worldGems = SaveManager.getInstance().getInt("world_gems_pref", 30);

	private Array<GemListener> listeners = new Array<>();

	private GemWallet() {
	}

	public static GemWallet getInstance() {
		if (instance == null) {
			instance = new GemWallet();
		}
		return instance;
	}

	/**
	 * Listeners get the balances in gaia, soul, world order, which differs from the field order;
	 * null entries are removed from the array instead of being called.
	 */
	private void notifyListeners() {
		if (listeners != null) {
			for (int i = 0; i < listeners.size; i++) {
				if (listeners.get(i) == null) {
					listeners.removeIndex(i);
				} else {
					listeners.get(i).onGemsChanged(gaiaGems, soulGems, worldGems);
				}
			}
		}
	}

	public int addGaiaGems(int num) {
		this.gaiaGems += num;
		SaveManager.getInstance().putAndSave("gaia_gems_pref", this.gaiaGems);
		notifyListeners();
		return this.gaiaGems;
	}

	public int addSoulGems(int num) {
		this.soulGems += num;
		SaveManager.getInstance().putAndSave("soul_gems_pref", this.soulGems);
		notifyListeners();
		return this.soulGems;
	}

	public int addWorldGems(int num) {
		this.worldGems += num;
		SaveManager.getInstance().putAndSave("world_gems_pref", this.worldGems);
		notifyListeners();
		return this.worldGems;
	}

	/**
	 * All three balances are checked before any is taken, so a purchase is all or nothing: with 10
	 * soul, 0 gaia and 30 world, trySpend(5, 1, 0) returns false and nothing changes. On success
	 * each spend saves and notifies on its own, so listeners fire three times, and the soul sound
	 * plays even when the soul cost is 0.
	 */
	public boolean trySpend(int soul, int gaia, int world) {

		if (this.soulGems >= soul && this.gaiaGems >= gaia && this.worldGems >= world) {
			spendGaiaGems(gaia);
			spendSoulGems(soul);
			spendWorldGems(world);
			return true;
		}
		return false;
	}

	/**
	 * Returns true only on the first call for a given save, because the flag is stored as true
	 * before returning.
	 */
	public boolean isFirstStoryVisit() {
		boolean output = SaveManager.getInstance().getBoolean("story_pref", false);

		if (!output) {//default if not found is false
			SaveManager.getInstance().putAndSave("story_pref", true);
		}
		return !output;
	}

	public boolean spendGaiaGems(int num) {
		if (num <= gaiaGems) {
			this.gaiaGems -= num;
			SaveManager.getInstance().putAndSave("gaia_gems_pref", this.gaiaGems);
			notifyListeners();
			return true;
		}
		return false;
	}

	public boolean spendSoulGems(int num) {
		if (num <= this.soulGems) {
			this.soulGems -= num;

			SoundController.getInstance().play2("up_sounds/souls.mp3", 1f);

			SaveManager.getInstance().putAndSave("soul_gems_pref", this.soulGems);
			notifyListeners();
			return true;
		}
		return false;
	}

	public boolean spendWorldGems(int num) {
		if (num <= this.worldGems) {
			this.worldGems -= num;
			SaveManager.getInstance().putAndSave("world_gems_pref", this.worldGems);
			notifyListeners();
			return true;
		}
		return false;
	}

	/**
	 * Needed after SaveManager.loadSaveData swaps in new data; without it the fields would keep
	 * the old balances and the next add or spend would write them back.
	 */
	public void reload() {
		this.soulGems = SaveManager.getInstance().getInt("soul_gems_pref", 10);
		this.gaiaGems = SaveManager.getInstance().getInt("gaia_gems_pref", 0);
		this.worldGems = SaveManager.getInstance().getInt("world_gems_pref", 30);
		notifyListeners();
	}

	public void addListener(GemListener listener) {
		this.listeners.add(listener);
	}

	public int getGaiaGems() {
		return gaiaGems;
	}

	public int getSoulGems() {
		return soulGems;
	}

	public int getWorldGems() {
		return worldGems;
	}

	public interface GemListener {

		void onGemsChanged(int gaiaGems, int soulGems, int worldGems);
	}
}
