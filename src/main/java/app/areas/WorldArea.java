/*
 * Defines the world area. It registers three challenges and a WorldProgressEvents handler, and
 * unlike the continent areas sets no subtitle.
 */
package app.areas;

import app.area.Area;
import app.area.Area.AchievementId;
import app.challenge.Challenge;
import app.challenge.StringConstants;
import app.scenario.WorldProgressEvents;

public class WorldArea extends Area {
    public WorldArea() {
        super("world", StringConstants.worldName, "ui/area_terra_earth");
        addMission(new Challenge(AchievementId.World_Spinning, StringConstants.worldSpinningTitle, StringConstants.worldSpinningDescription, this, 1));
        addMission(new Challenge(AchievementId.World_Master_of_earth, StringConstants.worldMasterOfEarthTitle, StringConstants.worldMasterOfEarthDescription, this, 3));
        // The only challenge in these areas built with a trailing value of 4; the other two use 1
        // and 3.
        addMission(new Challenge(AchievementId.World_Mega_challenge_1, StringConstants.worldMegaChallenge1Title, StringConstants.worldMegaChallenge1Description, this, 4));
        // The handler for this area is the world progress events.
        setEventHandler(new WorldProgressEvents(this));
    }
}
