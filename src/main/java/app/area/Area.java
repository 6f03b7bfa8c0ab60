/*
 * Represents one playable region as a clickable map button. Its progress counters (souls, energy,
 * gems, fastest time, unlock flag, star rating, save number and per-pathogen kills) live in
 * SaveManager under keys ending in the area's save suffix. The full game state goes to a separate
 * encoded JSON file. The constructor loads every counter, wires the click listener and draws the
 * lock; the add and record methods change a counter and persist it at once. saveMasterSave and
 * loadMasterSave agree through the save number: each save raises it in preferences and in the
 * file, and a load accepts the file only when the two match.
 */
package app.area;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonWriter;
import com.telvorio.polyengine.storage.ColorStorage;
import com.telvorio.universepandemicee.models.jsonobjects.CountryJson;
import com.telvorio.universepandemicee.models.jsonobjects.MasterSaveObject;
import com.telvorio.universepandemicee.models.jsonobjects.NewsJson;
import com.telvorio.universepandemicee.models.jsonobjects.PlanetJson;
import com.telvorio.universepandemicee.models.networkobjects.pathogens.Pathogen;

import app.ui.Button;
import app.ui.Image;
import app.ui.View2;

import app.core.GameWorld;
import app.core.HelperPopupManager;
import app.core.PathogenController;
import app.core.SaveManager;

import app.challenge.AppConfig;
import app.challenge.Challenge;
import app.challenge.StringConstants;

import app.regions.RegionRegistry;

import app.world.Country;

import app.util.GameUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * A selectable area of a planet with its countries, missions and saved progress.
 */
public abstract class Area extends Button{
    /**
     * Star images currently drawn over the area, one per mission; rebuildStars removes and kills
     * them before drawing new ones.
     */
    private Array<Image> stars = new Array<>();
    private String displayName;
    /**
     * Appended to every preference key and to the save file name, so each area's stored values are
     * kept apart.
     */
    private String saveSuffix;
    private HelpCallback helpCallback;

    /** The list of countries on this map*/
    private Map<String, Country> countries;

    /** The challenges to complete in this area*/
    private Array<Challenge> missions;

    private String subtitle;

    private String regionKey;
    /** Amount of souls the player has claimed in this area.*/
    private long soulsClaimed;

    private long energyGenerated;

    private int soulGemsEarned;
    private int gaiaGemsEarned;
    private int fastestTimeInDays;
    /**
     * Mirrors the stored unlock flag, which setAreaUnlocked writes; it decides whether a click
     * reaches the help callback or shows the locked popup.
     */
    private boolean areaUnlocked;

    private AreaEventTracker eventHandler;

    private int starRating;

    /**
     * Count of master saves written for this area; loadMasterSave rejects a file whose own number
     * differs from this one.
     */
    private int saveNumber;
    /**
     * Cached result of computeDominantPathogen, set in the constructor and recomputed after each
     * addPathogenKills.
     */
    String dominantPathogen;

    /**
     * Lock overlay that resizeArea centres on the area; updateAppearance swaps its texture for an
     * invisible one once the area is unlocked.
     */
    private Image lockIcon;

    public Area(String regionKey, String displayName, String texturename) {
        super(false, texturename, Image.SizeMode.HEIGHT_OF_TEXTURE, 100);
        setState(false,false);
        countries = new HashMap<>();
        this.displayName = displayName;
        // Lower-cases the key, turns spaces into underscores and adds a leading underscore, e.g.
        // "North America" gives "_north_america".
        saveSuffix = "_" + regionKey.replace(" ", "_").toLowerCase();
        missions = new Array<>();

        this.regionKey = regionKey;

        soulsClaimed = SaveManager.getInstance().getLong("souls_claimed" + saveSuffix, 0);
        energyGenerated = SaveManager.getInstance().getLong("energy_generated" + saveSuffix, 0);
        soulGemsEarned = SaveManager.getInstance().getInt("soul_gems_earned" + saveSuffix, 0);
        gaiaGemsEarned = SaveManager.getInstance().getInt("gaia_gems_earned" + saveSuffix, 0);
        // Defaults to Integer.MAX_VALUE, so the first time passed to recordFastestTime is always
        // lower and gets stored.
        fastestTimeInDays = SaveManager.getInstance().getInt("fastest_time_in_days" + saveSuffix, Integer.MAX_VALUE);
        areaUnlocked = SaveManager.getInstance().getBoolean("area_unlocked" + saveSuffix, false);
        starRating = SaveManager.getInstance().getInt("star_rating" + saveSuffix, 0);
        saveNumber = SaveManager.getInstance().getInt("save_number" + saveSuffix, 0);
        dominantPathogen = computeDominantPathogen();

        // Captured because inside the anonymous listener "this" refers to the listener, not the
        // area.
        Area area = this;

        setListener(new ButtonListener() {
            @Override
            public void onClick() {
                // Unlocked areas notify the help callback if one is set and go back to full
                // opacity; locked ones show a popup that names the region returned by
                // getNextRegionName.
                if(isAreaUnlocked()){
                    if(getHelpCallback() != null){
                        getHelpCallback().onHelpClicked(area);
                    }
                    setMaxAlphaRecursive(1.0f);
                    setAlpha(1.0f);
                }else {
                    HelperPopupManager.getInstance().showHelper(StringConstants.LOCKED_AREA_TITLE,StringConstants.LOCKED_AREA_MESSAGE_PREFIX + " " + getNextRegionName() + " " + StringConstants.LOCKED_AREA_MESSAGE_SUFFIX,"ui/help_icon");
                }
            }

            @Override
            public void onCancel() {

            }
        });
        lockIcon = new Button(false, "ui/lock", Image.SizeMode.HEIGHT_OF_TEXTURE, GameUtils.getInstance().getScale() * 0.5f);
        addChild(lockIcon);

        updateAppearance();

        // The missions list is still empty at this point, so this call draws no stars; they appear
        // when rebuildStars runs again, e.g. from resizeArea or refreshUnlockState.
        if(areaUnlocked) {
            rebuildStars();
        }

    }

    //--------------------------------------------------------
    // Saving and loading.
    //--------------------------------------------------------

    private Json createJsonSerializer() {
        Json json = new Json();
        json.setOutputType(JsonWriter.OutputType.json);
        // The same class tags must be used for toJson in saveMasterSave and fromJson in
        // loadMasterSave, which is why both build their serializer here.
        json.addClassTag(MasterSaveObject.NAME, MasterSaveObject.class);
        json.addClassTag("Planet", PlanetJson.class);
        json.addClassTag("CountryJson", CountryJson.class);
        return json;
    }


    /**
     * Finds the mission with the given id.
     * @param missionCategory
     * @return the mission, or null if this area has none with that id.
     */
    public Challenge findMission(Area.AchievementId missionCategory) {
        // Linear scan that returns the first mission whose getDifficulty() equals the id; any
        // later mission with the same id is never reached.
        for(int i = 0; i < missions.size; i++){
            if(missions.get(i).getDifficulty() == missionCategory)
                return missions.get(i);
        }
        return null;
    }

    /**
     * Creates the save directory if needed. Each area has its own save file.
     */
    public FileHandle getSaveFile(){
        // Resolving the empty path gives the save folder, which mkdirs creates if it is not yet a
        // directory; the per-area file itself is not created here.
        FileHandle directory = SaveManager.resolveFile("");
        if(!directory.isDirectory()){
            directory.mkdirs();
        }
        FileHandle save = SaveManager.resolveFile("save" + saveSuffix);
        return save;
    }

    public String getNextRegionName() {
        // Fixed chain of region keys: asia names africa, america names asia, europe names america,
        // and world names europe. Any other key gets the default region name.
        if (getRegionKey().equals("asia"))
            return RegionRegistry.getInstance().getArea("africa").getDisplayName();
        if (getRegionKey().equals("america"))
            return RegionRegistry.getInstance().getArea("asia").getDisplayName();
        if (getRegionKey().equals("europe"))
            return RegionRegistry.getInstance().getArea("america").getDisplayName();
        if (getRegionKey().equals("world"))
            return RegionRegistry.getInstance().getArea("europe").getDisplayName();
        return StringConstants.DEFAULT_REGION_NAME;
    }

    public String computeDominantPathogen() {
        String virus = PathogenController.getInstance().getPathogen(Pathogen.PathogenType.VIRUS).getStorageName();
        String bac = PathogenController.getInstance().getPathogen(Pathogen.PathogenType.BACTERIA).getStorageName();
        String bot = PathogenController.getInstance().getPathogen(Pathogen.PathogenType.NANOBOT).getStorageName();

        // Kill counters use the same key layout as addPathogenKills: "pathogen_kills", then the
        // pathogen's storage name, then the save suffix.
        long virusKills = SaveManager.getInstance().getLong("pathogen_kills" + virus + saveSuffix, 0);
        long bacKills = SaveManager.getInstance().getLong("pathogen_kills" + bac + saveSuffix, 0);
        long botKills = SaveManager.getInstance().getLong("pathogen_kills" + bot + saveSuffix, 0);

        // All zero gives no dominant pathogen. Otherwise one type must be strictly above both
        // others. A tie at the top, e.g. virus 5, bacteria 5, nanobot 2, falls through to the
        // no-single-dominant result.
        if (virusKills == 0 && botKills == 0 && bacKills == 0) {
            return StringConstants.NO_DOMINANT_PATHOGEN;
        }
        if (virusKills > botKills && virusKills > bacKills) {
            return StringConstants.VIRUS_DOMINANT;
        }
        if (botKills > virusKills && botKills > bacKills) {
            return StringConstants.NANOBOT_DOMINANT;
        }
        if (bacKills > virusKills && bacKills > botKills) {
            return StringConstants.BACTERIA_DOMINANT;
        }
        else {
            return StringConstants.NO_SINGLE_DOMINANT_PATHOGEN;
        }
    }

    //--------------------------------------------------------
    // Getters and Setters.
    //--------------------------------------------------------

    public Map<String, Country> getCountries() {
        // An empty map is reported with a stack dump and an error log, but it is still returned,
        // so callers get an empty map rather than null.
        if(countries.size() == 0) {
            Thread.dumpStack();
            Gdx.app.error("Area " + getDisplayName(), "Has no countries.");
        }
        return countries;
    }

    public String getDisplayName() {
        return displayName;
    }

    /**
     * Returns null when there is no file, when it fails to decode or parse, or when its save
     * number differs from the one stored for this area.
     */
    public MasterSaveObject loadMasterSave(){
        FileHandle save = getSaveFile();
        // A missing file returns null without any logging.
        if(save.exists()) {
            try {
                String encoded = save.readString();
                // The file holds an encoded token; it is decoded first, and the JSON text is then
                // parsed with the tagged serializer.
                String decoded = GameUtils.getInstance().decodeToken(encoded);
                Json json = createJsonSerializer();
                MasterSaveObject masterSaveObject = json.fromJson(MasterSaveObject.class,decoded);
                // The save number ties the file to this area's last save.
                if(masterSaveObject.getGameSaveNo() == saveNumber) {
                    return masterSaveObject;
                }
            } catch (Exception exc){
                // A decode or parse failure deletes the file, so the next load finds nothing. A
                // save-number mismatch only returns null and leaves the file in place.
                save.delete();
                GameUtils.log("MasterSaveObject:init: Exception: " + exc.getMessage());
            }
        }
        return null;
    }

    public void rebuildStars(){
        // Old stars are removed and killed before the list is cleared, so repeated calls from
        // resizeArea or refreshUnlockState don't stack images.
        for(View2 star : stars){
            removeChild(star);
            star.kill();
        }
        stars.clear();
        if(isAreaUnlocked()) {
            // One star per mission, centred horizontally on the area; completed missions are yellow.
            float size = GameUtils.getInstance().getScale() * 0.3f;
            // The gap is a fifth of the star size.
            float gap = size * 0.2f;
            float sizeToFit = (missions.size * size) - ((missions.size - 1) * gap);
            float startX = getCenterX() - (sizeToFit / 2f);
            for (Challenge mt : missions) {
                ColorStorage renderColor;
                if (mt.isCompleted()) {
                    renderColor = new ColorStorage(AppConfig.colorYellow);
                } else {
                    renderColor = new ColorStorage(AppConfig.colorDarkGray);
                }
                Image star = new Image(false, "ui/star", Image.SizeMode.WIDTH_OF_TEXTURE, size);
                star.setDepth(3);
                star.withColor(renderColor);
                star.setMaxAlphaRecursive(0.75f);
                star.setX(startX);
                // Stars step right by size plus gap: with a scale of 100, size is 30 and gap 6, so
                // each star starts 36 units after the previous one.
                startX += size + gap;
                star.setCenterY(getCenterY());
                // Replaces the depth set above, so the star sits one level above the area.
                star.setDepth(getDepth() + 1);
                addChild(star);
                stars.add(star);
            }
        }
    }

    public void refreshUnlockState(){
        // Re-reads the stored flag, lets setAreaUnlocked write it back and refresh the look, then
        // rebuilds the stars whether or not the flag changed.
        setAreaUnlocked(SaveManager.getInstance().getBoolean("area_unlocked" + saveSuffix, false));
        rebuildStars();
    }

    public void saveMasterSave(){
        // Each country of the running GameWorld is copied into a CountryJson, then packed with
        // planet and news snapshots under the new save number.
        ArrayList<CountryJson> countries = new ArrayList<>();
        for(int n = 0; n < GameWorld.getInstance().getCountries().size; n++){
            countries.add(new CountryJson(GameWorld.getInstance().getCountries().get(n)));
        }
        // The number is raised and stored in preferences before the file is written. If encoding
        // or writing throws, the stored number is ahead of the file, and loadMasterSave returns
        // null for it.
        saveNumber++;
        MasterSaveObject masterSaveObject = new MasterSaveObject(saveNumber,
                new PlanetJson(GameWorld.getInstance()),
                countries.toArray(new CountryJson[countries.size()]),
                new NewsJson(GameWorld.getInstance().getMessageLog().getHistory()));
        SaveManager.getInstance().putAndSave("save_number" + saveSuffix, saveNumber);

        FileHandle save = getSaveFile();

        Json json = createJsonSerializer();
        String str = json.toJson(masterSaveObject,MasterSaveObject.class);

        try {
            String encoded = GameUtils.getInstance().encodeToken(str);
            // Passing false overwrites any earlier save instead of appending to it.
            save.writeString(encoded, false);
        } catch (Exception exc) {
            exc.printStackTrace();
        }
    }

    public void setAreaUnlocked(boolean areaUnlocked) {
        // Stars are rebuilt only on a change from locked to unlocked, but the flag is persisted
        // and the appearance refreshed on every call.
        boolean newlyUnlocked = this.areaUnlocked == false && areaUnlocked == true;
        this.areaUnlocked = areaUnlocked;
        if(newlyUnlocked)
            rebuildStars();
        SaveManager.getInstance().putAndSave("area_unlocked" + saveSuffix, areaUnlocked);
        updateAppearance();
    }

    /** The scenario factions unlock the next area under this name. */
    public void setUnlocked(boolean unlocked) {
        setAreaUnlocked(unlocked);
    }

    public void recordFastestTime(int timeInDays){
        // Only a strictly shorter time replaces the record, e.g. 120 after 150 is stored, while
        // 150 after 120 is ignored.
        if(fastestTimeInDays > timeInDays){
            fastestTimeInDays = timeInDays;
            SaveManager.getInstance().putAndSave("fastest_time_in_days" + saveSuffix, timeInDays);
        }
    }

    public void resizeArea(float height){
        // Width follows the new height at the current ratio, e.g. 200 by 100 resized to height 50
        // becomes 100 by 50. The lock and the stars are then placed again around the new centre.
        float ratio = getWidth2() / getHeight2();
        setHeight(height);
        setWidth(height * ratio);
        lockIcon.setCenter(getCenterX(), getCenterY());
        rebuildStars();
    }

    public void updateAppearance(){
        // Both states end at half opacity; they differ in tint, and the unlocked state also hides
        // the lock.
        if(areaUnlocked){
            lockIcon.setTextureName("ui/invisible_texture");
            withColor(AppConfig.colorWhite);
            setMaxAlphaRecursive(0.5f);
        }else{
            withColor(AppConfig.colorDarkGray);
            setMaxAlphaRecursive(0.5f);
        }
    }

    public void updateStarRating(int newStarRating){
        // The rating only rises; an equal or lower value is ignored and not written.
        if(newStarRating > starRating){
            SaveManager.getInstance().putAndSave("star_rating" + saveSuffix, newStarRating);
            this.starRating = newStarRating;
        }
    }

    public void reloadProgress() {
        // Missions refresh first, then each counter is re-read from preferences with the same
        // defaults as the constructor, overwriting the in-memory values.
        for (Challenge mission : missions) {
            mission.refresh();
        }
        soulsClaimed = SaveManager.getInstance().getLong("souls_claimed" + saveSuffix, 0);
        energyGenerated = SaveManager.getInstance().getLong("energy_generated" + saveSuffix, 0);
        soulGemsEarned = SaveManager.getInstance().getInt("soul_gems_earned" + saveSuffix, 0);
        gaiaGemsEarned = SaveManager.getInstance().getInt("gaia_gems_earned" + saveSuffix, 0);
        fastestTimeInDays = SaveManager.getInstance().getInt("fastest_time_in_days" + saveSuffix, Integer.MAX_VALUE);
        areaUnlocked = SaveManager.getInstance().getBoolean("area_unlocked" + saveSuffix, false);
        starRating = SaveManager.getInstance().getInt("star_rating" + saveSuffix, 0);
        saveNumber = SaveManager.getInstance().getInt("save_number" + saveSuffix, 0);
    }

    public void addEnergyGenerated(long energyGenerated) {
        // Running total, written through on every call; the amount is added as given, so a
        // negative value lowers the total.
        this.energyGenerated += energyGenerated;
        SaveManager.getInstance().putAndSave("energy_generated" + saveSuffix, this.energyGenerated);
    }

    public void addGaiaGemsEarned(int gaiaGemsEarned) {
        this.gaiaGemsEarned += gaiaGemsEarned;
        SaveManager.getInstance().putAndSave("gaia_gems_earned" + saveSuffix, this.gaiaGemsEarned);
    }

    public void addPathogenKills(long amount, String pathogenStorageName){
        // Read, add, write under the same key computeDominantPathogen reads, which is then rerun
        // so the cached dominantPathogen stays current.
        long value = SaveManager.getInstance().getLong("pathogen_kills" + pathogenStorageName + saveSuffix, 0);
        value = value + amount;
        SaveManager.getInstance().putAndSave("pathogen_kills" + pathogenStorageName + saveSuffix, value);
        dominantPathogen = computeDominantPathogen();
    }

    public void addSoulGemsEarned(int soulGemsEarned) {
        this.soulGemsEarned += soulGemsEarned;
        SaveManager.getInstance().putAndSave("soul_gems_earned" + saveSuffix, this.soulGemsEarned);
    }

    public void addSoulsClaimed(long soulsClaimed) {
        this.soulsClaimed += soulsClaimed;
        SaveManager.getInstance().putAndSave("souls_claimed" + saveSuffix, this.soulsClaimed);
    }

    public void removeCountries(){
        // Each country is set active and killed if it is not already killed; only then is the map
        // emptied.
        for(Country country: countries.values()){
            country.setActive(true);
            if(country.isKilled() == false)
                country.kill();
        }
        countries.clear();
    }

    public void deleteSave() {

        FileHandle fileSave = getSaveFile();
        // Only an existing file is deleted; an error is printed, not rethrown.
        if(fileSave != null && fileSave.exists()) {
            try {
                fileSave.delete();
            } catch (Exception exc) {
                exc.printStackTrace();
            }
        }

    }

    public String getRegionKey() {
        return regionKey;
    }

    public long getSoulsClaimed() {
        return soulsClaimed;
    }

    public HelpCallback getHelpCallback() {
        return helpCallback;
    }

    public String getSaveSuffix() {
        return saveSuffix;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public AreaEventTracker getEventHandler() {
        return eventHandler;
    }

    public boolean isAreaUnlocked() {
        return areaUnlocked;
    }

    public int getStarRating() {
        return starRating;
    }

    public Array<Challenge> getMissions() {
        return missions;
    }

    public long getEnergyGenerated() {
        return energyGenerated;
    }

    public int getFastestTimeInDays() {
        return fastestTimeInDays;
    }

    public int getGaiaGemsEarned() {
        return gaiaGemsEarned;
    }

    public int getSoulGemsEarned() {
        return soulGemsEarned;
    }


    //--------------------------------------------------------
    // Callback setters.
    //--------------------------------------------------------

    /**
     * Sets the callback that is informed when the unlocked area is clicked.
     * @param helpCallback
     */
    public void setHelpCallback(HelpCallback helpCallback) {
        this.helpCallback = helpCallback;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void dimArea() {
        setMaxAlphaRecursive(0.5f);
    }

    public void setEventHandler(AreaEventTracker eventHandler) {
        this.eventHandler = eventHandler;
    }

    public void addMission(Challenge mission) {
        missions.add(mission);
    }

    public void addCountry(Country country) {
        countries.put(country.getName(), country);
    }

    /** The countries a game on this area simulates. */
    public Map<String, Country> getCountryMap() {
        return getCountries();
    }

    /** News of the area's country with the most people infected by the local player. */
    public void reportInfections() {
        Country mostInfected = null;
        // Keeps the country whose current player object has the largest infected amount; on a tie,
        // the one met first in HashMap iteration order stays.
        for (Country country : countries.values()) {
            if (mostInfected == null || country.getCurrentPlayerObject().getCurrentInfectedAmount()
                    > mostInfected.getCurrentPlayerObject().getCurrentInfectedAmount()) {
                mostInfected = country;
            }
        }
        // Nothing is logged for an empty map or when the top infected amount is zero.
        if (mostInfected != null && mostInfected.getCurrentPlayerObject().getCurrentInfectedAmount() > 0) {
            GameWorld.getInstance().logMessage(StringConstants.textMostInfected + ": " + mostInfected.getName() + " ("
                    + GameUtils.getInstance().formatNumberShort(mostInfected.getCurrentPlayerObject().getCurrentInfectedAmount()) + ")");
        }
    }

    /** A level reached in a game raises the star rating. */
    public void applyLevel(int level) {
        // Goes through updateStarRating, so a level lower than the stored rating has no effect.
        updateStarRating(level);
    }

    /** A finished game can no longer be resumed. */
    public void resetState() {
        // Deletes this area's save file, so loadMasterSave afterwards returns null.
        deleteSave();
    }

    // The game-over screen records a finished game under these names.
    public void recordWorldDeadDay(int days) {
        // Goes through recordFastestTime, so only a shorter day count is kept.
        recordFastestTime(days);
    }

    public void recordBestScore(long souls) {
        // Adds the souls to the running total through addSoulsClaimed.
        addSoulsClaimed(souls);
    }

    public void recordEnergy(int energy) {
        addEnergyGenerated(energy);
    }

    public void recordRating(int soulGems) {
        addSoulGemsEarned(soulGems);
    }

    public void recordInfectionPoints(int gaiaGems) {
        addGaiaGemsEarned(gaiaGems);
    }

    public void recordPathogenScore(long kills, String pathogenStorageName) {
        addPathogenKills(kills, pathogenStorageName);
    }

    /**
     * Informed when an unlocked area is clicked.
     */
    public interface HelpCallback {
        void onHelpClicked(Area area);
    }

    /**
     * Mission ids that findMission compares with each Challenge's getDifficulty().
     */
    public enum AchievementId {
        Africa_Feel_the_heat,
        Africa_Cradle_of_life,
        Africa_Holibob,
        Africa_Quick_Reap,
        Africa_Dry_Endurance,
        Africa_Master_of_africa,

        Asia_Kim_jong_infected,
        Asia_Vodka_keeps_me_warm,
        Asia_Down_under,
        Asia_Party_marty,
        Asia_master_of_the_east,
        Asia_Buzz_spolier,

        America_Remote_danger,
        America_Quick_reap,
        America_Breaking_the_coast,
        America_Bankrupt,
        America_No_Dispute,
        America_Master_of_America,

        Europe_Viking_slayer,
        Europe_Quick_reap_europe,
        Europe_year_1690,
        Europe_History_of_war,
        Europe_IT,
        Europe_Master_of_europe,

        World_Manual_isolation,
        World_Spinning,
        World_Master_of_earth,
        World_A_world_with_no_islands,
        World_Mega_challenge_1,
        World_Mega_challenge_2,

        Loka_quick_reap,
        Loka_master_reap,
        Loka_desolance,

        Tribla_quick_reap,
        Tribla_master_reap,
        Tribla_rival,

        Techi_quick_reap,
        Techi_master_reap,
        Techi_duel_rival,

        Highlow_quick_reap,
        Highlow_master_reap,

        Melkar_pathogen_control,
        Malkar_alien_destruction,
        Malkar_Master_reap,

    }

}
