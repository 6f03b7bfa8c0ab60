/*
 * Runs one country-pick prompt at a time. showDetails stores a SelectionListener, builds a text
 * label and an image over a dark translucent background, and tweens the panel up to 0.7. Because
 * the panel is registered with GameWorld, the next non-null country selection goes to that
 * listener's onConfirm along with this player's PlayerCountryObject. The listener is then dropped
 * and the panel tweens back to 0. When that tween completes, the label and image are removed and
 * killed, so every prompt builds them again.
 */
package app.hud;

import com.badlogic.gdx.math.Vector2;
import com.telvorio.universepandemicee.models.networkobjects.Player;
import com.telvorio.universepandemicee.models.networkobjects.PlayerCountryObject;

import app.challenge.AppConfig;
import app.challenge.StringConstants;
import app.core.GameWorld;
import app.core.PlayerManager;
import app.ui.CachedTextLabel;
import app.ui.Image;
import app.ui.OutlinedView;
import app.ui.TextLabel;
import app.ui.View2;
import app.ui3.GameScreen;
import app.world.Country;
import tween.Tween;
import tween.TweenCallback;
import tween.TweenEvent;

/**
 * Translucent overlay that shows a prompt and an image while a country is to be selected.
 * The listener is told once a country is selected.
 */
public class CountryInfoPanel extends Image implements GameWorld.SelectionListener {
    /**
     * Pending prompt. It is non-null only between showDetails and a confirm or cancel, and
     * onCountrySelected ignores selections while it is null.
     */
    private SelectionListener listener;
    private CachedTextLabel playerInfo;
    private Image detailPanel;
    private OutlinedView background;

    /**
     * @param height Height of the panel
     */
    public CountryInfoPanel(float height){
        // The base texture is invisible, so only the outlined background and the children drawn
        // over it show. The width is 1.5 times the height.
        super(false, "ui/invisible_texture", 1.5f * height, height);
        this.background = new OutlinedView(false, "ui/white_square", getWidth2() , getHeight2(), getHeight2()*0.1f, getHeight2()* 0.05f);
        background.setCenter(getCenterX(), getCenterY());
        background.setInnerColor(AppConfig.colorBlack);
        background.setBorderColor(AppConfig.colorBlack);
        // Background alpha is capped at 0.28, so it stays translucent even while the panel sits at
        // 0.7.
        background.setMaxAlphaRecursive(0.28f);
        addChild(background);
        Tween.registerAccessor(View2.class, getSelf());
        setAlpha(0);
        // Taps on the map reach the panel as selections.
        GameWorld.getInstance().addSelectionListener(this);
    }

    /**
     * Tweens this view to 0 over 0.2 s on the background effects. The children are cleared only on
     * the COMPLETE event, so they stay on screen while the value falls.
     */
    private void fadeOutThenClear(){
        GameScreen.getInstance().getBackgroundEffects().add(getSelf());
        Tween.to(getSelf(), 2, 0.2f).target(0).setCallback(new TweenCallback(){
            @Override
            public void onEvent(int type, TweenEvent<?> source) {
                if (type == TweenCallback.COMPLETE){
                    CountryInfoPanel.this.clearDetails();
                }
            }
        }).start(GameScreen.getInstance().getBackgroundEffects());
    }

    private void clearDetails(){
        if (detailPanel != null){
            removeChild(detailPanel);
            detailPanel.kill();
            detailPanel = null;
        }
        if (playerInfo != null){
            removeChild(playerInfo);
            playerInfo.kill();
            playerInfo = null;
        }
    }

    @Override
    public void onCountrySelected(Country country, Vector2 touch, Country previous) {
        if (country != null && listener != null){
            Player myPlayer = PlayerManager.getInstance().getThisPlayer();
            PlayerCountryObject countryObject = country.getPlayerObject(myPlayer.getUsername());
            listener.onConfirm(country, touch, countryObject, myPlayer);
            // Cleared right after onConfirm so a second tap during the fade-out is not reported
            // again.
            listener = null;
            fadeOutThenClear();
        }
    }

    /**
     * Drops the listener without calling cancelled(); only showDetails calls cancelled(), when it
     * replaces a pending listener. The fade runs even if nothing was pending.
     */
    public void cancelSelection(){
        if (listener != null){
            listener = null;
        }
        fadeOutThenClear();
    }

    public void showDetails(String body, String infoTexture, SelectionListener listener){
        // Opening a prompt while another is pending cancels the older one first, so only one
        // listener is held at a time.
        if (this.listener != null ){
            this.listener.cancelled();
        }
        this.listener = listener;

        // Kill the previous labels if they are still alive.
        if (playerInfo != null && !playerInfo.isKilled()){
            playerInfo.kill();
        }
        if (detailPanel != null && !detailPanel.isKilled()){
            detailPanel.kill();
        }

        this.playerInfo = new CachedTextLabel(false, TextLabel.loadScaledFont(0.18f), StringConstants.countryInfoPrefix+ " " + body, getWidth2()*0.9f, 1, true, AppConfig.colorWhite);
        playerInfo.setCenterX(getCenterX());
        playerInfo.setY(getY() + AppConfig.largePadding);
        playerInfo.setDepth(background.getDepth() + 2);
        // New children take the panel's current alpha, so they join a fade already in progress.
        playerInfo.setAlpha(getAlpha());
        addChild(playerInfo);

        // Image height is 80% of the space left after the label and two paddings. For example,
        // panel height 100, label 20 and padding 5 give (100 - 30) * 0.8 = 56.
        this.detailPanel = new Image(false, infoTexture, Image.SizeMode.HEIGHT_OF_TEXTURE, (getHeight2() - (playerInfo.getHeight2() + AppConfig.largePadding*2))*0.8f);
        detailPanel.setBottom(getTop() - AppConfig.largePadding);
        detailPanel.setCenterX(getCenterX());
        detailPanel.setDepth(background.getDepth() + 2);
        detailPanel.setAlpha(getAlpha());
        addChild(detailPanel);

        GameScreen.getInstance().getBackgroundEffects().add(getSelf());
        Tween.to(getSelf(), 2,0.4f).target(0.7f).start(GameScreen.getInstance().getBackgroundEffects());
    }

    @Override
    public void setAlpha(float alpha) {
        super.setAlpha(alpha);
        // Forwarding happens only while playerInfo exists. Before the first showDetails and after
        // clearDetails, only this view's own alpha changes.
        if (playerInfo != null){
            background.setAlpha(alpha);
            playerInfo.setAlpha(alpha);
            detailPanel.setAlpha(alpha);
        }
    }

    /**
     * cancelled() is called only when showDetails replaces a prompt that has not yet had a
     * selection.
     */
    public interface SelectionListener {
        void onConfirm(Country country, Vector2 touch, PlayerCountryObject myPlayerCountry, Player myPlayer);
        void cancelled();
    }

}
