/*
 * Shows one selected ability on a dark, translucent card, with its name in costLabel, its wrapped
 * description, its energy cost on a lightning gem, and a pressable button that buys it.
 * selectAbility fills the card and attaches selectionListener to the ability, so the card redraws
 * itself whenever that ability changes. clearSelection detaches the listener again, and
 * setActive(true) resets the card to its no-selection text. onClick checks the local player and
 * spends energy through attemptEnergyPurchase. When connected as a client it then sends a
 * ClientRequestIxtabex to the game server; in single-player or when hosting it activates the
 * ability locally instead.
 */
package app.ui2;

import app.challenge.AppConfig;
import app.challenge.StringConstants;
import app.core.MultiplayerManager;
import app.core.PlayerManager;
import ixtabex.AbilityIxtabex;
import ixtabex.Ixtabex;
import app.ui.Button;
import app.ui.TextLabel;
import app.ui.WrappedLabel;
import app.ui3.GameScreen;
import app.ui3.MessageBanner;
import app.ui3.SoundController;
import com.telvorio.universepandemicee.models.networkobjects.ClientRequestIxtabex;

/**
 * UI card that displays a ixtabex ability.
 *
 */
@SuppressWarnings( "FieldCanBeLocal" )
public class AbilityCard extends Button implements Button.ButtonListener {
    /*================================================================
    Variables
    ================================================================*/
    private PressableButton mainButton;
    private TextLabel costLabel;
    private LightningGem gemIcon;
    /**
     * The ability currently shown. It is null while nothing is selected, and in that case onClick
     * does nothing.
     */
    private Ixtabex selectedAbility;
    private WrappedLabel detailLabel;
    /**
     * Text that setActive(true) puts in detailLabel while no ability is selected.
     */
    private String description;
    private float textScale;
    /**
     * The button label given to the constructor. It is restored on ABILITY entries whose cooldown
     * has run out.
     */
    private String defaultText;

    /**
     * Registered on the shown ability. Its onChanged re-runs selectAbility with the changed
     * ability, so the card keeps showing the ability's current state.
     */
    private Ixtabex.Listener2 selectionListener;

    /*================================================================
    Constructor Methods
    ================================================================*/

    /**
     * Shortcut that creates a button with default assets
     *
     * @param height      The height of the card.
     * @param buttonLabel Text displayed on the button.
     * @param descStr     Description shown while no ability is selected
     */
    public AbilityCard( float height, String buttonLabel, String descStr ) {
        // The width starts at zero and is set below, once the button's size is known.
        super( false, "ui/white_square", 0.0f, height );
        withColor( AppConfig.colorBlack ); //Dark color
        setMaxAlphaRecursive( 0.7f ); //Transparent background
        defaultText = buttonLabel;
        textScale = 0.18f;
        description = descStr;
        mainButton = new PressableButton( false, buttonLabel, this );
        mainButton.setCooldown( 500L );
        mainButton.setY( AppConfig.largePadding );
        // The gem is 80% of the button height. The placeholder count 999 makes setCount size the
        // gem for three digits until selectAbility sets the real cost.
        gemIcon = new LightningGem( false, SizeMode.HEIGHT_OF_TEXTURE, mainButton.getHeight2() * 0.8f );
        gemIcon.setCount( 999, textScale * 2.0f );
        // The card is 1.2 times the button width plus one safe-area width on each side. For
        // example, a 200-wide button and a 20-wide safe area give 200 × 1.2 + 40 = 280.
        setWidth( ( mainButton.getWidth2() ) * 1.2f + GameScreen.getSafeAreaWidth() * 2.0f );
        mainButton.setY( AppConfig.largePadding );
        // Children sit 2 to 3 depth levels above the card, and setDepth keeps these offsets when
        // the card's depth changes.
        mainButton.setDepth( getDepth() + 3 );
        mainButton.setCenterX( getCenterX() - GameScreen.getSafeAreaWidth() );
        // The gem sits one large padding above the top of the button.
        gemIcon.setY( mainButton.getTop() + AppConfig.largePadding );
        gemIcon.setCenterX( getCenterX() - GameScreen.getSafeAreaWidth() );
        gemIcon.setDepth( getDepth() + 3 );
        addChild( mainButton );
        addChild( gemIcon );
        costLabel = new TextLabel( false, textScale );
        // costLabel hangs two paddings below the card top. Its width, x and right edge are set to
        // the card's span, less a padding and the safe-area width, before it is centred.
        costLabel.setBottom( getTop() - AppConfig.largePadding * 2.0f );
        costLabel.setWidth( getRight() - getX() - AppConfig.largePadding - GameScreen.getSafeAreaWidth() );
        costLabel.setX( getX() + AppConfig.largePadding );
        costLabel.setRight( getRight() - AppConfig.largePadding - GameScreen.getSafeAreaWidth() );
        costLabel.setCenterX( getCenterX() - GameScreen.getSafeAreaWidth() );
        costLabel.setDepth( getDepth() + 3 );
        addChild( costLabel );
        // detailLabel's height fills the gap between costLabel's bottom and the gem's top, less
        // three paddings. Its width is the card width less a padding on each side.
        detailLabel = new WrappedLabel( false, getWidth2() - AppConfig.largePadding * 2.0f, costLabel.getY() - gemIcon.getTop() - AppConfig.largePadding * 3.0f );
        detailLabel.setCenterX( getCenterX() - GameScreen.getSafeAreaWidth() );
        detailLabel.setBottom( costLabel.getTop() - AppConfig.largePadding * 2.0f );
        detailLabel.setLineSpacing( 0.2f );
        detailLabel.setDepth( getDepth() + 2 );
        detailLabel.setWidth( getRight() - getX() - AppConfig.largePadding - GameScreen.getSafeAreaWidth() );
        detailLabel.setX( getX() + AppConfig.largePadding );
        detailLabel.setRight( getRight() - AppConfig.largePadding - GameScreen.getSafeAreaWidth() );
        addChild( detailLabel );
        //Centers
        costLabel.setCenterX( detailLabel.getCenterX() );
        gemIcon.setCenterX( detailLabel.getCenterX() );
        mainButton.setCenterX( detailLabel.getCenterX() );
        //Listeners
        selectionListener = new Ixtabex.Listener2() {
            @Override
            public void onChanged( Ixtabex changedVariable ) {
                selectAbility( changedVariable );
            }
        };
        setState( false, false );
    }

    /*================================================================
    Override Methods
    ================================================================*/
    private void clearSelection() {
        // The listener is detached before the reference is dropped, so an old ability no longer
        // redraws this card. With nothing selected this is a no-op.
        if( selectedAbility != null ) {
            selectedAbility.removeListener( selectionListener );
            selectedAbility = null;
        }
    }
    @Override
    public void setActive( boolean setActive ) {
        super.setActive( setActive );
        // Activating resets the card to the no-selection state: gem and button shown, placeholder
        // text and description, and any previous ability detached.
        if( setActive ) {
            gemIcon.setVisible( true );
            mainButton.setVisible( true );
            costLabel.setText( StringConstants.textNoSelection );
            detailLabel.wrapText( description, textScale, AppConfig.colorWhite );
            clearSelection();
        }
        else {
            // Deactivating makes the two labels visible again, undoing hideControls.
            costLabel.setVisible( true );
            detailLabel.setVisible( true );
        }
    }
    @Override
    public void setDepth( int setDepth ) {
        super.setDepth( setDepth );
        // detailLabel stays null until the constructor creates the children. A setDepth call
        // before that changes only the card's own depth.
        if( detailLabel != null ) {
            detailLabel.setDepth( getDepth() + 2 );
            costLabel.setDepth( getDepth() + 3 );
            mainButton.setDepth( getDepth() + 3 );
            gemIcon.setDepth( getDepth() + 3 );
        }
    }
    @Override
    public void onClick() {
        // Nothing happens with no selection, or when the ability is already activated.
        if( selectedAbility != null && !selectedAbility.isActivated() ) {
            // Fleet-disabled and dead players get a banner and spend nothing, because these checks
            // come before any purchase attempt.
            if( PlayerManager.getInstance().getThisPlayer().isFleetDisabled() ) {
                MessageBanner.getInstance().show( StringConstants.textFleetDisabled );
                return;
            }
            if( PlayerManager.getInstance().getThisPlayer().isDead() ) {
                MessageBanner.getInstance().show( StringConstants.textPlayerDead );
                return;
            }
            // attemptEnergyPurchase runs inside this condition, and only after the connection and
            // selectability checks pass. If any part is false, the later branches are tried in
            // order.
            if( MultiplayerManager.getInstance().isClientConnected() && selectedAbility.isSelectable() && PlayerManager.getInstance().getThisPlayer().attemptEnergyPurchase( selectedAbility.getCost() ) ) {
                //Send ixtabex request to server to be processed
                ClientRequestIxtabex request = new ClientRequestIxtabex( selectedAbility.getId(), PlayerManager.getInstance().getThisPlayer().getUsername() );
                // On this path the card itself neither calls activate nor plays a sound.
                MultiplayerManager.getInstance().getClient().sendObjectToGameServer( request );
            }
            else if( PlayerManager.getInstance().getMode() == PlayerManager.GameMode.SINGLE_PLAYER || MultiplayerManager.getInstance().isHosting() ) {
                if( selectedAbility.isSelectable() && PlayerManager.getInstance().getThisPlayer().attemptEnergyPurchase( selectedAbility.getCost() ) ) {
                    selectedAbility.activate();
                    //Need to force the selection in order to show that the states are disabled.
                    selectAbility( selectedAbility );
                    // The sound is chosen by type; any other type plays nothing.
                    if( selectedAbility.getType() == Ixtabex.IxtabexType.TRAIT ) {
                        SoundController.getInstance().play2( "up_sounds/trait_active.mp3", 1.0f );
                    }
                    else if( selectedAbility.getType() == Ixtabex.IxtabexType.ABILITY ) {
                        SoundController.getInstance().play2( "up_sounds/ability_active.mp3", 1.0f );
                    }
                    else if( selectedAbility.getType() == Ixtabex.IxtabexType.ENERGY ) {
                        SoundController.getInstance().play2( "up_sounds/energy_active.mp3", 1.0f );
                    }
                }
                else if( !selectedAbility.isSelectable() ) {
                    MessageBanner.getInstance().show( StringConstants.textNotSelectable, MessageBanner.bottomPosition );
                }
                else {
                    MessageBanner.getInstance().show( StringConstants.textPurchaseFailed, MessageBanner.bottomPosition );
                }
            }
            else if( !selectedAbility.isSelectable() ) {
                // This is reached when neither a client request was sent nor a local mode applies.
                // It reports not-selectable first, otherwise a failed purchase.
                MessageBanner.getInstance().show( StringConstants.textNotSelectable, MessageBanner.bottomPosition );
            }
            else {
                MessageBanner.getInstance().show( StringConstants.textPurchaseFailed, MessageBanner.bottomPosition );
            }
        }
    }
    @Override
    public void onCancel() {}

    /*================================================================
    Class-Specific Methods
    ================================================================*/

    public void hideControls() {
        // Hides the name and description; setActive(false) shows them again.
        costLabel.setVisible( false );
        detailLabel.setVisible( false );
    }

    public void selectAbility( Ixtabex ability ) {
        // The previous ability is detached first, so the listener is attached to one ability at a
        // time, even when onClick passes the same one again after activation.
        clearSelection();
        // Gem and button start hidden. They are shown only for abilities that are not selectable
        // or are already activated.
        gemIcon.setVisible( false );
        mainButton.setVisible( false );
        selectedAbility = ability;
        costLabel.setText( ability.getDisplayName() );
        detailLabel.wrapText( ability.getDescription(), textScale, AppConfig.colorWhite );
        // Replaces the placeholder 999 with the real cost, which resizes the gem to fit the new
        // text.
        gemIcon.setCount( ability.getCost(), textScale * 2.0f );
        ability.addListener( selectionListener );
        if( !ability.isSelectable() || ability.isActivated() ) {
            gemIcon.setVisible( true );
            mainButton.setVisible( true );
        }
        // ABILITY entries override the visibility set above. The button is hidden, and the gem
        // shows only while a cooldown runs, with the button label switched to the cooldown text.
        // At zero cooldown the label reverts to defaultText.
        if( ability.getType() == Ixtabex.IxtabexType.ABILITY ) {
            //Abilities show their cooldown label on the button while the cooldown runs
            mainButton.setVisible( false );
            // Assumes every ABILITY type is an AbilityIxtabex; any other class here throws a
            // ClassCastException.
            AbilityIxtabex specificAbility = (AbilityIxtabex) ability;
            if( specificAbility.getCooldownTime() > 0.0f ) {
                mainButton.setLabel( specificAbility.getCooldownLabel() );
                gemIcon.setVisible( true );
            }
            else {
                gemIcon.setVisible( false );
                mainButton.setLabel( defaultText );
            }
        }
    }
}
