/*
 * Shows the Ixtabex picks as three stacked tier panels in a scrolling list, and reports the
 * enabled ones when the screen hides. The constructor deals the first nine registry entries, three
 * per tier. setUpdatable always opens tier 1 and opens a higher tier only when the tier above it
 * has an active pick, then re-lays out the list. onHideStart sends the ids of the enabled entries
 * over the socket.
 */
package app.screens;

import com.badlogic.gdx.utils.Array;

import java.util.ArrayList;

import app.challenge.AppConfig;
import app.challenge.StringConstants;
import app.core.HelperPopupManager;
import app.core.SocketConnection;
import app.core.IxtabexRegistry;
import app.ui.Button.ButtonListener;
import app.ui.Scene;
import app.ui.ScrollPanel;
import app.ui.ScrollPanel.ScrollMode;
import app.ui.View2;
import app.ui2.GemPanel;
import app.ui2.TierPanel;
import app.ui3.ScreenManager;
import app.ui3.ScreenManager.ScreenType;
import app.ui3.ScreenManager.TransitionType;
import ixtabex.Ixtabex;

public class LeaderboardScreen extends Scene
{
	private ScrollPanel scrollPane;
	/**
	 * Holds the TierPanels in tier order 1 to 3; setUpdatable relies on index i-1 being the tier
	 * directly above index i.
	 */
	private Array<View2> rows;
	
	public LeaderboardScreen()
	{
		GemPanel panel = new GemPanel(false, new ButtonListener() {
			
			@Override
			public void onClick()
			{
				ScreenManager.getInstance().transitionTo(ScreenType.MP_MAIN, TransitionType.MOVE_FORWARD, true, true, 0.4f);
			}
			
			@Override
			public void onCancel()
			{
				//do nothing
			}
		});
		panel.setName(StringConstants.textC7);
		panel.setActionProgress(180);
		panel.setX(0);
		panel.setBottom(getTop());
		addChild(panel);
		
		Array<Ixtabex> allTrabiles = IxtabexRegistry.getInstance().getAllTrabiles();
		
		scrollPane = new ScrollPanel(false, getWidth2() * 0.9f, panel.getY() - AppConfig.largePadding - AppConfig.largePadding);
		scrollPane.setBottom(panel.getY() - AppConfig.largePadding);
		scrollPane.setCenterX(getCenterX());
		scrollPane.setRowScale(0.25f);
		addChild(scrollPane);
		scrollPane.setMode(ScrollMode.SCISSOR);
		
		rows = new Array<View2>();
		// current walks the registry in order: tier 1 gets entries 0-2, tier 2 gets 3-5 and tier 3
		// gets 6-8. The registry therefore needs at least nine entries, or get throws.
		int current = 0;
		for(int i = 1; i <= 3; i++)
		{
			Ixtabex[] trabiles = new Ixtabex[3];
			//choose the ixtabex for each level
			for(int j = 0; j < 3; j++)
			{
				trabiles[j] = allTrabiles.get(current);
				current ++;
			}
			
			View2 tierPanel = new TierPanel(scrollPane.getWidth2(), i, trabiles);
			// Every tier starts with setState(false, false); setUpdatable later chooses the real
			// state.
			tierPanel.setState(false, false);
			rows.add(tierPanel);
		}
		
		scrollPane.setItems(rows, getHeight2() * 0.02f, 1, true, false);
	}
	
	@Override
	public void setUpdatable(boolean isUpdatable)
	{
		super.setUpdatable(isUpdatable);
		if(isUpdatable)
		{
			// Uses the same spacing as the constructor, so re-laying out the rows keeps the gaps
			// unchanged.
			float padding = getHeight2() * 0.02f;
			// The scroll offset is read before setItems rebuilds the layout and is applied again
			// afterwards through shiftItems.
			float offset = scrollPane.getContentOffset();
			//decide the state of the tier Panels
			for(int i = 0; i < rows.size; i++)
			{
				TierPanel panel = (TierPanel) rows.get(i);
				//check if tier 1, then always expand
				if(panel.getTier() == 1)
				{
					panel.resetAll();
					continue;
				}
				//check if the previous tier has chosen a ixtabex
				if(((TierPanel)rows.get(i-1)).hasActiveIxtabex())
				{
					panel.resetAll();
					continue;
				}
				// Reached when the tier above has no active pick. Tier 1 at index 0 continues
				// before the lookup, so index i-1 is never -1.
				panel.resetToFront();
			}
			
			scrollPane.setItems(rows, padding, 1, true, false);
			scrollPane.shiftItems(-offset);
		}
	}
	
	@Override
	public void onShowStart()
	{
		super.onShowStart();
		HelperPopupManager.getInstance().showHelperOnce(StringConstants.textV6, StringConstants.textW6, "ui/help_icon");
	}
	
	@Override
	public void onHideStart()
	{
		super.onHideStart();
		// Rebuilt on every hide, so the socket always gets the current enabled set even when
		// nothing changed.
		ArrayList<String> powerList = new ArrayList<String>();
		for(Ixtabex t : IxtabexRegistry.getInstance().getAllTrabiles())
		{
			if(t.isEnabled())
			{
				powerList.add(t.getId());
			}
		}
		// Sends the server the ids of every enabled Ixtabex, possibly an empty array, each time
		// the screen resumes.
		SocketConnection.getInstance().sendPowers((String[]) powerList.toArray(new String[powerList.size()]));
	}
}
