/*
 * All persisted values share one map of string keys to objects, written as JSON through GameUtils
 * encodeToken to a single save file and read back through decodeToken. The file is read once, when
 * the singleton is built; putAndSave changes a key and rewrites the whole file, while putInMemory
 * leaves the write to the next save. loadSaveData replaces the map with parsed outside data and
 * then makes GemWallet and every registered Ixtabex reread their state.
 */
package app.core;

import app.util.GameUtils;
import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.TimeUtils;
import ixtabex.Ixtabex;

/**
 * Keeps the game's key-value data in memory and persists it to an encoded save file.
 */
public class SaveManager {

	private static SaveManager instance = new SaveManager();
	private ObjectMap<String, Object> data;
	private Json json;

	private SaveManager() {

		this.json = new Json();

		// Any failure to read, decode or parse the file falls back to an empty map, so every
		// getter then returns its default.
		FileHandle handle = getSaveFile();
		if (handle.exists()) {
			try {
				this.data = json.fromJson(ObjectMap.class,
						GameUtils.getInstance().decodeToken(handle.readString())
				);
			} catch (Exception e) {
				this.data = new ObjectMap<>();
			}
		} else {
			this.data = new ObjectMap<>();//initialize to empty
		}

	}

	/**
	 * Files go under the "upep/" folder, in local storage when usesLocalStorage holds and in
	 * external storage otherwise.
	 */
	public static FileHandle resolveFile(String path){
		if(usesLocalStorage()){
			return Gdx.files.local("upep/"+path);
		}
		return Gdx.files.external("upep/" + path);
	}

	public static SaveManager getInstance() {
		if (instance == null) {
			instance = new SaveManager();
		}
		return instance;
	}

	public void save() {
		// Every write stamps the current time in milliseconds under data_last_updated; the file is
		// overwritten rather than appended, and write errors are only printed.
		this.data.put("data_last_updated", TimeUtils.millis());
		try {
			getSaveFile().writeString(GameUtils.getInstance().encodeToken(toJson()), false);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public boolean getBoolean(String key, boolean val) {
		if (this.data.containsKey(key)) {
			// The cast throws if the value stored under this key has another type; the same holds
			// for the other getters.
			return (Boolean) this.data.get(key);
		}
		return val;
	}

	public int getInt(String key, int val) {
		if (this.data.containsKey(key)) {
			return (Integer) this.data.get(key);
		}
		return val;
	}

	public long getLong(String key, long val) {
		if (this.data.containsKey(key)) {
			return (Long) this.data.get(key);
		}
		return val;
	}

	public String toSaveString() {
		String encoded = "Save data error.";
		try {
			encoded = GameUtils.getInstance().encodeToken(toJson());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return encoded;
	}

	public FileHandle getSaveFile() {
		FileHandle handle = resolveFile("save_data");
		if (!handle.isDirectory()) {
			if(!usesLocalStorage()) {
				// Only external storage gets its parent folder created here.
				handle.parent().mkdirs();//make the directory if it occurs on external storage
			}
		}
		return handle;
	}

	public String getString(String key, String val) {
		if (this.data.containsKey(key)) {
			return (String) this.data.get(key);
		}
		return val;
	}

	/**
	 * Returns null instead of throwing when the string cannot be decoded or parsed, so a caller
	 * has to check before passing the result to loadSaveData.
	 */
	public ObjectMap<String, Object> parseSaveData(String saveString) {
		Json json = new Json();

		ObjectMap<String, Object> output = null;
		try {
			output = json.fromJson(ObjectMap.class, GameUtils.getInstance().decodeToken(saveString));
		} catch (Exception e) {
			GameUtils.log("Invalid save data format: isValidSaveDataFormat");
		}

		return output;
	}

	public void putAndSave(String key, Object value) {
		this.data.put(key, value);
		save();
	}

	/**
	 * The map is copied and saved before GemWallet and the Ixtabex objects reload, since their
	 * reload reads from this data.
	 */
	public void loadSaveData(ObjectMap<String, Object> data, int seed) {
		GameUtils.getInstance().setSeed(seed);
		this.data = new ObjectMap<>(data);
		save();
		GemWallet.getInstance().reload();
		for (Ixtabex ixtabex : IxtabexRegistry.getInstance().getTrabiles()) {
			ixtabex.reloadState();
		}
	}

	private static boolean usesLocalStorage(){
		return Gdx.app.getVersion() >= 23 && Gdx.app.getType() != Application.ApplicationType.iOS;
	}

	public String toJson() {
		return json.toJson(this.data);
	}

	public ObjectMap<String, Object> getData() {
		return this.data;
	}

	public void putInMemory(String key, Object value) {
		this.data.put(key, value);
	}
}
