/*
 * Top bar showing world and soul gem counts, with a name label in the middle and a back button on
 * the left. It subscribes to GemWallet. On each change, and on setActive(true), it takes the
 * counts and right-aligns the two gems against the panel's right edge.
 */
package app.ui2;

import app.challenge.AppConfig;
import app.core.GemWallet;
import app.ui.Button;
import app.ui.TextLabel;
import app.util.GameUtils;

public class GemPanel extends Button {
    private BackButton actionButton;
    private TextLabel nameLabel;
    private GemIcon leftGem, rightGem;
    public GemPanel( boolean setWorld, ButtonListener listener ) {
        // Full screen width, EffectPanel.SIZE tall.
        super( setWorld, "ui/white_square", GameUtils.getInstance().percentOfWidth( 1.0f ), EffectPanel.SIZE );
        withColor( AppConfig.colorBlack ); //Dark color
        setMaxAlphaRecursive( 0.7f ); //Transparent background
        nameLabel = new TextLabel( false, 0.25f );
        nameLabel.setText( "NA" );
        nameLabel.setCenterY( getCenterY() );
        nameLabel.setCenterX( getCenterX() );
        nameLabel.setDepth( getDepth() + 2 );
        addChild( nameLabel );

        actionButton = new BackButton( false, SizeMode.HEIGHT_OF_TEXTURE, getHeight2() * 0.8f, listener );
        // The button is 80% of the bar height, leaving 10% above and below; its left offset is 20%
        // of the height.
        actionButton.setX( getHeight2() * 0.2f );
        actionButton.setCenterY( getCenterY() );
        actionButton.setDepth( getDepth() + 2 );
        addChild( actionButton );
        leftGem = new WorldGemIcon( false, SizeMode.HEIGHT_OF_TEXTURE, getHeight2() * 0.8f );
        leftGem.setDepth( getDepth() + 4 );
        leftGem.setCenterY( getCenterY() );
        addChild( leftGem );

        rightGem = new SoulGem( false, SizeMode.HEIGHT_OF_TEXTURE, getHeight2() * 0.8f );
        rightGem.setDepth( getDepth() + 4 );
        rightGem.setCenterY( getCenterY() );
        addChild( rightGem );

        GemWallet.getInstance().addListener( new GemWallet.GemListener() {
            @Override
            public void onGemsChanged( int gaiaGemCount, int soulGemCount, int worldGemCount )
            {
                // Only the world and soul counts are passed on; the gaia count is not used.
                updateGems(worldGemCount, soulGemCount );
            }
        } );
        // The wallet is loaded before the screens are built: the bar starts with its counts.
        setActive( true );
    }
    @Override
    public void setActive( boolean setActive )
    {
        super.setActive( setActive );
        if( setActive )
        {
            updateGems( GemWallet.getInstance().getWorldGems(), GemWallet.getInstance().getSoulGems() );
        }
    }
    public void setActionProgress( float progress ) {
        // Progress is shown by rotating the back button, with the value passed straight to
        // setRotation.
        actionButton.setRotation( progress );
    }
    public void setName( String nameText ) {
        nameLabel.setText( nameText );
    }
    public void updateGems( int worldGemCount, int soulGemCount )
    {
        // The left gem is sized and placed first, because the right gem is placed against its new
        // x. For example, panel right 1080, padding 10 and a 90-wide left gem put the left gem at
        // x 980 and the right gem's right edge at 970.
        leftGem.setCount( worldGemCount, 0.25f );
        leftGem.setRight( getRight() - AppConfig.largePadding );
        rightGem.setCount( soulGemCount, 0.25f );
        rightGem.setRight( leftGem.getX() - AppConfig.largePadding );
    }
}
