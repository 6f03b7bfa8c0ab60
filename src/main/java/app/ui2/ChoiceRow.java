/*
 * Builds one list row for a challenge. The title sits on the left; running right to left from the
 * row edge come a points gem, a tick or cross icon and a help button, with a faint divider under
 * the title. Completed challenges are tinted pale green, and others salmon red. The row's height
 * is measured from the divider, which is the last child added, and every child is then shifted up
 * by that height.
 */
package app.ui2;

import app.challenge.AppConfig;
import app.challenge.Challenge;
import app.challenge.StringConstants;
import app.core.HelperPopupManager;
import app.ui.Button;
import app.ui.Image;
import app.ui.TextLabel;
import com.telvorio.polyengine.storage.ColorStorage;

public class ChoiceRow extends Button {
    public ChoiceRow( float width, Challenge challenge ) {
        // The height starts at zero and is computed from the children at the end.
        super( false, "ui/invisible_texture", width, 0.0f );
        setWidth( width );
        ColorStorage color = challenge.isCompleted() ? AppConfig.colorPaleGreen : AppConfig.colorSalmonRed;
        TextLabel titleText = new TextLabel( false, 0.18f );
        titleText.setText( challenge.getTitle() );
        titleText.withColor( color );
        // The title's bottom sits on the top of the zero-height row, so the children added later
        // hang below that line.
        titleText.setBottom( getTop() );
        titleText.setX( getX() );
        addChild( titleText );
        GaiaGem gemIcon = new GaiaGem( false, SizeMode.HEIGHT_OF_TEXTURE, titleText.getHeight2() * 2.0f );
        gemIcon.setCount( challenge.getPoints(), 0.25f );
        gemIcon.setCenterY( titleText.getCenterY() );
        gemIcon.setRight( getRight() );
        addChild( gemIcon );
        String reasonAssetPath = challenge.isCompleted() ? "ui/tick_button" : "ui/cross_button";
        Image challengeStateIcon = new Image( false, reasonAssetPath, SizeMode.HEIGHT_OF_TEXTURE, titleText.getHeight2() * 1.5f );
        challengeStateIcon.setCenterY( gemIcon.getCenterY() );
        // Each icon is placed against the x of the one to its right, half a padding apart, so the
        // order of these steps matters.
        challengeStateIcon.setRight( gemIcon.getX() - AppConfig.largePadding / 2.0f );
        challengeStateIcon.withColor( color );
        addChild( challengeStateIcon );
        Button helperIcon = new Button( false, "ui/question_mark_button", SizeMode.HEIGHT_OF_TEXTURE, titleText.getHeight2() * 1.5f );
        helperIcon.withColor( color );
        helperIcon.setCenterY( gemIcon.getCenterY() );
        helperIcon.setTouchPadding( 0.75f );
        helperIcon.setCooldown( 1000L );
        helperIcon.setRight( challengeStateIcon.getX() - AppConfig.largePadding / 2.0f );
        addChild( helperIcon );
        final String title = challenge.getTitle();
        // The help text is built once, here, so changes to the challenge after construction are
        // not shown.
        final String subtitle = challenge.getSubtitle() + " " + StringConstants.textRewardPrefix + " " + challenge.getPoints() + " " + StringConstants.textRewardSuffix;
        helperIcon.setListener( new ButtonListener() {
            @Override
            public void onClick() {
                HelperPopupManager.getInstance().showHelper( title, subtitle, "ui/help_icon" );
            }
            @Override
            public void onCancel() {

            }
        } );
        Image dividerLine = new Image( false, "ui/white_square", width, AppConfig.smallGap );
        dividerLine.withColor( AppConfig.colorWhite );
        dividerLine.setMaxAlphaRecursive( 0.4f );
        dividerLine.setCenterX( getCenterX() );
        dividerLine.setBottom( titleText.getY() - AppConfig.largePadding );
        addChild( dividerLine );
        // The height is the absolute y of the divider, which sits below the title. With the row at
        // y 0, a divider at −40 gives a height of 40, and the loop then moves every child up by 40
        // so the divider rests at 0.
        setHeight( Math.abs( getChildren().get( getChildren().size - 1 ).getY() ) );
        //Shift all children up by the row height so the lowest one sits at the bottom of the row
        for( int i = 0; i < getChildren().size; i++ ) {
            getChildren().get( i ).translate( 0.0f, getHeight2() );
        }

    }

}
