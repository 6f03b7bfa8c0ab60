package app.core;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Array;
import com.telvorio.universepandemicee.models.networkobjects.pathogens.Bacteria;
import com.telvorio.universepandemicee.models.networkobjects.pathogens.Nanobots;
import com.telvorio.universepandemicee.models.networkobjects.pathogens.Pathogen;
import com.telvorio.universepandemicee.models.networkobjects.pathogens.QuantumEntity;
import com.telvorio.universepandemicee.models.networkobjects.pathogens.Virus;

/**
 * Singleton holding one instance of each pathogen type and the current selection, which is
 * persisted in save data.
 */
public class PathogenController {
    // Instance.
    private static PathogenController instance = new PathogenController();
    // Variables.
    private Pathogen currentPathogen;
    private Array<Pathogen> pathogens = new Array<>();
    /**
     * Constructor.
     */
    private PathogenController(){
        // Create pathogen objects.
        pathogens.add(new Virus());
        // Construction order is also the search order for lookups.
        pathogens.add(new Bacteria());
        pathogens.add(new Nanobots());
        pathogens.add(new QuantumEntity());
        // If valid.
        if(!SaveManager.getInstance().getString("pathogen_currently_set_storage", "").isEmpty()){
            // Set current pathogen based on save id.
            Pathogen.PathogenType savedType = getPathogenTypeByStorageName(
                    SaveManager.getInstance().getString("pathogen_currently_set_storage", ""));
            setCurrentPathogen(getPathogen(savedType != null ? savedType : Pathogen.PathogenType.VIRUS));
        }
        else{
            // Set default pathogen.
            setCurrentPathogen(getPathogen(Pathogen.PathogenType.VIRUS));
        }
    }

    /**
     * Get singleton instance.
     *
     * @return singleton instance.
     */
    public static PathogenController getInstance() {
        if (instance == null) {
            instance = new PathogenController();
        }
        return instance;
    }

    /**
     * Get pathogen. Throws if not found.
     *
     * @param type type.
     *
     * @return pathogen.
     */
    public Pathogen getPathogen(Pathogen.PathogenType type) {
        // For each pathogen.
        for (int i = 0; i < pathogens.size; i++) {
            // Get pathogen.
            Pathogen pathogen = pathogens.get(i);
            // If valid.
            if(type == pathogen.getPathogenType()){
                // The first match wins, so each type should appear only once.
                return pathogen;
            }
        }
        // Log.
        Gdx.app.error("PathogenController:getPathogen", "Unable to find pathogen, doesn't exist.");
        // Error. We should never get here.
        throw new NullPointerException();
    }

    /**
     * Get pathogen by save id.
     *
     * @param id id
     *
     * @return pathogen.
     */
    public Pathogen.PathogenType getPathogenTypeByStorageName(String id){
        // For each pathogen.
        for (Pathogen pathogen : getPathogens()) {
            // If valid.
            if (pathogen.getStorageName().equals(id)) {
                // Valid.
                return pathogen.getPathogenType();
            }
        }
        // Failed to find.
        return null;
    }

    /**
     * Set pathogen.
     *
     * @param pathogen pathogen.
     */
    public void setCurrentPathogen(Pathogen pathogen){
        // Set pathogen.
        this.currentPathogen = pathogen;
        // Store pathogen as current.
        SaveManager.getInstance().putAndSave("pathogen_currently_set_storage", this.currentPathogen.getStorageName());
        // If valid.
        if(PlayerManager.getInstance().getThisPlayer() != null){
            // Set pathogen.
            PlayerManager.getInstance().getThisPlayer().setPathogenType(pathogen.getPathogenType());
        }
    }

    /**
     * Get pathogens.
     *
     * @return pathogens.
     */
    public Array<Pathogen> getPathogens() {
        return pathogens;
    }

    /**
     * Get currentPathogen.
     *
     * @return currentPathogen.
     */
    public Pathogen getCurrentPathogen() {
        return currentPathogen;
    }
}
