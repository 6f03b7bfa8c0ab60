/*
 * Builds the highlow area with its faction event handler and two challenges, quick reap and master
 * reap, created with last arguments 1 and 2; the area is not marked unlocked here.
 */
package app.region;

import achievements.HighlowFaction;
import app.area.Area;
import app.challenge.Challenge;
import app.challenge.StringConstants;

public class HighlowRegion extends Area {
    public HighlowRegion() {
        super("highlow", StringConstants.highlowName, "ui/area_highlow");
        setEventHandler(new HighlowFaction(this));
        // The super call has already run, so the title is the shared quick-reap title, a space,
        // and this area's display name.
        addMission(new Challenge(Area.AchievementId.Highlow_quick_reap, StringConstants.quickReapTitle + " " + getDisplayName(), StringConstants.quickReapDescription, this, 1));
        addMission(new Challenge(Area.AchievementId.Highlow_master_reap, StringConstants.masterReapTitle + " " + getDisplayName(), StringConstants.masterReapDescription, this, 2));
    }
}
