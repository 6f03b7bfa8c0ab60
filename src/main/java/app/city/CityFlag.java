/*
 * Puts a country name into the inherited header text, and on back asks the screen manager to slide
 * the main map in, then replays the map's HUD entrance.
 */
package app.city;

import app.screens.MainMapScreen;
import app.ui3.ScreenManager;
import app.widgets.HeaderLabel;

/**
 * CityInfoScreen's title bar: the header with the selected country's name; its back button goes
 * back to the map and brings the map's HUD back in.
 */
public class CityFlag extends HeaderLabel {

    public void setName(String name) {
        setText(name);
    }

    @Override
    protected void goBack() {
        // The map screen is fetched from the manager and cast, so whatever is registered as
        // GAME_MAIN_MAP must be a MainMapScreen; relayout is called right after the transition is
        // requested.
        ScreenManager.getInstance().transitionTo(ScreenManager.ScreenType.GAME_MAIN_MAP, ScreenManager.TransitionType.MOVE_DOWN, true, false, 0.2f);
        ((MainMapScreen) ScreenManager.getInstance().getScreen(ScreenManager.ScreenType.GAME_MAIN_MAP)).relayout();
    }
}
