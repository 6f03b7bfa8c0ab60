/*
 * Global power split into two phases. activate only runs the base step and sends to the server.
 * activateAbility shows the global message and disables enemy fleets, and deactivate turns them
 * back on. setEnemyFleetsDisabled is the shared helper for both directions.
 */
package player;

import com.telvorio.universepandemicee.models.networkobjects.Player;

import app.challenge.StringConstants;
import app.core.PlayerManager;
import ixtabex.AbilityIxtabex;
import ixtabex.Ixtabex;

/**
 * Power "P7", disabler: the fleets of the players of other teams are disabled while it is active,
 * so they cannot use abilities.
 */
public class PlayerIxtabex7 extends AbilityIxtabex {

    public PlayerIxtabex7() {
        super(Ixtabex.IxtabexType.ABILITY, AbilityType.Standard, "trabiles/disabler", "P7", -1, 30, 0, 25, StringConstants.textDisabler, StringConstants.textDisablerDescription, 60, 15);
    }

    @Override
    public void activateAbility() {
        super.activateAbility();
        showMessage(getDisplayName() + " " + StringConstants.textAbilityGlobal);
        setEnemyFleetsDisabled(true);
    }

    @Override
    public void deactivate() {
        super.deactivate();
        setEnemyFleetsDisabled(false);
    }

    @Override
    public void activate() {
        super.activate();
        sendToServer();
    }

    private void setEnemyFleetsDisabled(boolean disabled) {
        for (Player enemy : PlayerManager.getInstance().getPlayers().values()) {
            // Only players whose team differs from this player's are touched. The set is whatever
            // PlayerManager holds at the time of the call.
            if (enemy.getTeam() != getPlayer().getTeam()) {
                enemy.setFleetDisabled(disabled);
            }
        }
    }
}
