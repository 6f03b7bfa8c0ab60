/*
 * Shows a one-shot burst: an image that grows from 0 to size (OUTWARDS) or shrinks from size to 0
 * (INWARDS) over the duration through a ValueTween. It fades as it goes and kills itself when the
 * tween completes. Its alpha starts at 0 until the first tween step sets it.
 */
package app.ui;

import app.util.ValueTween;
import com.badlogic.gdx.math.Vector2;
import com.telvorio.polyengine.storage.ColorStorage;

/**
 * Is a view that tweens it self and kills it self when done animating.
 */
public class TweenedView extends Image {
    public TweenedView(boolean world, String texture, ColorStorage color, float size, float duration, Vector2 position, final Direction direction) {
        super(world, texture, SizeMode.WIDTH_OF_TEXTURE, direction == Direction.OUTWARDS ? 0 : size);

        applyColor(color);
        setCenter(position.x, position.y);

        setAlpha(0);

        final float startValue;
        final float endValue;

        if(direction == Direction.OUTWARDS) {
            startValue = 0;
            endValue = size;
        } else{
            startValue = size;
            endValue = 0;
        }

        new ValueTween(world, false, duration, startValue, endValue, new ValueTween.ValueTarget() {

            float previousWidth = getWidth2();
            @Override
            public void setValue(float value) {
                float delta = value - previousWidth;
                previousWidth = getWidth2();

                    setCenterX(getCenterX() - delta/4);
                    setCenterY(getCenterY() - delta/4);

                setWidth(value);
                setHeight(value);

                // Inwards, the alpha follows the shrinking width: size 40 at width 10 gives 0.25.
                // Outwards it is one minus the growth: width 30 of 40 gives 0.25, so the image
                // vanishes as it reaches full size.
                if(Direction.INWARDS == direction){
                    setAlpha(getWidth2() / startValue);
                }else{
                    setAlpha( 1 - ( getWidth2() / endValue));
                }

                act(0);
            }

            @Override
            public void onComplete() {
                kill();
            }

            @Override
            public float getValue() {
                // The tween reads the current width as its present value.
                return getWidth2();
            }
        });
    }

    public enum Direction {
        OUTWARDS,
        INWARDS;
    }
}
