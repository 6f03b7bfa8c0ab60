/*
 * Sets up the Melkar mainland area, unlocked from the start, with three missions numbered 1 to 3.
 * Its event handler is an anonymous FactionAchievement subclass bound to this area.
 */
package melkar;

import achievements.FactionAchievement;
import app.area.Area;
import app.challenge.Challenge;
import app.challenge.StringConstants;

/**
 * The campaign's one area, Melkar's mainland, with the Melkar missions.
 */
public class MelkarArea extends Area {
    public MelkarArea() {
        super("melkar_mainland", StringConstants.textMelkar, "ui/planet_melkar");
        setAreaUnlocked(true);
        addMission(new Challenge(Area.AchievementId.Melkar_pathogen_control, StringConstants.textPathogenControl, StringConstants.textPathogenControlGoal, this, 1));
        addMission(new Challenge(Area.AchievementId.Malkar_alien_destruction, StringConstants.textAlienDestruction, StringConstants.textAlienDestructionGoal, this, 2));
        // The title is built from getDisplayName at construction time and joined to the
        // master-reap title by one space.
        addMission(new Challenge(Area.AchievementId.Malkar_Master_reap, StringConstants.masterReapTitle + " " + getDisplayName(), StringConstants.masterReapDescription, this, 3));
        setEventHandler(new FactionAchievement(this) {
        });
    }
}
