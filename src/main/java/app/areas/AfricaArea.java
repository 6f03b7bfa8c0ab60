/*
 * Defines the Africa area. The constructor passes Area a key, display name and texture path,
 * unlocks the area, registers six challenges, attaches a CountryScenario as its event handler and
 * sets a subtitle.
 */
package app.areas;

import app.area.Area;
import app.area.Area.AchievementId;
import app.challenge.Challenge;
import app.challenge.StringConstants;
import app.scenario.CountryScenario;

public class AfricaArea extends Area {
    public AfricaArea() {
        super("africa", StringConstants.africaName, "ui/area_terra_africa");
        // Among the areas defined alongside this one, only Africa unlocks itself in its
        // constructor; the others keep whatever unlock state Area starts with.
        setAreaUnlocked(true);
        // Each Challenge gets this area as its owner; the trailing integers run 1, 1, 1, 2, 3, 3
        // in registration order.
        addMission(new Challenge(AchievementId.Africa_Cradle_of_life, StringConstants.africaCradleOfLifeTitle, StringConstants.africaCradleOfLifeDescription, this, 1));
        addMission(new Challenge(AchievementId.Africa_Dry_Endurance, StringConstants.africaDryEnduranceTitle, StringConstants.africaDryEnduranceDescription, this, 1));
        addMission(new Challenge(AchievementId.Africa_Quick_Reap, StringConstants.africaQuickReapTitle, StringConstants.africaQuickReapDescription, this, 1));
        addMission(new Challenge(AchievementId.Africa_Feel_the_heat, StringConstants.africaFeelTheHeatTitle, StringConstants.africaFeelTheHeatDescription, this, 2));
        addMission(new Challenge(AchievementId.Africa_Holibob, StringConstants.africaHolibobTitle, StringConstants.africaHolibobDescription, this, 3));
        addMission(new Challenge(AchievementId.Africa_Master_of_africa, StringConstants.africaMasterOfAfricaTitle, StringConstants.africaMasterOfAfricaDescription, this, 3));
        // The handler is given this area, and is attached only after every mission has been
        // registered.
        setEventHandler(new CountryScenario(this));
        setSubtitle(StringConstants.africaSubtitle);
    }
}
