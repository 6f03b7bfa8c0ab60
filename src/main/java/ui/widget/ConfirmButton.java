/*
 * Button that, on click, dims itself, loads a shop product into the pre-game stats popup, queues
 * that popup, and blocks further clicks until a 0.5 countdown ends. The busy flag is the only
 * state shared between the click handler and the timer.
 */
package ui.widget;

import app.core.PopupController;
import app.core.ShopController;
import app.screens.InfoPanelScreen;
import app.ui.Button;
import app.ui.Image;
import app.ui3.ScreenManager;
import app.util.CountdownTimer;
import popups.ShopItemPopup;

public class ConfirmButton extends Button {

    private boolean busy = false;
    private ShopItemPopup panel;

    public ConfirmButton (String key, final ShopController.Product product, float width){

        super(false, key, Image.SizeMode.WIDTH_OF_TEXTURE, width);

        // Looked up once at construction, and the pre-game screen must be an InfoPanelScreen or
        // the cast fails.
        panel = ((InfoPanelScreen) ScreenManager.getInstance().getScreen(ScreenManager.ScreenType.PRE_GAME)).getStatsPanel();

        setListener(new Button.ButtonListener() {
            @Override
            public void onClick() {

                // ignore clicks until the cooldown below has finished
                if (!busy) {
                    setAlpha(0.3f);
                    setScale(1.0f, 1.0f, false);
                    busy = true;
                    // Set before enqueueing so the popup shows this product.
                    panel.setItem(product);
                    PopupController.getInstance().enqueuePopup(panel);
                    new CountdownTimer(false, 0.5f, new CountdownTimer.TimerListener() {
                        @Override
                        public void countDownComplete() {
                            // Re-enables clicks.
                            busy = false;
                        }
                    });
                }
            }

            @Override
            public void onCancel() {

            }
        });
    }
}
