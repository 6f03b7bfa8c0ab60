/*
 * Top bar with a name label, a back button, and gaia and soul gem counts kept current from
 * GemWallet. The gaia gem sits at the right edge, inset by getGemSpacing, and the soul gem sits to
 * its left. The back button is inset from the left by the same spacing. Each wallet change, and
 * each setActive(true), re-reads the counts and realigns both gems.
 */
package app.ui2;

import app.challenge.AppConfig;
import app.core.GemWallet;
import app.ui.Button;
import app.ui.TextLabel;
import app.util.GameUtils;

public class SoulGemPanel extends Button {
    private TextLabel nameLabel;
    private GemIcon leftGem, rightGem;
    public SoulGemPanel( boolean setWorld, ButtonListener listener ) {
        super( setWorld, "ui/white_square", GameUtils.getInstance().percentOfWidth( 1.0f ), EffectPanel.SIZE );
        withColor( AppConfig.colorBlack ); //Dark color
        setMaxAlphaRecursive( 0.7f ); //Transparent background
        nameLabel = new TextLabel( false, 0.25f );
        nameLabel.setText( "NA" );
        nameLabel.setCenterY( getCenterY() );
        nameLabel.setCenterX( getCenterX() );
        nameLabel.setDepth( getDepth() + 2 );
        addChild( nameLabel );
        // Kept only as a local, since nothing after construction changes the button.
        BackButton actionButton = new BackButton( false, SizeMode.HEIGHT_OF_TEXTURE, getHeight2() * 0.8f, listener );
        actionButton.setX( getGemSpacing() );
        actionButton.setCenterY( getCenterY() );
        actionButton.setDepth( getDepth() + 2 );
        addChild( actionButton );
        leftGem = new GaiaGem( false, SizeMode.HEIGHT_OF_TEXTURE, getHeight2() * 0.8f );
        leftGem.setDepth( getDepth() + 4 );
        leftGem.setCenterY( getCenterY() );
        // The second setDepth call wins, so the gem ends at card depth + 2, level with the name
        // label and button rather than at + 4.
        leftGem.setDepth( getDepth() + 2 );
        addChild( leftGem );

        rightGem = new SoulGem( false, SizeMode.HEIGHT_OF_TEXTURE, getHeight2() * 0.8f );
        rightGem.setDepth( getDepth() + 4 );
        rightGem.setCenterY( getCenterY() );
        rightGem.setDepth( getDepth() + 2 );
        addChild( rightGem );

        GemWallet.getInstance().addListener( new GemWallet.GemListener() {
            @Override
            public void onGemsChanged( int gaiaGemCount, int soulGemCount, int worldGemCount )
            {
                // Only the gaia and soul counts are passed on; the world count is not used.
                updateGems(gaiaGemCount, soulGemCount );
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
            updateGems( GemWallet.getInstance().getGaiaGems(), GemWallet.getInstance().getSoulGems() );
        }
    }
    public float getGemSpacing() {
        // 4% of the panel width; with a full-screen width of 1080 this gives 43.2.
        return getWidth2() * 0.04f;
    }
    public void setName( String nameText ) {
        nameLabel.setText( nameText );
    }
    public void updateGems( int gaiaGemCount, int soulGemCount )
    {
        leftGem.setCount( gaiaGemCount, 0.25f );
        // The gaia gem is placed first, because the soul gem is aligned to its new x after
        // setCount has changed its width.
        leftGem.setRight( getRight() - getGemSpacing() );
        rightGem.setCount( soulGemCount, 0.25f );
        rightGem.setRight( leftGem.getX() - AppConfig.largePadding );
    }
}
