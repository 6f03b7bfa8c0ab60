/*
 * Serves as the multiplayer hub: a scrolling grid of eight titled buttons that each lead
 * elsewhere, next to a sidebar holding the status line. Some buttons set shared state before
 * moving on: PlayerManager's mode for casual or ranked play, PlayerProfileScreen's viewed user,
 * ClanScreen's clan, or the search popup's endpoint and handler. Showing the screen connects the
 * socket, and the back panel disconnects it. Each show start asks the server about clan
 * invitations and membership, then queues an invitation popup or stores the clan in UserIdentity.
 * setStatus writes a number into the static status label.
 */
package app.screens;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.JsonValue;
import com.telvorio.polyengine.storage.ColorStorage;

import app.challenge.AppConfig;
import app.challenge.StringConstants;
import app.core.HelperPopupManager;
import app.core.NetworkClient;
import app.core.NetworkClient.ServerCallback;
import app.core.NetworkClient.ServerCallback.RequestError;
import app.core.PlayerManager;
import app.core.PlayerManager.GameMode;
import app.core.PopupController;
import app.core.PopupController.PopupDirection;
import app.core.ResponseHandler;
import app.core.SocketConnection;
import app.core.UserIdentity;
import app.ui.Button.ButtonListener;
import app.ui.Image;
import app.ui.Image.SizeMode;
import app.ui.Scene;
import app.ui.ScrollPanel;
import app.ui.ScrollPanel.ScrollMode;
import app.ui.TextLabel;
import app.ui.View2;
import app.ui2.GemPanel;
import app.ui2.TitledPanel;
import app.ui3.ScreenManager;
import app.ui3.ScreenManager.ScreenType;
import app.ui3.ScreenManager.TransitionType;
import app.util.GameUtils;
import popups.ClanInvitationPopup;
import popups.SearchPopup.SearchType;

public class MultiplayerScreen extends Scene
{
	/**
	 * Static so setStatus can reach it without an instance. Each new screen replaces it, so
	 * setStatus updates the most recently built label and needs a screen to have been constructed
	 * first.
	 */
	private static TextLabel statusLabel;
	
	/**
	 * Computed once when the class loads, from GameUtils' scale, so the scale must be ready by
	 * then. Every grid button uses it as its width.
	 */
	public static final float buttonWidth = 1.5f * GameUtils.getInstance().getScale();
	
	public MultiplayerScreen()
	{		
		GemPanel panel = new GemPanel(false, new ButtonListener() 
		{
			
			@Override
			public void onClick()
			{
				// The socket is dropped before leaving multiplayer; onShown reconnects it, so the
				// two must stay paired.
				SocketConnection.getInstance().disconnect();
				ScreenManager.getInstance().transitionTo(ScreenType.PLANET_SELECTOR, TransitionType.MOVE_DOWN, true, true, 0.4f);
			}
			
			@Override
			public void onCancel()
			{
				//do nothing
			}
		});
		panel.setName(StringConstants.textB7);
		panel.setActionProgress(-90);
		panel.setX(0);
		panel.setBottom(getTop());
		addChild(panel);
		
		// This label of spaces is measured and never added as a child; its width only sizes the
		// right sidebar.
		TextLabel label = new TextLabel(false, 0.25f); label.setText("                ");
		// The sidebar is the label width plus largePadding plus half the scale. Both the divider
		// position and the scroll width subtract it.
		float sidebarWidth = label.getWidth2() + AppConfig.largePadding + GameUtils.getInstance().getScale() / 2;
		label.setVisible(true); label.refreshLayout();
		
		// A thin divider, half as tall as panel.getY(), centered vertically at the sidebar's left
		// edge.
		View2 line = new Image(false, "ui/white_square", AppConfig.smallGap, panel.getY() / 2);
		line.setMaxAlphaRecursive(0.4f);
		line.setCenterY(getCenterY());
		line.setCenterX(getRight() - sidebarWidth);
		addChild(line);
		
		// Items are added in grid order: powers, casual, ranked, ranks, clan, profile, search,
		// chat.
		Array<View2> items = new Array<View2>();
		// Kept in its own variable because its width sets the grid spacing further down.
		TitledPanel powersPanel = new TitledPanel(false, "ui/mp_powers", StringConstants.textC7, SizeMode.WIDTH_OF_TEXTURE, buttonWidth);
		powersPanel.getContent().withColor(AppConfig.colorGrayShade);
		powersPanel.setListener(new ButtonListener()
		{
			
			@Override
			public void onClick()
			{	//show the players powers
				ScreenManager.getInstance().transitionTo(ScreenType.MP_POWERS_UPGRADES, TransitionType.MOVE_BACKWARD, true, true, 0.4f);
			}

			@Override
			public void onCancel()
			{
				//do nothing
			}
		});
		items.add(powersPanel);
		TitledPanel item = new TitledPanel(false, "ui/mp_vs", StringConstants.textE7, SizeMode.WIDTH_OF_TEXTURE, buttonWidth);
		item.getContent().withColor(AppConfig.colorGrayShade);
		item.setListener(new ButtonListener()
		{
			@Override
			public void onClick()
			{
				//show casual match description
				HelperPopupManager.getInstance().showHelperOnce(StringConstants.textE7, StringConstants.textc9, "ui/help_icon");
				//talk to the server and check for a match
				PlayerManager.getInstance().setMode(GameMode.CASUAL);
				ScreenManager.getInstance().transitionTo(ScreenType.MP_HOST_FIND, TransitionType.MOVE_UP, true, true, 0.4f);
			}
			
			@Override
			public void onCancel()
			{
				//do nothing
			}
		});
		items.add(item);
		item = new TitledPanel(false, "ui/mp_vs", StringConstants.textD7, SizeMode.WIDTH_OF_TEXTURE, buttonWidth);
		item.getContent().withColor(AppConfig.colorGrayShade);
		item.setListener(new ButtonListener()
		{
			@Override
			public void onClick()
			{
				//show ranked match description
				HelperPopupManager.getInstance().showHelperOnce(StringConstants.textD7, StringConstants.textd9, "ui/help_icon");
				//talk to the server and check for a match to play
				PlayerManager.getInstance().setMode(GameMode.RANKED);
				// Ranked uses the same route as casual; only the mode set before the transition
				// and the help text differ.
				ScreenManager.getInstance().transitionTo(ScreenType.MP_HOST_FIND, TransitionType.MOVE_UP, true, true, 0.4f);
			}

			@Override
			public void onCancel()
			{
				//do nothing
			}
		});
		items.add(item);
		item = new TitledPanel(false, "ui/mp_ranks", StringConstants.textF7, SizeMode.WIDTH_OF_TEXTURE, buttonWidth);
		item.getContent().withColor(AppConfig.colorGrayShade);
		item.setListener(new ButtonListener()
		{
			@Override
			public void onClick()
			{
				//show ranks
				ScreenManager.getInstance().transitionTo(ScreenType.MP_RANKS, TransitionType.MOVE_UP, true, true, 0.4f);
			}

			@Override
			public void onCancel()
			{
				//do nothing
			}
		});
		items.add(item);
		item = new TitledPanel(false, "ui/mp_clan", StringConstants.textf8, SizeMode.WIDTH_OF_TEXTURE, buttonWidth);
		item.getContent().withColor(AppConfig.colorGrayShade);
		item.setListener(new ButtonListener()
		{
			@Override
			public void onClick()
			{
				// The choice rests on the locally stored clan, which onShowStart refreshes from
				// the server.
				if(UserIdentity.getInstance().hasClan())
				{
					ClanScreen.setClanInfo(UserIdentity.getInstance().getClanName(), ScreenType.MP_MAIN);
					ScreenManager.getInstance().transitionTo(ScreenType.MP_VIEW_CLAN, TransitionType.MOVE_FORWARD, true, true, 0.4f);
				}
				else
				{	//enter the create a clan screen
					ScreenManager.getInstance().transitionTo(ScreenType.MP_MAKE_A_CLAN, TransitionType.MOVE_FORWARD, true, true, 0.4f);
				}
			}

			@Override
			public void onCancel()
			{
				//do nothing
			}
		});
		items.add(item);
		item = new TitledPanel(false, "ui/mp_profile", StringConstants.textI7, SizeMode.WIDTH_OF_TEXTURE, buttonWidth);
		item.getContent().withColor(AppConfig.colorGrayShade);
		item.setListener(new ButtonListener()
		{
			@Override
			public void onClick()
			{
				//show players profile
				PlayerProfileScreen.setPendingScreen(ScreenType.MP_MAIN);
				// The return screen and the viewed user are set before the transition; here the
				// user is the player's own name.
				PlayerProfileScreen.setViewedUsername(UserIdentity.getInstance().getUsername());
				ScreenManager.getInstance().transitionTo(ScreenType.MP_PROFILE_SCREEN, TransitionType.MOVE_FORWARD, true, true, 0.4f);
			}

			@Override
			public void onCancel()
			{
				//do nothing
			}
		});
		items.add(item);
		item = new TitledPanel(false, "ui/mp_search", StringConstants.textu8, SizeMode.WIDTH_OF_TEXTURE, buttonWidth);
		item.getContent().withColor(AppConfig.colorGrayShade);
		item.setListener(new ButtonListener()
		{
			@Override
			public void onClick()
			{
				//search other users and clans
				PopupController.getInstance().getInfoPanel().setSearchType(SearchType.BOTH);
				// The shared info panel is set up again on every click to search users and clans
				// together through /mp/searchAll/.
				PopupController.getInstance().getInfoPanel().setEndpoint("/mp/searchAll/");
				PopupController.getInstance().getInfoPanel().setSearchText(StringConstants.textu8);
				PopupController.getInstance().getInfoPanel().setCallback(new ResponseHandler() 
				{					
					@Override
					public void handleResponse(JsonValue jsonData)
					{
						// The popup is hidden first, so it closes even when the reply is unusable.
						PopupController.getInstance().hidePopup(PopupDirection.FROM_GO_LEFT);
						
						//get the search result
						if(jsonData.get("result") == null || jsonData.get("result").asString().isEmpty() ||
								jsonData.get("searchType") == null || jsonData.get("searchType").asString().isEmpty())
						{
							return;
						}
						
						String result = jsonData.get("result").asString();
						String searchType = jsonData.get("searchType").asString();
						
						// searchType is compared with the enum names; any value other than USERS
						// or CLANS does nothing.
						if(searchType.equals(SearchType.USERS.name()))
						{	//show player profile
							PlayerProfileScreen.setPendingScreen(ScreenType.MP_MAIN);
							PlayerProfileScreen.setViewedUsername(result);
							ScreenManager.getInstance().transitionTo(ScreenType.MP_PROFILE_SCREEN, TransitionType.MOVE_FORWARD, true, true, 0.4f);
						}
						else if(searchType.equals(SearchType.CLANS.name()))
						{
							//show the clan
							ClanScreen.setClanInfo(result, ScreenType.MP_MAIN);
							ScreenManager.getInstance().transitionTo(ScreenType.MP_VIEW_CLAN, TransitionType.MOVE_FORWARD, true, true, 0.4f);
						}
					}
				});
				// Queued only after setup, so the popup opens with this click's endpoint and
				// handler.
				PopupController.getInstance().enqueuePopup(PopupController.getInstance().getInfoPanel());
			}

			@Override
			public void onCancel()
			{
				//do nothing
			}
		});
		items.add(item);
		
		item = new TitledPanel(false, "ui/mp_chat", StringConstants.textX8, SizeMode.WIDTH_OF_TEXTURE, buttonWidth);
		item.getContent().withColor(AppConfig.colorGrayShade);
		item.setListener(new ButtonListener()
		{
			@Override
			public void onClick()
			{ //transition to chat room
			// Chat opens through showInstantly rather than the animated transitionTo the other
			// buttons use.
			ScreenManager.getInstance().showInstantly(ScreenType.MP_CHAT_ROOM, TransitionType.MOVE_BACKWARD);
			}

			@Override
			public void onCancel()
			{
				//do nothing
			}
		});
		items.add(item);
		
		// Leaves largePadding on both sides and removes the sidebar width.
		float scrollWidth = getWidth2() - AppConfig.largePadding * 2 - sidebarWidth;
		float scrollHeight = panel.getY() - AppConfig.largePadding - AppConfig.largePadding;
		ScrollPanel scrollPane = new ScrollPanel(false, scrollWidth, scrollHeight);
		scrollPane.setMode(ScrollMode.SCISSOR);
		scrollPane.setClipping(true);
		scrollPane.setX(AppConfig.largePadding);
		scrollPane.setBottom(panel.getY() - AppConfig.largePadding);
		addChild(scrollPane);

		// Counts how many buttons, each with largePadding, fit across the scroll area; item here
		// is the last button built, the chat one.
		float floatCols = scrollPane.getWidth2() / (item.getWidth2() + AppConfig.largePadding);
		int cols = MathUtils.floor(floatCols); 
		float peek = floatCols - cols;
		// The leftover fraction sets the spacing. For example, floatCols 3.4 gives cols 3, peek
		// 0.4 and spacing 0.4/3, about 0.13 of a button width; an exact fit falls back to 0.15 of
		// a width.
		scrollPane.setItems(items, (peek > 0 ? powersPanel.getWidth2() * peek / cols : powersPanel.getWidth2() * 0.15f) , cols, false, false);
		
		statusLabel = new TextLabel(false, 0.18f);
		// Shows textD0 after the prefix until setStatus writes a number.
		statusLabel.setText(StringConstants.textZ8 + " : " + StringConstants.textD0);
		statusLabel.setRight(getRight() - AppConfig.largePadding);
		statusLabel.setY(AppConfig.largePadding);
		addChild(statusLabel);
	}
	
	@Override
	public void onShown()
	{
		super.onShown();
		// Reconnects the socket that the back button dropped, each time the screen is shown.
		SocketConnection.getInstance().connect();
	}
	
	@Override
	public void onShowStart()
	{
		super.onShowStart();
		HelperPopupManager.getInstance().showHelperOnce(StringConstants.textJ7, StringConstants.textK7, "ui/help_icon");
		
		// The invitation check gets a limit of 3000 through sendRequestWithTimeout, and its errors
		// are ignored.
		NetworkClient.getInstance().sendRequestWithTimeout("/clan/checkInvitation/", new ServerCallback() {
			
			@Override
			public void onResponse(JsonValue jsonData)
			{
				// Needs a non-empty message and a clanName to queue the popup, which is also given
				// clanId.
				if(jsonData.get("message") != null && !jsonData.getString("message").isEmpty() &&
						jsonData.get("clanName") != null)
				{
					PopupController.getInstance().enqueuePopup(new ClanInvitationPopup(jsonData.getString("clanName"), jsonData.getString("clanId")));
				}
			}
			
			@Override
			public void onError(RequestError error)
			{
				//do nothing
			}
		}, 3000);
		
		NetworkClient.getInstance().sendRequestWithFlag("/clan/checkUserInClan/", false, new ServerCallback() {
			
			@Override
			public void onResponse(JsonValue jsonData)
			{
				// Stores the clan only when both clanId and clanName are present; otherwise the
				// existing UserIdentity values stay as they are.
				if(jsonData.get("clanId") != null && jsonData.get("clanName") != null)
				{
					UserIdentity.getInstance().setClanName(jsonData.getString("clanName"));
					UserIdentity.getInstance().setClanId(jsonData.getString("clanId"));
				}
			}
			
			@Override
			public void onError(RequestError error)
			{
				//do nothing
			}
		});
	}

	public static void setStatus(int status)
	{
		// Replaces the whole label text but keeps the prefix; for example, 12 gives textZ8 + " :
		// 12".
		statusLabel.setText(StringConstants.textZ8 + " : " + String.valueOf(status));
	}
}
