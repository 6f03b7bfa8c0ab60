/*
 * Lets a player without a clan type a clan name and ask the server to create it, then moves to the
 * clan view when the server confirms. The constructor builds the back panel, a faint clan image,
 * the text input, a caption, the create button and a red message label. The input's listener
 * copies each text into clanName, and the button reads that field. The button's request puts a
 * server error into messageLabel, or shows a banner and, when the reply has both an id and a name,
 * stores them in UserIdentity and ClanScreen before switching screens. onShown takes the same path
 * when the server reports an existing membership, and onHideStart clears the label.
 */
package app.screens;

import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.JsonValue;

import java.util.HashMap;
import java.util.Map;

import app.challenge.AppConfig;
import app.challenge.StringConstants;
import app.core.NetworkClient;
import app.core.NetworkClient.ServerCallback;
import app.core.NetworkClient.ServerCallback.RequestError;
import app.core.UserIdentity;
import app.ui.Button.ButtonListener;
import app.ui.Image;
import app.ui.Image.SizeMode;
import app.ui.MessageBox;
import app.ui.Scene;
import app.ui.TextInput.Listener2;
import app.ui.TextLabel;
import app.ui.View2;
import app.ui2.GemPanel;
import app.ui2.PressableButton;
import app.ui3.MessageBanner;
import app.ui3.ScreenManager;
import app.ui3.ScreenManager.ScreenType;
import app.ui3.ScreenManager.TransitionType;
import app.util.GameUtils;

public class CreateClanScreen extends Scene
{
	/**
	 * Holds the last text passed to the input's normalize callback. It starts empty so the pattern
	 * check always has a non-null string, even before any typing.
	 */
	private String clanName;
	private TextLabel messageLabel;
	
	public CreateClanScreen()
	{
		clanName = "";
		GemPanel panel = new GemPanel(false, new ButtonListener() {
			
			@Override
			public void onClick()
			{
				ScreenManager.getInstance().transitionTo(ScreenType.MP_MAIN, TransitionType.MOVE_BACKWARD, true, true, 0.4f);
			}
			
			@Override
			public void onCancel()
			{
				//do nothing
			}
		});
		panel.setName(StringConstants.textl8);
		panel.setX(0);
		panel.setBottom(getTop());
		addChild(panel);
		
		View2 pic = new Image(false, "ui/mp_clan", SizeMode.HEIGHT_OF_TEXTURE, getHeight2() * 0.6f);
		pic.setCenter(getCenterX(), getCenterY());
		// The low alpha keeps the image as a faint backdrop behind the input.
		pic.setMaxAlphaRecursive(0.075f);
		addChild(pic);
		
		View2 messagePanel = new MessageBox(false, GameUtils.getInstance().getScale() * 3, 0.25f, 0.1f ,new Listener2() {
			
			@Override
			public String normalize(String text)
			{
				// Each normalized text is stored and returned unchanged, so nothing typed is
				// altered.
				clanName = text;
				return text;
			}
			
			@Override
			public void onStart(){}
			
			@Override
			public void onReject(char newChar, String text){}
			
			@Override
			public char filterChar(char newChar, String text)
			{
				return newChar;
			}
		});
		messagePanel.setCenter(getCenterX(), getCenterY());
		addChild(messagePanel);
		
		TextLabel label = new TextLabel(false, 0.25f);
		label.setText(StringConstants.textr8);
		label.setAlignment(Align.center);
		// Places the caption largePadding above the top of the input.
		label.setY(messagePanel.getTop() + AppConfig.largePadding);
		label.setCenterX(getCenterX());
		addChild(label);
		
		View2 button = new PressableButton(false, StringConstants.textt7, new ButtonListener()
		{
			
			@Override
			public void onClick()
			{
				//check if clan name is acceptable format
				if(!AppConfig.usernamePattern.matcher(clanName).find())
				{
					// Reached when usernamePattern finds no match in clanName; only a banner is
					// shown and no request is sent.
					MessageBanner.getInstance().show(StringConstants.texts8, MessageBanner.bottomPosition);
					return;
				}
								
				Map<String, String> keyValue = new HashMap<String, String>();
				keyValue.put("clanname", clanName);
				
				// The reply arrives in a callback. messageLabel is assigned further down this
				// constructor, but it is only used inside the callback, which cannot run before
				// construction ends.
				NetworkClient.getInstance().sendRequestWithParams("/clan/newClan/", keyValue, true, new ServerCallback() {
					
					@Override
					public void onResponse(JsonValue jsonData)
					{
						// A non-empty errorMsg takes priority: it goes into the red label, and no
						// banner or navigation follows.
						if(jsonData.get("errorMsg") != null && !jsonData.get("errorMsg").asString().isEmpty())
						{
							messageLabel.setText(jsonData.get("errorMsg").asString());
						}
						else if(jsonData.get("message") != null && !jsonData.get("message").asString().isEmpty())
						{
							MessageBanner.getInstance().show(jsonData.get("message").asString(), MessageBanner.bottomPosition);
							
							// A message on its own only shows the banner. The screen changes only
							// when the reply also has a non-empty clanid and clanname.
							if(jsonData.get("clanid") != null && !jsonData.get("clanid").asString().isEmpty() && 
									jsonData.get("clanname") != null && !jsonData.get("clanname").asString().isEmpty())
							{
								// Identity and ClanScreen are updated before the transition, so
								// both already hold the new clan when MP_VIEW_CLAN shows.
								UserIdentity.getInstance().setClanName(jsonData.get("clanname").asString());
								UserIdentity.getInstance().setClanId(jsonData.get("clanid").asString());
								ClanScreen.setClanInfo(jsonData.get("clanname").asString(), ScreenType.MP_MAIN);
								ScreenManager.getInstance().transitionTo(ScreenType.MP_VIEW_CLAN, TransitionType.MOVE_FORWARD, true, true, 0.4f);
							}
						}
					}
					
					@Override
					public void onError(RequestError error)
					{
						// Request failures show a generic banner and leave messageLabel as it was.
						MessageBanner.getInstance().show(StringConstants.textt8, MessageBanner.bottomPosition);
					}
				});
			}
			
			@Override
			public void onCancel()
			{
				//do nothing
			}
		});
		button.setBottom(messagePanel.getY() -  AppConfig.largePadding);
		button.setCenterX(getCenterX());
		addChild(button);
		
		messageLabel = new TextLabel(false, 0.25f);
		messageLabel.setCenterX(getCenterX());
		messageLabel.setBottom(button.getY() - AppConfig.largePadding);
		messageLabel.setAlignment(Align.center);
		messageLabel.withColor(AppConfig.colorVermilion);
		addChild(messageLabel);
	}
	
	@Override
	public void onShown()
	{
		super.onShown();
		// Only a player with no clan recorded locally asks the server. A membership found there
		// follows the same path as a successful creation.
		if(!UserIdentity.getInstance().hasClan())
		{
			NetworkClient.getInstance().sendRequestWithParams("/clan/checkUserPartOfClan/", null, false, new ServerCallback() {
				
				@Override
				public void onResponse(JsonValue jsonData)
				{
					if(jsonData.get("errorMsg") == null || jsonData.get("errorMsg").asString().isEmpty())
					{
						if(jsonData.get("clanid") == null || jsonData.get("clanid").asString().isEmpty() || 
								jsonData.get("clanname") == null || jsonData.get("clanname").asString().isEmpty())
						{
							// Any reply with an errorMsg, or without both clanid and clanname,
							// leaves the player on this form.
							return;
						}
						
						MessageBanner.getInstance().show(jsonData.get("message").asString(), MessageBanner.bottomPosition);
						UserIdentity.getInstance().setClanId(jsonData.get("clanid").asString());
						UserIdentity.getInstance().setClanName(jsonData.get("clanname").asString());
						ClanScreen.setClanInfo(jsonData.get("clanname").asString(), ScreenType.MP_MAIN);
						ScreenManager.getInstance().transitionTo(ScreenType.MP_VIEW_CLAN, TransitionType.MOVE_FORWARD, true, true, 0.4f);
					}
				}
				
				@Override
				public void onError(RequestError error)
				{
					//do nothing
				}
			});
		}
	}
	
	@Override
	public void onHideStart()
	{
		super.onHideStart();
		// Clears the last server error so it does not show again when the screen reopens.
		messageLabel.setText("");
	}
}
