/*
 * Defines the America area. The constructor hands Area its key, display name and texture path,
 * registers five challenges, then attaches an AmericaEvents handler and a subtitle.
 */
package app.areas;

import app.area.Area;
import app.area.Area.AchievementId;
import app.challenge.Challenge;
import app.challenge.StringConstants;
import app.scenario.AmericaEvents;

public class AmericaArea extends Area {
    public AmericaArea() {
        super("america", StringConstants.americaName, "ui/area_terra_america");
        // Each challenge is built with this area as owner; the trailing integers here are 1, 1, 2,
        // 2, 3.
        addMission(new Challenge(AchievementId.America_Remote_danger, StringConstants.americaRemoteDangerTitle, StringConstants.americaRemoteDangerDescription, this, 1));
        addMission(new Challenge(AchievementId.America_Quick_reap, StringConstants.americaQuickReapTitle, StringConstants.americaQuickReapDescription, this, 1));
        addMission(new Challenge(AchievementId.America_Bankrupt, StringConstants.americaBankruptTitle, StringConstants.americaBankruptDescription, this, 2));
        addMission(new Challenge(AchievementId.America_No_Dispute, StringConstants.americaNoDisputeTitle, StringConstants.americaNoDisputeDescription, this, 2));
        addMission(new Challenge(AchievementId.America_Master_of_America, StringConstants.americaMasterOfAmericaTitle, StringConstants.americaMasterOfAmericaDescription, this, 3));
        // Attached after the missions are registered, and built around this same area instance.
        setEventHandler(new AmericaEvents(this));
        setSubtitle(StringConstants.americaSubtitle);
    }

}
