/*
 * Pathogen ability that activate sends to the server. When applied, it calls
 * changeResearchGlobally(-0.20) on the player and shows the activation message. There is no
 * deactivate override, so the change is not reversed here.
 */
package ability;

import app.challenge.StringConstants;
import ixtabex.AbilityIxtabex;
import ixtabex.Ixtabex;

public class HiddenKillSwitchAbility extends AbilityIxtabex{
    public HiddenKillSwitchAbility(){
        super(Ixtabex.IxtabexType.ABILITY, AbilityType.Pathogen, "trabiles/hidden_kill_switch", "A26", -1, 20, 1, 25, StringConstants.hiddenKillSwitchName, StringConstants.hiddenKillSwitchDescription,
                10, 1);
    }

    @Override
    public void activateAbility() {
        super.activateAbility();
        getPlayer().changeResearchGlobally(-0.20f);
        showMessage(getDisplayName() + " " + StringConstants.activatedText);
    }

    @Override
    public void activate() {
        super.activate();
        sendToServer();
    }
}
