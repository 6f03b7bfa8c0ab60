/*
 * Holds app-wide static settings: a store link picked by platform, spacing sizes scaled from the
 * game's scale, input-checking patterns, and a palette of color constants with color pairs grouped
 * alongside title keys and id sets. The color, pattern and group fields are set when the class
 * loads. The link and every spacing field stay null or zero until initialize runs. colorPairSets,
 * titleKeys and idSets each hold three entries.
 */
package app.challenge;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.telvorio.polyengine.storage.ColorStorage;

import app.util.GameUtils;

import java.util.regex.Pattern;

public class AppConfig {

   /**
    * Null until initialize sets it to one of three links, chosen by the running platform type.
    */
   public static String storeUrl;
   /**
    * Set to scale * 0.2 in initialize, so a scale of 100 gives 20.
    */
   public static float largePadding;
   public static float tinyPadding;
   public static float smallPadding;
   public static float mediumPadding;
   /** The standard margin of screens and lists, the same size as largePadding. */
   public static float padding;
    public static float smallGap;
    public static float thinGap;
   public static float halfScale;
    public static float scaleFactor;
   /**
    * Anchored, so the whole name must be 3 to 11 ASCII letters or digits: "ab" and "user_1" fail,
    * "player1" passes.
    */
   public static final Pattern usernamePattern = Pattern.compile("^[a-zA-Z0-9]{3,11}$");
   /**
    * Accepts 1 to 300 characters, each a letter, digit, space or one of the listed punctuation
    * marks. An empty string, a 301-character string or any line break fails the match.
    */
   public static final Pattern textPattern = Pattern.compile("^[a-zA-Z0-9.:;,<> ?!%*&'\"(){|}#]{1,300}$");

    // Color Definitions
    public static final ColorStorage colorDarkGray = new ColorStorage(0.20392157f, 0.20392157f, 0.20392157f, 1.0f);
    public static final ColorStorage colorMidGray = new ColorStorage(0.5882353f, 0.5882353f, 0.5882353f, 1.0f);
    public static final ColorStorage colorLightGray = new ColorStorage(0.8980392f, 0.8980392f, 0.8980392f, 1.0f);
    public static final ColorStorage colorCharcoal = new ColorStorage(0.25882354f, 0.25882354f, 0.25882354f, 1.0f);
    public static final ColorStorage colorOrange = new ColorStorage(0.8862745f, 0.58431375f, 0.21568628f, 1.0f);
    public static final ColorStorage colorMagenta = new ColorStorage(0.7921569f, 0.3647059f, 0.6392157f, 1.0f);
    public static final ColorStorage colorBlack = new ColorStorage(0.0f, 0.0f, 0.0f, 1.0f);
    public static final ColorStorage colorRed = new ColorStorage(0.8156863f, 0.22352941f, 0.14509805f, 1.0f);
    public static final ColorStorage colorWhite = new ColorStorage(1.0f, 1.0f, 1.0f, 1.0f);
    public static final ColorStorage colorBlue = new ColorStorage(0.003921569f, 0.003921569f, 1.0f, 1.0f);
    public static final ColorStorage colorGreen = new ColorStorage(0.003921569f, 0.6f, 0.003921569f, 1.0f);
    public static final ColorStorage colorBrightRed = new ColorStorage(1.0f, 0.003921569f, 0.003921569f, 1.0f);
    public static final ColorStorage colorGrayShade = new ColorStorage(0.2509804f, 0.2509804f, 0.2509804f, 1.0f);
    public static final ColorStorage colorCoral = new ColorStorage(0.92156863f, 0.23137255f, 0.13725491f, 1.0f);
    public static final ColorStorage colorYellow = new ColorStorage(0.9254902f, 0.9137255f, 0.32156864f, 1.0f);
    public static final ColorStorage colorPaleGreen = new ColorStorage(0.7529412f, 0.84705883f, 0.5647059f, 1.0f);
    public static final ColorStorage colorSalmonRed = new ColorStorage(0.92941177f, 0.2627451f, 0.21568628f, 1.0f);
    public static final ColorStorage colorLime = new ColorStorage(0.5254902f, 0.76862746f, 0.2509804f, 1.0f);
    public static final ColorStorage colorDustyRose = new ColorStorage(0.627451f, 0.50980395f, 0.50980395f, 1.0f);
    public static final ColorStorage colorBrightYellow = new ColorStorage(0.9411765f, 0.9411765f, 0.15294118f, 1.0f);
    public static final ColorStorage colorVermilion = new ColorStorage(0.9372549f, 0.2901961f, 0.16078432f, 1.0f);
    public static final ColorStorage colorLeafGreen = new ColorStorage(0.38431373f, 0.72156864f, 0.27058825f, 1.0f);
    public static final ColorStorage colorSkyBlue = new ColorStorage(0.16862746f, 0.61960787f, 0.8235294f, 1.0f);
    public static final ColorStorage colorCream = new ColorStorage(0.9490196f, 0.9411765f, 0.6313726f, 1.0f);
    public static final ColorStorage colorPeach = new ColorStorage(1.0f, 0.56078434f, 0.42352942f, 1.0f);

    // Paired color definitions
    public static final ColorStorage colorPinkRed = new ColorStorage(229, 65, 92);
    public static final ColorStorage colorOrangeLight = new ColorStorage(232, 145, 51);
    public static final ColorStorage colorLimeBright = new ColorStorage(128, 255, 1);
    public static final ColorStorage colorMint = new ColorStorage(75, 235, 168);
    public static final ColorStorage colorIndigo = new ColorStorage(51, 51, 255);
    public static final ColorStorage colorPurple = new ColorStorage(153, 51, 255);

    // Grouped Colors
    private static final ColorStorage[] pairOneColors = new ColorStorage[]{colorPinkRed, colorOrangeLight};
    private static final ColorStorage[] pairTwoColors = new ColorStorage[]{colorLimeBright, colorMint};
    private static final ColorStorage[] pairThreeColors = new ColorStorage[]{colorIndigo, colorPurple};

    /**
     * Three groups of two colors each, so colorPairSets[1][0] is colorLimeBright and
     * colorPairSets[2][1] is colorPurple.
     */
    public static final ColorStorage[][] colorPairSets = new ColorStorage[][]{pairOneColors, pairTwoColors, pairThreeColors};

    /**
     * Three text keys taken from StringConstants, in the same count as the color groups.
     */
    public static final String[] titleKeys = new String[]{StringConstants.textK8, StringConstants.textL8, StringConstants.textM8};

     private static final String[] idSetOne = new String[]{"a1","a2"};
     private static final String[] idSetTwo = new String[]{"b1","b2"};
     private static final String[] idSetThree = new String[]{"c1","c2"};
     /**
      * Three sets of two ids each, so idSets[2][1] is "c2".
      */
     public static final String[][] idSets = new String[][]{idSetOne,idSetTwo,idSetThree};

    // Individual color definitions
    public static final ColorStorage colorOliveGreen = new ColorStorage(0.5529412f, 0.7764706f, 0.24313726f, 1.0f);
    public static final ColorStorage colorSeafoam = new ColorStorage(0.67058825f, 0.87058824f, 0.8901961f, 1.0f);
    public static final ColorStorage colorSlateBlue = new ColorStorage(0.27450982f, 0.38039216f, 0.6745098f, 1.0f);
    public static final ColorStorage colorCerulean = new ColorStorage(0.22745098f, 0.6313726f, 0.77254903f, 1.0f);
    public static final ColorStorage colorAmber = new ColorStorage(0.8392157f, 0.53333336f, 0.15294118f, 1.0f);
    public static final ColorStorage colorFern = new ColorStorage(0.27450982f, 0.7176471f, 0.3764706f, 1.0f);
    public static final ColorStorage colorLemon = new ColorStorage(0.9019608f, 0.9019608f, 0.23529412f, 1.0f);
    public static final ColorStorage colorCrimson = new ColorStorage(0.88235295f, 0.17254902f, 0.24705882f, 1.0f);
    public static final ColorStorage colorOrchid = new ColorStorage(0.6666667f, 0.28235295f, 0.6039216f, 1.0f);
    public static final ColorStorage colorBurntOrange = new ColorStorage(0.8156863f, 0.40392157f, 0.15294118f, 1.0f);
    public static final ColorStorage colorLavenderBlush = new ColorStorage(255, 240, 245);
    public static final ColorStorage colorMossGreen = new ColorStorage(0.4509804f, 0.7490196f, 0.29411766f, 1.0f);
    public static final ColorStorage colorPeriwinkle = new ColorStorage(0.6509804f, 0.6901961f, 0.85490197f, 1.0f);
    public static final ColorStorage colorWheat = new ColorStorage(0.9098039f, 0.78039217f, 0.5058824f, 1.0f);
    public static final ColorStorage colorGoldenrod = new ColorStorage(0.972549f, 0.6117647f, 0.105882354f, 1.0f);

    /**
     * Built from colorCoral and colorWhite with the single-argument constructor, so these are four
     * separate objects rather than references to the originals.
     */
    public static final ColorStorage colorCoralCopy = new ColorStorage(colorCoral);
    public static final ColorStorage colorCoralCopyTwo = new ColorStorage(colorCoral);
    public static final ColorStorage colorWhiteCopy = new ColorStorage(colorWhite);
    public static final ColorStorage colorWhiteCopyTwo = new ColorStorage(colorWhite);

    /**
     * Reads Gdx.app and the GameUtils scale, so it must run after the application and GameUtils
     * are ready. Calling it again recomputes every field from the current scale.
     */
    public static void initialize() {
        // Android and iOS each get their own link; any other platform type, such as desktop or
        // web, falls through to the last branch.
        if (Gdx.app.getType() == Application.ApplicationType.Android) {
            storeUrl = "https://play.google.com/store/apps/details?id=com.example.app.android";
        } else if (Gdx.app.getType() == Application.ApplicationType.iOS) {
            storeUrl = "https://itunes.apple.com/us/app/example-app/id0000000000?ls=1&mt=8";
        } else {
            storeUrl = "https://play.google.com/store/apps/developer?id=Example+Developer&hl=en";
        }

        // Worked example with scale 40: largePadding, mediumPadding and padding become 8,
        // smallPadding and smallGap 1, thinGap 2, halfScale 20 and scaleFactor 24.
        float scale = GameUtils.getInstance().getScale();
        largePadding = scale * 0.2f;
        // Unlike the others, this one is a fixed 0.1 and does not follow the scale.
        tinyPadding = 0.1f;
        smallPadding = scale * 0.025f;
        mediumPadding = scale * 0.2f;
        padding = scale * 0.2f;
        smallGap = scale * 0.025f;
        halfScale = scale * 0.5f;
        scaleFactor = scale * 0.6f;
        thinGap = scale * 0.05f;
    }
}
