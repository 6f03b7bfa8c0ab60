/*
 * Holds the shared state of one match behind a single instance: the active countries, the day
 * clock, the speed and time-scale values, the target country, listener lists and the message log.
 * loadMainMap reads and Base64-decodes the map and boat-node files on a background thread and
 * builds the WorldMap and pathfinding graph. It then hops to the render thread to clear effects
 * and compute map bounds before moving to the main map screen. startNewGame resets counters and
 * panels and rebuilds the country list from the active map. It then asks for patient zero in
 * single player, has the host dispatch abduction ships, or restores a pending save. Each frame,
 * update advances the day clock on the single-player or hosting side and, on connected clients,
 * applies player updates queued from other threads.
 */
package app.core;

import app.geom.Rectangle2;
import app.challenge.StringConstants;
import app.game.actions.BoatMovement;
import app.game.actions.CountryInteractionIcon;
import app.game.actions.PlaneMovement;
import app.hud.CountryInfoPanel;
import app.hud.StackPanel;
import app.hud.TimeControl;
import app.powers.PowerManager;
import app.screens.AbilitySelectScreen;
import app.screens.GameOverScreen;
import app.screens.MainMapScreen;
import app.screens.PlayerListPanel;
import app.screens.ResourcePanel;
import app.screens.TraitsPanel;
import app.area.PlanetManager;
import app.scene2.SceneObject;
import app.ui.Scene;
import app.ui.View2;
import app.ui3.GameScreen;
import app.ui3.ScreenManager;
import app.ui3.SoundController;
import app.util.GameUtils;
import app.world.Country;
import app.world.WorldMap;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Base64Coder;
import com.badlogic.gdx.utils.JsonValue;
import com.telvorio.universepandemicee.models.jsonobjects.MasterSaveObject;
import com.telvorio.universepandemicee.models.networkobjects.NetworkActionResolver;
import com.telvorio.universepandemicee.models.networkobjects.PathogenStrainStats;
import com.telvorio.universepandemicee.models.networkobjects.Player;
import com.telvorio.universepandemicee.models.networkobjects.PlayerCountryObject;
import com.telvorio.universepandemicee.models.networkobjects.PlayerUpdate;

import java.util.HashMap;
import java.util.Map;

/**
 * Only getMoveController, checkWinCondition, queuePlayerUpdate and endWorldDead are synchronized
 * methods, plus the locked blocks in update and startNewGame; every other member runs without a
 * lock.
 */
public class GameWorld {

    /**
     * Created when the class loads, so getInstance normally returns this object without creating
     * one.
     */
    private static GameWorld                    instance = new GameWorld();
    private        CountryInfoPanel             worldSelector;
    private MessageSink messageLog;

    /**
     * Returns the shared instance, creating a new one only if the field is null at the time of the
     * call.
     */
    public static GameWorld getInstance() {
        if (instance == null) {
            instance = new GameWorld();
        }

        return instance;
    }

    /**
     * Set by notifySelection after the listeners run, so each notification passes the previously
     * selected country; it is null before the first selection.
     */
    private                Country                      lastSelectedCountry;
    /**
     * Countdown of single-player days until the next infection report; startNewGame sets it to 10
     * and update refills it to 10 whenever it drops below zero.
     */
    private                long                         daysUntilEvent;
    /**
     * Set by the first markFirstInfected call only, and cleared by startNewGame.
     */
    private                Country                      firstInfectedCountry;
    private                MainMapScreen                hud;
                           boolean                      loadingSave;
    private                int                          infectionPoints = 0;
    /**
     * Static bounds widened by updateMapBounds: maxX takes the largest first temperature-range
     * element, minX the smallest second element, and the Y pair takes the HDI extremes. Static
     * floats start at 0 and are only ever widened, so a bound never moves back toward zero in a
     * later load.
     */
    public static          float                        maxX;
    public static          float                        minX;
    public static          float                        maxY;
    public static          float                        minY;
    /**
     * Keyed by username, so a newer update for the same player replaces an older one that has not
     * been drained yet. update swaps in a fresh map under the lock.
     */
    private volatile       Map<String, PlayerUpdate> pendingUpdates  = new HashMap<String, PlayerUpdate>();
    /**
     * Asset path that loadMainMap hands to loadMapFiles; it must be set through setMainMapFile
     * first.
     */
    private                String                       mainMapFile     = "";

    /**
     * Read and re-armed by consumeFirstLoad, cleared by resetFirstLoad.
     */
    private                boolean                    firstLoad = true;
    private                boolean active = true;
    private                Country                    targetCountry = null;
    private                TimeControl                moveController;
    private                StackPanel                 abilitiesScreen;
    private GameWorld() {
    }

    public WorldMap getWorldMap() {
        return worldMap;
    }


    public boolean isFirstInfection2() {
        return PlayerManager.getInstance().getThisPlayer().isFirstInfection();
    }

    public void setMoveController(TimeControl moveController) {
        this.moveController = moveController;
    }

    public synchronized TimeControl getMoveController() {

        return moveController;
    }

    /**
     * Returns {infected fraction, dead fraction, mean awareness}. For example, max population
     * 1000, current 800 and 200 infected gives {0.2, 0.2, awareness}. With no countries, every
     * division is 0/0 and all three values are NaN.
     */
    public double[] getGlobalStats() {
        long[] totals = getTotalCounts();
        double popTotal = totals[0];
        double popRemaining = totals[1];
        double popInfected = totals[2];

        double popDeadPercent = (1 - (popRemaining / popTotal));
        double popInfectedPercent = (popInfected / popTotal);
        float popAwareness = 0;
        for (int i = 0; i < countries.size; i++) {
            popAwareness += (countries.get(i).getAwareness());
        }
        popAwareness /= countries.size;
        double[] data = {popInfectedPercent, popDeadPercent, popAwareness};
        return data;
    }

    /**
     * Same shape as getGlobalStats, but the infected figure comes from the given player's
     * per-country objects. The awareness average still uses every country's general awareness.
     */
    public double[] getCountryStats(String key) {
        long[] totals = getTotalCountsForPlayer(key);
        double popTotal = totals[0];
        double popRemaining = totals[1];
        double popInfected = totals[2];

        double popDeadPercent = (1 - (popRemaining / popTotal));
        double popInfectedPercent = (popInfected / popTotal);
        float popAwareness = 0;
        for (int i = 0; i < countries.size; i++) {
            popAwareness += (countries.get(i).getAwareness());
        }
        popAwareness /= countries.size;
        double[] data = {popInfectedPercent, popDeadPercent, popAwareness};
        return data;
    }

    /**
     * Returns {max population, current population, this player's infected, this player's killed}
     * summed over active countries. Every country must have a player object for the key, because
     * it is dereferenced without a check.
     */
    public long[] getTotalCountsForPlayer(String key) {
        long[] data = new long[]{0,0,0,0};
        for (int i = 0; i < countries.size; i++) {
            PlayerCountryObject playerCountryObject = countries.get(i).getPlayerObject(key);
            data[0] += countries.get(i).getMaxPopulation();
            data[1] += countries.get(i).getPopulation();
            data[2] += playerCountryObject.getCurrentInfectedAmount();
            data[3] += playerCountryObject.getTotalKilled();
        }

        return data;
    }
    /**
     * Returns {max population, current population, total infected, population lost}. update reads
     * index 2 to see whether anyone is infected.
     */
    public long[] getTotalCounts() {
        long[] data = new long[]{0,0,0,0};
        for (int i = 0; i < countries.size; i++) {
            data[0] += countries.get(i).getMaxPopulation();
            data[1] += countries.get(i).getPopulation();
            data[2] += countries.get(i).getTotalInfected();
            data[3] += countries.get(i).getPopulationLost();
        }

        return data;
    }
    /**
     * Runs only while a lobby exists and is not over. Each living player's team number indexes a
     * three-slot array, so teams must be 0, 1 or 2.
     */
    public synchronized void checkWinCondition() {
        if(MultiplayerManager.getInstance().getLobby() != null && !MultiplayerManager.getInstance().getLobby().isGameOver()) {
            int[] teamNumbers = new int[]{0, 0, 0};

            for (Map.Entry<String, Player> entry : PlayerManager.getInstance().getPlayers().entrySet()) {
                if (!entry.getValue().isDead()) {
                    teamNumbers[entry.getValue().getTeam()]++;
                }
            }


            // Counts teams that still have a living player. For example, living counts {2, 0, 0}
            // give 1 and end the game. If everyone is dead the count is 0, which also ends the
            // game, and no one is reported as a winner.
            int teamDoomed = 0;
            for (int i = 0 ; i < teamNumbers.length; i++) {
                if(teamNumbers[i] > 0) {
                    teamDoomed++;
                }
            }

            // The game ends once at most one team still has living players
            if(teamDoomed <= 1) {
                MultiplayerManager.getInstance().getLobby().gameOver();
                // Only the host sends the lobby to all players; a client just marks its own copy.
                if(MultiplayerManager.getInstance().isHosting()) {
                    MultiplayerManager.getInstance().getServer().sendObjectToAllPlayers(MultiplayerManager.getInstance().getLobby());
                }
                // Every player still alive has won
                for(Map.Entry<String, Player> entry : PlayerManager.getInstance().getPlayers().entrySet()) {
                    if(!entry.getValue().isDead()) {
                        MultiplayerManager.getInstance().dispatchAction(new NetworkActionResolver().playerWon(entry.getValue().getUsername()));
                    }
                }
            }
        }
    }

    /**
     * Runs the file reading and parsing off the render thread, then posts the remaining work back
     * with Gdx.app.postRunnable. The handler is always called with null.
     */
    private void loadMapFiles(final String mapFileId, final ResponseHandler handler) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                ScreenManager.getInstance().getScreen(ScreenManager.ScreenType.GAME_MAIN_MAP).setCenter(GameScreen.getScreenWidth() / 2, GameScreen.getScreenHeight() / 2);
                GameScreen.getInstance().getWorldCamera().setZoom(1);
                // Each file is read as text and Base64-decoded. If decoding throws, the raw text
                // is kept and parsed as-is, and its encoded form is logged.
                String base = Gdx.files.internal(mapFileId).readString();
                try {
                    base = Base64Coder.decodeString(base);
                } catch (Exception e) {
                    GameUtils.log(e.getMessage() + ", override file as string below, don't forget the == at the end or =.");
                    GameUtils.log(mapFileId);
                    GameUtils.log(Base64Coder.encodeString(base));
                }
                // worldMap is volatile, so the render thread sees this map when the posted
                // runnable reads it.
                worldMap = new WorldMap(base);

                // The boat-node path comes from the map built just above; getInstance() here is
                // this same object.
                base = Gdx.files.internal(GameWorld.getInstance().getWorldMap().getBoatNodePath()).readString();
                try {
                    base = Base64Coder.decodeString(base);
                } catch (Exception e) {
                    GameUtils.log("Boat node map");
                    GameUtils.log(e.getMessage() + ", on boat node json. Copy following string (Remember == at the end)");
                    GameUtils.log(Base64Coder.encodeString(base));
                }
                PathfindingGraph.getInstance().load(base);

                // Effect clearing, bounds and the handler run on the render thread, after both
                // files have been parsed.
                Gdx.app.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        PowerManager.getInstance().clearAllEffects();
                        updateMapBounds();
                        GameScreen.getInstance().requestSkipUpdate();
                        handler.handleResponse(null);
                    }
                });

            }
        }).start();

    }

    /**
     * Resets the map, then adds every country of the current planet's world map to the main map
     * screen at zero alpha while widening the static bounds.
     */
    private void updateMapBounds() {
        worldMap.reset();
        for (Country country : PlanetManager.getInstance().getCurrentPlanet().getMap().getWorldMap().getCountryMap().values()) {
            ScreenManager.getInstance().getScreen(ScreenManager.ScreenType.GAME_MAIN_MAP).addChild(country);
            country.setAlpha(0);

            if (maxX < country.getTemperatureRange()[0]) {
                maxX = country.getTemperatureRange()[0];
            }
            if (minX > country.getTemperatureRange()[1]) {
                minX = country.getTemperatureRange()[1];
            }

            if (maxY < country.getHdi()) {
                maxY = country.getHdi();
            }
            if (minY > country.getHdi()) {
                minY = country.getHdi();
            }
        }
    }

    /**
     * Only the first call after startNewGame takes effect.
     */
    public void markFirstInfected(Country country) {
        if (firstInfectedCountry == null) {
            firstInfectedCountry = country;
        }
    }

    /**
     * Single player pauses and runs one last daily update for this player; multiplayer shows a
     * help popup once. Both then fill the game-over screen with the reason.
     */
    public void gameOver2(GameOverReason reason) {
        if (PlayerManager.getInstance().getMode() == PlayerManager.GameMode.SINGLE_PLAYER) {
            GameScreen.getInstance().setGamePaused(true);
            PlayerManager.getInstance().getThisPlayer().updateOncePerDay();
        } else {
            HelperPopupManager.getInstance().showHelperOnce(StringConstants.multiplayerGameOverHelpTitle, StringConstants.multiplayerGameOverHelpText, "ui/help_icon");
        }
        ((GameOverScreen) ScreenManager.getInstance().getScreen(ScreenManager.ScreenType.GAME_OVER)).populateStats(reason);
    }

    /**
     * Sum of the starting population of active countries, rebuilt by startNewGame.
     */
    long totalPopulation = 0;

    public long getTotalPopulation() {
        return totalPopulation;
    }

    /**
     * Synchronized put; update() takes the queued map under the same lock.
     */
    public synchronized void queuePlayerUpdate(PlayerUpdate playerUpdate) {

        // Only the newest update per username survives until update drains the map.
        pendingUpdates.put(playerUpdate.getUsername(), playerUpdate);

    }

    float speed = 1;

    /**
     * Adds to the current speed and clamps at zero. For example, speed 1 plus -1.5 gives -0.5,
     * which becomes 0.
     */
    public void changeSpeed(float speed) {
        this.speed += speed;
        if (this.speed < 0) {
            this.speed = 0;
        }
    }

    public float getSpeed() {
        return this.speed;
    }

    public void update(float delta) {

        // Only single player or the host advances the day clock; other clients only apply received
        // updates.
        if (PlayerManager.getInstance().getMode() == PlayerManager.GameMode.SINGLE_PLAYER || MultiplayerManager.getInstance().isHosting()) {
            if (!GameScreen.getInstance().isGamePaused()) {
                // dayProgress only grows while the game is not paused, and a
                // negative time scale (see pauseTimeScale) makes it shrink.
                dayProgress += delta * 1f * GameScreen.getInstance().getTimeScale();
            }
            // Each full unit of progress is one in-game day
            if (dayProgress > 1) {
                // Subtracts one instead of zeroing so the overshoot carries: 1.3 becomes 0.3. At
                // most one day is processed per frame, even if progress exceeds 2.
                dayProgress -= 1;
                // Every player's daily update runs before the world update and the random
                // earthquake roll.
                for (Player player : PlayerManager.getInstance().getPlayers().values()) {
                    player.updateOncePerDay();
                }
                WorldManager.getInstance().update();
                PowerManager.getInstance().randomEarthQuake();
                // The decrement only happens in single player because of short-circuit evaluation.
                // Starting from 10, it reaches -1 on the eleventh day, so a report is considered
                // every eleven days.
                if (PlayerManager.getInstance().getMode() == PlayerManager.GameMode.SINGLE_PLAYER && --daysUntilEvent < 0) {
                    daysUntilEvent = 10;
                    // A report needs a target country, the first-infection flag, and at least one
                    // infected person overall.
                    if (getInstance().hasTargetCountry() && getInstance().isFirstInfection2() && getInstance().getTotalCounts()[2] > 0) {
                        PlanetManager.getInstance().getCurrentPlanet().getMap().getActiveMap().reportInfections();
                    }
                }
                if (MultiplayerManager.getInstance().isHosting()) {
                    // Kill actions are dispatched before the player broadcast for that day.
                    killUninfectedPlayers();
                    MultiplayerManager.getInstance().getServer().sendAllPlayersUpdateToClients();
                }
            }
            // Runs every frame on this side, not only on day boundaries.
            this.checkWinCondition();
        }

        if (MultiplayerManager.getInstance().isClientConnected()) {
            Map<String, PlayerUpdate> updates = null;
            // resolveUpdate runs outside the lock, so queuePlayerUpdate on another thread only
            // waits for the swap, not for the resolving.
            synchronized (this) {
                if (!pendingUpdates.isEmpty()) {
                    updates = pendingUpdates;
                    pendingUpdates = new HashMap<String, PlayerUpdate>();
                }
            }
            if (updates != null) {
                for (Map.Entry<String, PlayerUpdate> entry : updates.entrySet()) {
                    entry.getValue().resolveUpdate();
                }
                // The queued map is swapped out under the lock, so an update queued by another
                // thread while resolving waits for the next frame.
            }
        }

    }

    /**
     * A living player is killed only after their first abduction, once their total infection count
     * is zero or less; players who have not yet been abducted are never killed here.
     */
    public void killUninfectedPlayers() {
        for (Map.Entry<String, Player> entry : PlayerManager.getInstance().getPlayers().entrySet()) {
            Player player = entry.getValue();
            if (!player.isDead() && player.isFirstAbductionOccured() && player.getTotalInfectionCount() <= 0) {
                MultiplayerManager.getInstance().dispatchAction(new NetworkActionResolver().killPlayer(player.getUsername()));
            }
        }
    }

    /**
     * Returns {most days infected, fewest days infected, highest strain average, lowest strain
     * average} among countries that were ever infected. The first such country seeds all four
     * slots; if none was ever infected, all four are null.
     */
    public Country[] findStrainExtremes() {
        Country mostDaysInfectedPlayer = null;
        Country mostDaysUninfectedPlayer = null;
        Country mostDiunrnalPathogenStrain = null;
        Country mostNocturnalPathogenStrain = null;
        for (int i = 0; i < getCountries().size; i++) {
            Country country = getCountries().get(i);
            if (mostDaysInfectedPlayer == null) {
                if (country.getCurrentPlayerObject().wasEverInfected()) {
                    mostDaysInfectedPlayer = country;
                    mostDaysUninfectedPlayer = country;

                    mostDiunrnalPathogenStrain = country;
                    mostNocturnalPathogenStrain = country;
                }
            } else {
                if (country.getCurrentPlayerObject().wasEverInfected() && country.getCurrentPlayerObject().getTotalDaysInfected() > mostDaysInfectedPlayer.getCurrentPlayerObject().getTotalDaysInfected()) {
                    mostDaysInfectedPlayer = country;
                }
                if (country.getCurrentPlayerObject().wasEverInfected() && country.getCurrentPlayerObject().getTotalDaysInfected() < mostDaysUninfectedPlayer.getCurrentPlayerObject().getTotalDaysInfected()) {
                    mostDaysUninfectedPlayer = country;
                }
                // After seeding, strain stats are read for every country, including never-infected
                // ones, so each must have a player object for this user's display name.
                PathogenStrainStats thisCountryStats = country.getPlayerObject(UserIdentity.getInstance().getDisplayName()).getPathogenStrainStats();
                PathogenStrainStats diurnalCountryStats = mostDiunrnalPathogenStrain.getPlayerObject(UserIdentity.getInstance().getDisplayName()).getPathogenStrainStats();
                PathogenStrainStats nocturnalCountryStats = mostNocturnalPathogenStrain.getPlayerObject(UserIdentity.getInstance().getDisplayName()).getPathogenStrainStats();

                if (country.getCurrentPlayerObject().wasEverInfected() && thisCountryStats.getAverage() > diurnalCountryStats.getAverage()) {
                    mostDiunrnalPathogenStrain = country;
                }
                if (country.getCurrentPlayerObject().wasEverInfected() && thisCountryStats.getAverage() < nocturnalCountryStats.getAverage()) {
                    mostNocturnalPathogenStrain = country;
                }
            }

        }
        return new Country[]{mostDaysInfectedPlayer, mostDaysUninfectedPlayer, mostDiunrnalPathogenStrain, mostNocturnalPathogenStrain};
    }


    public Country getTargetCountry() {
        return targetCountry;
    }

    /**
     * Sums this player's kills over active countries whose key is not in the list; keys are
     * compared with equals, not identity.
     */
    public long countKilledExcluding(Array<String> exclusions) {
        long killed = 0;
        for (int i = 0; i < getCountries().size; i++) {
            Country country = getCountries().get(i);
            if (!exclusions.contains(country.getKey(), false)) {
                killed += country.getCurrentPlayerObject().getTotalKilled();
            }
        }
        return killed;
    }

    public interface EffectListener {
        void touchDown2(float x, float y, int pointer, int button);
    }

    /**
     * Stored in order of registration; removal matches by identity.
     */
    private Array<EffectListener> effectListeners = new Array<EffectListener>();

    public void addEffectListener(EffectListener effectListener) {
        effectListeners.add(effectListener);
    }

    public Array<EffectListener> getEffectListeners() {
        return effectListeners;
    }

    public void removeEffectListener(EffectListener effectListener) {
        effectListeners.removeValue(effectListener, true);
    }

    /**
     * Fraction of the current day; update subtracts one each time it passes 1.
     */
    float dayProgress = 0f;

    /**
     * Holds only the active map's countries, rebuilt by startNewGame; getCountries returns this
     * live array, not a copy.
     */
    private Array<Country> countries = new Array<Country>();

    public Array<Country> getCountries() {
        return countries;
    }

    public float getDayProgress() {
        return dayProgress;
    }

    /**
     * Registered through addReloadable; startNewGame calls clearAll2 on each non-null entry, then
     * drops null entries.
     */
    public interface Refreshable {
        void clearAll2();
    }

    /**
     * pauseTimeScale sets -1, while setNormalSpeed and startNewGame set 1. update scales time by
     * GameScreen's time scale, not by this field.
     */
    double timeScale = 1;

    public void setMessageLog(MessageSink messageLog) {
        this.messageLog = messageLog;
    }

    /**
     * Kills every screen's foreground objects, every main map child and every world scene object;
     * the listener arrays in this class are left as they are.
     */
    public void refreshAllListeners() {
        for (Scene scene : ScreenManager.getInstance().getScreens().values()) {
            for (int i = 0; i < scene.getForeground().size; i++) {
                scene.getForeground().get(i).kill();
            }
        }
        for (View2 child : MainMapScreen.getMainMapChildren()) {
            child.kill();
        }
        for (SceneObject sceneObject : SceneObject.getWorldObjects()) {
            sceneObject.kill();
        }

    }

    public void refreshWorld() {

        SoundController.getInstance().stopLooping();
        refreshAllListeners();
        GameScreen.getInstance().pauseGame();

    }

    /**
     * Order matters: old updates and scene objects are cleared before countries are rebuilt,
     * players are reset before a save loads them, and panels are filled after players exist.
     */
    public void startNewGame() {
        if (MultiplayerManager.getInstance().isHosting()) {
            MultiplayerManager.getInstance().getServer().clearPlayerUpdate();
        }
        synchronized (this) {
            // Clearing under the lock keeps updates queued during the previous match from being
            // resolved in the new one.
            pendingUpdates.clear();
        }
        WorldManager.getInstance().setPaused(false);
        refreshAllListeners();
        GameScreen.getInstance().setGamePaused(false);
        PowerManager.getInstance().clearUnits();

        CountryInteractionIcon.autoSelect = false;

        speed = 1;
        totalPopulation = 0;
        timeScale = 1;
        dayProgress = 0f;
        loadingSave = false;
        infectionPoints = 0;
        daysUntilEvent = 10;
        // hud, worldSelector, abilitiesScreen, moveController and messageLog must all be set
        // before this call, because each is dereferenced without a null check.
        hud.updateOverlay();
        getWorldSelector().cancelSelection();

        getAbilitiesScreen().clearIcons();
        removeMapEffects();
        moveController.resetClock();

        targetCountry = null;
        firstInfectedCountry = null;
        countries.clear();
        float currentCountry = 1;
        int totalCountries = PlanetManager.getInstance().getCurrentPlanet().getMap().getWorldMap().getCountryMap().size();
        // Equals 1 / n. With 4 countries each step is 0.25, so the countries get day progress
        // 1.25, 1.5, 1.75 and 2.0 in map order.
        float maxOffset = 1000f / totalCountries / 1000f;
        float xMin = Float.MAX_VALUE;
        // xMax and yMax start at 0, so the bounds always reach at least the origin on the high
        // side.
        float xMax = 0;
        float yMin = Float.MAX_VALUE;
        float yMax = 0;
        for (Country country : PlanetManager.getInstance().getCurrentPlanet().getMap().getWorldMap().getCountryMap().values()) {
            country.resetDayProgress(1 + (maxOffset * currentCountry));
            currentCountry++;
            // Countries outside the active map are reset with true and left out of the country
            // list and the population total, but they still refresh their map.
            if (!PlanetManager.getInstance().getCurrentPlanet().getMap().getActiveMap().getCountryMap().containsValue(country)) {
                country.reset2(true);
            } else {
                country.reset2(false);
                countries.add(country);
                totalPopulation += country.getPopulation();
                if (country.getX() < xMin) {
                    xMin = country.getX();
                }
                if (country.getRight() > xMax) {
                    xMax = country.getRight();
                }
                if (country.getTop() > yMax) {
                    yMax = country.getTop();
                }
                if (country.getY() < yMin) {
                    yMin = country.getY();
                }
            }
            country.refreshMap();
        }
        // For example, countries spanning x 10 to 50 and 100 to 180 give a rectangle at x 10 with
        // width 170.
        worldBounds = new Rectangle2(xMin, yMin, xMax - xMin, yMax - yMin);

        for (Refreshable refreshable : reloadables) {
            if (refreshable != null) {
                refreshable.clearAll2();
            }
        }
        // Null entries are removed only after the loop, so the loop needs its own null check.
        reloadables.removeValue(null, true);
        GameScreen.getInstance().setGamePaused(false);
        // Players are reset first so that a save's players overwrite the fresh state.
        PlayerManager.getInstance().resetPlayers();
        if (savedGame != null) {
            savedGame.loadPlayers();
        }
        ((TraitsPanel) ScreenManager.getInstance().getScreen(ScreenManager.ScreenType.GAME_TRAITS)).populateTraits(PlayerManager.getInstance().getThisPlayer().getAllStartingTraitsAndEasterEggs());
        ((AbilitySelectScreen) ScreenManager.getInstance().getScreen(ScreenManager.ScreenType.GAME_ABILITIES)).setAbilities(PlayerManager.getInstance().getThisPlayer().getAllStartingAbilities());
        ((ResourcePanel) ScreenManager.getInstance().getScreen(ScreenManager.ScreenType.GAME_ENERGY)).bringTrailsToFront();
        ((PlayerListPanel) ScreenManager.getInstance().getScreen(ScreenManager.ScreenType.GAME_SCREEN_PLAYER_INFO)).populatePlayers();

        getInstance().setTargetCountry(null);

        // A new single-player game opens the selector. Confirming sets the target and dispatches
        // an abduction ship at the chosen screen point; cancelling does nothing, leaving no
        // target.
        if (savedGame == null && PlayerManager.getInstance().getMode() == PlayerManager.GameMode.SINGLE_PLAYER) {
            getWorldSelector().showDetails(StringConstants.choosePatientZeroTitle, "trabiles/patient_zero", new CountryInfoPanel.SelectionListener() {
                @Override
                public void onConfirm(final Country country, Vector2 centerScreen, PlayerCountryObject playerCountryObject, Player player) {
                    getInstance().setTargetCountry(country);
                    MultiplayerManager.getInstance().dispatchAction(new NetworkActionResolver().abductionShip(country.getKey(), centerScreen, player.getUsername()));
                }

                @Override
                public void cancelled() {

                }
            });
        } else if (savedGame == null && PlayerManager.getInstance().getMode() != PlayerManager.GameMode.SINGLE_PLAYER) {
            // The host sends one ship per player to the center of their starting area. Each
            // starting-area key must match an active country, since findCountry returns null
            // otherwise.
            if (MultiplayerManager.getInstance().isHosting()) {
                for (Map.Entry<String, Player> entry : PlayerManager.getInstance().getPlayers().entrySet()) {
                    View2 country = getInstance().findCountry(entry.getValue().getStartingArea());
                    MultiplayerManager.getInstance().dispatchAction(new NetworkActionResolver().abductionShip(entry.getValue().getStartingArea(), new Vector2(country.getCenterX(), country.getCenterY()), entry.getValue().getUsername()));
                }
            }
        }

        if (PlayerManager.getInstance().getMode() != PlayerManager.GameMode.SINGLE_PLAYER) {
            if (PlayerManager.getInstance().getThisPlayer().getStartingArea() != null) {
                setTargetCountry(findCountry(PlayerManager.getInstance().getThisPlayer().getStartingArea()));
            } else {
                // countries.first() needs at least one active country; libGDX throws on an empty
                // Array.
                setTargetCountry(countries.first());
            }
        }

        if (savedGame != null) {
            // The world state loads after the players, and the news history is restored into the
            // message log. The save is then cleared so the next game starts fresh.
            savedGame.loadWorld();
            messageLog.setHistory(savedGame.getNewsJson().getNewsItems());
            savedGame = null;
        }
        // The world manager resets last, after every country and player has been set up.
        WorldManager.getInstance().reset();
    }

    public void clearCountries() {
        countries.clear();
        PlanetManager.getInstance().clearAllPlanets();
    }

    /**
     * Only plane and boat movements are killed; other main map children stay.
     */
    public void removeMapEffects() {
        Array<View2> children = MainMapScreen.getMainMapChildren();
        for (int i = 0; i < children.size; i++) {
            if (children.get(i) instanceof PlaneMovement || children.get(i) instanceof BoatMovement) {
                children.get(i).kill();
            }
        }
    }

    public void setDayProgress(float progress) {
        this.dayProgress = progress;
    }

    public synchronized void endWorldDead() {
        gameOver2(GameOverReason.WORLD_DEAD);
    }

    /**
     * MathUtils.random with ints is inclusive at both ends, so every index from 0 to size - 1 can
     * be chosen; the list must not be empty.
     */
    public Country randomCountry() {
        int value = MathUtils.random(0, countries.size - 1);
        return countries.get(value);
    }

    public enum GameOverReason {
        WORLD_DEAD, WORLD_UNINFECTED
    }

    private Array<Tickable> tickables = new Array<Tickable>();

    /**
     * Ticks each registered object once per call, in the order they were added.
     */
    public void updateEffects(float delta) {
        for (Tickable tickable : tickables) {
            if (tickables != null) {
                tickable.tick(delta);
            } else {
                tickables.removeValue(tickable, true);
            }
        }
    }

    public interface Tickable {
        public void tick(float delta);
    }

    /**
     * Identity check, so the same object is never ticked twice per call.
     */
    public void addTickable(Tickable tickable) {
        if (!tickables.contains(tickable, true)) {
            tickables.add(tickable);
        }
    }

    /**
     * Null until the first startNewGame computes it.
     */
    private Rectangle2 worldBounds;
    /**
     * Set by setSavedGame and consumed and cleared by the next startNewGame.
     */
    private MasterSaveObject savedGame;
    private volatile WorldMap worldMap;

    public interface MessageSink {
        void setHistory(String[] items);
        void addMessageFrom(String log, String category);
        void addMessage(String log);
        String[] getHistory();
    }

    // Returns the current flag and sets it back to true
    public boolean consumeFirstLoad() {
        boolean value = firstLoad;
        firstLoad = true;
        return value;
    }

    public Rectangle2 getWorldBounds() {
        return worldBounds;
    }

    public void setTargetCountry(Country country) {
        this.targetCountry = country;
    }

    /**
     * No duplicate check; a null is accepted and removed on the next startNewGame.
     */
    public void addReloadable(Refreshable reloadable) {
        reloadables.add(reloadable);
    }

    private Array<Refreshable> reloadables = new Array<Refreshable>();

    public void setLoadingSave(boolean b) {
        this.loadingSave = b;
    }

    public interface SelectionListener {
        void onCountrySelected(Country thisCountry, Vector2 centerScreen, Country lastCountry);
    }

    private Array<SelectionListener> selectionListeners = new Array<SelectionListener>();

    public void addSelectionListener(SelectionListener selectionListener) {
        selectionListeners.add(selectionListener);
    }

    /**
     * Each listener receives the previous selection; lastSelectedCountry is updated only after all
     * of them have run.
     */
    public void notifySelection(Country country, Vector2 centerScreen) {
        for (SelectionListener selectionListener : selectionListeners) {
            if (selectionListener != null) {
                selectionListener.onCountrySelected(country, centerScreen, lastSelectedCountry);
            }
        }
        lastSelectedCountry = country;
    }

    public void markFirstInfection() {
        PlayerManager.getInstance().getThisPlayer().setFirstInfection(true);
    }

    public boolean hasTargetCountry() {
        return targetCountry != null;
    }

    public boolean isLoadingSave() {
        return loadingSave;
    }

    /**
     * The player's first-death flag is consumed here. A second headline about a random active
     * country follows only if GameUtils' chance check passes and that country has more than 100
     * people.
     */
    public void onPlayerFirstDeath(Country country, Player playerObject) {
        if (playerObject.isFirstDeath()) {
            playerObject.setFirstDeath(false);
            logMessage(StringConstants.firstDeathMessage + " " + country.getName());


            if(GameUtils.getInstance().chance(1)) {
                Country otherCountry = getInstance().randomCountry();
                if(otherCountry.getPopulation() > 100) {
                    logMessage(StringConstants.followUpDeathMessage + " " + otherCountry.getName());
                }
            }
        }
    }

    /**
     * The cure-created flag means the headline is logged once per player.
     */
    public void onCureCreated(Country country, Player playerObject) {
        if (!playerObject.isCureCreated()) {
            logMessage(StringConstants.cureCreatedMessage + " " + country.getName() + " " + StringConstants.byPlayerText + " " + playerObject.getUsername());
            playerObject.setCureCreated(true);
        }
    }

    public MessageSink getMessageLog() {
        return messageLog;
    }

    /**
     * Adds delta to each active country's deadliness.
     */
    public void updateCure(float delta) {
        for (int i = 0; i < countries.size; i++) {
            countries.get(i).addDeadliness(delta);
        }
    }

    /**
     * Adds delta to each active country's natural resistance rate.
     */
    public void updatePopulation(float delta) {
        for (int i = 0; i < countries.size; i++) {
            countries.get(i).addNaturalResistanceRate(delta);
        }
    }

    /**
     * Adds delta to each active country's resistance.
     */
    public void updateDeaths(float delta) {
        for (int i = 0; i < countries.size; i++) {
            countries.get(i).addResistance(delta);
        }
    }

    /**
     * Passes delta to each active country's boostResearchMultiplierAgain.
     */
    public void updateTravel(float delta) {
        for (int i = 0; i < countries.size; i++) {
            countries.get(i).boostResearchMultiplierAgain(delta);
        }
    }

    /**
     * Adds delta to each active country's spread factor; changeSpreadModifier routes here.
     */
    public void updateMovement(float delta) {
        for (int i = 0; i < countries.size; i++) {
            countries.get(i).addSpreadFactor(delta);
        }
    }

    /**
     * Adds delta to each active country's awareness.
     */
    public void spreadInfection(float delta) {
        for (int i = 0; i < countries.size; i++) {
            countries.get(i).addAwareness(delta);
        }
    }

    /**
     * Raises each active country's research rate by delta.
     */
    public void ageCountries(float delta) {
        for (int i = 0; i < countries.size; i++) {
            countries.get(i).setResearchRate(countries.get(i).getResearchRate() + delta);
        }
    }

    public int getInfectionPoints() {
        return infectionPoints;
    }

    public double getTimeScale() {
        return timeScale;
    }

    /**
     * Linear search by key over active countries, skipping null entries; returns null when no key
     * matches.
     */
    public Country findCountry(String startingArea) {
        for (int i = 0; i < countries.size; i++) {
            if (countries.get(i) != null && countries.get(i).getKey().equals(startingArea)) {
                return countries.get(i);
            }
        }
        return null;
    }

    public void setInfectionPoints(int infectionPoints) {
        this.infectionPoints = infectionPoints;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    /**
     * Pairs with consumeFirstLoad: the next consume returns false once, and later consumes return
     * true.
     */
    public void resetFirstLoad() {
        firstLoad = false;
    }

    public void setSavedGame(MasterSaveObject save) {
        savedGame = save;
    }

    public void setAbilitiesScreen(StackPanel abilitiesScreen) {
        this.abilitiesScreen = abilitiesScreen;
    }

    public StackPanel getAbilitiesScreen() {
        return abilitiesScreen;
    }

    public boolean isActive() {
        return active;
    }

    public void setHud(MainMapScreen hud) {
        this.hud = hud;
    }

    public void pauseTimeScale() {
        timeScale = -1;
    }

    /**
     * Requires messageLog to be set through setMessageLog.
     */
    public void logMessage(String message) {
        messageLog.addMessage(message);
    }

    public void setNormalSpeed() {
        timeScale = 1;
    }

    public void addInfectionPoints(int i) {
        this.infectionPoints += i;
    }

    public void setMainMapFile(String fileId) {
        this.mainMapFile = fileId;
    }

    /**
     * The screen transition runs in the handler, so it waits until both files are parsed and the
     * bounds are set on the render thread.
     */
    public void loadMainMap() {
        loadMapFiles(mainMapFile, new ResponseHandler() {
            @Override
            public void handleResponse(JsonValue response) {
                ScreenManager.getInstance().transitionTo(ScreenManager.ScreenType.GAME_MAIN_MAP, ScreenManager.TransitionType.MOVE_UP);
            }
        });
    }

    /**
     * Parameters are passed to addMessageFrom in the opposite order, log first and category
     * second.
     */
    public void addMessage(String category, String log) {
        messageLog.addMessageFrom(log, category);
    }

    public Country getFirstInfectedCountry() {
        return firstInfectedCountry;
    }

    public MainMapScreen getHud() {
        return hud;
    }

    public void setWorldSelector(CountryInfoPanel worldSelector) {
        this.worldSelector = worldSelector;
    }

    public CountryInfoPanel getWorldSelector() {
        return worldSelector;
    }

    /** The abilities pick their target country through the world selector. */
    public CountryInfoPanel getCountryInfoPanel() {
        return getWorldSelector();
    }

    /** Energy traits raise the speed, which scales the energy a country gives. */
    public void changeEnergyModifier(float modifier) {
        // changeSpeed clamps the result at zero, so a negative modifier cannot push the speed
        // below 0.
        changeSpeed(modifier);
    }

    /**
     * Passes the modifier as a delta to every active country's spread factor through
     * updateMovement.
     */
    public void changeSpreadModifier(float modifier) {
        updateMovement(modifier);
    }
}
