/*
 * Builds the tribla area with its faction event handler, subtitle and three challenges, all
 * created with 1 as the last argument.
 */
package app.region;

import achievements.TriblaFaction;
import app.area.Area;
import app.challenge.Challenge;
import app.challenge.StringConstants;

public class TriblaRegion extends Area {
    public TriblaRegion() {
        super("tribla", StringConstants.triblaName, "ui/area_tribla");
        setEventHandler(new TriblaFaction(this));
        setSubtitle(StringConstants.triblaSubtitle);
        addMission(new Challenge(Area.AchievementId.Tribla_quick_reap, StringConstants.quickReapTitle + " " + getDisplayName(), StringConstants.quickReapDescription, this, 1));
        addMission(new Challenge(Area.AchievementId.Tribla_master_reap, StringConstants.masterReapTitle + " " + getDisplayName(), StringConstants.masterReapDescription, this, 1));
        // The rival title is fixed, while both reap titles add the area's display name after a
        // space.
        addMission(new Challenge(Area.AchievementId.Tribla_rival, StringConstants.rivalTitle, StringConstants.rivalDescription, this, 1));
    }
}
