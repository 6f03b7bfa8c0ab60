/*
 * Tracks one challenge tied to an area and an achievement id, with its completed flag kept in
 * SaveManager under a key built from the id and the area's save suffix. The constructor loads that
 * flag. setCompleted marks the challenge done only while the world is not paused, plays applause,
 * shows a popup, saves the flag, rebuilds the area's stars and grants the points. refresh reloads
 * the flag from storage.
 */
package app.challenge;

import com.badlogic.gdx.Gdx;

import app.area.Area;
import app.core.GemWallet;
import app.core.HelperPopupManager;
import app.core.GameWorld;
import app.core.SaveManager;
import app.core.WorldManager;
import app.ui3.SoundController;

public class Challenge {
    private String storageName;
    private String title;
    private String subtitle;
    //points awarded as infection points and gems when this challenge is completed.
    private int points;
    private Area.AchievementId difficulty;
    private Area level;

    private boolean completed;

    /**
     * Builds the save key from the enum constant's name with spaces turned into underscores,
     * apostrophes and dots dropped, and the result lowercased. A constant named GOLD gives "gold"
     * followed by the area's save suffix.
     */
    public Challenge(Area.AchievementId difficulty, String title, String subtitle, Area level, int points) {
        this.points = points;
        this.level = level;

        this.title = title;
        this.difficulty = difficulty;

        String preStore = difficulty.name();

        preStore = preStore.replace(" ", "_");
        preStore = preStore.replace("'", "");
        preStore = preStore.replace(".", "");
        preStore = preStore.toLowerCase();
        storageName = preStore + level.getSaveSuffix(); //add savename suffix
        // Checks the cleaned name, not the suffix, and only logs an error when it holds anything
        // besides letters, digits and spaces. Construction still goes on.
        if(preStore.matches("^.*[^a-zA-Z0-9 ].*$"))
        Gdx.app.error("Challenge:Constructor","storageName: '" + storageName + "' is not alpha numeric.");
        this.subtitle = subtitle;
        completed = SaveManager.getInstance().getBoolean(storageName, false);
    }

    public void setCompleted(boolean completed) {
        // Acts only while not paused and not yet completed, so repeated calls grant the applause,
        // popup and rewards once. Calls made while paused are ignored and not queued.
        if (!WorldManager.getInstance().isPaused() && !isCompleted()) {
            SoundController.getInstance().play2("up_sounds/clapping.mp3", 1.0f);
            HelperPopupManager.getInstance().showHelper(StringConstants.textv9, StringConstants.textw9 + " " + this.getTitle() + ", "+StringConstants.textx9 + String.valueOf(this.getPoints()), "ui/help_icon");
            this.completed = completed;
            // Persisted before the stars are rebuilt and the points granted. The same points value
            // goes to both infection points and gems.
            SaveManager.getInstance().putAndSave(storageName,true);
            level.rebuildStars();
           GameWorld.getInstance().addInfectionPoints(getPoints());
            GemWallet.getInstance().addGaiaGems(getPoints());
        }
    }

    public Area.AchievementId getDifficulty() {
        return difficulty;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public int getPoints() {
        return points;
    }

    public String getTitle() {
        return title;
    }

    public boolean isCompleted() {
        return completed;
    }

    /**
     * Re-reads the stored flag, for example after save data has changed outside this object.
     */
    public void refresh(){
        completed = SaveManager.getInstance().getBoolean(storageName,false);
    }
}
