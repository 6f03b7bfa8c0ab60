/*
 * Keeps a registry of sound asset paths, each wrapped in a SoundEntry that takes its Sound from
 * AssetLoader's internal assets on the first successful request and caches it. The constructor
 * reads the saved mute flag, registers every path and requests each sound once, so sounds that are
 * already loaded get cached. play2() plays a registered sound unless muted. pauseAll, resumeAll
 * and stopLooping act only on entries flagged as looping, while stopAll acts on every cached
 * sound. The random helpers return paths to pass to play2().
 */
package app.ui3;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;

import app.core.SaveManager;
import app.scene2.AssetLoader;
import app.util.GameUtils;

public class SoundController {

    /**
     * Set in the constructor to 0.6 times the larger of percentOfWidth(1) and percentOfHeight(1);
     * with values of 1920 and 1080 it becomes 1152.
     */
    public static float maxVolume = 0;
    private static SoundController instance = new SoundController();
    /**
     * Keyed by the name that play2() and getSound() receive.
     */
    private ObjectMap<String, SoundEntry> sounds;
    private Array<String> explosionSounds;
    private Array<String> thunderSounds;
    private Array<String> lightningSounds;
    /**
     * Read from and saved under mute_storage_sound through SaveManager.
     */
    private boolean muted = false;

    private SoundController() {

        muted = SaveManager.getInstance().getBoolean("mute_storage_sound", false);

        float widthBias = GameUtils.getInstance().percentOfWidth(1.0f) > GameUtils.getInstance().percentOfHeight(1.0f)
                ? GameUtils.getInstance().percentOfWidth(1.0f) : GameUtils.getInstance().percentOfHeight(1.0f);

        maxVolume = 0.6f * widthBias;

        if (sounds != null) {
            sounds.clear();
        }

        sounds = new ObjectMap<String, SoundEntry>();
        sounds.put("up_sounds/air_swoosh.mp3", new SoundEntry("up_sounds/air_swoosh.mp3", false));
        sounds.put("up_sounds/swoosh_low.mp3", new SoundEntry("up_sounds/swoosh_low.mp3", false));
        sounds.put("up_sounds/clang.mp3", new SoundEntry("up_sounds/clang.mp3", false));
        sounds.put("up_sounds/clang_opposite.mp3", new SoundEntry("up_sounds/clang_opposite.mp3", false));
        sounds.put("up_sounds/souls.mp3", new SoundEntry("up_sounds/souls.mp3", false));
        sounds.put("up_sounds/camera_shutter.mp3", new SoundEntry("up_sounds/camera_shutter.mp3", false));
        sounds.put("up_sounds/camera_shutter_reverse.mp3", new SoundEntry("up_sounds/camera_shutter_reverse.mp3", false));
        sounds.put("up_sounds/trait_active.mp3", new SoundEntry("up_sounds/trait_active.mp3", false));
        sounds.put("up_sounds/ability_active.mp3", new SoundEntry("up_sounds/ability_active.mp3", false));
        sounds.put("up_sounds/energy_active.mp3", new SoundEntry("up_sounds/energy_active.mp3", false));
        sounds.put("up_sounds/clapping.mp3", new SoundEntry("up_sounds/clapping.mp3", false));
        sounds.put("up_sounds/bank_hack.mp3", new SoundEntry("up_sounds/bank_hack.mp3", false));
        sounds.put("up_sounds/time_changed.mp3", new SoundEntry("up_sounds/time_changed.mp3", false));
        sounds.put("up_sounds/migration.mp3", new SoundEntry("up_sounds/migration.mp3", false));
        sounds.put("up_sounds/country_interaction_icon_shown.mp3", new SoundEntry("up_sounds/country_interaction_icon_shown.mp3", false));
        sounds.put("up_sounds/energy_steal_pressed.mp3", new SoundEntry("up_sounds/energy_steal_pressed.mp3", false));
        sounds.put("up_sounds/reigite.mp3", new SoundEntry("up_sounds/reigite.mp3", false));
        sounds.put("up_sounds/research_sabotage.mp3", new SoundEntry("up_sounds/research_sabotage.mp3", false));
        sounds.put("up_sounds/earth_quake.mp3", new SoundEntry("up_sounds/earth_quake.mp3", false));
        sounds.put("up_sounds/chicken.mp3", new SoundEntry("up_sounds/chicken.mp3", false));
        sounds.put("up_sounds/opposite_world.mp3", new SoundEntry("up_sounds/opposite_world.mp3", false));

        sounds.put("up_sounds/planet_atmosphere.mp3", new SoundEntry("up_sounds/planet_atmosphere.mp3", false));
        sounds.put("up_sounds/sacrifice.mp3", new SoundEntry("up_sounds/sacrifice.mp3", false));
        sounds.put("up_sounds/boost.mp3", new SoundEntry("up_sounds/boost.mp3", false));
        sounds.put("up_sounds/reset.mp3", new SoundEntry("up_sounds/reset.mp3", false));

        //looping sounds
        sounds.put("up_sounds/abduction_beam.mp3", new SoundEntry("up_sounds/abduction_beam.mp3", true));
        sounds.put("up_sounds/attack_ship.mp3", new SoundEntry("up_sounds/attack_ship.mp3", true));
        sounds.put("up_sounds/mothership.mp3", new SoundEntry("up_sounds/mothership.mp3", true));
        sounds.put("up_sounds/abduction_ship.mp3", new SoundEntry("up_sounds/mothership.mp3", true));
        sounds.put("up_sounds/laser_shot.mp3", new SoundEntry("up_sounds/laser_shot.mp3", true));
        sounds.put("up_sounds/laser_cannon.mp3", new SoundEntry("up_sounds/laser_cannon.mp3", true));
        sounds.put("up_sounds/resistance_beam.mp3", new SoundEntry("up_sounds/resistance_beam.mp3", true));
        sounds.put("up_sounds/emp.mp3", new SoundEntry("up_sounds/emp.mp3", true));
        sounds.put("up_sounds/biobomb.mp3", new SoundEntry("up_sounds/biobomb.mp3", true));
        sounds.put("up_sounds/drift.mp3", new SoundEntry("up_sounds/drift.mp3", true));

        explosionSounds = new Array<String>();
        explosionSounds.add("up_sounds/explosion_1.mp3");
        explosionSounds.add("up_sounds/explosion_2.mp3");

        // The explosion, thunder and lightning variants are registered as looping, so pauseAll(),
        // resumeAll() and stopLooping() also reach them.
        for (String sound : explosionSounds) {
            sounds.put(sound, new SoundEntry(sound, true));
        }

        thunderSounds = new Array<String>();
        thunderSounds.add("up_sounds/thunder_1.mp3");
        thunderSounds.add("up_sounds/thunder_2.mp3");

        for (String sound : thunderSounds) {
            sounds.put(sound, new SoundEntry(sound, true));
        }
        lightningSounds = new Array<String>();
        lightningSounds.add("up_sounds/lighting_1.mp3");
        lightningSounds.add("up_sounds/lighting_2.mp3");
        lightningSounds.add("up_sounds/lighting_3.mp3");

        for (String sound : lightningSounds) {
            sounds.put(sound, new SoundEntry(sound, true));
        }

        // A sound that AssetLoader has not loaded yet logs an error and stays null, and its entry
        // tries again on each later getSound() call.
        for (SoundEntry sound : sounds.values()) {
            sound.getSound();//loads all no matter what
        }
    }

    public static SoundController getInstance() {
        if (instance == null) {
            instance = new SoundController();
        }
        return instance;
    }

    public void dispose() {

        for (SoundEntry sound : sounds.values()) {
            sound.dispose();
        }
    }

    /**
     * Muting stops every sound at once, while unmuting only lifts the play2() block and restarts
     * nothing.
     */
    public void setMuted(boolean muted) {

        this.muted = muted;
        SaveManager.getInstance().putAndSave("mute_storage_sound", muted);

        if (muted) {
            stopAll();
        }
    }

    /**
     * Returns the new state, so true means this call muted.
     */
    public boolean toggleMute() {

        if (muted) {
            setMuted(false);
            return false;
        } else {
            setMuted(true);
            return true;
        }
    }

    /**
     * Pauses looping entries that have a cached Sound, and resumeAll() reverses this for the same
     * set.
     */
    public void pauseAll() {
        for (SoundEntry sound : sounds.values()) {
            // The looping flag only decides which entries these group calls touch; play2() plays
            // every entry with play(), looping or not.
            if (sound.isLooping() && sound.getSound() != null) {
                sound.getSound().pause();
            }
        }
    }

    /**
     * The volume goes straight to Sound.play, where libGDX expects a value from 0 to 1.
     */
    public void play2(String name, float volume) {

        if (muted) {
            return;
        }

        // An unregistered name gives a null entry and throws. A registered sound that has not
        // loaded yet is not played.
        SoundEntry entry = sounds.get(name);
        if (entry.getSound() != null) {
            entry.getSound().play(volume);
        }
    }

    public void resumeAll() {
        for (SoundEntry sound : sounds.values()) {
            if (sound.isLooping() && sound.getSound() != null) {
                sound.getSound().resume();
            }
        }
    }

    public void stopLooping() {

        for (SoundEntry sound : sounds.values()) {
            if (sound.isLooping() && sound.getSound() != null) {
                sound.getSound().stop();
            }
        }
    }

    /**
     * Unlike stopLooping(), this covers every cached sound, and setMuted(true) relies on it.
     */
    public void stopAll() {
        for (SoundEntry sound : sounds.values()) {
            if (sound.getSound() != null) {
                sound.getSound().stop();
            }
        }
    }

    public String randomExplosion() {
        // MathUtils.random(int, int) includes both ends, so the index covers 0 to size - 1; with
        // two explosion paths, each is picked about half the time.
        return explosionSounds.get(MathUtils.random(0, explosionSounds.size - 1));
    }

    public String randomLightning() {
        return lightningSounds.get(MathUtils.random(0, lightningSounds.size - 1));
    }

    public String randomThunder() {
        return thunderSounds.get(MathUtils.random(0, thunderSounds.size - 1));
    }

    /**
     * An unregistered path gives a null entry and throws, and a registered one that is not yet
     * loaded returns null.
     */
    public Sound getSound(String asset_path) {
        return sounds.get(asset_path).getSound();
    }

    public boolean isMuted() {
        return muted;
    }

    /**
     * Pairs an asset path with a lazily fetched Sound and a looping flag that is used only for
     * grouping.
     */
    public static class SoundEntry {

        public boolean looping;
        private Sound sound;
        private String path;

        public SoundEntry(String asset_path, boolean looping) {
            this.looping = looping;
            path = asset_path;
        }

        public void dispose() {
            if (sound != null) {
                sound.dispose();
            }
        }

        /**
         * Only a successful fetch is cached, so an asset that loads later is picked up on a later
         * call, and the error is logged on each miss until then.
         */
        public Sound getSound() {
            if (sound == null) {
                if (AssetLoader.getInstance().getInternalAssets().isLoaded(path)) {
                    sound = AssetLoader.getInstance().getInternalAssets().get(path);
                } else {
                    Gdx.app.error("SoundController", "Sound not loaded: " + path);
                }
            }
            return sound;
        }

        public boolean isLooping() {
            return looping;
        }
    }
}
