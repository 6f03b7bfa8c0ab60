/*
 * A tier background button with two sides. The front shows a tier label, a row of slots and
 * dividers between slots; the back shows a single label. Each slot shows an ixtabex icon, stat
 * badges for attack, tier and defense, and a ring whose colour, alpha and spin reflect whether the
 * ixtabex is enabled or purchased. showingFront only decides which side setUpdatable(true) makes
 * visible, and that call also refreshes every slot's ring. Clicking a slot's icon loads the
 * ixtabex and this panel into the PRE_GAME screen's model and queues that model as a popup.
 */
package app.ui2;

import com.badlogic.gdx.utils.Array;
import com.telvorio.polyengine.storage.ColorStorage;

import app.challenge.AppConfig;
import app.challenge.StringConstants;
import app.core.PopupController;
import app.core.IxtabexRegistry;
import app.screens.InfoPanelScreen;
import app.ui.Button;
import app.ui.Image;
import app.ui.Image.SizeMode;
import app.ui.TextLabel;
import app.ui.View2;
import app.ui3.ScreenManager;
import app.ui3.ScreenManager.ScreenType;
import app.util.GameUtils;
import ixtabex.Ixtabex;
import ixtabex.Ixtabex.IxtabexType;

public class TierPanel extends Button {

	/**
	 * An invisible-texture button with the caller's size, used as the anchor for the icon, badges
	 * and ring.
	 */
	private class IxtabexSlot extends Button {
		private final float iconScale = 0.4f;
		private Ixtabex ixtabex;
		private Button gemIcon;
		private Image ring;
		public IxtabexSlot(float width, float height, final Ixtabex ixtabex, final TierPanel tierPanel) {
			super(false, "ui/invisible_texture", width, height);
			this.ixtabex = ixtabex;
			// Badges are 25% of the slot height, and their text comes from 60% of that. With a
			// height of 200, the badge is 50, the icon is (200 - 50) * 0.9 = 135, and the text
			// size comes from 30 pixels.
			float gemSize = getHeight2() * 0.25f;
			float iconSize = TextLabel.pixelsToUnits(gemSize * 0.6f);
			Image.SizeMode mode = SizeMode.HEIGHT_OF_TEXTURE;
			gemIcon = ixtabex.createImage(false, mode, (getHeight2() - gemSize) * 0.9f);
			gemIcon.setCenterX(getCenterX());
			gemIcon.setBottom(getTop());
			gemIcon.setDepth(getDepth() + 4);
			addChild(gemIcon);
			if (ixtabex.getAttack() != 0) {
				// Attack and defense badges sit right of centre; the tier badge sits left of
				// centre. A badge is only added when its value is non-zero.
				GaiaGem icon = new GaiaGem(false, mode, gemSize);
				icon.setBottom(gemIcon.getY() - AppConfig.largePadding);
				icon.setCount(ixtabex.getAttack(), iconSize);
				icon.setX(getCenterX() + AppConfig.largePadding);
				addChild(icon); }
			if (ixtabex.getTier() != 0) {
				SoulGem icon = new SoulGem(false, mode, gemSize);
				icon.setBottom(gemIcon.getY() - AppConfig.largePadding);
				icon.setCount(ixtabex.getTier(), iconSize);
				icon.setRight(getCenterX() - AppConfig.largePadding);
				addChild(icon); }
			if (ixtabex.getDefense() != 0) {
				WorldGemIcon icon = new WorldGemIcon(false, mode, gemSize);
				icon.setBottom(gemIcon.getY() - AppConfig.largePadding);
				icon.setCount(ixtabex.getDefense(), iconSize);
				icon.setX(getCenterX() + AppConfig.largePadding);
				addChild(icon);
				// Attack and defense icons both sit right of centre at the same height. A ixtabex
				// that has both would get overlapping icons, so this case is only logged.
				if (ixtabex.getAttack() != 0) GameUtils.log("Ixtabex has Gaia and World gems? Should not have."); }
			gemIcon.setListener(new Button.ButtonListener() {
				@Override public void onClick() {
					// The PRE_GAME screen must be an InfoPanelScreen, or this cast throws. Both
					// branches below run the same three steps, so the tier does not change the
					// result. The selection and parent screen are set before enqueuing, so the
					// popup opens with this ixtabex loaded.
					InfoPanelScreen next = (InfoPanelScreen) ScreenManager.getInstance().getScreen(ScreenType.PRE_GAME);
					if (tierPanel.getTier() > 1) {
						next.getIxtabexModel().setSelection(ixtabex, tierPanel);
						next.getIxtabexModel().setParentScreen(ScreenManager.getInstance().getCurrentScreen());
						PopupController.getInstance().enqueuePopup(next.getIxtabexModel()); }
					else { next.getIxtabexModel().setSelection(ixtabex, tierPanel);
						next.getIxtabexModel().setParentScreen(ScreenManager.getInstance().getCurrentScreen());
						PopupController.getInstance().enqueuePopup(next.getIxtabexModel()); }
			}
				@Override public void onCancel() { }
			});
			// The ring is 1.06 times the icon's width and centred on it.
			ring = new Image(false, "ui/dashed_circle", mode, gemIcon.getWidth2() * 1.06f);
			ring.setCenter(gemIcon.getCenterX(), gemIcon.getCenterY());
			ring.setDepth(getDepth() + 2);
			addChild(ring);
			// Lowers the icon from the slot depth + 4 to one above the ring, the slot depth + 3,
			// so the icon stays drawn over the ring.
			gemIcon.setDepth(ring.getDepth() + 1);
			// Runs last, because it needs the ring and icon built above.
			updateVisuals(); }
		private void updateVisuals(){
			// Enabled takes precedence over purchased. An enabled ixtabex gets the active colour
			// and a reverse spin, a purchased one gets the locked colour. A ixtabex that is
			// neither has its ring fully hidden.
			if (ixtabex.isEnabled()) {
				// The ring's alpha is capped and set to 40% of the slot's current alpha: a slot at
				// alpha 1 gets 0.4.
				ring.setMaxAlphaRecursive(getAlpha() * 0.4f);
				ring.setAlpha(getAlpha() * 0.4f);
				ring.withColor(activeColor);
				ring.setSpin(-0.15f); }
			else if (ixtabex.isPurchased()) {
				ring.setMaxAlphaRecursive(getAlpha() * 0.4f);
				ring.setAlpha(getAlpha() * 0.4f);
				ring.withColor(lockedColor);
				ring.setSpin(0.1f); }
			else { ring.setMaxAlphaRecursive(0f);
				ring.setAlpha(0f); }
			// Easter egg slots re-read their texture on every refresh.
			if (ixtabex.getType() == IxtabexType.EASTER_EGG) {
				gemIcon.setTextureName(ixtabex.getTexture()); }
	}}

	private static final ColorStorage lockedColor = AppConfig.colorMagenta;
	private static final ColorStorage activeColor = AppConfig.colorBrightYellow;

	/**
	 * Read only in setUpdatable, so changing it through resetAll or resetToFront takes effect on
	 * the next setUpdatable(true).
	 */
	private boolean showingFront = true;
	/**
	 * The front side holds the tier label, the slots and the dividers; the back side holds only
	 * the back label.
	 */
	private Array<View2> tierItems;
	private Array<View2> tierLabels;

	private Array<IxtabexSlot> ixtabexSlots;
	private int tier;

	/**
	 * The array must have at least one element, because array[0] is read to choose the easter egg
	 * title.
	 */
	public TierPanel(float width, int tierNumber, Ixtabex[] array) {
		super(false, "ui/tier_background", SizeMode.WIDTH_OF_TEXTURE, width);
		this.tier = tierNumber;
		this.tierItems = new Array<View2>();
		this.tierLabels = new Array<View2>();
		this.ixtabexSlots = new Array<IxtabexSlot>();
		TextLabel tierLabel = new TextLabel(false, 0.25f);
		tierLabel.setText(StringConstants.tierTitle + " " + String.valueOf(tierNumber));
		tierLabel.setCenterX(getCenterX());
		tierLabel.setBottom(getTop() - AppConfig.largePadding);
		tierLabel.withColor(AppConfig.colorGrayShade);
		tierLabel.setMaxAlphaRecursive(0.9f);
		tierLabel.setDepth(getDepth() + 2);
		addChild(tierLabel);
		tierItems.add(tierLabel);
		if (array[0].getType() == IxtabexType.EASTER_EGG) {
			tierLabel.setText(StringConstants.easterEggTierTitle); }
		// The slot height is the space between one padding below the tier label and one padding
		// above the panel's bottom.
		float traHeight = tierLabel.getY() - AppConfig.largePadding - (getY() + AppConfig.largePadding);
		// Slot centres start 15% in from the left and step by 35% of the width. For a width of
		// 1000, the centres are 150, 500 and 850 from the panel's left edge.
		float traWidth = getWidth2() / 4f;
		float spread = getWidth2() * 0.7f;
		float step = spread / 2f;
		float startX = getX() + (getWidth2() - spread) / 2f;
		IxtabexSlot last = null;
		for (int i = 0; i < array.length; i++) {
			last = new IxtabexSlot(traWidth, traHeight, array[i], this);
			last.setCenterX((startX + i * step));
			last.setBottom(tierLabel.getY() - AppConfig.largePadding);
			addChild(last);
			tierItems.add(last);
			ixtabexSlots.add(last); }
		// dividers between neighbouring slots
		for (int i = 0; i < array.length - 1; i++) {
			Image divider = new Image(false, "ui/white_square", AppConfig.smallGap, traHeight * 0.7f);
			divider.setCenterY(last.getCenterY());
			divider.setMaxAlphaRecursive(0.4f);
			divider.setCenterX(startX + (i * step) + step / 2f);
			addChild(divider);
			tierItems.add(divider); }
		TextLabel label = new TextLabel(false, 0.25f);
		label.setCenterX(getCenterX());
		label.setCenterY(getCenterY());
		label.setText(StringConstants.tierBackTitle + " "+ String.valueOf(tierNumber));
		// The back label reuses the tier label's grey colour.
		label.withColor(tierLabel.getColor2());
		addChild(label);
		tierLabels.add(label);
	}
	private void updateAllSlots(){
		for (int i = 0; i < ixtabexSlots.size; i++) {
			ixtabexSlots.get(i).updateVisuals(); }
	}

	/**
	 * Only a true value swaps side visibility and refreshes rings; false leaves visibility as it
	 * was.
	 */
	@Override
	public void setUpdatable(boolean updatable) {
		super.setUpdatable(updatable);
		if (updatable) {
			if (showingFront) {
				for (View2 item : tierItems) {
					item.setVisible(true); }
				for (View2 item : tierLabels) {
					item.setVisible(false); }}
			else {
				for (View2 item : tierItems) {
					item.setVisible(false); }
				for (View2 item : tierLabels) {
					item.setVisible(true); }}
			updateAllSlots(); }}

	/**
	 * Returns true as soon as any slot is purchased or enabled; with no slots, or none of either,
	 * it returns false.
	 */
	public boolean hasActiveIxtabex(){
		for (int i = 0; i < ixtabexSlots.size; i++) {
			Ixtabex tra = ixtabexSlots.get(i).ixtabex;
			if (tra.isPurchased()) {
				return true; }
			if (tra.isEnabled()){
				return true;} }
		return false;
	}

	/**
	 * Enables every slot whose id equals the name and disables all others, so a name with no match
	 * disables them all. Rings are not redrawn here; they update on the next setUpdatable(true) or
	 * resetAll.
	 */
	public void highlightByName(String ixtabexName) {
		for (int i = 0; i < ixtabexSlots.size; i++) {
			Ixtabex tra = ixtabexSlots.get(i).ixtabex;
			if (tra.getId().equals(ixtabexName)) {
				tra.setEnabled(true); }
			else {
				tra.setEnabled(false); }
		}}
	public void selectAndHighlight(String ixtabexName) {
		// Purchase is marked through the registry lookup, which must return a ixtabex for this
		// name. The highlight then runs on this panel's slots.
		IxtabexRegistry.getInstance().findIxtabex(ixtabexName).setPurchased(true);
		highlightByName(ixtabexName); }

	/**
	 * Marks the back side for the next setUpdatable(true) and redraws every ring now.
	 */
	public void resetAll(){
		showingFront = false;
		for (int i = 0; i < ixtabexSlots.size; i++) {
			ixtabexSlots.get(i).updateVisuals(); }
	}

	public int getTier() {
		return tier; }

	public void resetToFront() {
		showingFront = true; }
}
