/*
 * Cuts the owning player's research by 0.65 in a random set of countries, whose size is a share of
 * the world's country count. activate only runs the base step and sendToServer.
 */
package ability;

import app.challenge.StringConstants;
import app.core.GameWorld;
import com.badlogic.gdx.math.MathUtils;
import com.telvorio.universepandemicee.models.networkobjects.PlayerCountryObject;
import ixtabex.AbilityIxtabex;
import ixtabex.AbilityIxtabex.AbilityType;
import ixtabex.Ixtabex.IxtabexType;

public class BendPhysicsAbility extends AbilityIxtabex {

    @Override
    public void activateAbility() {
        super.activateAbility();
        showMessage(getDisplayName() + " " + StringConstants.activatedSuffix);

        // The cap is 20% of the country count, truncated. For example, 50 countries give 10 and 12
        // countries give 2.
        final int maxCountriesEffected = (int) (GameWorld.getInstance().getCountries().size * 0.2f);
        int countriesEffected = MathUtils.random(1, maxCountriesEffected);

        // The loop runs from countriesEffected down to 0 inclusive, so a draw of 3 visits four
        // random countries. A country that is not researching is skipped but still uses up a turn.
        while (countriesEffected >= 0) {
            PlayerCountryObject o = GameWorld.getInstance().randomCountry().getPlayerObject(getPlayer().getUsername());
            if (o.isResearching()) {
                o.changeResearch(-0.65f);
            }
            countriesEffected--;
        }

    }


    @Override
    public void activate() {
        super.activate();
        sendToServer();
    }

    public BendPhysicsAbility() {
        super(IxtabexType.ABILITY, AbilityType.Pathogen, "trabiles/bend_physics", "A37", -1, 20, 1, 14, StringConstants.bendPhysicsTitle, StringConstants.bendPhysicsDescription, 40, 1);
    }

}
