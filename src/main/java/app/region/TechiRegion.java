/*
 * Builds the techi area with its faction event handler, subtitle and three challenges, all created
 * with 1 as the last argument.
 */
package app.region;

import achievements.TechiFaction;
import app.area.Area;
import app.challenge.Challenge;
import app.challenge.StringConstants;

public class TechiRegion extends Area {
    public TechiRegion() {
        super("techi", StringConstants.techiName, "ui/area_techi");
        setEventHandler(new TechiFaction(this));
        setSubtitle(StringConstants.techiSubtitle);
        addMission(new Challenge(Area.AchievementId.Techi_quick_reap, StringConstants.quickReapTitle + " " + getDisplayName(), StringConstants.quickReapDescription, this, 1));
        addMission(new Challenge(Area.AchievementId.Techi_master_reap, StringConstants.masterReapTitle + " " + getDisplayName(), StringConstants.masterReapDescription, this, 1));
        // The rival duel title is fixed, while both reap titles add the area's display name after
        // a space.
        addMission(new Challenge(Area.AchievementId.Techi_duel_rival, StringConstants.duelRivalTitle, StringConstants.duelRivalDescription, this, 1));
    }
}
