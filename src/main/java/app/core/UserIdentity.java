/*
 * Reads and writes the player's account and clan fields directly in SaveManager and holds no state
 * of its own; each setter saves to disk at once, and a missing key reads as an empty string.
 */
package app.core;

public class UserIdentity {

	private static UserIdentity instance = new UserIdentity();

	private UserIdentity() {
	}

	public static UserIdentity getInstance() {
		if (instance == null) {
			instance = new UserIdentity();
		}
		return instance;
	}

	/**
	 * Clears only the clan fields to empty strings, so hasClan turns false while the username and
	 * server id stay.
	 */
	public void clearIdentity() {
		SaveManager.getInstance().putAndSave("user_clan_id", "");
		SaveManager.getInstance().putAndSave("user_clan_name", "");
	}

	public String getClanId() {
		return SaveManager.getInstance().getString("user_clan_id", "");
	}

	public String getClanName() {
		return SaveManager.getInstance().getString("user_clan_name", "");
	}

	/**
	 * "Commander" is returned until both a username and a server id are stored; either one without
	 * the other still counts as no account.
	 */
	public String getDisplayName() {
		if (!hasAccount()) {
			return "Commander";
		}
		return getUsername();
	}

	public boolean hasClan() {
		String clanId = getClanId();
		String clanName = getClanName();
		return !clanId.isEmpty() && !clanName.isEmpty();
	}

	public boolean hasAccount() {
		String username = getUsername();
		String serverId = getServerId();
		return !username.isEmpty() && !serverId.isEmpty();
	}

	public String getServerId() {
		return SaveManager.getInstance().getString("user_sever_id_key", "");
	}

	public String getUsername() {
		return SaveManager.getInstance().getString("user_username_key", "");
	}

	public void setClanId(String clanId) {
		SaveManager.getInstance().putAndSave("user_clan_id", clanId);
	}

	public void setClanName(String clanName) {
		SaveManager.getInstance().putAndSave("user_clan_name", clanName);
	}

	public void setServerId(String serverId) {
		SaveManager.getInstance().putAndSave("user_sever_id_key", serverId);
	}

	public void setUsername(String username) {
		SaveManager.getInstance().putAndSave("user_username_key", username);
	}
}
