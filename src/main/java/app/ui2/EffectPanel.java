/*
 * Base for dark, translucent panels that slide in and out with tweens. Each play method first adds
 * the panel to the game screen's foreground effects, then starts a type-1 position tween on that
 * same list. Enter animations activate the panel before moving it. Exit animations deactivate it
 * only when the tween reports COMPLETE. onEnter and onEvent are empty hooks, and getPadding and
 * getGap give spacing from the screen width and the panel height.
 */
package app.ui2;

import app.area.Area;
import app.challenge.AppConfig;
import app.ui.Button;
import app.ui.View2;
import app.ui3.GameScreen;
import app.util.GameUtils;
import tween.easing.Easing;
import tween.Tween;
import tween.TweenCallback;
import tween.TweenEvent;

public abstract class EffectPanel extends Button {
    //Dimensions
    public static final float SIZE = GameUtils.getInstance().getScale() * 0.25f * 2.0f;

    public EffectPanel( boolean setWorld, float width, float height ) {
        super( setWorld, "ui/white_square", width, height );
        withColor( AppConfig.colorBlack ); //Dark color
        setMaxAlphaRecursive( 0.7f ); //Transparent background
        // Registers this panel as the tween accessor for the View2 class; each new panel registers
        // itself again.
        Tween.registerAccessor( View2.class, this );
    }

    public void playEnterAnimation() {
        GameScreen.getInstance().getForegroundEffects().add( getSelf() );
        // Activated before the tween starts, so the panel is visible while it slides.
        setActive( true );
        //Tween type 1 animates the x/y position
        Tween.to( getSelf(), 1, 0.375f ).target(
                GameUtils.getInstance().percentOfWidth( 0.5f ),
                GameUtils.getInstance().percentOfHeight( 1.0f ) - getHeight2() / 2.0f )
                .start( GameScreen.getInstance().getForegroundEffects() );
    }
    public void playExitUp() {
        GameScreen.getInstance().getForegroundEffects().add( getSelf() );
        TweenCallback callback = new TweenCallback() {
            @Override
            public void onEvent( int type, TweenEvent<?> event ) {
                //8: the tween has completed
                if( type == TweenCallback.COMPLETE ) {
                    // Deactivated only after the slide completes, so the panel stays visible while
                    // it leaves.
                    setActive( false );
                }
            }
        };
        // Targets the horizontal screen centre and y = −half height, past the zero edge of the
        // screen, over 0.75.
        Tween.to( getSelf(), 1, 0.75f ).target(
                GameUtils.getInstance().percentOfWidth( 0.5f ),
                -( getHeight2() / 2.0f ) )
                .setCallback( callback )
                .start( GameScreen.getInstance().getForegroundEffects() );
    }
    public void playExitLeft() {
        GameScreen.getInstance().getForegroundEffects().add( getSelf() );
        TweenCallback callback = new TweenCallback() {
            @Override
            public void onEvent( int type, TweenEvent<?> event ) {
                if( type == TweenCallback.COMPLETE ) {
                    setActive( false );
                }
            }
        };
        // This is the fastest exit, at 0.1875, a quarter of the 0.75 exits. It targets x = −half
        // width and y = half height.
        Tween.to( getSelf(), 1, 0.1875f ).target(
                -( getWidth2() / 2.0f ),
                ( getHeight2() / 2.0f ) )
                .setCallback( callback )
                .start( GameScreen.getInstance().getForegroundEffects() );
    }
    public void playExitDown() {
        GameScreen.getInstance().getForegroundEffects().add( getSelf() );
        TweenCallback callback = new TweenCallback() {
            @Override
            public void onEvent( int type, TweenEvent<?> event ) {
                if( type == TweenCallback.COMPLETE ) {
                    setActive( false );
                }
            }
        };
        // Targets the horizontal centre and y = screen height + half height, past the far edge of
        // the screen.
        Tween.to( getSelf(), 1, 0.75f ).target(
                GameUtils.getInstance().percentOfWidth( 0.5f ),
                GameUtils.getInstance().percentOfHeight( 1.0f ) + getHeight2() / 2.0f )
                .setCallback( callback )
                .start( GameScreen.getInstance().getForegroundEffects() );
    }
    public void playEnterFromBottom() {
        GameScreen.getInstance().getForegroundEffects().add( getSelf() );
        setActive( true );
        Tween.to( getSelf(), 1, 0.375f ).target(GameUtils.getInstance().percentOfWidth( 0.5f ),getHeight2() / 2.0f )
        .start( GameScreen.getInstance().getForegroundEffects() );
    }
    public void playEnterFromCorner() {
        GameScreen.getInstance().getForegroundEffects().add( getSelf() );
        setActive( true );
        // Targets half width and half height, using CORNER_EASE in place of the default easing.
        Tween.to( getSelf(), 1, 0.75f ).target( getWidth2() / 2.0f, getHeight2() / 2.0f )
                .ease( Easing.CORNER_EASE )
                .start( GameScreen.getInstance().getForegroundEffects() );
    }

    /**
     * Default no-op hook for subclasses.
     */
    public void onEnter() {

    }
    public void onEvent( Area area ) {

    }
    public float getPadding()
    {
        // 4% of the screen width; for example, a width of 1080 gives 43.2.
        return GameUtils.getInstance().percentOfWidth( 1.0f ) * 0.04f;
    }
    public float getGap()
    {
        // 15% of the panel height.
        return getHeight2() * 0.15f;
    }
}
