package app.core;

import com.badlogic.gdx.math.MathUtils;
import com.telvorio.polyengine.storage.ColorStorage;

import app.ui2.Bubble;
import app.util.CountdownTimer;

/**
 * Singleton that spawns colored bubbles on a repeating short timer.
 */
public class ColorRandomizer {
    // Instance
    private static ColorRandomizer instance = new ColorRandomizer();
    // Variables.
    private ColorStorage colorStorage;
    /**
     * Stays null until startTimer runs; the listener checks it before doing anything.
     */
    private CountdownTimer randomTimer = null;
    private boolean randomColorEnabled = false;

    /**
     * Constructor.
     */
    private ColorRandomizer(){

    }

    /**
     * Get singleton instance.
     *
     * @return singleton instance.
     */
    public static ColorRandomizer getInstance() {
        if (instance == null) {
            instance = new ColorRandomizer();
        }
        return instance;
    }

    /**
     * Set color.
     *
     * @param colorStorage colorStorage.
     */
    public void setColorStorage(ColorStorage colorStorage){
        // If valid.
        if(colorStorage != null){
            // Set.
            this.colorStorage = new ColorStorage(colorStorage);
        }
        else{
            // A null storage stops bubble spawning because both branches in the listener require a
            // storage.
            this.colorStorage = null;
        }
    }

    /**
     * Start timer.
     */
    public void startTimer(){
        // The first tick fires after 0.1 seconds, and each tick resets the remaining time to a
        // random value between 0.1 and 0.5 seconds.
        randomTimer = new CountdownTimer(false, 0.1f, new CountdownTimer.TimerListener() {
            @Override
            public void countDownComplete() {
                // If timer exists.
                if(randomTimer != null){
                    // If random color is disabled, and color storage exists.
                    if(colorStorage != null && !randomColorEnabled){
                        // Create a color based on currently set color storage.
                        ColorStorage color = new ColorStorage(colorStorage);
                        // Randomify.
                        color.randomifyThis(0.3f, 0.7f);
                        // Spawn bubble.
                        new Bubble(color).spawn(-98);
                    }
                    // If valid pathogen storage.
                    else if(colorStorage != null){
                        // Create color.
                        ColorStorage color = ColorStorage.randomColor(0.2f, 0.8f);
                        // Spawn bubble.
                        new Bubble(color).spawn(-98);
                    }
                    // Reset remaining time of this random timer.
                    randomTimer.setRemaining(MathUtils.random(0.1f, 0.5f));
                }
            }
        });
    }

    /**
     * Set if random color should be used instead of pathogen derived random color.
     *
     * @param randomColor set if random color should be used instead of pathogen derived random color.
     */
    public void setRandomColorEnabled(boolean randomColor) {
        // When true, bubbles get a fully random color rather than a variation of the stored color,
        // but a storage must still be set for either to spawn.
        this.randomColorEnabled = randomColor;
    }
}
