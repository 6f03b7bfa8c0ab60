/*
 * Sets the OpenGL scissor box to the screen-space bounds of a group of rectangles. The rectangles
 * are merged into one, its two corners are pushed through a transform matrix and the camera
 * projection, and the result is rounded, made non-negative and passed to glScissor.
 */
package app.util;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;

import app.geom.Rectangle2;
import app.ui3.GameScreen;

import java.util.Iterator;

public class ScissorUtils {

    /**
     * A shared scratch vector reused by every projectRect call, so calls must not overlap across
     * threads.
     */
    static Vector3 tmpVector = new Vector3();

    /**
     * Projects only the bottom-left and top-right corners. View width and height come out negative
     * when the transform flips an axis, and roundRect later corrects that.
     */
    public static void projectRect(Camera camera, float screenX, float screenY, float screenW, float screenH, Matrix4 transformMatrix, Rectangle2 rect, Rectangle2 view){
        tmpVector.set(rect.x, rect.y, 0);tmpVector.mul(transformMatrix);
        camera.project(tmpVector, screenX, screenY, screenW, screenH);
        view.x = tmpVector.x;
        view.y = tmpVector.y;
        tmpVector.set(rect.x+rect.width, rect.y+rect.height, 0);tmpVector.mul(transformMatrix);
        camera.project(tmpVector, screenX, screenY, screenW, screenH);
        view.width  = tmpVector.x - view.x;
        view.height = tmpVector.y - view.y;
    }

    /**
     * rects must hold at least one rectangle, because mergeRects returns null for an empty array.
     */
    public static void clipToRects(Camera camera, Matrix4 transformMatrix, Array<Rectangle2> rects){
        Rectangle2 retainedRect = new Rectangle2();
        projectRect(
            camera, 
            0, 0, 
            GameScreen.getScreenWidth(), GameScreen.getScreenHeight(), 
            transformMatrix, 
            mergeRects(rects), 
            retainedRect);
        applyScissor(retainedRect);
    }

    public static Rectangle2 mergeRects(Array<Rectangle2> rectangles) {
        Rectangle2 merged = null;
        Iterator<Rectangle2> it = rectangles.iterator();
        while(it.hasNext()) {
            Rectangle2 rect = it.next();
            // The first rectangle is copied so that merge works on the copy rather than on the
            // caller's object.
            if(merged == null) {
                merged = new Rectangle2(rect.x, rect.y, rect.width, rect.height);
                continue;
            } 
            merged.merge(rect);
        }
        return merged;
    }

    private static void roundRect(Rectangle2 rect) {
        rect.x = Math.round(rect.x);
        rect.y = Math.round(rect.y);
        rect.width = Math.round(rect.width);
        rect.height = Math.round(rect.height);
        // A negative size is flipped and the origin moved back by it: x 100 with width -30 becomes
        // x 70 with width 30.
        if(rect.width < 0){
            rect.width = -rect.width;
            rect.x -= rect.width;
            
        }
        if(rect.height < 0){
            rect.height = -rect.height;
            rect.y -= rect.height;
        }

    }

    /**
     * Rounds the rectangle in place, so the caller's object changes, and always returns true.
     * glScissor takes effect only while the scissor test is enabled.
     */
    public static boolean applyScissor(Rectangle2 rect100){
        roundRect(rect100);
        Gdx.gl.glScissor((int)rect100.x, (int)rect100.y, (int)rect100.width, (int)rect100.height);
        return true;
    }

}
