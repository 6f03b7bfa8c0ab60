/*
 * Builds the game's catalog of ixtabex entries and serves it as a singleton. initialize() creates
 * fresh modifier, ability, item and upgrade lists and a map of nine passive entries, sorts each
 * list by level, then joins the four lists into trabiles. findIxtabex, showHoldingScreens and
 * refreshAll walk that combined list. Until initialize() runs, every list is empty, so findIxtabex
 * throws NullPointerException for any id. The passive map is kept apart from trabiles.
 * triggerIxtabex searches only the upgrade list, and its matches are cast to EasterEggIxtabex.
 */
package app.core;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Array;

import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.Map;

import ability.*;
import app.pathogen.traits.*;
import app.ui3.ScreenManager;
import app.util.GameUtils;
import booster.*;
import player.*;
import ixtabex.AbilityIxtabex;
import ixtabex.EasterEggIxtabex;
import ixtabex.EnergyIxtabex;
import ixtabex.Ixtabex;
import ixtabex.TraitIxtabex;
import upgrade.*;

/**
 * Every collection starts empty. The create methods only build and return new arrays, and only
 * initialize() stores them in the fields.
 */
public class IxtabexRegistry {

    /**
     * Orders entries by ascending level, with level -1 pushed after every other level; for example
     * levels 3, -1 and 1 sort as 1, 3, -1. Equal levels, including two -1 entries, compare as 0.
     */
    public static class IxtabexComparator implements Comparator<Ixtabex> {
        @Override
        public int compare(Ixtabex ixtabex1, Ixtabex ixtabex2) {
            // This check comes first so that two entries that are both at -1 count as equal
            // instead of reaching the -1 branches.
            if (ixtabex1.getLevel() == ixtabex2.getLevel()) {
                return 0;
            } else if (ixtabex1.getLevel() == -1) {
                // A -1 level ranks after any real level, so unleveled entries end up last.
                return 1;
            } else if (ixtabex2.getLevel() == -1) {
                return -1;
            } else if (ixtabex1.getLevel() > ixtabex2.getLevel()) {
                // Both levels are real at this point, so plain numeric order applies.
                return 1;
            } else if (ixtabex1.getLevel() < ixtabex2.getLevel()) {
                return -1;
            } else {
                return 0;
            }
        }
    }

    // Instance
    private static IxtabexRegistry instance = new IxtabexRegistry();
    // Variables.
    private Array<AbilityIxtabex> abilities = new Array<>();
    /**
     * initialize() replaces each list with a new array, so references taken from the getters
     * before a second initialize() keep pointing at the old arrays.
     */
    private Array<TraitIxtabex> modifiers = new Array<>();
    private Array<EnergyIxtabex> items = new Array<>();
    /**
     * Holds the four sorted lists joined together. It is the only array that findIxtabex,
     * showHoldingScreens and refreshAll search.
     */
    private Array<Ixtabex> trabiles = new Array<>();
    private Array<Ixtabex> upgrades = new Array<>();
    /**
     * Keeps insertion order, so iteration yields P1 through P9 in the order createPassiveMap puts
     * them.
     */
    private Map<String, Ixtabex> passiveMap = new LinkedHashMap<>();
    /**
     * Constructor.
     */
    private IxtabexRegistry(){

    }

    /**
     * Get singleton instance.
     *
     * @return singleton instance.
     */
    public static IxtabexRegistry getInstance() {
        // The static field initializer already creates an instance, so this branch builds one only
        // if that field is null.
        if (instance == null) {
            instance = new IxtabexRegistry();
        }
        return instance;
    }

    /**
     * Show holding screens.
     */
    public void showHoldingScreens(){
        // For each ixtabex.
        for(Ixtabex ixtabex : this.trabiles){
            // Add view to empty holding screen.
            ScreenManager.getInstance().getScreen(ScreenManager.ScreenType.EMPTY_HOLDING_SCREEN).addChild(ixtabex.getView());
        }
    }

    /**
     * Recreate all views.
     */
    public void refreshAll(){
        // For each ixtabex.
        for(Ixtabex ixtabex : this.trabiles){
            // Create view.
            ixtabex.createView();
        }
    }

    /**
     * Find ixtabex. Throws if the id is null or not found.
     *
     * @param id id
     * @return ixtabex.
     */
    public Ixtabex findIxtabex(String id){
        // If null.
        if(id == null){
            // Log.
            Gdx.app.error("Ixtabex:findIxtabex", "Ixtabex id is null");
            // Fail.
            throw new NullPointerException();
        }
        // For each ixtabex.
        for (int i = 0; i < this.trabiles.size; i++) {
            // Get ixtabex.
            Ixtabex ixtabex = this.trabiles.get(i);
            // If same.
            if (id.equals(ixtabex.getId())) {
                // Return ixtabex.
                return ixtabex;
            }
        }
        // Log.
        Gdx.app.error("Ixtabex:findIxtabex", "Ixtabex not found, doesn't exist: '" + id + "'");
        // Fail if not found.
        throw new NullPointerException();
    }

    /**
     * Get all passive trabiles.
     *
     * @return all passive trabiles.
     */
    public Array<Ixtabex> getAllTrabiles(){
        // Return.
        Array<Ixtabex> trabiles = new Array<>();
        // For each.
        for(Ixtabex ixtabex : passiveMap.values()){
            trabiles.add(ixtabex);
        }
        // Each call returns a new array, so adding or removing entries in it leaves passiveMap
        // untouched, although the entry objects themselves are shared.
        return trabiles;
    }

    /**
     * Get ids of all abilities that have a level above zero.
     *
     * @return ids of all abilities that have a level above zero.
     */
    public Array<String> getAbilityIdsWithLevel(){
        // Create.
        Array<String> idList = new Array<>();
        // For each ixtabex.
        for(Ixtabex ixtabex : this.abilities){
            // If valid.
            if(ixtabex.getLevel() > 0){
                // Entries at level -1 or 0 are left out, so only abilities with a positive level
                // contribute ids, in the sorted order of the abilities list.
                idList.add(ixtabex.getId());
            }
        }
        // Return.
        return idList;
    }

    /**
     * Get default ids.
     *
     * @return default ids.
     */
    public Array<String> getDefaultIds(){
        // Builds a fresh nine-id list on each call, so callers may change it freely.
        Array<String> idList = new Array<>();
        // Fixed starting ids, which must exist in the registry for findIxtabex to succeed.
        idList.add("T1");
        idList.add("T8");
        idList.add("T9");
        idList.add("T10");
        idList.add("T16");
        idList.add("T22");
        idList.add("T29");
        idList.add("T34");
        idList.add("T35");
        return idList;
    }

    /**
     * Create abilities and modifiers.
     */
    public void initialize(){
        // Add all modifiers.
        modifiers = createModifiers();
        // Add all abilities.
        abilities = createAbilities();
        // Add all items.
        items = createItems();
        // Add all upgrades.
        upgrades = createUpgrades();
        // Add all passives.
        passiveMap = createPassiveMap();
        // Sort.
        IxtabexComparator ixtabexComparator = new IxtabexComparator();
        // Each list is sorted before the lists are joined, so trabiles becomes four level-ordered
        // blocks, each ending with its -1 entries. For example, item levels 2, -1, 1 become 1, 2,
        // -1 within the item block.
        modifiers.sort(ixtabexComparator);
        abilities.sort(ixtabexComparator);
        items.sort(ixtabexComparator);
        upgrades.sort(ixtabexComparator);
        // Add to trabiles.
        trabiles.clear();
        // The order of these calls fixes the order of trabiles as modifiers, abilities, items,
        // upgrades. findIxtabex returns the first id match, so a duplicated id resolves to the
        // entry in the earlier block. Clearing the list first lets a repeated initialize() rebuild
        // trabiles instead of appending to it.
        trabiles.addAll(modifiers);
        trabiles.addAll(abilities);
        trabiles.addAll(items);
        trabiles.addAll(upgrades);
        // Test stats.
        for(int i = 0; i < trabiles.size; i++){
            // Every ordered pair is visited, so each clash is logged twice, once in each order,
            // and the scan grows with the square of the entry count. Problems are only logged;
            // nothing is removed or rejected.
            for(int j = 0; j < trabiles.size; j++){
                // If not same.
                if(i != j){
                    // Get them.
                    Ixtabex ixtabex2 = trabiles.get(j);
                    // Two entries count as sharing a grid position when they have the same type
                    // and the same level. The test skips -1 entries, so any number of unleveled
                    // entries of one type may coexist.
                    Ixtabex ixtabex1 = trabiles.get(i);
                    // If same ids.
                    if(ixtabex2.getId().equals(ixtabex1.getId())){
                        // Log.
                        GameUtils.log("Trabiles has same id: " + ixtabex1.getDisplayName() + " | " + ixtabex2.getDisplayName());
                    }
                    // If has a level and same level and type.
                    if(ixtabex2.getLevel() != -1 && ixtabex2.getLevel() == ixtabex1.getLevel() && ixtabex2.getType() == ixtabex1.getType()){
                        // Log.
                        GameUtils.log("Trabiles has same grid pos: " + ixtabex1.getDisplayName() + " | " + ixtabex2.getDisplayName());
                    }
                }
            }
        }
    }

    /**
     * Create and get abilities.
     *
     * @return abilities.
     */
    public Array<AbilityIxtabex> createAbilities() {
        // Return.
        Array<AbilityIxtabex> abilities = new Array<>();
        // Each call builds new instances, so calling this outside initialize() yields objects
        // distinct from those the registry holds. After sorting, the order of this listing can
        // matter only among entries the comparator treats as equal.
        abilities.add(new AirStrikeAbility());
        abilities.add(new ArtificialEarthquakeAbility());
        abilities.add(new ArtificialThunderStormsAbility());
        abilities.add(new BacteriophagesAbility());
        abilities.add(new BigBombAbility());
        abilities.add(new BioBombAbility());
        abilities.add(new BurnoutAbility());
        abilities.add(new ConcentrationGradientsAbility());
        abilities.add(new EmpAbility());
        abilities.add(new FearAbility());
        abilities.add(new HeadlessChickenAbility());
        abilities.add(new HiddenKillSwitchAbility());
        abilities.add(new HostCellFactoryOverdriveAbility());
        abilities.add(new HumanWarfareAbility());
        abilities.add(new ImmuneSystemAvoidanceAbility());
        abilities.add(new ImmuneSystemConfusionAbility());
        abilities.add(new InfrastructureAssassinationAbility());
        abilities.add(new KillingMachineAbility());
        abilities.add(new LaserStrikeAbility());
        abilities.add(new MiniFactoryAbility());
        abilities.add(new OppositeWorldsAbility());
        abilities.add(new AtmosphericIsolationAbility());
        abilities.add(new QuantumBankHackAbility());
        abilities.add(new ResistanceAlterationAbility());
        abilities.add(new RobotsZombiesAbility());
        abilities.add(new SacrificeAbility());
        abilities.add(new SurgeAbility());
        abilities.add(new TargetResourcesAbility());
        abilities.add(new TargetTransportAbility());
        abilities.add(new ViralLibidoAbility());
        abilities.add(new PlanetBombAbility());
        abilities.add(new ResetAbility());
        abilities.add(new DriftAbility());
        abilities.add(new EmotionalPhysicsAbility());
        abilities.add(new AtomicAlterationAbility());
        abilities.add(new PanicAbility());
        abilities.add(new BendPhysicsAbility());
        abilities.add(new SecondInfectionAbility());
        abilities.add(new EnergyBurstAbility());
        // The ability and modifier lists build their own PlayerIxtabex instances, separate from
        // the ones in the passive map.
        abilities.add(new PlayerIxtabex5());
        abilities.add(new PlayerIxtabex1());
        abilities.add(new PlayerIxtabex7());
        abilities.add(new PlayerIxtabex3());
        abilities.add(new PlayerIxtabex8());
        abilities.add(new PlayerIxtabex9());
        abilities.add(new PlayerIxtabex6());
        return abilities;
    }

    /**
     * Create and get upgrade trabiles.
     *
     * @return upgrades.
     */
    public Array<Ixtabex> createUpgrades() {
        // Return.
        Array<Ixtabex> upgrades = new Array<>();
        // triggerIxtabex casts any upgrade whose id matches to EasterEggIxtabex and calls
        // unlock(), so every upgrade that can be matched by id must be of that type.
        upgrades.add(new Upgrade3());
        upgrades.add(new Upgrade2());
        upgrades.add(new Upgrade5());
        upgrades.add(new Upgrade4());
        upgrades.add(new Upgrade1());
        upgrades.add(new Upgrade6());
        return upgrades;
    }

    /**
     * Create and get items.
     *
     * @return items.
     */
    public Array<EnergyIxtabex> createItems() {
        // Return.
        Array<EnergyIxtabex> items = new Array<>();
        // These are typed as EnergyIxtabex, so getItems callers can use that type's members
        // without casting.
        items.add(new Booster1());
        items.add(new Booster2());
        items.add(new Booster3());
        items.add(new BoosterIxtabex());
        items.add(new Booster4());
        items.add(new Booster6());
        items.add(new Booster7());
        items.add(new Booster8());
        return items;
    }

    /**
     * Create and get passive trabiles.
     *
     * @return passive trabiles.
     */
    public Map<String, Ixtabex> createPassiveMap() {
        // Return.
        Map<String, Ixtabex> passives = new LinkedHashMap<>();
        // These keys are fixed labels and are not checked against each entry's getId(). The
        // objects are newly built and are distinct from the PlayerIxtabex instances placed in the
        // ability and modifier lists.
        passives.put("P1", new PlayerIxtabex1());
        passives.put("P2", new PlayerIxtabex2());
        passives.put("P3", new PlayerIxtabex3());
        passives.put("P4", new PlayerIxtabex4());
        passives.put("P5", new PlayerIxtabex5());
        passives.put("P6", new PlayerIxtabex6());
        passives.put("P7", new PlayerIxtabex7());
        passives.put("P8", new PlayerIxtabex8());
        passives.put("P9", new PlayerIxtabex9());
        return passives;
    }

    /**
     * Create and get modifiers.
     *
     * @return modifiers.
     */
    public Array<TraitIxtabex> createModifiers() {
        // Create.
        Array<TraitIxtabex> modifiers = new Array<>();
        modifiers.add(new AbnormalHeartRhythmsTrait());
        modifiers.add(new AddedArmsTrait());
        modifiers.add(new AncientResistanceTrait());
        modifiers.add(new ArchaeanEonTrait());
        modifiers.add(new PepticUlcersTrait());
        modifiers.add(new AsthmaTrait());
        modifiers.add(new BrainLesionsTrait());
        modifiers.add(new BronchitisTrait());
        modifiers.add(new CatsAndDogsTrait());
        modifiers.add(new CeliacDiseaseTrait());
        modifiers.add(new CellularInjectionTrait());
        modifiers.add(new ChaosTrait());
        modifiers.add(new ColdTrait());
        modifiers.add(new ContaminateWaterTrait());
        modifiers.add(new CoughingTrait());
        modifiers.add(new CysticFibrosisTrait());
        modifiers.add(new DehydrationTrait());
        modifiers.add(new DiarrhoeaTrait());
        modifiers.add(new DnaInjectionTrait());
        modifiers.add(new DrugEvolutionTrait2());
        modifiers.add(new DrugEvolutionTrait());
        modifiers.add(new EarInfectionTrait());
        modifiers.add(new EnergyPoolsTrait());
        modifiers.add(new EpilepsyTrait());
        modifiers.add(new FakeActionsTrait());
        modifiers.add(new FatigueTrait());
        modifiers.add(new FluTrait());
        modifiers.add(new GallstonesTrait());
        modifiers.add(new HeadachesTrait());
        modifiers.add(new HeartAttackTrait());
        modifiers.add(new HeartDiseaseTrait());
        modifiers.add(new HeatShockProteinsTrait());
        modifiers.add(new HumanoidDevolutionTrait());
        modifiers.add(new HypertensionTrait());
        modifiers.add(new InsulationTrait());
        modifiers.add(new KidneyFailureTrait());
        modifiers.add(new LabSabotageTrait());
        modifiers.add(new MadFishDiseaseTrait());
        modifiers.add(new MeningitisTrait());
        modifiers.add(new MetalVsNatureTrait());
        modifiers.add(new MigrainesTrait());
        modifiers.add(new MosquitosTrait());
        modifiers.add(new MultipleSclerosisTrait());
        modifiers.add(new MutualistsTrait());
        modifiers.add(new NanoAssemblyTrait());
        modifiers.add(new NaturalSurvivorTrait());
        modifiers.add(new ObstructivePulmonaryTrait());
        modifiers.add(new PancreatitisTrait());
        modifiers.add(new PlantsTrait());
        modifiers.add(new PlasmaMembraneTrait());
        modifiers.add(new ProtectiveLayersTrait());
        modifiers.add(new RabiesTrait());
        modifiers.add(new RapidWeightLossTrait());
        modifiers.add(new RatsTrait());
        modifiers.add(new StrokeTrait());
        modifiers.add(new TemperedEvolutionTrait());
        modifiers.add(new ToxicSeasTrait());
        modifiers.add(new TuberculosisLikeTrait());
        modifiers.add(new VertigoTrait());
        modifiers.add(new ViralHooksTrait());
        modifiers.add(new VomitingTrait());
        modifiers.add(new Complexity1Trait());
        modifiers.add(new Complexity2Trait());
        modifiers.add(new CatInTheHatTrait());
        modifiers.add(new BrainAttackTrait());
        modifiers.add(new CloudedThoughtTrait());
        modifiers.add(new DisableStomachTrait());
        modifiers.add(new TrappedBreathTrait());
        modifiers.add(new DepressionTrait());
        modifiers.add(new FeralTrait());
        modifiers.add(new StrangeQuarksTrait());
        modifiers.add(new QuantumMomentumTrait());
        modifiers.add(new FocusPhotonsTrait());
        // PlayerIxtabex4 and PlayerIxtabex2 are placed among the modifiers. The other seven
        // PlayerIxtabex classes go into the ability list, so all nine passive classes also appear
        // in trabiles.
        modifiers.add(new PlayerIxtabex4());
        modifiers.add(new PlayerIxtabex2());
        // Return all modifiers.
        return modifiers;
    }

    /**
     * Trigger ixtabex.
     *
     * @param id id.
     */
    public void triggerIxtabex(String id){
        // For all.
        for(int j = 0; j < upgrades.size; j++){
            // If found.
            if(upgrades.get(j).getId().equals(id)){
                // Unlock.
                ((EasterEggIxtabex)upgrades.get(j)).unlock();
            }
        }
    }

    /**
     * Get all abilities.
     *
     * @return all abilities.
     */
    public Array<AbilityIxtabex> getAbilities() {
        // Returns the live array, not a copy. Changes made through it alter the abilities list but
        // not trabiles, which only took its elements during initialize().
        return abilities;
    }

    /**
     * Get upgrades.
     *
     * @return upgrades.
     */
    public Array<Ixtabex> getUpgrades() {
        // Returns the live array, the same list that triggerIxtabex iterates.
        return upgrades;
    }

    /**
     * Get all items.
     *
     * @return all items.
     */
    public Array<EnergyIxtabex> getItems() {
        return items;
    }

    /**
     * Get all trabiles.
     *
     * @return all trabiles.
     */
    public Array<Ixtabex> getTrabiles() {
        // Returns the live array that findIxtabex searches, so entries added here become findable
        // by id.
        return trabiles;
    }

    /**
     * Get modifiers.
     *
     * @return modifiers.
     */
    public Array<TraitIxtabex> getModifiers() {
        return modifiers;
    }
}
