package app.screens;

import app.ui.Scene;

/**
 * Holds the GAME_NEWS slot. Nothing moves to it; it is an empty scene, as the holding screen is.
 */
public class PlaceholderScreen extends Scene {
}
