/*
 * Singleton slot for one CharacterMenu: getMenu returns null until resetMenu builds one, and each
 * later resetMenu replaces it.
 */
package app.ui2;

public class MenuHolder {
	private static MenuHolder instance = new MenuHolder();
	private CharacterMenu menu;
	public static MenuHolder getInstance(){
		if (instance == null) { instance = new MenuHolder(); }
		return instance;
	}
	private MenuHolder() {
		}
	public CharacterMenu getMenu() {
		return menu; }
	public void resetMenu() {
		menu = new CharacterMenu(); }
	
}
