/*
 * A process-wide singleton that gathers game helpers: number and text formatting, a seeded
 * character shuffle used to encode and decode tokens, a cache of rounded-rectangle pixmaps,
 * screen-relative sizing and random helpers. init must run first, because it loads the preferences
 * that the seed, token and device-id methods read, and it computes the UI scale from the screen
 * size and density. The seed lives in preferences, so encodeToken and decodeToken only invert each
 * other while the stored seed stays the same.
 */
package app.util;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.RandomXS128;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Base64Coder;

import app.ui3.GameScreen;

import java.math.BigInteger;
import java.security.SecureRandom;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

public class GameUtils {
    /**
     * The instance is created eagerly when the class loads, but prefs stays null until init runs.
     */
    private static GameUtils instance = new GameUtils();

    private Preferences prefs;
    private DecimalFormat wholeFormat = new DecimalFormat("#");
    private DecimalFormat decimalFormat = new DecimalFormat("#.##");
    public Random random;
    /**
     * Entries are found by their scaled width, height and roundness; disposePixmaps empties the
     * cache.
     */
    private Array<PixmapEntry> pixmapCache;
    private float scale;

    /**
     * Index e in both arrays is the magnitude reached after e+1 divisions by 1000, so entry 0 in
     * each array means thousands.
     */
    private final char[] suffixChars = { 'K', 'M', 'B', 'T', 'P', 'E' };
    private final String[] suffixes = { 
        " Thousand", 
        " Million", 
        " Billion",
        " Trillion", 
        " Quadrillion", 
        " Quintillion" 
    };

    private GameUtils() {
        this.pixmapCache = new Array<PixmapEntry>();
        this.random = new RandomXS128();
    }

    private void initSeed() {
        // getInteger returns 0 when the key is absent, so 0 marks an unset seed. The new value is
        // drawn from 1..999999 and is therefore never 0.
        int seed = prefs.getInteger("meowmeow");
        if(seed == 0) {
            prefs.putInteger("meowmeow", MathUtils.random(1, 999999));
            prefs.flush();
        }
    }

    /**
     * Undoes shuffleTimes called with the same runs and seed. The index list gets the same
     * permutation the elements got, and each element at position i is put back at the index that
     * permutation moved into position i.
     */
    private <E> void shuffleIndices(List<E> list, int runs, long seed) {
        List<Integer> indices = new ArrayList<Integer>();
        int size = list.size();
        for(int i = 0; i < size; i++) {
            indices.add(i);
        }
        shuffleTimes(indices, runs, seed);
        // The copy is needed because list.set overwrites positions that later iterations still
        // read.
        List<E> copy = new ArrayList<E>(list);
        for(int i = 0; i < size; i++) {
            list.set(indices.get(i), copy.get(i));
        }
    }

    /**
     * Tokens encoded under the previous seed no longer decode after this call.
     */
    public void setSeed(int seed) {
        prefs.putInteger("meowmeow", seed);
        prefs.flush();
    }

    public void shuffleTimes(List<?> list, int times, long seed) {
        // A fresh Random per call makes the permutation depend only on the seed, the number of
        // runs and the list size.
        Random random = new Random(seed);
        for(int i = 0; i < times; i++) {
            Collections.shuffle(list, random);
        }
    }

    public <T> T[] concatArrays(T[] first, T[] second) {
        int firstLength = first.length, secondLength = second.length;
        // The result uses the runtime component type of the first array, so elements of second
        // must fit that type or arraycopy throws ArrayStoreException.
        @SuppressWarnings("unchecked")
        T[] result = (T[]) java.lang.reflect.Array.newInstance(first.getClass().getComponentType(), firstLength+secondLength);
        System.arraycopy(first, 0, result, 0, firstLength);
        System.arraycopy(second, 0, result, firstLength, secondLength);
        return result;
    }

    public String joinChars(ArrayList<Character> chars) {
        StringBuilder builder = new StringBuilder(chars.size());
        for (Character c : chars) { 
            builder.append(c);
        }
        return builder.toString();
    }

    /**
     * Abbreviates with a one-letter suffix and keeps one truncated decimal only below ten units.
     * For example, 1500 gives 1.5K, 1050 gives 1K, 12345 gives 12K and 1234567 gives 1.2M.
     */
    public final String formatNumberShort(long value) {
        String suffix = "";
        if (value < 0) {
            // Values this low, Long.MIN_VALUE included, return a fixed string. This also keeps the
            // negation below from overflowing.
            if (value <= -9200000000000000000L) return "-9.2E";
            value = -value;
            suffix += "-";
        }

        if (value < 1000) return suffix + value;

        int e = 0;

        while (true) {
            if (value < 10000) { // check if we can include one decimal
                // f is the part below the leading digit. When it is under 100 the decimal would be
                // 0, so the code falls through to whole units.
                long f = (value % 1000);
                if (f >= 100)
                    return suffix + value / 1000 + "." + f / 100 + suffixChars[e];
            }
            // Each pass divides by 1000 and moves to the next suffix. Long.MAX_VALUE stops at
            // index 5 as 9.2E, so the arrays are never overrun.
            value /= 1000; if (value < 1000) return suffix + value + suffixChars[e];
            e++;
        }
    }

    /**
     * Follows the same steps as formatNumberShort but uses the spelled-out suffixes, so 1500 gives
     * 1.5 Thousand.
     */
    public final String formatNumberLong(long value) {
        String suffix = "";
        if (value < 0) {
            if (value <= -9200000000000000000L) return "-9.2E";
            value = -value;
            suffix += "-";
        }
        if (value < 1000) return suffix + value;

        int e = 0;

        while (true) {
            if (value < 10000) { // check if we can include one decimal
                long f = (value % 1000);
                if (f >= 100)
                    return suffix + value / 1000 + "." + f / 100 + suffixes[e];
            }
            value /= 1000; if (value < 1000) return suffix + value + suffixes[e];
            e++;
        }
    }

    public ArrayList<Character> toCharList(String text) {
        ArrayList<Character> result = new ArrayList<Character>();
        for(char c : text.toCharArray()) {
            result.add(c);
        }
        return result;
    }

    /**
     * Reverses encodeToken: undoes the seeded shuffle and strips the appended padding.
     */
    public String decodeToken(String encodedToken) {
        // encodeToken wrote underscores in place of =, so they are turned back first to restore
        // the Base64 padding before unshuffling.
        encodedToken = encodedToken.replace("_", "=");
        ArrayList<Character> asList = toCharList(encodedToken);
        // Reads the stored seed, which must match the one used when the token was encoded.
        shuffleSeeded(asList, 1, prefs.getInteger("meowmeow"));
        // Drops the 22 characters that encodeToken appended after the Base64 text.
        String result = joinChars(asList).substring(0, encodedToken.length() - 22);
        return Base64Coder.decodeString(result);
    }

    /**
     * Entries already marked disposed are skipped. The cache is empty afterwards, so later
     * getRoundedRect calls draw new pixmaps.
     */
    public void disposePixmaps() {
        Iterator<PixmapEntry> it = pixmapCache.iterator();
        while(it.hasNext()) {
            PixmapEntry entry = it.next();
            if(!entry.isDisposed()) {
                Pixmap pixmap = entry.getPixmap();
                pixmap.dispose();
                entry.markDisposed();
            }
        }
        pixmapCache.clear();
    }

    public String encodeToken(String input) {
        String token = Base64Coder.encodeString(input);
        // The fixed tail is shuffled together with the Base64 text, so its characters end up mixed
        // among the others.
        token += "sace23vwisdviwn22iic92";
        ArrayList<Character> asList = toCharList(token);
        shuffleTimes(asList, 1, prefs.getInteger("meowmeow"));
        String result = joinChars(asList);
        // = is swapped for _ only after shuffling, and decodeToken reverses this step first.
        return result.replace("=", "_");
    }

    /**
     * Rotates with an initial offset (or just the x/y params)
     */
    public Vector2 rotateOffset(float angle, float x, float y, Vector2 offset) {
        Vector2 result = new Vector2(x, y);
        // Vector2.rotate takes degrees. The offset is added after rotating, so the offset itself
        // is not rotated.
        result.rotate(angle);
        if(offset != null) result.add(offset);
        return result;
    }

    public Pixmap getRoundedRect(int width, int height, int roundness) {
        // Scales the size so the longer edge is at most 256, keeping the aspect ratio and scaling
        // roundness by the same factor. For example, 512x128 with roundness 20 becomes 256x64 with
        // roundness 10.
        int minEdgeLength = 256; //max length of any edge
        if(width > height) {
            if(width > minEdgeLength) {
                float percentMod = minEdgeLength / (float) width;
                roundness = MathUtils.round(roundness * percentMod);
                height = Math.round(minEdgeLength * (height / (float) width));
                width = minEdgeLength;
            }
        } else {
            if(height > minEdgeLength) {
                float percentMod = minEdgeLength / (float) height;
                roundness = MathUtils.round(roundness * percentMod);
                width = Math.round(minEdgeLength * (width / (float) height));
                height = minEdgeLength;
            }
        }
        Iterator<PixmapEntry> it = pixmapCache.iterator();
        while(it.hasNext()) {
            PixmapEntry entry = it.next();
            if(!entry.isDisposed()) {
                // The lookup uses the already scaled size, so different requests that scale to the
                // same values share one pixmap.
                if(entry.matches(width, height, roundness) != null) {
                    return entry.matches(width, height, roundness);
                }
            }
        }
        Pixmap pixmap = new Pixmap(width, height, Pixmap.Format.RGBA8888);
        pixmap.setColor(1, 1, 1, 1);
        int pixmapW = pixmap.getWidth(), pixmapH = pixmap.getHeight();
        // Two overlapping rectangles, one inset vertically and one horizontally by roundness,
        // leave only the four corners open. The circles, centred roundness in from each corner,
        // fill those corners.
        int doubleRound = roundness * 2;
        pixmap.fillRectangle(0, roundness, pixmapW, pixmapH - doubleRound);
        pixmap.fillRectangle(roundness, 0, pixmap.getWidth() - doubleRound, pixmap.getHeight());
        pixmap.fillCircle(roundness, roundness, roundness);
        pixmap.fillCircle(roundness, pixmap.getHeight() - roundness, roundness);
        pixmap.fillCircle(pixmap.getWidth() - roundness, roundness, roundness);
        pixmap.fillCircle(pixmap.getWidth() - roundness, pixmap.getHeight() - roundness, roundness);
        // The returned pixmap stays in the cache, and disposePixmaps will dispose it later.
        pixmapCache.add(new PixmapEntry(pixmap, width, height, roundness));
        return pixmap;
    }

    /**
     * Needs the screen size to be known. It must run before any method that reads prefs, because
     * prefs stays null until then.
     */
    public void init() {
        float preliminaryScale = 0.16f;
        float shorterEdgeLength = (GameScreen.getScreenWidth() > GameScreen.getScreenHeight() 
            ? GameScreen.getScreenHeight() 
            : GameScreen.getScreenWidth());
        // The base UI scale is 16% of the shorter screen edge, so a screen 1000 pixels tall in
        // landscape gives 160.
        this.scale = preliminaryScale * shorterEdgeLength;
        float screenWidthInches = GameScreen.getScreenWidth() / Gdx.graphics.getPpiX();
        float screenHeightInches = GameScreen.getScreenHeight() / Gdx.graphics.getPpiY();
        double diagonalInches = Math.sqrt((screenWidthInches*screenWidthInches) + (screenHeightInches*screenHeightInches));
        // On desktop the computed diagonal is halved before the large-screen test.
        if(Gdx.app.getType() == Application.ApplicationType.Desktop) {
            diagonalInches /= 2.0;
        }
        // Screens with a diagonal of 7 inches or more get 70% of the base scale.
        if(diagonalInches >= 7) {
            scale *= 0.7f;
        }
        this.prefs = Gdx.app.getPreferences("upep_mewo");
        initSeed();
        // The id is written only when no id is stored yet.
        if(prefs.getString("device_id_key", "").isEmpty()) {
            // A 130-bit random value in base 32, generated once and flushed, so later starts keep it.
            prefs.putString("device_id_key", new BigInteger(130, new SecureRandom()).toString(32));
            prefs.flush();
        }
    }

    /**
     * Holds one cached pixmap together with the width, height and radius it was drawn for.
     */
    private static class PixmapEntry {
        private Pixmap pixmap;
        private boolean disposed;
        private int width, height, radius;

        public PixmapEntry(Pixmap pixmap, int width, int height, int radius) {
            this.disposed = false;
            this.pixmap = pixmap;
            this.width = width;
            this.height = height;
            this.radius = radius;
            GameUtils.getInstance().pixmapCache.add(this);
        }
        
        /**
         * Returns the pixmap only when all three values match exactly, otherwise null.
         */
        public Pixmap matches(int reqWidth, int reqHeight, int radius) {
            if(reqWidth != width || reqHeight != height || radius != this.radius) return null;

            return pixmap;
        }

        public boolean isDisposed() {
            return disposed;
        }

        public Pixmap getPixmap() {
            return pixmap;
        }

        public void markDisposed() {
            disposed = true;
        }
    }

    public static GameUtils getInstance() {
        return instance;
    }

    public static void log(Object o) {
        Gdx.app.log("upep", o.toString());
    }

    /**
     * The result is uniform in [min, max), since nextDouble never reaches 1.
     */
    public double randomRange(double min, double max) {
        return min + ((max - min) * random.nextDouble());
    }
    
    public void shuffleSeeded(List<?> list, int runs, long seed) {
        shuffleIndices(list, runs, seed);
    }

    /**
     * DecimalFormat rounds half-even to a whole number here. formatDecimal does the same to at
     * most two decimals and drops trailing zeros.
     */
    public String formatWhole(float value) {
        return wholeFormat.format(value);
    }

    public String formatDecimal(float value) {
        return decimalFormat.format(value);
    }

    public String getDeviceId() {
        return prefs.getString("device_id_key");
    }

    /**
     * value is a fraction, not a percent: 0.5 gives half the screen width. percentOfHeight works
     * the same way.
     */
    public float percentOfWidth(float value) {
        return GameScreen.getScreenWidth() * value;
    }

    public float percentOfHeight(float value) {
        return GameScreen.getScreenHeight() * value;
    }

    public int getSeed() {
        return prefs.getInteger("meowmeow");
    }

    public float getScale() {
        return scale;
    }

    /**
     * chance is a percent. For 25 the test is random() > 0.75, which holds about a quarter of the
     * time; 0 never passes, and 100 passes except when random() returns exactly 0.
     */
    public boolean chance(float chance) {
        return MathUtils.random() > 1 - (chance / 100f);
    }

}
