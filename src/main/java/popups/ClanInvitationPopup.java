/*
 * Shows a clan invitation with accept and decline buttons and reports the player's choice to the
 * server. Either button calls sendReply, which posts the reply. When the server answers, sendReply
 * records the clan locally on acceptance, shows the server's message in a banner and closes the
 * popup; a failed request only closes it. The forward button closes the popup without sending any
 * reply.
 */
package popups;

import app.challenge.AppConfig;
import app.challenge.StringConstants;
import app.core.NetworkClient;
import app.core.PopupController;
import app.core.UserIdentity;
import app.ui.Button;
import app.ui.ForwardPopup;
import app.ui.Image;
import app.ui.TextLabel;
import app.ui.View2;
import app.ui2.PressableButton;
import app.ui3.MessageBanner;
import app.util.GameUtils;

import com.badlogic.gdx.utils.JsonValue;

import java.util.HashMap;
import java.util.Map;

public class ClanInvitationPopup  extends ForwardPopup{

    /**
     * Kept so the response callback can store the clan name and id once an accepted invitation
     * succeeds on the server.
     */
    private final String clanName;
    private final String clanId;

    public ClanInvitationPopup(String clanName, String clanId) {
        super();
        this.clanName = clanName;
        this.clanId = clanId;
        this.setTag("Clan invitation");

        TextLabel textLabel = new TextLabel(false, 0.18f);
        textLabel.setText(StringConstants.clanInvitationText + " " + clanName);
        addChild(textLabel);
        // The text label must exist before the height is set, because the height depends on the
        // label's height.
        this.setHeight(AppConfig.scaleFactor + textLabel.getHeight2() + AppConfig.largePadding*4);
        // Width is five scale units plus the forward button width, one padding on each side and a
        // fifth of the height, so the height must already be set; the length of the clan name does
        // not affect it.
        this.setWidth((GameUtils.getInstance().getScale()*5) + getForwardButton().getWidth2() + AppConfig.largePadding*2 + getHeight2()*0.2f);

        this.setCenter(GameUtils.getInstance().percentOfWidth(0.5f), GameUtils.getInstance().percentOfHeight(0.5f));

        View2 back = new Image(false, "ui/white_square", getWidth2(), getHeight2());
        back.setCenter(getCenterX(), getCenterY());
        back.withColor(AppConfig.colorBlack);
        addChild(back);
        back.setDepth(99);

        textLabel.setBottom(this.getTop()-AppConfig.largePadding);
        textLabel.setCenterX(getCenterX());

        Button.ButtonListener acceptListener = new Button.ButtonListener() {
            @Override
            public void onClick() {
                // The local clan name and id are stored only once the server has answered.
                sendReply("yes");
            }

            @Override
            public void onCancel() {

            }
        };

        Button.ButtonListener declineListener = new Button.ButtonListener() {
            @Override
            public void onClick() {
                sendReply("no");
            }

            @Override
            public void onCancel() {

            }
        };


        View2 accept = new PressableButton(false, StringConstants.acceptInvitationLabel, acceptListener);
        // Both buttons share the same bottom, two paddings below the text, with accept pinned to
        // the left edge and decline to the right.
        accept.setBottom(textLabel.getY()-AppConfig.largePadding*2);
        accept.setX(this.getX()+AppConfig.largePadding);
        addChild(accept);

        View2 decline = new PressableButton(false, StringConstants.declineInvitationLabel, declineListener);
        decline.setBottom(textLabel.getY()-AppConfig.largePadding*2);
        decline.setRight(this.getRight()-AppConfig.largePadding);
        addChild(decline);


        getForwardButton().setCenter(back.getRight() - getForwardButton().getWidth2() / 2f,
                back.getTop() - getForwardButton().getWidth2() / 2f);
        getForwardButton().setListener(new Button.ButtonListener() {
            @Override
            public void onClick() {
                PopupController.getInstance().hidePopup(PopupController.PopupDirection.FROM_GO_LEFT);
            }

            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * Sends only the reply string under the "reply" key; the clan id is not part of the request.
     */
    private void sendReply(String reply){
        Map<String, String> params = new HashMap<String, String>();
        params.put("reply", reply);
        NetworkClient.getInstance().sendRequest("/clan/userInvitationResponse/", params, true, new NetworkClient.ServerCallback() {
            @Override
            public void onResponse(JsonValue responseJson) {
                String message = responseJson.getString("message");
                // Local clan fields change only after a successful response to a "yes"; a "no"
                // leaves them as they were.
                if ("yes".equals(reply)) {
                    UserIdentity.getInstance().setClanName(clanName);
                    UserIdentity.getInstance().setClanId(clanId);
                }
                MessageBanner.getInstance().show(message);
                PopupController.getInstance().hidePopup(PopupController.PopupDirection.FROM_GO_LEFT);
            }

            @Override
            public void onError(RequestError error) {
                // On error the popup closes with no banner and no local change, so the player gets
                // no message.
                PopupController.getInstance().hidePopup(PopupController.PopupDirection.FROM_GO_LEFT);
            }
        }, 3000);
    }
}
