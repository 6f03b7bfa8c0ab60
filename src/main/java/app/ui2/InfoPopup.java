/*
 * A full-width panel with a centred text label and a back button at the left padding; pressing the
 * button runs the given PopupCallback.
 */
package app.ui2;

import app.ui.Button.ButtonListener;
import app.ui.Image.SizeMode;
import app.ui.TextLabel;
import app.ui.View2;
import app.util.GameUtils;

public class InfoPopup extends EffectPanel {

	public interface PopupCallback{
		void onClick(); }

	public InfoPopup(boolean autoUpdate, String text, final PopupCallback callback) {
		super(autoUpdate, GameUtils.getInstance().percentOfWidth(1f), SIZE);
		TextLabel label = new TextLabel(autoUpdate, 0.25f);
		label.setText(text);
		label.setCenter(getCenterX(), getCenterY());
		label.setDepth(getDepth() + 2);
		addChild(label);
		View2 button = new BackButton(false, 
				SizeMode.HEIGHT_OF_TEXTURE, getHeight2() * 0.8f, new ButtonListener() {
					@Override public void onClick() {
						callback.onClick();
					}
					@Override public void onCancel() { } });
		button.setX(getPadding());
		button.setCenterY(getCenterY());
		button.setDepth(getDepth() + 2);
		addChild(button); }
}
