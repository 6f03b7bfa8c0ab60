/*
 * Spends a saved stock of planet bombs. The count lives in a static field mirrored in the save
 * under "planet_bombs_left". The ability starts hidden and is selectable only with at least one
 * bomb and no active mothership. activate pauses the world manager, uses up a bomb, refreshes the
 * UI and opens the country panel. Confirming hands the position, country and player to
 * PowerManager.planetBomb.
 */
package ability;

import app.challenge.StringConstants;
import app.core.GameWorld;
import app.core.SaveManager;
import app.core.WorldManager;
import app.hud.CountryInfoPanel;
import app.powers.PowerManager;
import app.world.Country;
import com.badlogic.gdx.math.Vector2;
import com.telvorio.universepandemicee.models.networkobjects.Player;
import com.telvorio.universepandemicee.models.networkobjects.PlayerCountryObject;
import ixtabex.AbilityIxtabex;
import ixtabex.AbilityIxtabex.AbilityType;
import ixtabex.Ixtabex.IxtabexType;

/**
 * Ixtabex used to plop the planet bomb on a country
 */
public class PlanetBombAbility extends AbilityIxtabex {

    /**
     * This field is static, so every instance and both static helpers share one count.
     * Constructing an instance reloads it from the save, with 0 when the key is absent.
     */
    private static int bombsLeft;

    public PlanetBombAbility() {
        super(IxtabexType.ABILITY, AbilityType.Standard, "trabiles/planet_bomb", "A30", 9, 0, 0, 50, StringConstants.planetBombTitle, StringConstants.planetBombDescription, 40, 60);
        bombsLeft = SaveManager.getInstance().getInt("planet_bombs_left", 0);
        setVisible(false);
    }

    /** add 1 to planet bomb counter */
    public static void addPlanetBomb() {
        // The value is saved first and then read back, so the field matches the save. For example,
        // starting from 2, both become 3.
        SaveManager.getInstance().putAndSave("planet_bombs_left", bombsLeft + 1);
        bombsLeft = SaveManager.getInstance().getInt("planet_bombs_left", 0);
    }

    /** if player has at least 1 bomb, remove 1 and save */
    public static void consumePlanetBomb() {
        // At 0 nothing is written, so the count does not go below zero.
        if (bombsLeft > 0) {
            SaveManager.getInstance().putAndSave("planet_bombs_left", bombsLeft - 1);
            bombsLeft = SaveManager.getInstance().getInt("planet_bombs_left", 0);
        }
    }

    @Override
    public void activate() {
        super.activate();

        // pause WorldManager
        WorldManager.getInstance().setPaused(true);

        // The bomb is taken here, when the panel opens, before any country is chosen.
        consumePlanetBomb();
        refreshAbilityUi();
        GameWorld.getInstance().getCountryInfoPanel().showDetails(getDisplayName(), getTexture(), new CountryInfoPanel.SelectionListener() {
            @Override
            public void onConfirm(final Country country, Vector2 pos, PlayerCountryObject playerObject, Player player) {

            	PowerManager.getInstance().planetBomb(pos, country, player);
                
            }
            @Override
            public void cancelled() {

            }
        });
    }

    @Override
    public String getDescription() {
        // Adds the current count between the prefix and suffix strings. For example, with two
        // bombs the result is the description, the prefix, "2" and the suffix, joined by spaces.
        return super.getDescription() + " " + StringConstants.planetBombsLeftPrefix + " " + String.valueOf(bombsLeft) + " " + StringConstants.planetBombsLeftSuffix;
    }

    @Override
    public boolean isSelectable() {
        return !getPlayer().isMothershipActive() &&  super.isSelectable() && bombsLeft > 0;
    }




}
