/*
 * Tests timed stat changes on a pathogen strain. Each test applies an infectability change, then
 * steps every world object by hand in small frames, as the game screen would. The pending reversal
 * sits in getStatsToApplyOppositeAfterTime and counts down only while advance runs, so nothing is
 * undone without it. Every expectation rests on a reset strain starting at 0.05 infectability:
 * +0.2 gives 0.25, and undoing it gives 0.05 again.
 */
package com.telvorio.universepandemicee.models.networkobjects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.utils.Json;
import com.telvorio.universepandemicee.models.jsonobjects.PathogenStrainJson;
import com.telvorio.universepandemicee.models.jsonobjects.UpdatePathogenStats;

import org.junit.Before;
import org.junit.Test;

import app.scene2.SceneObject;

/**
 * The rules that traits, abilities and scenario events rest on when they change a strain: a
 * change with a time until reset is undone once that time has passed, and a save keeps the time
 * it still has left.
 */
public class PathogenStrainStatsTest {

    private static final float DELTA = 0.0001f;

    @Before
    public void clearScene() {
        // Empties the shared list of world objects, so strains from earlier tests are not acted
        // on.
        SceneObject.clearAll();
    }

    /** Acts every live world object, as the game screen does each frame. */
    private static void advance(float seconds, int frames) {
        for (int i = 0; i < frames; i++) {
            // The loop runs over a copy, so objects can join or leave the list during act without
            // disturbing it.
            for (SceneObject object : new com.badlogic.gdx.utils.Array<>(SceneObject.getWorldObjects())) {
                if (!object.isKilled()) {
                    // Each frame is seconds / frames long: 3 s over 30 frames is 0.1 s a step.
                    object.act(seconds / frames);
                }
            }
        }
    }

    private static UpdatePathogenStats infectability(float amount, float timeUntilReset) {
        UpdatePathogenStats stats = new UpdatePathogenStats();
        stats.setCurrentInfectability(amount);
        stats.setTimeUntilReset(timeUntilReset);
        return stats;
    }

    @Test
    public void timedChangeIsUndoneAfterItsTime() {
        PathogenStrainStats strain = new PathogenStrainStats().resetStats();
        strain.applyStats(infectability(0.2f, 5f), null);

        assertEquals(0.25f, strain.getCurrentInfectability(), DELTA);
        advance(3f, 30);
        assertEquals(0.25f, strain.getCurrentInfectability(), DELTA);
        // After 3 of the 5 s, the pending entry has 5 - 3 = 2 s left.
        assertEquals(2f, strain.getStatsToApplyOppositeAfterTime().get(0).getTimeLeft(), 0.01f);

        // 2.5 s more passes the 5 s mark, so the 0.2 is taken back (0.25 to 0.05) and the entry is
        // removed.
        advance(2.5f, 25);
        assertEquals(0.05f, strain.getCurrentInfectability(), DELTA);
        assertTrue(strain.getStatsToApplyOppositeAfterTime().isEmpty());
    }

    @Test
    public void changeWithoutTimeStays() {
        PathogenStrainStats strain = new PathogenStrainStats().resetStats();
        // A time until reset of 0 makes the change permanent, and nothing is queued.
        strain.applyStats(infectability(0.2f, 0f), null);

        advance(100f, 10);
        assertEquals(0.25f, strain.getCurrentInfectability(), DELTA);
        assertTrue(strain.getStatsToApplyOppositeAfterTime().isEmpty());
    }

    @Test
    public void decreaseBelowTheFloorIsUndoneByWhatWasTaken() {
        PathogenStrainStats strain = new PathogenStrainStats().resetStats();
        // 0.05 + 0.15 = 0.2. The -0.5 can only take 0.15 before reaching the 0.05 floor, so the
        // undo adds back 0.15, not 0.5, and gives 0.2.
        strain.changeCurrentInfectability(0.15f);
        strain.applyStats(infectability(-0.5f, 1f), null);

        assertEquals(0.05f, strain.getCurrentInfectability(), DELTA);
        advance(2f, 20);
        assertEquals(0.2f, strain.getCurrentInfectability(), DELTA);
    }

    @Test
    public void savedPendingChangeResumesWithTheTimeLeft() {
        PathogenStrainStats strain = new PathogenStrainStats().resetStats();
        strain.applyStats(infectability(0.2f, 10f), null);
        // 4 of the 10 s pass, leaving 6 s in the saved entry.
        advance(4f, 40);

        Json json = new Json();
        String saved = json.toJson(new PathogenStrainJson(strain));
        // Drops the original strain from the world, so only the loaded copy counts down.
        SceneObject.clearAll();
        PathogenStrainStats loaded = new PathogenStrainStats().setStatsFromJson(json.fromJson(PathogenStrainJson.class, saved));

        assertEquals(0.25f, loaded.getCurrentInfectability(), DELTA);
        // 5 s leaves 1 s still pending; the next 1.5 s passes it, and the 0.2 is removed.
        advance(5f, 50);
        assertEquals(0.25f, loaded.getCurrentInfectability(), DELTA);
        advance(1.5f, 15);
        assertEquals(0.05f, loaded.getCurrentInfectability(), DELTA);
    }
}
