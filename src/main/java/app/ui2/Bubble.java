package app.ui2;

import app.ui.Image;
import app.ui3.ScreenManager;
import app.util.GameUtils;
import com.badlogic.gdx.math.MathUtils;
import com.telvorio.polyengine.storage.ColorStorage;

/**
 * A small bubble object used as a visual effect in the game.
 * Appears on screen, floats upward, and disappears.
 */
public class Bubble extends Image {
    /**
     * Instantiates a new Bubble.
     *
     * @param color the color
     */
    public Bubble(ColorStorage color) {
        // The width is picked at random between 0.4 and 0.75 of the game scale, so no two bubbles
        // need match in size.
        super( false, "ui/white_circle_with_gradient", SizeMode.WIDTH_OF_TEXTURE, MathUtils.random( GameUtils.getInstance().getScale() * 0.4f, GameUtils.getInstance().getScale() * 0.75f ) );
        // Depth -98 keeps the bubble behind content drawn at higher depths.
        setDepth( -98 );
        withColor( color );
        // Caps alpha at half so the bubble never fully covers what lies behind it, even while act
        // raises alpha toward 1.
        setMaxAlphaRecursive( 0.5f );
        setBottom( 0.0f );
        setCenterX( GameUtils.getInstance().percentOfWidth( 1.0f ) * MathUtils.random() );
        // Travel time is scale times a random 1.0 to 2.0; at scale 1.0 and a roll of 0.75 the rise
        // takes 1.5.
        float time = GameUtils.getInstance().getScale() * ( MathUtils.random( 0.5f, 1.0f ) * 2.0f );
        // The distance is screen height plus the bubble's own height, so the bubble fully leaves
        // the top before kill runs.
        float speed = ( GameUtils.getInstance().percentOfHeight( 1.0f ) + getHeight2() ) / time;
        moveTo( 0.0f, GameUtils.getInstance().percentOfHeight( 1.0f ) + getHeight2(), speed, new FinishListener() {
            @Override
            public void onFinish() {
                kill();
            }
        } );
        // The bubble adds itself to the current screen, so constructing one is enough to show it.
        ScreenManager.getInstance().getCurrentScreen().addChild( this );
    }
    /**
     * Sets the depth the bubble floats at on the current screen, which the constructor already
     * added it to.
     */
    public void spawn( int depth ) {
        setDepth( depth );
    }
    @Override
    public void act( float deltaTime ) {
        super.act( deltaTime );
        // Sets the alpha to fade out as the bubble moves up
        setAlpha( Math.max( 1.0f - ( getY() / GameUtils.getInstance().percentOfHeight( 1.0f ) ), 0.0f ) );
    }
}
