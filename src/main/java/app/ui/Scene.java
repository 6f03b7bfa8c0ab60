/*
 * The root view of a screen, sized to the whole screen, that keeps every descendant in one of two
 * flat lists. World views go to foreground and UI views to background, and each list is sorted
 * with the depth comparator after each add. addChild registers the whole subtree and makes the
 * scene the parent of each view in it. act drops views that were killed or detached, advances
 * world views on time-scaled delta only while the game is not paused, and advances UI views on raw
 * delta. draw renders the world list with the world camera, then the UI list with the UI camera,
 * so UI appears over the world. The empty lifecycle hooks are for subclasses to override.
 */
package app.ui;

import app.scene2.SceneObject;
import app.ui3.GameScreen;
import app.util.GameUtils;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.Array;
import tween.Tween;

import java.util.Iterator;

public class Scene extends View2 {

    private Array<View2> foreground = new Array<>();
    private Array<View2> background = new Array<>();

    private SceneObject.DepthComparator depthOrder = new SceneObject.DepthComparator();

    public Scene() {
        super(false);
        setWidth(GameUtils.getInstance().percentOfWidth(1.0f));
        setHeight(GameUtils.getInstance().percentOfHeight(1.0f));
        // Registers this scene as the tween accessor for every View2, so tweens on views go
        // through it.
        Tween.registerAccessor(View2.class, getSelf());
        // Asks libGDX for a frame, which matters when continuous rendering is off.
        Gdx.graphics.requestRendering();
    }

    public void onCreate() {
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // An invisible scene neither prunes nor advances any of its views.
        if (!isVisible()) return;
        // World views run on scaled time and stop while the game is paused; UI views always
        // get raw delta.
        float scaledDelta = GameScreen.getInstance().getTimeScale() * delta;
        Iterator<View2> it = foreground.iterator();
        while (it.hasNext()) {
            View2 view2 = it.next();
            // removeChild only clears the parent, so a removed view leaves the lists here on the
            // next act.
            if (view2.isKilled() || view2.getParent() == null) {
                it.remove();
            } else if (!GameScreen.getInstance().isGamePaused()) {
                view2.act(scaledDelta);
            }
        }

        it = background.iterator();
        while (it.hasNext()) {
            View2 view2 = it.next();
            if (view2.isKilled() || view2.getParent() == null) {
                it.remove();
            } else {
                view2.act(delta);
            }
        }
    }

    @Override
    public void addChild(View2 view2) {
        super.addChild(view2);
        addRecursive(view2);
    }

    public void addRecursive(View2 c) {
        // Each view is unregistered first and then parented directly to the scene, so nested views
        // are flattened under it.
        c.unregister();
        c.setParent(this);
        Iterator iterator = c.getChildren().iterator();
        while (iterator.hasNext()) {
            View2 view2 = (View2)iterator.next();
            addRecursive(view2);
        }
        // Children are added before their parent, depth first; identity checks keep a view from
        // being listed twice when it is added again.
        if (c.isWorld() && !foreground.contains(c, true)) {
            foreground.add(c);
        } else if (!c.isWorld() && !background.contains(c, true)) {
            background.add(c);
        }

        // The whole list is re-sorted after each view is added.
        sortLayer(c);
    }

    public void sortLayer(View2 view2) {
        if (view2.isWorld()) foreground.sort(depthOrder);
        else background.sort(depthOrder);
    }

    @Override
    public void removeChild(View2 view2) {
        super.removeChild(view2);
        detachActor(view2);
    }

    public void detachActor(View2 view2) {
        view2.setParent(null);
    }

    @Override
    public void draw(SpriteBatch batch) {
        super.draw(batch);

        // Views are only drawn while the scene is updatable.
        if (!isUpdatable()) return;

        batch.setProjectionMatrix(GameScreen.getInstance().getWorldCamera().combined);
        for (View2 view2 : foreground) {
            view2.draw(batch);
        }
        batch.setProjectionMatrix(GameScreen.getInstance().getUiCamera().combined);
        for (View2 view2 : background) {
            view2.draw(batch);
        }

    }
    /**
     * Returns the live list, not a copy.
     */
    public Array<View2> getForeground() {
        return foreground;
    }

    public void onHidden() {

    }

    public void onShown() {

    }

    public void onShowStart() {

    }

    public void onHideStart() {

    }

    // refresh runs onCreate, the hook the screens call themselves to refresh.
    public void refresh() {
        onCreate();
    }

    /**
     * The view that a transition moves out; a scene moves as a whole.
     */
    public View2 getFrame() {
        return getSelf();
    }

    public void setLeft(float left) {
        setX(left);
    }

    /**
     * Puts the scene's top edge at the given height.
     */
    public void setTop(float top) {
        // With a height of 100, setTop(500) puts the bottom edge at 400.
        setY(top - getHeight2());
    }

    public void dispose() {
        kill();
    }
}
