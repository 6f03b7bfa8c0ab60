/*
 * Orthographic camera whose zoom is clamped to a configurable range and whose pans are refused
 * when the new position would leave a bounds rectangle; each change calls update() so the matrices
 * follow at once.
 */
package app.scene2;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector2;

import app.geom.Rectangle2;

public class GameCamera extends OrthographicCamera {
	private float maxZoom = 1.0f, minZoom = 0;
	private Rectangle2 bounds;

	/**
	 * Clamps into [minZoom, maxZoom]: with the defaults 0 and 1, setZoom(2) leaves a zoom of 1 and
	 * setZoom(-1) leaves 0.
	 */
	public void setZoom (float zoom){
		this.zoom = zoom;
		if (zoom > getMaxZoom())
			zoom = getMaxZoom();
		else if (zoom < getMinZoom()) 
			zoom = getMinZoom();
		this.zoom = zoom;
		
		update();
	}
	
	public void panIfInBounds(float dx, float dy){
		// The target position is tested, not the current one; bounds is null until initBounds
		// runs, so that call must come first.
		Vector2 v2 = new Vector2(position.x + dx, position.y + dy);
		if (bounds.contains(v2)){
			translate(dx, dy);
			update();
		}
	}
	
	@Override
	public void translate(float dx, float dy){
		super.translate(dx, dy);
		update();
	}
	
	public float getMaxZoom() {
		return maxZoom;
	}
	
	public float getMinZoom() {
		return minZoom;
	}
	
	public float getZoom(){
		return zoom;
	}
	

	public void setMaxZoom(float maxZoom) {
		this.maxZoom = maxZoom;
	}

	public void setMinZoom(float minZoom) {
		this.minZoom = minZoom;
	}

	public void initBounds(int graphicsWidth, int graphicsHeight, int width,
			int height) {
		bounds = new Rectangle2(graphicsWidth, graphicsHeight, width, height);
	}

}
