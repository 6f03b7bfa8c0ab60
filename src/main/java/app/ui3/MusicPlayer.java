/*
 * Plays background music from one lazily created instance, in either a menu mode or a game mode.
 * In menu mode it plays a fixed menu track. In game mode it picks a random track from a fixed list
 * of five and tries to avoid recent ones. A completion listener starts the next track when one
 * ends, so playback continues until it is stopped or muted. The muted flag is saved under
 * mute_storage_music and read back in the constructor.
 */
package app.ui3;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;

import app.core.SaveManager;

import java.util.LinkedList;

public class MusicPlayer {
    private static MusicPlayer instance;

    private Music music;

    private boolean muted;
    private boolean menuMode;
    private Array<String> trackPaths;
    /**
     * Holds the most recently chosen game tracks. It is trimmed to two before each pick, so it
     * holds at most three after the new track is added.
     */
    private LinkedList<String> recentTracks;

    public static MusicPlayer getInstance() {

        if (instance == null) {

            instance = new MusicPlayer();

        }

        return instance;

    }

    private MusicPlayer() {

        this.muted = false;
        this.menuMode = true;
        this.trackPaths = new Array<String>();
        this.recentTracks = new LinkedList<>();

        // The saved mute state replaces the default of false set above.
        this.muted = SaveManager.getInstance().getBoolean("mute_storage_music", false);
        this.trackPaths.add("up_music/distant_294_-_02_-_liquid_air.mp3");
        this.trackPaths.add("up_music/distant_294_-_07_-_turnera_diffusa.mp3");
        this.trackPaths.add("up_music/distant_294_-_08_-_deep_in_the_nowhere.mp3");
        this.trackPaths.add("up_music/distant_294_-_10_-_high_voltage_transmission_tower.mp3");
        this.trackPaths.add("up_music/distant_294_-_worst_trip.mp3");

    }

    /**
     * Only this method and playNextTrack release the Music object. The field is set back to null
     * so a second call does nothing.
     */
    public void disposeMusic() {

        if (this.music != null) {

            this.music.dispose();
            this.music = null;

        }

    }

    /**
     * When muted, only the mode changes, and the next unmute plays a game track.
     */
    public void startGameMusic() {

        this.menuMode = false;

        if (!this.muted) {

            this.playNextTrack();

        }

    }

    public void startMenuMusic() {

        this.menuMode = true;

        if (!this.muted) {

            this.playNextTrack();

        }

    }

    /**
     * MathUtils.random(int) includes its upper bound, so every index from 0 to length - 1 can be
     * returned.
     */
    public String randomTrackPath() {

        Object[] arr = this.trackPaths.toArray();
        return (String) arr[MathUtils.random(arr.length - 1)];

    }

    /**
     * The new state is saved at once. Unmuting starts a track for the current mode, and muting
     * stops the current one.
     */
    public void setMuted(boolean mute) {

        this.muted = mute;
        SaveManager.getInstance().putAndSave("mute_storage_music", this.muted);

        if (this.muted) {

            this.stopMusic();

        } else {

            this.playNextTrack();

        }

    }

    /**
     * Returns the new muted state. The unmute branch calls playNextTrack once inside setMuted and
     * once more here.
     */
    public boolean toggleMute() {

        if (this.muted) {

            this.setMuted(false);
            this.playNextTrack();
            return false;

        } else {

            this.setMuted(true);
            return true;

        }

    }

    /**
     * Every call disposes the current track first, so only one Music object exists at a time.
     */
    public void playNextTrack() {

        this.disposeMusic();

        int count = 0;
        String toPlay = "";

        if (!this.menuMode) {

            // remove if list is too long
            while (this.recentTracks.size() > 2) {

                this.recentTracks.removeFirst();

            }

            // don't add recent (avoid too many repeats)
            toPlay = this.randomTrackPath();

            // With five tracks and two recent ones, each draw repeats a recent track with chance
            // 2/5. After 11 draws the last pick is kept even if it is recent.
            while (this.recentTracks.contains(toPlay)) {

                toPlay = this.randomTrackPath();

                count++;

                // trying not to get stuck in case list is too small
                if (count > 10) {

                    break;

                }

            }

            this.recentTracks.add(toPlay);

            this.music = Gdx.audio.newMusic(Gdx.files.internal(toPlay));

        } else {

            this.music = Gdx.audio.newMusic(Gdx.files.internal("up_music/menu_music.mp3"));

        }

        this.music.play();
        // Volume is set right after play starts and is fixed at 0.3.
        this.music.setVolume(0.3f);

        // The listener calls playNextTrack, so when a track ends a new one is chosen for whichever
        // mode is current.
        this.music.setOnCompletionListener(new Music.OnCompletionListener() {

            @Override
            public void onCompletion(Music music) {

                playNextTrack();

            }

        });

    }

    /**
     * Stops playback but keeps the Music object until the next disposeMusic.
     */
    public void stopMusic() {

        if (this.music != null) {

            this.music.stop();

        }

    }

    public boolean isMuted() {

        return this.muted;

    }

    public boolean isMenuMode() {

        return this.menuMode;

    }

}
