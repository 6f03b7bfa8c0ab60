package app.core;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;

import app.util.GameUtils;
import ixtabex.AbilityIxtabex;
import ixtabex.Ixtabex;

/**
 * Singleton holding the special ability ids unlocked per level and the list of standard abilities.
 */
public class AbilityManager {
    // Instance
    private static AbilityManager instance = new AbilityManager();
    // Variables.
    private ObjectMap<Integer, Array<String>> abilityIdsByLevel = new ObjectMap<>();
    private Array<AbilityIxtabex> standardAbilities = new Array<>();
    private Array<AbilityIxtabex> specialAbilities = new Array<>();
    /**
     * Constructor.
     */
    private AbilityManager(){
        // Level 1.
        abilityIdsByLevel.put(1, new Array<>());
        // Levels 1 to 3 each hold three special ability ids, which are looked up and checked
        // below.
        abilityIdsByLevel.get(1).add("A8");
        abilityIdsByLevel.get(1).add("A9");
        abilityIdsByLevel.get(1).add("A10");
        // Level 2.
        abilityIdsByLevel.put(2, new Array<>());
        abilityIdsByLevel.get(2).add("A11");
        abilityIdsByLevel.get(2).add("A12");
        abilityIdsByLevel.get(2).add("A13");
        // Level 3.
        abilityIdsByLevel.put(3, new Array<>());
        abilityIdsByLevel.get(3).add("A14");
        abilityIdsByLevel.get(3).add("A15");
        abilityIdsByLevel.get(3).add("A16");

        // For each special ability loaded in special level counters.
        for(Array<String> entryList : abilityIdsByLevel.values()){
            // findIxtabex throws when an id is missing, so the registry must be initialized before
            // this constructor runs.
            for(String ixtabexId : entryList){
                // Test for correctness.
                Ixtabex ixtabex = IxtabexRegistry.getInstance().findIxtabex(ixtabexId);
                if(ixtabex.getType() == Ixtabex.IxtabexType.ABILITY){
                    // Get the ability.
                    AbilityIxtabex ability = (AbilityIxtabex) ixtabex;
                    // Any ability is added even when its type is not Special; the mismatch is only
                    // logged.
                    specialAbilities.add(ability);
                    // Test if ability has special type.
                    if(ability.getAbilityType() != AbilityIxtabex.AbilityType.Special){
                        GameUtils.log("Error " + ixtabex.getDisplayName() + " loaded as special ability, is not special ability.");
                    }
                }
                else{
                    // Non-ability entries are logged and skipped, never added.
                    GameUtils.log("Error " + ixtabex.getDisplayName() + " loaded as ability, is not ability.");
                }
            }
        }

        // For all abilities.
        for(AbilityIxtabex ixtabex :
                IxtabexRegistry.getInstance().getAbilities()){
            // Only Standard abilities are kept here; Special ones come from the level lists above.
            if(ixtabex.getAbilityType() == AbilityIxtabex.AbilityType.Standard){
                standardAbilities.add(ixtabex);
            }
        }
    }

    /**
     * Get singleton instance.
     *
     * @return singleton instance.
     */
    public static AbilityManager getInstance() {
        // The instance is created eagerly, so this branch runs only if the field has been set to
        // null.
        if (instance == null) {
            instance = new AbilityManager();
        }
        return instance;
    }

    /**
     * Get levels and their ability ids.
     *
     * @return levels and their ability ids.
     */
    public ObjectMap<Integer, Array<String>> getAbilityIdsByLevel(){
        return abilityIdsByLevel;
    }
}
