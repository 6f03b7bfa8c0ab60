/*
 * Base scene object that registers itself on construction into one of two static, depth-sorted
 * lists, world or screen, that all instances share. clearAll must have created those lists before
 * any object is built, since the constructor's register and setDepth use them. act, draw and
 * onDestroy are empty hooks for subclasses, and kill only sets a flag without unregistering.
 */
package app.scene2;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.Array;

import java.util.Comparator;

public class SceneObject {

	private static Array<SceneObject> worldObjects, screenObjects;
	
	private boolean killed = false, world, 
			visible = true, updatable = true, paused = false;
    private int depth = 1;
	private DepthComparator depthComparator = new DepthComparator();
	
	
	public SceneObject(boolean isWorld) {
		this.world = isWorld;
		register();
		setDepth(1);
	}

	public static void clearAll(){
		if (worldObjects != null)
		worldObjects.clear();
		if (screenObjects != null)
		screenObjects.clear();
		worldObjects = new Array<>();
		screenObjects = new Array<>();
	}
	
	public void setState(boolean visible, boolean updatable){
		setUpdatable(updatable);
		setVisible(visible);
	}
	
	public void setDepth(int depth){
		this.depth = depth;
		// Null entries are removed first so the comparator never receives null.
		worldObjects.removeValue(null, false);
		screenObjects.removeValue(null, false);
		// Only the list this object belongs to is re-sorted, ascending, and only if it is
		// registered there.
		if (world){
			if (worldObjects.contains(this, true)){
				worldObjects.sort(depthComparator);
			}
		}else{
			if (screenObjects.contains(this, true)){
				screenObjects.sort(depthComparator);
			}
		}
	}
	
	public void register(){
		if (world) {
			// Identity check, so registering twice never adds a duplicate.
			if (!worldObjects.contains(this, true)) {
				worldObjects.add(this);
			}
		} else {
			if (!screenObjects.contains(this, true)) {
                screenObjects.add(this);
            }
		}
	}
	
	public void unregister(){
		if (isWorld()){
			// Removes every identity occurrence, not just the first.
			while (worldObjects.contains(this, true))
				worldObjects.removeValue(this, true);
		}
		else{
			while (screenObjects.contains(this, true))
				screenObjects.removeValue(this, true);
		}
	}
	
	public static Array<SceneObject> getWorldObjects(){
		return worldObjects;
	}
	
	public static Array<SceneObject> getScreenObjects() {
		return screenObjects;
	}
	
	
	public void kill(){
		killed = true;
	}
	
	public boolean isKilled(){
		return killed;
	}
	
	public boolean isWorld(){
		return world;
	}
	
	public void act(float delta){
	}
	
	public void draw(SpriteBatch batch){
	}

	public boolean isUpdatable() {
		return updatable;
	}

	public void setUpdatable(boolean updatable) {
		this.updatable = updatable;
	}

    public void onDestroy(){

    }
	
	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public boolean isVisible() {
		return visible;
	}

	public int getDepth() {
		return depth;
	}

	public boolean isPaused() {
        return this.paused;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public static class DepthComparator implements Comparator<SceneObject>{

		@Override
		public int compare(SceneObject _1, SceneObject _2) {
			// Ascending order: depth 1 sorts before depth 5, and equal depths compare as 0.
			if (_1.getDepth() > _2.getDepth())
				return 1;
			else if (_1.getDepth() < _2.getDepth()) 
				return -1;
			else return 0;
		}
		
		
	}
}
