/*
 * Holds one participant's state in a pathogen game: energy, cost and energy multipliers, daily and
 * session records, and this player's own instances of every trait, ability, energy and easter-egg
 * ixtabex built from IxtabexRegistry. The constructor builds these per-player maps, but reset must
 * run before play, because it creates pathogenStrainStats, applies the pathogen's starting stats
 * to every country and activates specials. Many methods walk GameWorld's countries and look up
 * this player's per-country object by username, so each country must hold an entry under that
 * name. updateOncePerDay replays active ixtabex effects, lets the AI act, and folds the day's
 * counters into records before zeroing them.
 */
package com.telvorio.universepandemicee.models.networkobjects;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Array;
import com.telvorio.polyengine.storage.ColorStorage;
import com.telvorio.universepandemicee.models.jsonobjects.UpdatePathogenStats;
import com.telvorio.universepandemicee.models.networkobjects.pathogens.Pathogen;
import com.telvorio.universepandemicee.models.networkobjects.pathogens.QuantumEntity;

import app.challenge.AppConfig;
import app.challenge.StringConstants;
import app.core.GameWorld;
import app.core.MultiplayerManager;
import app.core.PathogenController;
import app.core.PlayerManager;
import app.core.SocketConnection;
import app.core.IxtabexRegistry;
import app.core.UserIdentity;
import app.world.Country;

import ai.PlayerAi;

import ixtabex.AbilityIxtabex;
import ixtabex.EasterEggIxtabex;
import ixtabex.EnergyIxtabex;
import ixtabex.Ixtabex;
import ixtabex.TraitIxtabex;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class Player implements Serializable {

    /**
     * Scales every change passed to changeEnergy. changeEnergyMultiplier keeps it at zero or
     * above, but setEnergyMultiplier does not clamp.
     */
    float energyMultiplier = 1;
    /**
     * Only set or multiplied here and read through getters. reset puts it back to 1.
     */
    float traitCostMultiplier = 1;
    float abilityCostMultiplier = 1;

    /**
     * Grows only while captureSoulsForWork is true. soulsClaimedToday grows on every claim.
     */
    long soulsClaimedForWork = 0;
    boolean captureSoulsForWork = false;

    /**
     * Sums the positive amounts passed to changeEnergy after the high-energy damping and before
     * energyMultiplier is applied.
     */
    float totalEnergyGeneratedSession = 0;

    boolean pauseResistanceGainsInCountries = false;

    boolean firstAbductionOccured = false;

    /**
     * Not touched by reset, so it keeps its value across game restarts.
     */
    private float AIDifficultyMul = 1;

    /**
     * The highest value of the third entry of getTotalCountsForPlayer seen at any daily update.
     */
    long highestInfectedCount = 0;
    long mostSoulsClaimedInOneDay = 0;
    long mostInfectedInOneDay = 0;

    /**
     * The four "today" counters are folded into their matching "InOneDay" records and then zeroed
     * at the end of updateOncePerDay.
     */
    long soulsClaimedToday = 0;
    long mostInfectedToday = 0;
    float mostEnergyInOneDay = 0;
    float mostEnergyToday = 0;

    private String username;
    private int team;
    private Pathogen.PathogenType pathogenType;
    private boolean isDead;
    private boolean fleetDisabled;
    private float currentEnergy;
    private boolean mothershipActive = false;

    /**
     * Maps every ixtabex id to this player's instance, across all four categories. The typed maps
     * below hold the same objects, so activating through one map is seen through the others.
     */
    private Map<String, Ixtabex> allPlayerTrabiles;
    private Map<String, TraitIxtabex> allPlayerTraits;
    private Map<String, AbilityIxtabex> allPlayerAbilities;

    private Map<String, EnergyIxtabex> allPlayerEnergy;

    private Map<String, EasterEggIxtabex> allPlayerEasterEggs;
    /**
     * Stays null until reset or setPathogenStrainStats runs, so applyStatsGlobally cannot be
     * called on a freshly constructed player.
     */
    private PathogenStrainStats pathogenStrainStats;
    private boolean cureCreated;
    private boolean firstInfection;
    private boolean firstDeath;
    /**
     * Ids granted at setup. reset activates those that are traits or easter eggs, and the
     * getAllStarting methods add those of a matching type.
     */
    private ArrayList<String> specials;
    private boolean isAI = false;
    /**
     * Created by setIsAI(true). updateOncePerDay calls it whenever it is non-null.
     */
    private PlayerAi aiBrain;
    private ColorStorage currentColor;
    private String startingArea;

    public Player(String username, String[] specials, Pathogen.PathogenType type) {
        this.pathogenType = type;
        this.username = username;

        allPlayerTrabiles = new HashMap<>();
        allPlayerEnergy = new HashMap<>();
        allPlayerAbilities = new HashMap<>();
        allPlayerTraits = new HashMap<>();
        allPlayerEasterEggs = new HashMap<>();


        // Each registry call is expected to return fresh instances, so this player's activation
        // state is kept apart from other players'. Each one is stored under its own id in both its
        // typed map and the combined map.
        for (TraitIxtabex moduleBase : IxtabexRegistry.getInstance().createModifiers()) {
            allPlayerTraits.put(moduleBase.getId(), moduleBase);
            allPlayerTrabiles.put(moduleBase.getId(), moduleBase);
        }
        for (AbilityIxtabex abilityBase : IxtabexRegistry.getInstance().createAbilities()) {
            allPlayerAbilities.put(abilityBase.getId(), abilityBase);
            allPlayerTrabiles.put(abilityBase.getId(), abilityBase);
        }
        for (EnergyIxtabex abilityBase : IxtabexRegistry.getInstance().createItems()) {
            allPlayerEnergy.put(abilityBase.getId(), abilityBase);
            allPlayerTrabiles.put(abilityBase.getId(), abilityBase);
        }
        for (Ixtabex ixtabex : IxtabexRegistry.getInstance().createUpgrades()) {
            // Every upgrade from the registry must be an EasterEggIxtabex, or this cast throws
            // ClassCastException.
            allPlayerEasterEggs.put(ixtabex.getId(), (EasterEggIxtabex) ixtabex);
            allPlayerTrabiles.put(ixtabex.getId(), ixtabex);
        }
        // These putAll calls re-insert entries the loops already added. If one id appears in two
        // categories, the combined map keeps the one put last, in the order traits, abilities,
        // energy, easter eggs.
        allPlayerTrabiles.putAll(allPlayerTraits);
        allPlayerTrabiles.putAll(allPlayerAbilities);
        allPlayerTrabiles.putAll(allPlayerEnergy);
        allPlayerTrabiles.putAll(allPlayerEasterEggs);

        // Copies the given array, so later changes to the caller's array do not reach this player.
        this.specials = new ArrayList<>();
        Collections.addAll(this.specials, specials);

        String currentUsername = UserIdentity.getInstance().getDisplayName();

        // Every instance is stamped with this player's username. Where getUsername2 equals the
        // local display name, the registry's matching view is pointed at this player's instance,
        // so the UI shows the local player's copy.
        for (Ixtabex ixtabex : allPlayerTrabiles.values()) {
            ixtabex.setUsername(this.username);
            if (ixtabex.getUsername2().equals(currentUsername))
                IxtabexRegistry.getInstance().findIxtabex(ixtabex.getId()).getView().setIxtabex(ixtabex);
        }
        // Redundant with the field initializer, but it leaves the flag false after construction.
        mothershipActive = false;
    }

    /**
     * Applies the stats globally to all countries
     */
    public void applyStatsGlobally(UpdatePathogenStats stats, Ixtabex sourceIxtabex) {
        // Applies the stats to the player-wide strain stats and then to this player's stats in
        // each country, so the same update is counted once per country plus once globally. If a
        // country has no entry for this username, the lookup returns null and the loop throws.
        pathogenStrainStats.applyStats(stats, sourceIxtabex);
        for (Country country : GameWorld.getInstance().getCountries()) {
            country.getPlayerObjects().get(username).getPathogenStrainStats().applyStats(stats, sourceIxtabex);
        }
        if (username == null)
            Gdx.app.error("Player error", "Player has null username, team: " + team);
    }

    /**
     * Returns true only when every id is activated. An empty array gives true. An id missing from
     * the map makes get return null and throws NullPointerException.
     */
    public boolean areIdsActive(String[] ids) {
        for (String id : ids)
            if (!allPlayerTrabiles.get(id).isActivated())
                return false;

        return true;
    }

    /**
     * Spending is all or nothing. With 10 energy a cost of 4 leaves 6 and returns true, and a cost
     * of exactly 10 is allowed. A cost of 11 changes nothing and returns false.
     */
    public boolean attemptEnergyPurchase(float cost) {
        if (currentEnergy >= cost) {
            setCurrentEnergy(currentEnergy - cost);
            return true;
        } else {
            // Not enough energy
            return false;
        }
    }

    /**
     * The damping tiers stack. At 350 energy an amount of 4 becomes 4 × 0.5 × 0.25 = 0.5, and
     * above 400 the factor is 0.5 × 0.25 × 0.1 = 0.0125. Negative amounts are damped the same way.
     */
    public void changeEnergy(float amount) {

        if (currentEnergy > 200)
            amount *= 0.5f;

        if (currentEnergy > 300)
            amount *= 0.25f;

        if (currentEnergy > 400)
            amount *= 0.10f;

        // energyMultiplier scales only what is added to currentEnergy. The daily and session
        // totals below record the damped amount without it.
        currentEnergy += energyMultiplier * amount;

        if (amount > 0) {
            mostEnergyToday += amount;
            totalEnergyGeneratedSession += amount;
        }

        // Energy never goes below zero. Losses past zero are dropped, not carried over.
        if (currentEnergy < 0)
            currentEnergy = 0;

        // Goes through setCurrentEnergy so the local player's effects update.
        setCurrentEnergy(currentEnergy);
    }

    /**
     * Additive change, clamped at zero. 1 + (-1.5) gives 0, not -0.5.
     */
    public void changeEnergyMultiplier(float delta) {
        energyMultiplier += delta;
        if (energyMultiplier < 0)
            energyMultiplier = 0;
    }

    public void changeResearchGlobally(float research) {
        // Reads the size once before the loop, and looks up this player's object in each country
        // by username.
        for (int i = 0, j = GameWorld.getInstance().getCountries().size; i < j; i++) {
            Country country = GameWorld.getInstance().getCountries().get(i);
            country.getPlayerObject(username).changeResearch(research);
        }
    }

    public void changeResistanceGlobally(float strength) {
        for (int i = 0, j = GameWorld.getInstance().getCountries().size; i < j; i++) {
            Country country = GameWorld.getInstance().getCountries().get(i);
            country.getPlayerObject(username).changeResistance(strength);
        }
    }

    /**
     * An unknown id is logged, and then a NullPointerException is thrown rather than null being
     * returned. Use hasIxtabex to test first.
     */
    public Ixtabex findIxtabex(String id) {
        if (allPlayerTrabiles.containsKey(id)) {
            return allPlayerTrabiles.get(id);
        } else {
            Gdx.app.error("Ixtabex:findIxtabex", "Ixtabex not found, doesn't exist: id:'" + id + "'");
            throw new NullPointerException();
        }
    }


    /**
     * Returns the registry's levelled abilities plus any specials that are abilities. Every
     * special id must exist, or findIxtabex throws.
     */
    public Array<AbilityIxtabex> getAllStartingAbilities() {
        Array<AbilityIxtabex> array = new Array<>();
        // Each levelled ability id must be in this player's map and must be an AbilityIxtabex, or
        // findIxtabex or the cast throws.
        for (String id : IxtabexRegistry.getInstance().getAbilityIdsWithLevel())
            array.add((AbilityIxtabex) findIxtabex(id));

        for (String s : specials) {
            Ixtabex ixtabex = findIxtabex(s);
            if (ixtabex.getType() == Ixtabex.IxtabexType.ABILITY) {
                array.add((AbilityIxtabex) ixtabex);
            }
        }

        return array;
    }

    /**
     * Default ids come first, then specials of type TRAIT or EASTER_EGG. A special that is also a
     * default id appears twice.
     */
    public Array<Ixtabex> getAllStartingTraitsAndEasterEggs() {
        Array<Ixtabex> array = new Array<>();
        for (String id : IxtabexRegistry.getInstance().getDefaultIds())
            array.add(findIxtabex(id));

        for (String s : specials) {
            Ixtabex ixtabex = findIxtabex(s);
            if (ixtabex.getType() == Ixtabex.IxtabexType.TRAIT || ixtabex.getType() == Ixtabex.IxtabexType.EASTER_EGG) {
                array.add(ixtabex);
            }
        }

        return array;
    }

    /**
     * Returns the live map, so callers that change it change this player's state.
     */
    public Map<String, EnergyIxtabex> getAllPlayerEnergy() {
        return allPlayerEnergy;
    }

    /**
     * Returns the first activated energy ixtabex found in hash order, or null when none is active.
     * Map order is not defined, so with several active the choice is arbitrary.
     */
    public String getCurrentEnergyActive() {
        for (EnergyIxtabex e : allPlayerEnergy.values()) {
            if (e.isActivated()) {
                return e.getId();
            }
        }
        return null;
    }

    /**
     * Counts countries where this player's current infected amount is above zero.
     */
    public int getNumberOfInfectedCountries() {
        int total = 0;
        for (Country country : GameWorld.getInstance().getCountries()) {
            if (country.getPlayerObject(getUsername()).getCurrentInfectedAmount() > 0) {
                total++;
            }
        }
        return total;
    }

    public long getTotalEnemyPathogensKilled() {
        long total = 0;
        for (Country country : GameWorld.getInstance().getCountries()) {
            total += country.getPlayerObjects().get(username).getEnemyPathogensKilled();
        }
        return total;
    }

    /**
     * Gives a share from 0 to 1. With 250 infected against an available total of 1000, the result
     * is 0.25. With 1200 against 1000, it returns 1. Zero on either side returns 0. The first
     * check comes first, so when both totals are 0 the result is 1.
     */
    public double getTotalInfectedNormal() {
        long totalInfected = getTotalInfectionCount();
        // Uses the second entry of GameWorld's total counts as the denominator.
        long totalInfectedAvailable = GameWorld.getInstance().getTotalCounts()[1];

        if (totalInfected >= totalInfectedAvailable)
            return 1;
        if (totalInfected == 0 || totalInfectedAvailable == 0)
            return 0;

        // Both operands are already known to be non-zero here, so the infinity and NaN guard below
        // does not trigger for these inputs.
        double divided = (double) totalInfected / (double) totalInfectedAvailable;
        if (Double.isInfinite(divided) || Double.isNaN(divided))
            return 0;
        return divided;
    }

    /**
     * Sums this player's infected amount across all countries. Every country needs an entry for
     * this username.
     */
    public long getTotalInfectionCount() {
        long value = 0;
        for (Country c : GameWorld.getInstance().getCountries())
            value += c.getPlayerObjects().get(username).getCurrentInfectedAmount();

        return value;
    }

    /**
     * Get the IDs only of the active traits and easter eggs.
     */
    public ArrayList<String> getTraitsThatAreActiveIDsForSave() {
        // Only traits and easter eggs are saved. Abilities and energy items are not included.
        // setTraitsThatAreActiveFromSave reads the list back.
        ArrayList<String> arrayList = new ArrayList<>();

        for (TraitIxtabex ixtabex : allPlayerTraits.values()) {
            if (ixtabex.isActivated())
                arrayList.add(ixtabex.getId());
        }

        for (EasterEggIxtabex ixtabex : allPlayerEasterEggs.values()) {
            if (ixtabex.isActivated())
                arrayList.add(ixtabex.getId());
        }

        return arrayList;
    }

    /**
     * Adds to today's count on every call, and to soulsClaimedForWork only while the capture flag
     * is set.
     */
    public void increaseSoulsClaimedForWork(long value) {
        // Every soul claimed counts for the day's record (most souls in one day).
        soulsClaimedToday += value;
        if (captureSoulsForWork)
            soulsClaimedForWork += value;
    }

    /**
     * The isDead guard makes repeat calls do nothing. Infection is removed in every country. Only
     * the host sends the death over the socket and sends the message action.
     */
    public void kill() {
        if (!isDead) {
            isDead = true;
            for (Country country : GameWorld.getInstance().getCountries())
                country.getPlayerObjects().get(username).removeInfection();
            if (MultiplayerManager.getInstance().isHosting()) {
                SocketConnection.getInstance().sendPlayerDied(getUsername());
                MultiplayerManager.getInstance().dispatchAction(new NetworkActionResolver().message(username + " " + StringConstants.playerDiedText, StringConstants.playerDiedTitle));
            }

            // Ends the game only when the dead player is this device's own player.
            if (username.equals(PlayerManager.getInstance().getThisPlayer().getUsername())) {
                GameWorld.getInstance().gameOver2(GameWorld.GameOverReason.WORLD_UNINFECTED);
            }
        }
    }

    /**
     * When this player is the local user, PlayerManager re-initialises its own player first. The
     * usernames on the instances are then restamped.
     */
    public void reset() {
        if (username.equals(UserIdentity.getInstance().getDisplayName()))
            PlayerManager.getInstance().initThisPlayer();
        for (Map.Entry<String, Ixtabex> entry : allPlayerTrabiles.entrySet()) {
            entry.getValue().setUsername(username); // Reset username
        }

        // Must come before applyStatsGlobally, which dereferences pathogenStrainStats.
        pathogenStrainStats = new PathogenStrainStats();
        // The starting stats reach the player's own strain stats and every country once, through
        // applyStatsGlobally.
        pathogenStrainStats.setStrainsEnabled(true);

        // A null source is passed because these are the pathogen's starting stats, not an
        // ixtabex's. Every country must already hold this player's object.
        applyStatsGlobally(PathogenController.getInstance().getPathogen(pathogenType).getStartingStats(), null);

        energyMultiplier = 1;
        traitCostMultiplier = 1;
        abilityCostMultiplier = 1;
        soulsClaimedForWork = 0;
        captureSoulsForWork = false;
        totalEnergyGeneratedSession = 0;
        pauseResistanceGainsInCountries = false;
        isDead = false;
        fleetDisabled = false;
        firstAbductionOccured = false;
        highestInfectedCount = 0;
        mostInfectedToday = 0;
        mostInfectedInOneDay = 0;
        mostSoulsClaimedInOneDay = 0;
        soulsClaimedToday = 0;
        mostEnergyInOneDay = 0;
        mostEnergyToday = 0;
        firstInfection = false;
        // firstDeath restarts as true while firstInfection restarts as false.
        firstDeath = true;
        cureCreated = false;
        mothershipActive = false;
        // Set after all counters are cleared, and through the setter so local effects refresh to
        // the starting 10 energy.
        setCurrentEnergy(10);

        // Each instance is reset first, so earlier purchases are cleared. Then specials of type
        // TRAIT or EASTER_EGG are activated and marked purchased. Special abilities are not
        // activated here.
        for (Map.Entry<String, Ixtabex> entry : allPlayerTrabiles.entrySet()) {
            entry.getValue().reset();
            boolean isTrait = entry.getValue().getType() == Ixtabex.IxtabexType.TRAIT;
            boolean isEasterEgg = entry.getValue().getType() == Ixtabex.IxtabexType.EASTER_EGG;

            if (specials.contains(entry.getKey()) && (isTrait || isEasterEgg)) {
                entry.getValue().activate();
                entry.getValue().setPurchased(true);
            }
        }

        // "E1" must be registered, or findIxtabex throws. It is activated after the loop so the
        // preceding reset does not clear it.
        findIxtabex("E1").activate();
    }

    /**
     * Stores the value as given, without the clamp that changeEnergy applies. Visual effects
     * update only for the player whose username is this device's display name.
     */
    public void setCurrentEnergy(float currentEnergy) {
        this.currentEnergy = currentEnergy;
        if (UserIdentity.getInstance().getDisplayName().equals(username)) {
            GameWorld.getInstance().updateEffects(this.currentEnergy);
        }
    }

    /**
     * Each true call builds a new PlayerAi from the current specials. Setting false leaves aiBrain
     * in place, and updateOncePerDay tests aiBrain, not isAI.
     */
    public void setIsAI(boolean value) {
        isAI = value;
        if (isAI) {
            aiBrain = new PlayerAi(this, specials);
        }
    }

    /**
     * Sets the flag in each country's per-player object. Nothing is stored on Player itself.
     */
    public void setResearchReversed(boolean reversed) {
        for (Country country : GameWorld.getInstance().getCountries()) {
            country.getPlayerObjects().get(username).setIsResearchReversed(reversed);
        }
    }

    /**
     * Only traits are cleared first. Easter eggs keep their current activation. Saved ids of other
     * types are looked up, so they must exist, but they are skipped. The restore calls onActivate
     * rather than activate.
     */
    public void setTraitsThatAreActiveFromSave(String[] values) {
        for (TraitIxtabex ixtabex : allPlayerTraits.values()) {
            ixtabex.setUsername(username);
            ixtabex.setActivated(false);
        }
        for (String id : values) {
            Ixtabex ixtabex = findIxtabex(id);
            boolean isTrait = ixtabex.getType() == Ixtabex.IxtabexType.TRAIT;
            boolean isEasterEgg = ixtabex.getType() == Ixtabex.IxtabexType.EASTER_EGG;
            if (isTrait || isEasterEgg)
                ixtabex.onActivate();
        }
    }

    public void updateOncePerDay() {
        // Iterates the combined map, so every activated ixtabex of any type runs onAdd once per
        // daily update.
        for (Ixtabex ixtabex : allPlayerTrabiles.values()) {
            // onAdd is re-run for every activated ixtabex each day, so persistent effects apply
            // daily.
            if (ixtabex.isActivated())
                ixtabex.onAdd();
        }

        // This checks this player's pathogen type, so each quantum player is updated once per day.
        if (getPathogenType() == Pathogen.PathogenType.QUANTUM)
            QuantumEntity.updateOncePerDay(this);

        if (aiBrain != null)
            aiBrain.takeTurn();

        // The third entry of the player's totals is used both for the highest-infected record and
        // for the death check below.
        long[] totalCounts = GameWorld.getInstance().getTotalCountsForPlayer(username);
        long totalInfected = totalCounts[2];

        if (totalInfected > highestInfectedCount)
            highestInfectedCount = totalInfected;

        // Records are updated before the daily counters are zeroed at the end of the method.
        // Moving the zeroing earlier would lose the day's values.
        if (mostInfectedToday > mostInfectedInOneDay) {
            mostInfectedInOneDay = mostInfectedToday;
        }
        if (soulsClaimedToday > mostSoulsClaimedInOneDay) {
            mostSoulsClaimedInOneDay = soulsClaimedToday;
        }
        if (mostEnergyToday > mostEnergyInOneDay) {
            mostEnergyInOneDay = mostEnergyToday;
        }

        // A player is marked dead only after having had a first infection and then dropping to
        // zero infected. setIsDead is used, so the country cleanup and messages in kill do not run
        // here.
        if (!isDead())
            if (totalCounts[2] <= 0 && firstInfection)
                setIsDead(true);

        soulsClaimedToday = 0;
        mostEnergyToday = 0;
        mostInfectedToday = 0;


    }

    /**
     * Unlike findIxtabex, an unknown id returns null instead of throwing.
     */
    public AbilityIxtabex findAbilityBase(String id) {
        return allPlayerAbilities.get(id);
    }

    public float getAIDifficultyMul() {
        return AIDifficultyMul;
    }

    public float getAbilityCostMultiplier() {
        return abilityCostMultiplier;
    }

    public Map<String, AbilityIxtabex> getAllPlayerAbilities() {
        return allPlayerAbilities;
    }

    public Map<String, TraitIxtabex> getAllPlayerTraits() {
        return allPlayerTraits;
    }

    public ColorStorage getCurrentColor() {
        return currentColor;
    }

    public float getCurrentEnergy() {
        return currentEnergy;
    }

    public float getEnergyMultiplier() {
        return energyMultiplier;
    }

    public long getHighestInfectedCount() {
        return highestInfectedCount;
    }

    public float getMostEnergyInOneDay() {
        return mostEnergyInOneDay;
    }

    public float getMostEnergyToday() {
        return mostEnergyToday;
    }

    public long getMostInfectedInOneDay() {
        return mostInfectedInOneDay;
    }

    public long getMostInfectedToday() {
        return mostInfectedToday;
    }

    public long getMostSoulsClaimedInOneDay() {
        return mostSoulsClaimedInOneDay;
    }

    public PathogenStrainStats getPathogenStrainStats() {
        return pathogenStrainStats;
    }

    public Pathogen.PathogenType getPathogenType() {
        return pathogenType;
    }

    public long getSoulsClaimedForWork() {
        return soulsClaimedForWork;
    }

    public long getSoulsClaimedToday() {
        return soulsClaimedToday;
    }

    /**
     * Returns a new array each call, so changes to it do not reach this player.
     */
    public String[] getSpecials() {
        return specials.toArray(new String[specials.size()]);
    }

    public String getStartingArea() {
        return startingArea;
    }

    public int getTeam() {
        return team;
    }

    /**
     * team must be a valid index into AppConfig.titleKeys, or this throws
     * ArrayIndexOutOfBoundsException.
     */
    public String getTeamName() {
        return AppConfig.titleKeys[team];
    }

    public float getTotalEnergyGeneratedSession() {
        return totalEnergyGeneratedSession;
    }

    public float getTraitCostMultiplier() {
        return traitCostMultiplier;
    }

    public String getUsername() {
        return username;
    }

    /**
     * Use this before findIxtabex to avoid its NullPointerException on unknown ids.
     */
    public boolean hasIxtabex(String id) {
        return allPlayerTrabiles.containsKey(id);
    }

    /**
     * The compound assignment casts the float sum back to long, so fractions are dropped each
     * call. 5 + 2.7 stores 7.
     */
    public void increaseInfectedToday(float total) {
        mostInfectedToday += total;
    }

    public boolean isAI() {
        return isAI;
    }

    public boolean isCaptureSoulsForWork() {
        return captureSoulsForWork;
    }

    public boolean isCureCreated() {
        return cureCreated;
    }

    public boolean isDead() {
        return isDead;
    }

    public boolean isFirstAbductionOccured() {
        return firstAbductionOccured;
    }

    public boolean isFirstDeath() {
        return firstDeath;
    }

    public boolean isFirstInfection() {
        return firstInfection;
    }

    public boolean isFleetDisabled() {
        return fleetDisabled;
    }

    public boolean isMothershipActive() {
        return mothershipActive;
    }

    public boolean isPauseResistanceGainsInCountries() {
        return pauseResistanceGainsInCountries;
    }

    /**
     * The factor is multiplicative and compounds. Two calls with 0.5 leave 0.25.
     */
    public void multiplyAbilityCostMultiplier(float value) {
        this.abilityCostMultiplier *= value;
    }

    public void multiplyTraitCostMultiplier(float value) {
        this.traitCostMultiplier *= value;
    }

    public void setAIDifficultyMul(float AIDifficultyMul) {
        this.AIDifficultyMul = AIDifficultyMul;
    }

    public void setAbilityCostMultiplier(float abilityCostMultiplier) {
        this.abilityCostMultiplier = abilityCostMultiplier;
    }

    public void setCaptureSoulsForWork(boolean captureSoulsForWork) {
        this.captureSoulsForWork = captureSoulsForWork;
    }

    public void setCureCreated(boolean cureCreated) {
        this.cureCreated = cureCreated;
    }

    public void setCurrentColor(ColorStorage currentColor) {
        this.currentColor = currentColor;
    }

    public void setEnergyMultiplier(float energyMultiplier) {
        this.energyMultiplier = energyMultiplier;
    }

    public void setFirstAbductionOccured(boolean firstAbductionOccured) {
        this.firstAbductionOccured = firstAbductionOccured;
    }

    public void setFirstDeath(boolean firstDeath) {
        this.firstDeath = firstDeath;
    }

    public void setFirstInfection(boolean firstInfection) {
        this.firstInfection = firstInfection;
    }

    public void setFleetDisabled(boolean fleetDisabled) {
        this.fleetDisabled = fleetDisabled;
    }

    public void setHighestInfectedCount(long highestInfectedCount) {
        this.highestInfectedCount = highestInfectedCount;
    }

    /**
     * Sets only the flag. It does not remove infection or send the network messages that kill
     * does.
     */
    public void setIsDead(boolean value) {
        isDead = value;
    }

    public void setMostEnergyInOneDay(float mostEnergyInOneDay) {
        this.mostEnergyInOneDay = mostEnergyInOneDay;
    }

    public void setMostEnergyToday(float mostEnergyToday) {
        this.mostEnergyToday = mostEnergyToday;
    }

    public void setMostInfectedInOneDay(long mostInfectedInOneDay) {
        this.mostInfectedInOneDay = mostInfectedInOneDay;
    }

    public void setMostInfectedToday(long mostInfectedToday) {
        this.mostInfectedToday = mostInfectedToday;
    }

    public void setMostSoulsClaimedInOneDay(long mostSoulsClaimedInOneDay) {
        this.mostSoulsClaimedInOneDay = mostSoulsClaimedInOneDay;
    }

    public void setMothershipActive(boolean value) {
        mothershipActive = value;
    }

    public void setPathogenStrainStats(PathogenStrainStats pathogenStrainStats) {
        this.pathogenStrainStats = pathogenStrainStats;
    }

    public void setPathogenType(Pathogen.PathogenType pathogenType) {
        this.pathogenType = pathogenType;
    }

    public void setPauseResistanceGainsInCountries(boolean pauseResistanceGainsInCountries) {
        this.pauseResistanceGainsInCountries = pauseResistanceGainsInCountries;
    }

    public void setSoulsClaimedForWork(long soulsClaimedForWork) {
        this.soulsClaimedForWork = soulsClaimedForWork;
    }

    public void setSoulsClaimedToday(long soulsClaimedToday) {
        this.soulsClaimedToday = soulsClaimedToday;
    }

    /**
     * Stores the given list itself, so later changes by the caller are seen by this player. Any
     * existing aiBrain keeps the specials it was given.
     */
    public void setSpecials(ArrayList<String> specials) {
        this.specials = specials;
    }

    public void setStartingArea(String startingArea) {
        this.startingArea = startingArea;
    }

    public void setTeam(int team) {
        this.team = team;
    }

    public void setTotalEnergyGeneratedSession(float totalEnergyGeneratedSession) {
        this.totalEnergyGeneratedSession = totalEnergyGeneratedSession;
    }

    public void setTraitCostMultiplier(float traitCostMultiplier) {
        this.traitCostMultiplier = traitCostMultiplier;
    }

}
