/*
 * Draws a stacked bar of healthy, per-player infected and lost population above a row of three
 * icons and a help button. act refreshes the bar on a countdown: roughly every 0.5 s of unpaused
 * time it reads either the last country reported by GameWorld's selection listener or GameWorld's
 * world totals, and passes four counts to InfectionBar.updateSegments. The segments come from
 * rebuild, called through resetBar, which lays them out as healthy, one per player in
 * PlayerManager, then lost; updateSegments depends on that order. Each BarSegment keeps its
 * cumulative end fraction so the next one starts where it ends.
 */
package app.hud;

import com.badlogic.gdx.math.Vector2;
import com.telvorio.polyengine.storage.ColorStorage;
import com.telvorio.universepandemicee.models.networkobjects.Player;
import com.telvorio.universepandemicee.models.networkobjects.PlayerCountryObject;

import app.challenge.AppConfig;
import app.core.GameWorld;
import app.core.PlayerManager;
import app.core.PopupController;
import app.geom.Rectangle2;
import app.screens.MainMapScreen;
import app.ui.Button;
import app.ui.Image;
import app.ui.TextLabel;
import app.ui2.EffectPanel;
import app.ui3.GameScreen;
import app.util.GameUtils;
import app.world.Country;
import popups.SoulInspectorPopup;
import tween.Tween;

import java.util.ArrayList;
import java.util.Map;

/**
 * Panel showing healthy, infected and reaped counts as a bar, either worldwide
 * or for the last selected country. The infected part is split per player.
 */
public class InfectionStatsPanel extends EffectPanel {
    /**
     * When this is null the bar shows world totals. A null selection switches it back to those
     * totals.
     */
    private Country lastCountry = null;
    /**
     * Countdown to the next refresh. Once it drops below 0, act refreshes and resets it to 0.5.
     */
    private float timer = 0f;
    private Image infectedIcon;
    private MainMapScreen screen;
    private InfectionBar bar;
    private SoulInspectorPopup helpDialog;

    public InfectionStatsPanel(float height, MainMapScreen mapScreen){
        super(false, height, TextLabel.unitsToPixels(0.72f) + AppConfig.largePadding*4);
        screen = mapScreen;
        // Icons start at half the panel height minus two paddings. They then shrink in 10% steps
        // until one icon plus four paddings fits the panel width.
        float buttonSize = getHeight2()/2 - AppConfig.largePadding*2;

        while ( buttonSize + AppConfig.largePadding*4 > getWidth2()){
            buttonSize *= 0.9f;
        }
        Image healthyIcon = new Image(false, "ui/healthy_icon", Image.SizeMode.HEIGHT_OF_TEXTURE, buttonSize);
        healthyIcon.withColor(AppConfig.colorLavenderBlush);
        healthyIcon.setY(getY() + AppConfig.largePadding);
        healthyIcon.setDepth(getDepth() + 1);
        addChild(healthyIcon);

        infectedIcon= new Image(false, "ui/infected_icon", Image.SizeMode.HEIGHT_OF_TEXTURE, buttonSize);
        infectedIcon.withColor(AppConfig.colorMossGreen);
        infectedIcon.setDepth(getDepth() + 1);
        infectedIcon.setY(getY() + AppConfig.largePadding);
        addChild(infectedIcon);

        Image reapedIcon = new Image(false, "ui/reaped_icon", Image.SizeMode.HEIGHT_OF_TEXTURE, buttonSize);
        reapedIcon.withColor(AppConfig.colorGrayShade);
        reapedIcon.setDepth(getDepth() + 1);
        reapedIcon.setY(getY() + AppConfig.largePadding);
        addChild(reapedIcon);

        Button helpButton = new Button(false, "ui/question_mark_button", Image.SizeMode.HEIGHT_OF_TEXTURE, buttonSize);
        helpButton.setCenterY(reapedIcon.getCenterY());
        helpButton.setTouchPadding(0.5f);
        helpButton.setDepth(getDepth() + 2);

        helpDialog = new SoulInspectorPopup();

        helpButton.setListener(new Button.ButtonListener() {
            @Override
            public void onClick() {
                GameWorld.getInstance().resetFirstLoad();
                PopupController.getInstance().enqueuePopup(helpDialog);
            }
            @Override
            public void onCancel() {}
        });
        addChild(helpButton);

        // Icons and the help button are centred at 20%, 40%, 60% and 80% of the panel width.
        healthyIcon.setCenterX(getX() + getWidth2()*0.2f);
        infectedIcon.setCenterX(getX() + getWidth2()*0.4f);
        reapedIcon.setCenterX(getX() + getWidth2()*0.6f);
        helpButton.setCenterX(getX() + getWidth2()*0.8f);

        // Bar filling the space above the icons.
        float barHeight = getTop() - AppConfig.largePadding - (healthyIcon.getTop() + AppConfig.largePadding);
        bar = new InfectionBar(getWidth2()*0.9f, barHeight);
        bar.setY(healthyIcon.getTop() + AppConfig.largePadding);
        bar.setCenterX(getCenterX());
        addChild(bar);

        GameWorld.getInstance().addSelectionListener(new GameWorld.SelectionListener(){
            @Override
            public void onCountrySelected(Country country, Vector2 touch, Country previous) {
                lastCountry = country;
                // The timer never exceeds 0.5, so subtracting 1.5 always makes it negative. The
                // next act therefore refreshes for the new selection. The check in act sits
                // outside the pause test, so this refresh happens on a paused map as well.
                timer-=1.5f;
            }
        });
    }
    public void resetBar(){
        // After a reset, the next regular refresh waits 0.5 s of unpaused time.
        timer = 0.5f;
        bar.rebuild(); // Rebuild to pick up the current players.
    }

    @Override
    public void act(float delta){
        super.act(delta);
        // The timer only runs while the game is not paused, so the bar is frozen while a menu covers
        // the map.
        if (    !GameScreen.getInstance().isGamePaused()){
            timer -= delta*1;
        }
        if (timer < 0){
            timer = 0.5f;
            if (lastCountry != null){
                // Both branches recolour the infected icon with this player's current colour, so
                // the icon follows colour changes.
                infectedIcon.withColor(PlayerManager.getInstance().getThisPlayer().getCurrentColor());
                // Arguments follow updateSegments' order: maximum population, current population,
                // total infected, population lost.
                bar.updateSegments(lastCountry.getMaxPopulation(), lastCountry.getPopulation(), lastCountry.getTotalInfected(), lastCountry.getPopulationLost(), lastCountry);

            }else{
                infectedIcon.withColor(PlayerManager.getInstance().getThisPlayer().getCurrentColor());
                long[] infoNumbers = GameWorld.getInstance().getTotalCounts();
                // The total-count array is read as [max, population, infected, lost], matching the
                // country branch.
                bar.updateSegments(infoNumbers[0], infoNumbers[1], infoNumbers[2], infoNumbers[3], null);
            }
        }
    }
    @Override
    public void playExitUp() {
        GameScreen.getInstance().getForegroundEffects().add(getSelf());
        // Tween on the foreground effects over 0.75 s, targeting x = screen right minus half the
        // width and y = minus two panel heights. playEnterFromBottom uses the same x with y = half
        // the height.
        Tween.to(getSelf(), 1, 0.75f).target(screen.getRight() - getWidth2()/2,-getHeight2()*2).start(GameScreen.getInstance().getForegroundEffects());
    }

    @Override
    public void playEnterFromBottom() {
        GameScreen.getInstance().getForegroundEffects().add(getSelf());
        Tween.to(getSelf(), 1, 0.75f).target(screen.getRight() - getWidth2()/2,getHeight2()/2).start(GameScreen.getInstance().getForegroundEffects());
    }

    /**
     * Dark grey track. The padding is 15% of the height, and rebuild subtracts it from each
     * segment's width and height.
     */
    private static class InfectionBar extends Image{
        private ArrayList<BarSegment> segments;
        private float padding;
        public InfectionBar(float width, float height) {
            super(false, "ui/increasing_bar", width, height);
            withColor(AppConfig.colorDarkGray);
            padding = getHeight2()*0.15f;
        }

        /**
         * Fractions are shares of maxPopulation. Example: max 1000, population 800, infected 200
         * and lost 200 give remaining 0.8, lostFraction 0.2, and a healthy slice from 0 to 0.6
         * labelled 600. In world mode, one player with 200 infected gets 200/800 * 0.8 = 0.2,
         * ending at 0.8, and the lost slice then runs from 0.8 to 1.0. rebuild must have run first
         * so that segments exists.
         */
        private void updateSegments(long maxPopulation, final long population, long totalInfected, long populationLost, Country country) {
            double remainingPopulation = (double)population/(double)maxPopulation;
            double lostFraction = 1 - remainingPopulation;
            double activeInfection =  remainingPopulation - totalInfected/(double)maxPopulation;
            segments.get(0).setValues(0, activeInfection, population - totalInfected);
            // Skips the first (healthy) and last (lost) segments. Each player slice starts at the
            // previous segment's cumulative fraction.
            for (int i=1; i<segments.size()-1; i++){
                BarSegment segment = segments.get(i);
                double infectedPercent;
                long infectedTotal;
                if (country != null) {
                    PlayerCountryObject countryPlayer = country.getPlayerObject(segment.getPlayer().getUsername());
                    // In country mode the share is the player's own normalised infection in that
                    // country. Like the world case, it is scaled by 1 - lostFraction.
                    infectedPercent = countryPlayer.getInfectedNormal();
                    infectedTotal = countryPlayer.getCurrentInfectedAmount();
                }else{
                    infectedTotal = segment.getPlayer().getTotalInfectionCount();
                    // A population of zero gives a share of 0 instead of a division by zero.
                    infectedPercent = population > 0 ? (double) infectedTotal / (double) population : 0.0;
                }
                segment.setValues(segments.get(i-1).getFraction(), infectedPercent*(1 - lostFraction), infectedTotal);
            }
            segments.get(segments.size() - 1).setValues(segments.get(segments.size() - 2).getFraction(), lostFraction, populationLost);

            // Resets each label to its segment's centre, so offsets from an earlier refresh do not
            // pile up.
            for (int i=0; i<segments.size(); i++){
                BarSegment segment = segments.get(i);
                segment.getLabel().setCenterY(segment.getCenterY());
            }

            // Move labels down until they no longer overlap visible ones.
            float yOffset = segments.get(0).getLabel().getHeight2()*1.4f;
            // The first pass of the do-while uses offset 0, and each further pass adds another 1.4
            // label heights. Labels are placed in list order, and each is tested against every
            // other label, including ones not yet placed this round.
            for (int i=0; i<segments.size(); i++){
                BarSegment segment = segments.get(i);
                float overlapCount = 0;
                do {
                    segment.getLabel().setCenterY(segment.getCenterY() + yOffset*overlapCount);
                    overlapCount++;
                }while (overlapsOthers(segment));
            }
        }

        /**
         * Compares label rectangles from getBounds2(), not the bounds2 field, and skips labels
         * whose alpha is 0.
         */
        private boolean overlapsOthers(BarSegment seg){
            for (int i=0; i<segments.size(); i++){
                BarSegment segCompare = segments.get(i);
                if (seg != segCompare && segCompare.getLabel().getAlpha() > 0 && seg.getBounds2().overlaps(segCompare.getBounds2())){
                    return true;
                }
            }
            return false;
        }

        /**
         * On first use it creates the list. Otherwise it kills the old segments and empties the
         * list, so players who joined or left are picked up. Player segments follow the iteration
         * order of PlayerManager.getPlayers(). Every segment is centred on the bar and added as a
         * child.
         */
        public void rebuild(){
            if (segments == null || segments.size() == 0){
                segments = new ArrayList<BarSegment>();
            }else{
                for(BarSegment seg: segments){
                    seg.kill();
                }
                segments.clear();
            }
            float width = getWidth2() - padding ;
            float height = getHeight2() - padding;
            segments.add(new BarSegment(width, height));
            segments.get(0).setColor(AppConfig.colorLavenderBlush);

            for (Map.Entry<String, Player> entry: PlayerManager.getInstance().getPlayers().entrySet()){
                BarSegment segment = new BarSegment(width, height);
                segment.setColor(entry.getValue().getCurrentColor());
                segment.setPlayer(entry.getValue());
                segments.add(segment);
            }
            segments.add(new BarSegment(width, height));
            segments.get(segments.size() - 1).setColor(AppConfig.colorGrayShade);
            // The lost segment's label gets mid grey, replacing the brightened colour that
            // setColor just gave it.
            segments.get(segments.size() -1 ).getLabel().withColor(AppConfig.colorMidGray);

            for (BarSegment segment: segments){
                segment.setCenter(getCenterX(),getCenterY());
                addChild(segment);
            }
        }
    }

    /**
     * One coloured slice of the bar. It is built at the full inner size with clipping on, and
     * setValues narrows bounds2 to its slice.
     */
    private static class BarSegment extends Image{
        private Player player;
        private double fraction = 0;
        private TextLabel label = new TextLabel(false, 0.18f);
        private Rectangle2 bounds2;
        public BarSegment(float width, float height) {
            super(false, "ui/increasing_bar_inside", width, height);
            label.setDepth(getDepth()+2);
            label.setText("");
            addChild(label);

            // bounds2 starts at the full segment size and centre, and is registered with
            // addBounds. setValues later moves its x and width.
            bounds2 = new Rectangle2(getX(), getY(), getWidth2(), getHeight2());
            bounds2.setCenter(getCenterX() , getCenterY());
            addBounds(bounds2);
            setClipping(true);

            label.layout();
        }

        /**
         * startingPoint and fraction are shares of the bar width. The stored value is the
         * cumulative end, e.g. start 0.6 and width 0.2 store 0.8. The label shows the
         * short-formatted value, is hidden when that value is 0 or less, and is centred over the
         * slice.
         */
        public void setValues(double startingPoint, double fraction, long value){
            this.fraction = startingPoint + fraction;
            bounds2.setX(getX() + getWidth2()*(float)startingPoint);
            bounds2.setWidth(getWidth2()*(float)fraction);
            label.setText(GameUtils.getInstance().formatNumberShort(value));
            if (value <= 0){
                hideLabel();
            }else{
                showLabel();
            }
            label.setCenterX(bounds2.getCenterX());
        }

        /**
         * Returns a new rectangle around the label, which is what overlapsOthers tests.
         */
        public Rectangle2 getBounds2(){
            return new Rectangle2(label.getX(), label.getY(), label.getWidth2(), label.getHeight2());
        }

        public void setColor(ColorStorage color){
            // The label uses a new ColorStorage built from the segment colour and multiplied by
            // 1.4.
            label.withColor(new ColorStorage(color).multiply(1.4f));
            withColor(color);
        }

        public void showLabel(){
            // Sets both the max alpha and the alpha back to 1, undoing hideLabel, which only sets
            // the max alpha to 0.
            label.setMaxAlphaRecursive(1);
            label.setAlpha(1);
        }

        public double getFraction() {
            return fraction;
        }
        public Player getPlayer(){
            return player;
        }
        public TextLabel getLabel() {return label;}
        public void hideLabel(){
            label.setMaxAlphaRecursive(0);
        }
        public void setPlayer(Player player) {this.player = player;}
    }

}
