/*
 * Shows one player's multiplayer profile: a back panel carrying the player's name, three power
 * slots, and a scrollable list of stat lines, filled from a server response each time the screen
 * is shown. Other screens set the static viewed username and return screen before transitioning
 * here. onShown resets every value to "--", then the callback writes the name, powers, rank,
 * rating, clan, wins/losses, ratio and world-commander fields. StatLine is also used by
 * RankingsScreen, which relies on the same title, value and info-button layout.
 */
package app.screens;

import app.challenge.AppConfig;
import app.challenge.StringConstants;
import app.core.HelperPopupManager;
import app.core.NetworkClient;
import app.core.IxtabexRegistry;
import app.geom.Rectangle2;
import app.ui.Button;
import app.ui.Image;
import app.ui.Scene;
import app.ui.ScrollPanel;
import app.ui.TextLabel;
import app.ui.View2;
import app.ui2.GemPanel;
import app.ui3.MessageBanner;
import app.ui3.ScreenManager;
import app.util.GameUtils;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.JsonValue;
import ixtabex.Ixtabex;

import java.util.LinkedHashMap;
import java.util.Map;

public class PlayerProfileScreen extends Scene {
	/**
	 * A title on the left, a value on the right, an optional info button, and a faint strip along
	 * the line's base; the whole line is itself a tappable button.
	 */
	public static class StatLine extends app.ui.Button {
		private app.ui.TextLabel titleLabel;
		private app.ui.TextLabel valueLabel;
		private Button infoButton;
		private Image backgroundImage;

		public StatLine(String title, boolean withInfoButton, float width) {
			// Height is the shared columnWidth, so every line is the same height whatever width is
			// passed.
			super(false, "ui/invisible_texture", width, columnWidth);

			// Font size comes from 75% of the line height, then is cut by a further 10%, so text
			// takes about 67.5% of the height.
			float fontSize = TextLabel.pixelsToUnits(getHeight2() * 0.75f);
			fontSize *= 0.9f;

			this.titleLabel = new TextLabel(false, fontSize);
			this.titleLabel.setBottom(getTop());
			this.titleLabel.setX(getX());
			this.titleLabel.setAlignment(Align.left);
			this.titleLabel.setText(title);
			addChild(this.titleLabel);

			this.valueLabel = new TextLabel(false, fontSize);
			this.valueLabel.setBottom(getTop());
			this.valueLabel.setAlignment(Align.right);
			this.valueLabel.setText("0");
			this.valueLabel.setRight(getRight());
			addChild(this.valueLabel);

			if (withInfoButton) {
				this.infoButton = new Button(false, "ui/question_mark_button", Image.SizeMode.HEIGHT_OF_TEXTURE, this.valueLabel.getHeight2() * 1.25f);
				this.infoButton.setCenterY(this.valueLabel.getCenterY());
				this.infoButton.setRight(getRight());
				// The info button starts fully transparent; only setInfoHidden(false) makes it
				// visible.
				this.infoButton.setMaxAlphaRecursive(0.0f);
				addChild(this.infoButton);
			}

			// A smallGap-high strip at 40% alpha aligned to the line's Y, acting as a separator
			// between lines.
			this.backgroundImage = new Image(false, "ui/white_square", getWidth2(), AppConfig.smallGap);
			this.backgroundImage.setMaxAlphaRecursive(0.4f);
			this.backgroundImage.setY(getY());
			this.backgroundImage.setCenterX(getCenterX());
			addChild(this.backgroundImage);
		}

		/**
		 * Blanks both texts and hides the strip and info button; it uses infoButton directly, so
		 * it needs a line built with withInfoButton true.
		 */
		public void clear() {
			this.infoButton.setMaxAlphaRecursive(0.0f);
			this.valueLabel.setText("");
			this.titleLabel.setText("");
			this.backgroundImage.setMaxAlphaRecursive(0.0f);
		}

		/**
		 * Re-anchors the title to the left edge after the text changes and restores the strip that
		 * clear hid.
		 */
		public void setTitle(String str) {
			this.titleLabel.setText(str);
			this.titleLabel.setX(getX());
			this.backgroundImage.setMaxAlphaRecursive(0.4f);
			this.backgroundImage.setAlpha(0.4f);
		}

		/**
		 * Like clear, this needs the info button. When shown, the value label is moved to end one
		 * padding before the button so the two do not overlap.
		 */
		public void setInfoHidden(boolean hidden) {
			if (hidden) {
				this.infoButton.setMaxAlphaRecursive(0.0f);
				this.valueLabel.setRight(getRight());
			} else {
				this.infoButton.setMaxAlphaRecursive(1.0f);
				this.infoButton.setAlpha(1.0f);
				this.valueLabel.setRight(this.infoButton.getX() - AppConfig.padding);
			}
		}

		/**
		 * Re-anchors the value to the right edge, so a later setInfoHidden(false) is what moves it
		 * clear of the button; callers set the value first.
		 */
		public void setValue(String str) {
			this.valueLabel.setText(str);
			this.valueLabel.setRight(getRight());
			this.backgroundImage.setMaxAlphaRecursive(0.4f);
			this.backgroundImage.setAlpha(0.4f);
		}

		public Button getInfoButton() {
			return this.infoButton;
		}
	}

	/**
	 * The StatLine rows of the clan and room lists.
	 */
	public static class ListRow extends StatLine {
		/**
		 * Adds nothing to StatLine beyond its own type.
		 */
		public ListRow(String title, boolean withInfoButton, float width) {
			super(title, withInfoButton, width);
		}
	}

	/**
	 * One equipped power: an icon above a centred name, with the Ixtabex kept so a tap can show
	 * its details.
	 */
	static public class PowerSlot extends Button {
		private Image icon;
		private TextLabel nameLabel;
		private Ixtabex item;

		/**
		 * The icon is 75% of the slot size and the name font is derived from 14% of it; both are
		 * centred horizontally on the slot.
		 */
		public PowerSlot(boolean addToUpdate, float size) {
			super(addToUpdate, "ui/invisible_texture", Image.SizeMode.HEIGHT_OF_TEXTURE, size);

			this.icon = new Image(false, "ui/invisible_texture", Image.SizeMode.HEIGHT_OF_TEXTURE, 0.75f * size);
			this.nameLabel = new TextLabel(false, TextLabel.pixelsToUnits(0.14f * size));

			this.icon.setCenterX(getCenterX());
			this.icon.setBottom(getTop());
			this.nameLabel.setY(getY());
			this.nameLabel.setCenterX(getCenterX());
			this.nameLabel.setAlignment(Align.center);

			addChild(this.icon);
			addChild(this.nameLabel);
		}

		/**
		 * Resets the icon to the invisible texture and drops the item, so a tap on this slot then
		 * shows nothing.
		 */
		public void clear() {
			this.icon.setTextureName("ui/invisible_texture");
			this.nameLabel.setText("");
			this.item = null;
		}

		/**
		 * item must be non-null, since its texture and name are read at once; the label is
		 * recentred because its width changes with the text.
		 */
		public void setItem(Ixtabex item) {
			this.item = item;

			this.icon.setTextureName(item.getTexture());
			this.nameLabel.setText(item.getDisplayName());
			this.nameLabel.setCenterX(getCenterX());
		}

		public Ixtabex getItem() {
			return this.item;
		}
	}

	/**
	 * Scales with GameUtils' scale and sets the height of every StatLine, including those built by
	 * other screens.
	 */
	final public static float columnWidth = GameUtils.getInstance().getScale() * 0.36f;
	private Array<PowerSlot> powerSlots;

	private Map<String, StatLine> statLines;
	private GemPanel backButton;

	/**
	 * Static, so the value outlives screen instances; while it is empty onShown sends no request.
	 */
	private static String viewedUsername = "";
	/**
	 * Screen the back button returns to; callers set it before opening the profile, and it stays
	 * set until changed again.
	 */
	private static ScreenManager.ScreenType pendingScreen = ScreenManager.ScreenType.MP_MAIN;

	public static String getViewedUsername() {
		return viewedUsername;
	}

	public static void setPendingScreen(ScreenManager.ScreenType type) {
		pendingScreen = type;
	}

	public static void setViewedUsername(String misteryMan) {
		viewedUsername = misteryMan;
	}

	public PlayerProfileScreen() {
		this.powerSlots = new Array<>();

		this.backButton = new GemPanel(false, new Button.ButtonListener() {
			@Override
			public void onClick() {
				// When this profile was opened from a clan screen that was itself opened from this
				// profile, going back there would lead here again, so the target is reset to the
				// main multiplayer screen.
				if (pendingScreen == ScreenManager.ScreenType.MP_VIEW_CLAN
						&& ClanScreen.getReturnScreen() == ScreenManager.ScreenType.MP_PROFILE_SCREEN) {
					pendingScreen = ScreenManager.ScreenType.MP_MAIN;
				}
				ScreenManager.getInstance().transitionTo(pendingScreen, ScreenManager.TransitionType.MOVE_BACKWARD, true, true,
						0.4f);
			}

			@Override
			public void onCancel() {
			}
		});
		this.backButton.setName(StringConstants.textProfile);
		this.backButton.setActionProgress(0);
		this.backButton.setX(0);
		this.backButton.setBottom(getTop());
		addChild(this.backButton);

		Image background = new Image(false, "ui/mp_ranks",
				Image.SizeMode.HEIGHT_OF_TEXTURE, 0.6f * getHeight2());
		background.setMaxAlphaRecursive(0.1f);
		background.setCenter(getCenterX(), getCenterY());
		addChild(background);

		// The upper band of the screen: it starts at 66% of the height and is one third of the
		// height tall less the back button, inset by a padding at each side.
		Rectangle2 frameRect = new Rectangle2(AppConfig.padding, 0.66f * getHeight2(),
				getWidth2() - AppConfig.padding * 2.0f, 0.33f * getHeight2() - this.backButton.getHeight2());

		{
			TextLabel title = new TextLabel(false, 0.25f);
			title.setText(StringConstants.textPowersTitle);
			title.setBottom(frameRect.getTop()
					- AppConfig.padding);
			title.setCenterX(getCenterX());

			addChild(title);

			// Slot size is the vertical space between the title and the frame's base, less a
			// padding at each end, then cut to 90%.
			float width = title.getY() - AppConfig.padding - (frameRect.getY() + AppConfig.padding);
			width *= 0.9f;

			PowerSlot s0 = new PowerSlot(false, width);
			PowerSlot s1 = new PowerSlot(false, width);
			PowerSlot s2 = new PowerSlot(false, width);

			this.powerSlots.add(s0);
			this.powerSlots.add(s1);
			this.powerSlots.add(s2);

			s0.setBottom(title.getY() - AppConfig.padding);
			s1.setBottom(title.getY() - AppConfig.padding);
			s2.setBottom(title.getY() - AppConfig.padding);

			s1.setCenterX(frameRect.getCenterX());
			// s1 is centred in the frame, and s0 and s2 sit one slot width away on each side,
			// giving equal gaps.
			s0.setRight(s1.getX() - width);
			s2.setX(s1.getRight() + width);

			// Each listener captures its own slot, so a tap reads whatever item that slot holds at
			// tap time.
			for (PowerSlot slot : this.powerSlots) {
				slot.setListener(new Button.ButtonListener() {
					@Override
					public void onClick() {
						if (slot.getItem() != null) {
							HelperPopupManager.getInstance().showHelper(slot.getItem().getDisplayName(),
									slot.getItem().getDescription(),
									slot.getItem().getTexture());
						}
					}

					@Override
					public void onCancel() {
					}
				});

				addChild(slot);
			}

		}

		{
			// LinkedHashMap keeps insertion order, so the scroll list shows the lines in the order
			// they are put below.
			this.statLines = new LinkedHashMap<>();

			float width = 0.85f * getWidth2();

			this.statLines.put("line_rank", new StatLine(StringConstants.textRank, false, width));
			this.statLines.put("line_rating", new StatLine(StringConstants.textRating, false, width));
			this.statLines.put("line_clan", new StatLine(StringConstants.textClan, true, width));
			this.statLines.put("line_wins_losses", new StatLine(StringConstants.textWinsLosses, false, width));
			this.statLines.put("line_ratio", new StatLine(StringConstants.textRatio, false, width));
			this.statLines.put("line_world_commander", new StatLine(StringConstants.textWorldCommander, false, width));
			
			// The list fills the space from one padding above the screen's base to one padding
			// below the frame.
			float height2 = frameRect.getY() - 2*AppConfig.padding;
			ScrollPanel scrollList = new ScrollPanel(false, width + 0.05f*getWidth2(), height2);
			scrollList.setCenterX(getCenterX());
			scrollList.setY(AppConfig.padding);
			addChild(scrollList);

			Array<View2> scrollItems = new Array<>();

			for (app.ui.Button item : this.statLines.values()) {
				scrollItems.add(item);
			}

			scrollList.setItems(scrollItems, AppConfig.padding, 1, false, false);

		}

	}

	@Override
	public void onShown() {
		super.onShown();

		// Placeholders go in before the request, so values from an earlier profile are not shown
		// while it runs, and any field the response lacks stays "--".
		this.backButton.setName("--");
		for (StatLine statLine : this.statLines.values()) {
			statLine.setValue("--");
		}

		if (!viewedUsername.isEmpty()) {
			NetworkClient.getInstance().sendRequestWithParams("/getUserProfile/", null, true, new NetworkClient.ServerCallback() {
				@Override
				public void onResponse(JsonValue value) {
					// A non-empty username marks a profile reply; otherwise only a server message,
					// if one is present, is shown.
					if (value.get("username") != null && !value.get("username").asString().isEmpty()) {

						backButton.setName(value.get("username").asString());

						if (value.get("powers") != null) {
							String[] jsonStringPowers = value.get("powers").asStringArray();
							// Slot i gets the i-th power ID and slots past the list are cleared,
							// e.g. one power fills slot 0 and clears slots 1 and 2.
							for (int i = 0; i < powerSlots.size; ++i) {
								if (i < jsonStringPowers.length) {
									Ixtabex ixtabex = IxtabexRegistry.getInstance().findIxtabex(jsonStringPowers[i]);
									powerSlots.get(i).setItem(ixtabex);
								} else {
									powerSlots.get(i).clear();
								}
							}
						}

						if (value.get("rank") != null && !value.get("rank").asString().isEmpty()) {
							// A rank of 0 is shown as "NA" instead of a number.
							if (value.get("rank").asInt() == 0) {
								statLines.get("line_rank").setValue("NA");
							} else {
								statLines.get("line_rank").setValue(value.get("rank").asString());
							}
						}

						if (value.get("rating") != null && !value.get("rating").asString().isEmpty()) {
							statLines.get("line_rating").setValue(GameUtils.getInstance()
									.formatDecimal(value.get("rating").asFloat()));
						}

						// The info button is shown after setValue, because setValue puts the value
						// label back at the right edge and setInfoHidden(false) then moves it
						// clear of the button.
						if (value.get("clanname") != null && !value.get("clanname").asString().isEmpty()) {
							StatLine line = statLines.get("line_clan");
							line.setValue(value.get("clanname").asString());
							line.setInfoHidden(false);

							// The listener captures this response and passes the profile as the
							// clan screen's return target, so that screen's back button comes
							// here.
							line.getInfoButton().setListener(new Button.ButtonListener() {
								@Override
								public void onClick() {
									ClanScreen.setClanInfo(value.get("clanname").asString(),
											ScreenManager.ScreenType.MP_PROFILE_SCREEN);
									ScreenManager.getInstance().transitionTo(ScreenManager.ScreenType.MP_VIEW_CLAN,
											ScreenManager.TransitionType.MOVE_FORWARD, true, true, 0.4f);
								}

								@Override
								public void onCancel() {
								}
							});

						} else {
							// Without a clan the button stays hidden and the value keeps its "--"
							// placeholder.
							statLines.get("line_clan").setInfoHidden(true);
						}

						if (value.get("wins") != null && !value.get("wins").asString().isEmpty()
								&& value.get("losses") != null && !value.get("losses").asString().isEmpty()) {
							statLines.get("line_wins_losses").setValue(
									value.get("wins").asString() + "/" + value.get("losses").asString());

							// The ratio is only computed when both counts are non-zero, e.g. 6
							// wins and 4 losses give 1.5; otherwise the ratio line keeps "--".
							if (value.get("wins").asFloat() != 0 && value.get("losses").asFloat() != 0) {
								float ratio = value.get("wins").asFloat() / value.get("losses").asFloat();
								// A non-finite quotient shows a fixed label instead of a formatted
								// number.
								if (Float.isNaN(ratio) || Float.isInfinite(ratio)) {
									statLines.get("line_ratio").setValue(StringConstants.textProfile);
								} else {
									statLines.get("line_ratio").setValue(GameUtils.getInstance().formatDecimal(ratio));
								}
							}
						}

						if (value.get("world_commander") != null && !value.get("world_commander").asString().isEmpty()) {
							statLines.get("line_world_commander")
									.setValue(value.get("world_commander").asString() + " " + StringConstants.textWorldCommanderSuffix);
						}

					} else if (value.get("message") != null && !value.get("message").asString().isEmpty()) {
						MessageBanner.getInstance().show(value.get("message").asString(), MessageBanner.bottomPosition);
					}
				}

				// Failures leave every placeholder in place.
				@Override
				public void onError(NetworkClient.ServerCallback.RequestError error) {
				}
			});
		}
	}
}
