/*
 * Global power shaped like P7. activate runs the base step and sends to the server.
 * activateAbility shows the global message and sets enemy efficiency to zero. deactivate sets it
 * to BoosterTrabile.FULL_EFFICIENCY, not to any earlier value.
 */
package player;

import com.telvorio.universepandemicee.models.networkobjects.Player;

import app.challenge.StringConstants;
import app.core.PlayerManager;
import booster.BoosterTrabile;
import ixtabex.AbilityIxtabex;
import ixtabex.Ixtabex;

/**
 * Power "P8", mothership EMP: while it is active the generators of the players of other teams
 * run at no efficiency, so none of their energy items make energy.
 */
public class PlayerIxtabex8 extends AbilityIxtabex {

    public PlayerIxtabex8() {
        super(Ixtabex.IxtabexType.ABILITY, AbilityType.Standard, "trabiles/mothership_emp", "P8", -1, 30, 1, 25, StringConstants.textMothershipEmp, StringConstants.textMothershipEmpDescription, 60, 10);
    }

    @Override
    public void activateAbility() {
        super.activateAbility();
        showMessage(getDisplayName() + " " + StringConstants.textAbilityGlobal);
        setEnemyEfficiency(0.0);
    }

    @Override
    public void deactivate() {
        super.deactivate();
        setEnemyEfficiency(BoosterTrabile.FULL_EFFICIENCY);
    }

    @Override
    public void activate() {
        super.activate();
        sendToServer();
    }

    private void setEnemyEfficiency(double efficiency) {
        for (Player enemy : PlayerManager.getInstance().getPlayers().values()) {
            // Each player of another team must hold an "E1" power that is a BoosterTrabile. If the
            // lookup gives anything else, the cast or the setEfficiency call throws.
            if (enemy.getTeam() != getPlayer().getTeam()) {
                ((BoosterTrabile) enemy.findIxtabex("E1")).setEfficiency(efficiency);
            }
        }
    }
}
