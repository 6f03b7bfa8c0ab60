/*
 * Pathogen ability that activate sends to the server through sendToServer. activateAbility shows
 * the activation message, passes applyStats an update with infectability and deadliness set to
 * 0.14, and calls spreadInfection(-0.10) on the world. This class has no deactivate override, so
 * none of these changes is undone here.
 */
package ability;

import app.challenge.StringConstants;
import app.core.GameWorld;
import com.telvorio.universepandemicee.models.jsonobjects.UpdatePathogenStats;
import ixtabex.AbilityIxtabex;
import ixtabex.Ixtabex;

public class EmotionalPhysicsAbility extends AbilityIxtabex{
    public EmotionalPhysicsAbility(){
        super(Ixtabex.IxtabexType.ABILITY, AbilityType.Pathogen, "trabiles/emotional_physics", "A38", -1, 10, 0, 14, StringConstants.emotionalPhysicsName, StringConstants.emotionalPhysicsDescription,
                20, 40);
    }

    @Override
    public void activateAbility() {
        super.activateAbility();
        showMessage(getDisplayName() + " " + StringConstants.activatedText);
        UpdatePathogenStats upd = new UpdatePathogenStats();
        upd.setCurrentInfectability(0.14f);
        upd.setCurrentDeadliness(0.14f);
        this.applyStats(upd);
        GameWorld.getInstance().spreadInfection(-0.10f);
    }

    @Override
    public void activate() {
        super.activate();
        sendToServer();
    }
}
