/*
 * Base view for UI and world scenes. It keeps a bottom-left position, an unscaled size multiplied
 * by scale, an RGBA colour whose alpha is capped by maxAlpha, and a list of children that follow
 * it. Positional setters snapshot previousPosition and change position, then applyPositionDelta
 * translates every child by the same offset; state, depth, parent and alpha setters also pass down
 * to children. As an InputProcessor it forwards touches, with y flipped, to registered Buttons and
 * keys to TextInputs. As a TweenAccessor it exposes four tween types. kill fires removal
 * listeners, which is how a parent drops a dead child.
 */
package app.ui;

import app.geom.Rectangle2;
import app.scene2.GameCamera;
import app.scene2.SceneObject;
import app.ui3.GameScreen;
import app.util.ValueTween;
import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.telvorio.polyengine.storage.ColorStorage;
import tween.TweenAccessor;

/**
 * Just a standard View.
 */
public class View2 extends SceneObject implements InputProcessor, TweenAccessor<View2> {
    protected Array<View2> children = new Array<View2>();
    /**
     * Clip rectangles; addBounds hands the same instances to every descendant, and they move with
     * the view only when clipsChildren is on.
     */
    protected Array<Rectangle2> bounds = new Array<Rectangle2>();
    protected boolean clipsChildren = false;

    /**
     * Buttons that receive touches, in the order they were added.
     */
    private Array<Button> inputViews = new Array<Button>();
    /**
     * Text inputs that receive key events, including ones found directly inside added buttons.
     */
    private Array<TextInput> inputProcessors = new Array<TextInput>();
    /**
     * Called when the view is killed, then cleared.
     */
    private Array<RemovalListener> removalListeners = new Array<RemovalListener>();
    private boolean hovered = false;

    private Vector2 position = new Vector2(); // Bottom left corner
    /**
     * Position before the latest move; applyPositionDelta subtracts it to find how far children
     * must follow.
     */
    private Vector2 previousPosition = new Vector2();
    private Vector2 scale = new Vector2(1, 1);
    /**
     * Unscaled size; getWidth2 and getHeight2 multiply it by scale.
     */
    private float width = 0, height = 0;
    /**
     * This depth is a float read by getDepth2, separate from the int depth that setDepth passes to
     * the superclass.
     */
    private float rotation = 0, depth = 0, angle = 0;
    /**
     * kill does its work only while this is true, so setActive(false) turns kill into a no-op.
     */
    private boolean active = true;
    /**
     * RGBA with alpha at index 3; every setter here that writes it caps it at maxAlpha.
     */
    private float[] color = new float[]{1, 1, 1, 1.0f};
    private float maxAlpha = 1.0f;
    /**
     * Scene this view is attached to; it is used to re-sort the layer on depth changes and to
     * register children added later.
     */
    private Scene parent = null;
    /**
     * Running fade, if any; fadeTo ends the previous one before starting another.
     */
    private ValueTween alphaTween;

    /**
     * Running move from moveTo, if any; a new moveTo finishes the old one first.
     */
    private ValueTween moveTween;

    public View2(boolean world) {
        super(world);
    }

    @Override
    public void kill() {
        if (active) {
            // Listeners run first, and the one that addChild registered on the parent removes this
            // view from the parent's lists.
            for (RemovalListener listener : removalListeners) {
                listener.onRemoved();
            }

            // Cleared so that these listeners cannot fire a second time.
            removalListeners.clear();

            // Iterates over a copy because each child's kill fires its listener, which calls
            // removeChild on this view and so edits children during the loop.
            for (View2 view : new Array<View2>(getChildren())) {
                if (!view.isKilled()) {
                    view.kill();
                }
            }

            GameScreen.getInstance().getBackgroundEffects().remove(this);
            GameScreen.getInstance().getForegroundEffects().remove(this);

            super.kill();
        }
    }

    public void setCenterX(float centerX) {
        previousPosition.set(getPosition());
        // Turns the centre into a left edge: width 20 and centre 50 give x 40. The snapshot above
        // lets children follow.
        getPosition().x = centerX - getWidth2() / 2;
        applyPositionDelta();
    }

    @Override
    public void setPaused(boolean paused) {
        super.setPaused(paused);

        for (int i = 0; i < children.size; i++) {
            // Children take this view's resulting paused value, so a whole subtree pauses
            // together.
            children.get(i).setPaused(isPaused());
        }
    }

    public void setCenter(float centerX, float centerY) {
        previousPosition.set(getPosition());
        // setPosition on its own only moves this view; the snapshot and applyPositionDelta are
        // what carry the children along.
        setPosition(centerX - getWidth2() / 2, centerY - getHeight2() / 2);
        applyPositionDelta();
    }

    @Override
    public void setUpdatable(boolean updatable) {
        super.setUpdatable(updatable);

        for (int i = 0; i < children.size; i++) {
            children.get(i).setUpdatable(isUpdatable());
        }
    }

    public void setCenterY(float centerY) {
        previousPosition.set(getPosition());
        getPosition().y = centerY - getHeight2() / 2;
        applyPositionDelta();
    }

    @Override
    public void setVisible(boolean visible) {
        super.setVisible(visible);

        for (int i = 0; i < children.size; i++) {
            children.get(i).setVisible(isVisible());
        }
    }

    @Override
    public void setState(boolean visible, boolean updatable) {
        super.setState(visible, updatable);

        for (View2 view : children) {
            view.setState(isVisible(), isUpdatable());
        }
    }


    public void setHeight(float height) {
        this.height = height;
        // Calls the onSizeChanged hook. Position stays at the bottom-left corner, so the view
        // grows up and to the right.
        onSizeChanged();
    }

    @Override
    public void setDepth(int depth) {
        // The offset is taken before the change so children keep their place relative to this
        // view: moving the parent from 5 to 10 moves a child at 6 to 11.
        int delta = depth - getDepth();
        super.setDepth(depth);
        // children is still null if this runs from the superclass constructor, before this class's
        // field initialisers have run.
        if (children != null) {
            for (View2 child : children) {
                child.setDepth(child.getDepth() + delta);
            }
        }

        if (parent != null) {
            // Lets the owning scene re-sort this view in its layer by the new depth.
            parent.sortLayer(this);
        }
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    /** Shows or hides the view and its children, as setState does. */
    public void setActive(boolean visible, boolean updatable) {
        setState(visible, updatable);
    }

    /** A hidden view is paused: images are not drawn and buttons take no touches. */
    public void setHidden(boolean hidden) {
        setPaused(hidden);
    }

    public boolean isHidden() {
        return isPaused();
    }

    public void setX(float x) {
        previousPosition.set(getPosition());
        getPosition().x = x;
        applyPositionDelta();

    }

    public void setParent(Scene scene) {
        this.parent = scene;

        for (View2 child : getChildren()) {
            child.setParent(scene);
        }
    }

    public void setMaxAlphaRecursive(float maxAlpha) {
        // Caps this view and lowers its alpha to the cap if it is above: a cap of 0.5 at alpha 0.8
        // gives 0.5. Children have their alpha set to the cap through their own setAlpha, but
        // their own caps are unchanged.
        this.maxAlpha = maxAlpha;
        if (getAlpha() > maxAlpha) {
            setAlpha(this.maxAlpha);
        }
        for (View2 child : getChildren()) {
            child.setAlpha(this.maxAlpha);
        }
    }

    public void addBounds(Rectangle2 bounds) {
        // The same rectangle object goes to every descendant, so a change to it shows in all of
        // them.
        this.bounds.add(bounds);

        for (View2 child : getChildren()) {
            child.addBounds(bounds);
        }
    }

    public void propagateMaxAlpha(float maxAlpha) {
        // Sets the cap on the children only; this view's own cap stays as it is.
        for (int i = 0; i < getChildren().size; i++) {
            getChildren().get(i).setMaxAlphaRecursive(maxAlpha);
        }
    }

    public void addRemovalListener(RemovalListener listener) {
        removalListeners.add(listener);
    }

    public void setClipping(boolean clipping) {
        this.clipsChildren = clipping;
    }

    /** Same as setClipping. */
    public void setClipsChildren(boolean clipping) {
        setClipping(clipping);
    }

    public void addInputView(Button inputView) {
        this.inputViews.add(inputView);
    }

    public void setPosition(float x, float y) {
        this.position.set(x, y);
    }

    public void addChild(final View2 child) {
        // A new child first takes this view's paused, visible and updatable state.
        child.setPaused(isPaused());
        child.setState(this.isVisible(), this.isUpdatable());

        // The identity check keeps a child from being listed twice.
        if (!children.contains(child, true)) {
            this.children.add(child);
        }

        if (child instanceof Button) {
            if (!inputViews.contains((Button) child, true)) {
                inputViews.add((Button) child);

                // Text inputs that are direct children of the button are cast to MessageBox, so
                // any such child must be one or the cast throws.
                for (int i = 0; i < child.getChildren().size; i++) {
                    if (child.getChildren().get(i) instanceof TextInput) {
                        inputProcessors.add((MessageBox) child.getChildren().get(i));
                    }
                }
            }
        }

        if (child instanceof TextInput) {
            if (!inputProcessors.contains((TextInput) child, true)) {
                inputProcessors.add((TextInput) child);
            }
        }

        // When the child is killed, this listener detaches it from this view.
        child.addRemovalListener(new RemovalListener() {
            @Override
            public void onRemoved() {
                removeChild(child);
            }
        });

        // A new child is passed on to a scene only when this view already has one.
        if (parent != null) {
            parent.addRecursive(child);
        }
    }

    public void setColor2(float r, float g, float b, float a) {
        color[0] = r;
        color[1] = g;
        color[2] = b;

        // This view's own alpha is capped, but children get the raw a through setAlpha, which
        // clamps it and applies their own caps: cap 0.6 with a 0.9 gives 0.6 here and 0.9 to an
        // uncapped child. Child colours are not changed.
        if (a < maxAlpha) {
            color[3] = a;
        } else {
            color[3] = maxAlpha;
        }

        for (View2 child : children) {
            child.setAlpha(a);
        }
    }

    public void applyPositionDelta() {
        // Offset since the last snapshot: setX from 10 to 15 gives dx 5. Each child's translate
        // repeats this for its own children.
        float dx = getPosition().x - previousPosition.x;
        float dy = getPosition().y - previousPosition.y;

        // Clip rectangles move only while clipping is on.
        if (clipsChildren && bounds != null) {
            for (Rectangle2 bound : bounds) {
                bound.setX(bound.getX() + dx);
                bound.setY(bound.getY() + dy);
            }
        }

        for (View2 view : children) {
            view.translate(dx, dy);
        }
    }

    public void stopAlphaTween() {
        if (alphaTween != null) {
            alphaTween.finish();
        }

        alphaTween = null;
    }

    public void stopMoveTween() {
        if (moveTween != null) {
            moveTween.finish();
            moveTween.stop();
            moveTween = null;
        }
    }

    public void clearChildren(boolean kill) {
        if (kill) {
            // Kills a copy of the list, since each kill removes that child from children through
            // its removal listener.
            Array<View2> toKill = new Array<View2>(children);
            for (int i = 0; i < toKill.size; i++) {
                toKill.get(i).kill();
            }
        }

        // The lists are emptied even when kill is false; the children then stay alive but are no
        // longer listed here.
        children.clear();
        inputProcessors.clear();
        inputViews.clear();
    }

    public void fadeTo(final float targetAlpha, float duration, final boolean killOnFinish) {
        stopAlphaTween();

        // The fade starts from the current alpha. onComplete sets the target alpha exactly, then
        // kills the view if asked.
        alphaTween = new ValueTween(isWorld(), false, duration, getAlpha(), targetAlpha, new ValueTween.ValueTarget() {

            @Override
            public void onComplete() {
                alphaTween = null;
                setAlpha(targetAlpha);

                if (killOnFinish) {
                    kill();
                }
            }

            @Override
            public void setValue(float value) {
                setAlpha(value);
            }

            @Override
            public float getValue() {
                return getAlpha();
            }
        });
    }

    @Override
    public void setValues(View2 view, int tweenType, float[] newValues) {
        // Tween types: 1 centre x,y; 2 alpha; 3 rotation; 4 angle. getValues returns how many
        // values each type uses, and 0 for unknown types.
        if (tweenType == 1) {
            view.setCenter(newValues[0], newValues[1]);
        } else if (tweenType == 2) {
            // setAlpha caps at maxAlpha anyway; the log only flags a tween aimed above the cap.
            if (newValues[0] > maxAlpha) {
                Gdx.app.error("View:setValues", "New value is greater then max. Setting max value somewhere with tween fade, not suggested." + " Class:" + this.getClass().getSimpleName());
            }

            view.setAlpha(newValues[0]);
        } else if (tweenType == 3) {
            view.setRotation(newValues[0]);
        } else if (tweenType == 4) {
            // Type 4 also shifts rotation by the change in angle: moving from 10 to 15 subtracts 5.
            view.setRotation(view.getRotation() + view.getAngle() - newValues[0]);
            view.setAngle(newValues[0]);
        }
    }

    public void setWidth(float width) {
        this.width = width;
        onSizeChanged();
    }

    public GameCamera getStyle() {
        // World views use the world camera and all others the UI camera.
        if (isWorld()) {
            return GameScreen.getInstance().getWorldCamera();
        }

        return GameScreen.getInstance().getUiCamera();
    }

    @Override
    public boolean keyUp(int keycode) {
        return false;
    }

    @Override
    public boolean keyDown(int keycode) {
        if (Gdx.app.getType() == Application.ApplicationType.Android) {
        }

        // Key presses go only to inputs that are editing, while keyTyped below reaches every
        // input. Both return false and leave the event unconsumed.
        for (TextInput input : inputProcessors) {
            if (input.isEditing()) {
                input.keyDown(keycode);
            }
        }

        return false;
    }

    @Override
    public boolean keyTyped(char character) {
        for (TextInput input : inputProcessors) {
            input.keyTyped(character);
        }

        return false;
    }

    @Override
    public int getValues(View2 view, int tweenType, float[] returnValues) {
        // Fills returnValues for the type and returns how many values it wrote, which matches what
        // setValues reads.
        if (tweenType == 1) {
            returnValues[0] = view.getCenterX();
            returnValues[1] = view.getCenterY();
            return 2;
        } else if (tweenType == 2) {
            returnValues[0] = view.getAlpha();
            return 1;
        } else if (tweenType == 3) {
            returnValues[0] = view.getRotation();
            return 1;
        } else if (tweenType == 4) {
            returnValues[0] = view.getAngle();
            return 1;
        } else {
            return 0;
        }
    }

    public void translate(float x, float y) {
        // Moves by an offset; applyPositionDelta then moves the children by the same amount.
        previousPosition.set(getPosition());
        position.x += x;
        position.y += y;
        applyPositionDelta();
    }

    public ValueTween moveTo(float targetX, float targetY, float speed, final FinishListener listener) {
        if (moveTween != null) {
            moveTween.finish();
            moveTween = null;
        }

        // The arguments are used as an offset from the current position. The component with the
        // larger magnitude becomes delta, so the direction has that component at magnitude 1: for
        // (30, -10), delta is 30, the direction is (1, -1/3) and force is -30.
        float startX = targetX, startY = targetY;
        float delta;
        if (Math.abs(startX) > Math.abs(startY)) {
            delta = startX;
        } else {
            delta = startY;
        }
        float dirX = startX / delta;
        float dirY = startY / delta;

        final float force = delta * -1;

        ValueTween.ValueTarget valueTarget = new ValueTween.ValueTarget() {
            float moved = 0;

            @Override
            public void setValue(float value) {
                // The tween runs from 0 to force, and each step moves along the direction by the
                // change since the last step. For (30, -10), a step to -6 gives deltaMoved 6 and a
                // move of (6, -2), and moved becomes -6, so the whole tween covers (30, -10). A
                // step as large as the whole distance is not applied.
                if (Math.abs(moved - value) < Math.abs(force)) {
                    float deltaMoved = moved - value;
                    translate(dirX * deltaMoved, dirY * deltaMoved);
                    moved -= deltaMoved;
                }
            }

            @Override
            public void onComplete() {
                moveTween = null;

                if (listener != null) {
                    listener.onFinish();
                }
            }

            @Override
            public float getValue() {
                return moved;
            }
        };

        // speed sits in the argument slot that fadeTo uses for its duration.
        moveTween = new ValueTween(false, true, speed, 0, force, valueTarget);
        return moveTween;
    }

    public void removeChild(View2 view) {
        // Loops until no copy remains, since the same view can be listed more than once.
        while (children.contains(view, true)) {
            children.removeValue(view, true);
        }

        if (view instanceof Button) {
            while (inputViews.contains((Button) view, true)) {
                inputViews.removeValue((Button) view, true);
            }

            // Text inputs inside a removed button are dropped from key input as well.
            for (int i = 0; i < view.getChildren().size; i++) {
                if (view.getChildren().get(i) instanceof TextInput) {
                    inputProcessors.removeValue((MessageBox) view.getChildren().get(i), true);
                }
            }
        }

        if (view instanceof TextInput) {
            while (inputProcessors.contains((TextInput) view, true)) {
                inputProcessors.removeValue((TextInput) view, true);
            }
        }

        // Detaches the view and its subtree from the scene; the view itself is not killed.
        view.setParent(null);
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        // libGDX reports y from the top of the screen, while views measure from the bottom, so on
        // an 800-high screen y 100 becomes 700.
        int invertedY = GameScreen.getScreenHeight() - screenY;

        for (Button inputView : inputViews) {
            // The first button that handles the touch stops the loop; the method still returns
            // false.
            if (inputView.touchDown(screenX, invertedY, pointer, button)) {
                break;
            }
        }

        return false;
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        int invertedY = GameScreen.getScreenHeight() - screenY;

        for (Button inputView : inputViews) {
            // Every button sees drags, whether or not it handled the touch down.
            inputView.touchDragged(screenX, invertedY, pointer);
        }

        return false;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        int invertedY = GameScreen.getScreenHeight() - screenY;

        for (Button inputView : inputViews) {
            if (inputView.touchUp(screenX, invertedY, pointer, button)) {
                break;
            }
        }

        return false;
    }

    @Override
    public boolean touchCancelled(int screenX, int screenY, int pointer, int button) {
        return false;
    }

    @Override
    public boolean mouseMoved(int screenX, int screenY) {
        return false;
    }

    @Override
    public boolean scrolled(float amountX, float amountY) {
        return false;
    }

    public interface RemovalListener {
        void onRemoved();
    }

    public void setRight(float right) {
        previousPosition.set(getPosition());
        // Puts the right edge at the given x: right 100 with width 30 gives x 70.
        getPosition().x = right - getWidth2();
        applyPositionDelta();
    }

    public void setBottom(float bottom) {
        previousPosition.set(getPosition());
        // The view ends with its top edge on the given value: 100 with height 30 gives y 70.
        getPosition().y = bottom - getHeight2();
        applyPositionDelta();
    }

    public void clearBounds() {
        bounds.clear();
    }

    public void removeBounds(Rectangle2 rectangle2) {
        // Removes the rectangle from every descendant, while clearBounds only empties this view's
        // list.
        bounds.removeValue(rectangle2, true);

        for (View2 child : getChildren()) {
            child.removeBounds(rectangle2);
        }
    }

    public void removeInputView(Button inputView) {
        while (inputViews.contains(inputView, true)) {
            inputViews.removeValue(inputView, true);
        }
    }

    public View2 withColor(ColorStorage color) {
        // Keeps the current alpha, while applyColor below also takes the alpha from the colour.
        setColor2(color.getRed(), color.getGreen(), color.getBlue(), getAlpha());

        return this;
    }

    public void applyColor(ColorStorage color) {
        setColor2(color.getRed(), color.getGreen(), color.getBlue(), color.getAlpha());
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    public void setAlpha(float alpha) {
        // Clamped to 0..1 first, then capped; children receive the clamped value and apply their
        // own caps. setAlpha(1.4) with a cap of 0.5 stores 0.5 here and passes 1 down.
        if (alpha < 0) {
            alpha = 0;
        } else if (alpha > 1) {
            alpha = 1;
        }

        if (alpha < maxAlpha) {
            color[3] = alpha;
        } else {
            color[3] = maxAlpha;
        }

        for (View2 view : children) {
            view.setAlpha(alpha);
        }
    }

    public void setAlphaClamped(float alpha) {
        // Caps at maxAlpha, but without the 0..1 clamp and without touching children.
        if (alpha < maxAlpha) {
            color[3] = alpha;
        } else {
            color[3] = maxAlpha;
        }
    }

    public void setY(float y) {
        previousPosition.set(getPosition());
        getPosition().y = y;
        applyPositionDelta();
    }

    /**
     * Scales the view's width and height (getWidth2, getHeight2); with children true the children
     * take the same scale.
     */
    public void setScale(float scaleX, float scaleY, boolean children) {
        // Position is unchanged, so the view scales about its bottom-left corner.
        scale.set(scaleX, scaleY);
        onSizeChanged();

        if (children) {
            for (View2 child : getChildren()) {
                child.setScale(scaleX, scaleY, true);
            }
        }
    }

    public void setDepth2(float depth) {
        this.depth = depth;
    }

    public void setAngle(float angle) {
        this.angle = angle;
    }

    public float getDepth2() {
        return depth;
    }

    public float getAlpha() {
        return color[3];
    }

    /** Same as getAlpha: the alpha the view has now. */
    public float getCurrentAlpha() {
        return getAlpha();
    }

    /**
     * Empty hook called after a width, height or scale change, for subclasses to fill in.
     */
    public void onSizeChanged() {

    }

    public Array<Button> getInputViews() {
        return inputViews;
    }

    public Array<View2> getChildren() {
        return children;
    }

    public float getY() {
        return getPosition().y;
    }

    public float getCenterX() {
        return getPosition().x + getWidth2() / 2;
    }

    public float getCenterY() {
        return getPosition().y + getHeight2() / 2;
    }

    public ColorStorage getColor2() {
        // Returns a new ColorStorage, while getColorComponents returns the live array, so writes
        // to that array change the view.
        return new ColorStorage(getColorComponents()[0], getColorComponents()[1], getColorComponents()[2], getColorComponents()[3]);
    }

    public float getHeight2() {
        // Height 40 at scale 0.5 gives 20.
        return height * scale.y;
    }

    public float getX() {
        return getPosition().x;
    }

    public Scene getParent() {
        return parent;
    }

    public float getMaxAlpha() {
        return maxAlpha;
    }

    public Vector2 getPosition() {
        return position;
    }

    public float[] getColorComponents() {
        return color;
    }

    public float getRight() {
        return getPosition().x + getWidth2();
    }

    public float getRotation() {
        return rotation;
    }

    public Array<Rectangle2> getBounds() {
        return bounds;
    }

    public float getTop() {
        return getPosition().y + getHeight2();
    }

    public float getAngle() {
        return angle;
    }

    public View2 getSelf() {
        return this;
    }

    public float getWidth2() {
        return width * scale.x;
    }

    /** Same as getWidth2: the scaled width. */
    public float getWidth() {
        return getWidth2();
    }

    /** Same as getHeight2: the scaled height. */
    public float getHeight() {
        return getHeight2();
    }

    public boolean isHovered() {
        return hovered;
    }

    public interface FinishListener {
        void onFinish();
    }
}
