/*
 * Builds the loka area with its faction event handler, subtitle and three challenges; it is the
 * only one of these region classes that is unlocked at construction.
 */
package app.region;

import achievements.LokaFaction;
import app.area.Area;
import app.challenge.Challenge;
import app.challenge.StringConstants;

public class LokaRegion extends Area {
    public LokaRegion() {
        super("loka", StringConstants.lokaName, "ui/area_loka");
        setAreaUnlocked(true);
        setEventHandler(new LokaFaction(this));
        setSubtitle(StringConstants.lokaSubtitle);
        addMission(new Challenge(Area.AchievementId.Loka_quick_reap, StringConstants.quickReapTitle + " " + getDisplayName(), StringConstants.quickReapDescription, this, 1));
        addMission(new Challenge(Area.AchievementId.Loka_master_reap, StringConstants.masterReapTitle + " " + getDisplayName(), StringConstants.masterReapDescription, this, 1));
        // The desolance title is fixed, while both reap titles add the area's display name after a
        // space.
        addMission(new Challenge(Area.AchievementId.Loka_desolance, StringConstants.desolanceTitle, StringConstants.desolanceDescription, this, 1));
    }
}
