/*
 * Defines the Asia area. The constructor gives Area its key, display name and texture path,
 * registers six challenges tied to this area, and finishes by attaching an AsiaEvents handler and
 * a subtitle.
 */
package app.areas;

import app.area.Area;
import app.area.Area.AchievementId;
import app.challenge.Challenge;
import app.challenge.StringConstants;
import app.scenario.AsiaEvents;

public class AsiaArea extends Area {
    public AsiaArea() {
        super("asia", StringConstants.asiaName, "ui/area_terra_asia");
        // The trailing integers across the six challenges run 1, 1, 2, 2, 2, 3; each challenge is
        // given this area.
        addMission(new Challenge(AchievementId.Asia_Kim_jong_infected, StringConstants.asiaKimJongInfectedTitle, StringConstants.asiaKimJongInfectedDescription, this, 1));
        addMission(new Challenge(AchievementId.Asia_Vodka_keeps_me_warm, StringConstants.asiaVodkaKeepsMeWarmTitle, StringConstants.asiaVodkaKeepsMeWarmDescription, this, 1));
        addMission(new Challenge(AchievementId.Asia_Down_under, StringConstants.asiaDownUnderTitle, StringConstants.asiaDownUnderDescription, this, 2));
        addMission(new Challenge(AchievementId.Asia_Buzz_spolier, StringConstants.asiaBuzzSpoilerTitle, StringConstants.asiaBuzzSpoilerDescription, this, 2));
        addMission(new Challenge(AchievementId.Asia_Party_marty, StringConstants.asiaPartyMartyTitle, StringConstants.asiaPartyMartyDescription, this, 2));
        addMission(new Challenge(AchievementId.Asia_master_of_the_east, StringConstants.asiaMasterOfTheEastTitle, StringConstants.asiaMasterOfTheEastDescription, this, 3));
        // The handler is created only after all missions exist and is given this area instance.
        setEventHandler(new AsiaEvents(this));
        setSubtitle(StringConstants.asiaSubtitle);
    }
}
