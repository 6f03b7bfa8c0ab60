/*
 * Defines the Europe area. The constructor passes Area its key, display name and texture path,
 * registers six challenges owned by this area, then sets a EuropeEvents handler and a subtitle.
 */
package app.areas;

import app.area.Area;
import app.area.Area.AchievementId;
import app.challenge.Challenge;
import app.challenge.StringConstants;
import app.scenario.EuropeEvents;

public class EuropeArea extends Area {
    public EuropeArea() {
        super("europe", StringConstants.europeName, "ui/area_terra_europe");
        // The trailing integers across the six challenges are 1, 1, 2, 2, 2, 3, in the order they
        // are added.
        addMission(new Challenge(AchievementId.Europe_Viking_slayer, StringConstants.europeVikingSlayerTitle, StringConstants.europeVikingSlayerDescription, this, 1));
        addMission(new Challenge(AchievementId.Europe_Quick_reap_europe, StringConstants.europeQuickReapTitle, StringConstants.europeQuickReapDescription, this, 1));
        addMission(new Challenge(AchievementId.Europe_year_1690, StringConstants.europeYear1690Title, StringConstants.europeYear1690Description, this, 2));
        addMission(new Challenge(AchievementId.Europe_History_of_war, StringConstants.europeHistoryOfWarTitle, StringConstants.europeHistoryOfWarDescription, this, 2));
        addMission(new Challenge(AchievementId.Europe_IT, StringConstants.europeItTitle, StringConstants.europeItDescription, this, 2));
        addMission(new Challenge(AchievementId.Europe_Master_of_europe, StringConstants.europeMasterOfEuropeTitle, StringConstants.europeMasterOfEuropeDescription, this, 3));
        // Created after the missions and given this area, like the other continent handlers.
        setEventHandler(new EuropeEvents(this));
        setSubtitle(StringConstants.europeSubtitle);
    }
}
