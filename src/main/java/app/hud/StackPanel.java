/*
 * Shows a horizontal bar of icons for active abilities, which grows leftward from a question
 * button that opens the abilities popup. addIcon places each new icon to the left of the previous
 * one, and when hosting it also tells every player to add the same icon. Icons with a duration
 * fade in over that time and then kill themselves, which calls removeIcon to close the gap. After
 * each change, layoutIcons slides the whole bar so that its visible width follows the number of
 * icons next to the anchor scene.
 */
package app.hud;

import com.badlogic.gdx.utils.Array;
import com.telvorio.polyengine.storage.ColorStorage;
import com.telvorio.universepandemicee.models.networkobjects.AddStackIcon;
import com.telvorio.universepandemicee.models.networkobjects.Player;

import app.challenge.AppConfig;
import app.challenge.StringConstants;
import app.core.MultiplayerManager;
import app.core.PopupController;
import popups.AbilitiesPopup;
import app.ui.Button;
import app.ui.Image;
import app.ui.Scene;
import app.ui.View2;
import app.ui3.GameScreen;
import app.util.GameUtils;
import tween.TweenEvent;
import tween.Tween;
import tween.TweenCallback;
import tween.easing.Easing;

/**
 * A horizontal bar that holds the stack icons of activated abilities.
 * Its question button opens the abilities popup.
 */
public class StackPanel extends Button
{
   /**
    * The scene whose X position the bar lines up against.
    */
   private Scene anchor;
   private Array<StackIcon> icons;
   private Button questionButton;
   /**
    * The vertical target for every slide tween, equal to the starting Y plus half the bar's
    * height.
    */
   private float baseY;

   public StackPanel(float height2, float y, Scene anchor)
   {
      super(false,"ui/white_square", GameUtils.getInstance().percentOfWidth(1.0f), height2);
      withColor(AppConfig.colorBlack);
      setMaxAlphaRecursive(0.7f);
      setY(y);

      this.anchor = anchor;
      // The bar starts with its right edge on the anchor's X, which keeps the panel left of the
      // anchor until the first layout tween runs.
      setRight(anchor.getX());

      icons = new Array<StackIcon>();

      questionButton = new Button(false,"ui/question_mark_button", Image.SizeMode.HEIGHT_OF_TEXTURE, height2 * 0.5f);
      questionButton.setMaxAlphaRecursive(0.7f);
      questionButton.setTouchPadding(0.5f);
      questionButton.setDepth(getDepth()+2);

      // The popup holds the same icons array and is refreshed on each click, so it lists the icons
      // that are active at that moment.
      final AbilitiesPopup abilitiesPopup = new AbilitiesPopup(icons);

      questionButton.setListener(new ButtonListener()
      {
         @Override
         public void onClick()
         {
            abilitiesPopup.refreshAbilities();
            PopupController.getInstance().enqueuePopup(abilitiesPopup);
         }

         @Override
         public void onCancel()
         {

         }
      });

      questionButton.setRight(getRight() - AppConfig.largePadding);
      questionButton.setCenterY(getCenterY());
      addChild(questionButton);

      baseY = y + getHeight2() / 2.0f;

      Tween.registerAccessor(View2.class, getSelf());
   }

   public StackIcon addIcon(String textureName, float duration, String text, Player player)
   {
      // Only the host broadcasts the icon, with the player's username. The host also adds it to
      // its own bar below.
      if (MultiplayerManager.getInstance().isHosting())
         MultiplayerManager.getInstance().getServer().sendObjectToAllPlayers(
            new AddStackIcon(textureName, duration, text, player.getUsername()));

      String fullText = text + " " + StringConstants.activatedByLabel + " " + player.getUsername();

      StackIcon icon = new StackIcon(textureName, player.getCurrentColor(), getHeight2() * 0.7f, duration, fullText, this);
      icon.setCenterY(getCenterY());
      icon.setDepth(getDepth()+2);
      addChild(icon);

      // Icons run right to left: the first sits one padding left of the question button, and each
      // later one sits one padding left of the one before.
      if (icons.size == 0)
      {
         // This is the first icon
         icon.setRight(questionButton.getX() - AppConfig.largePadding);
      }

      else
      {
         // We have some icons already, so append to them
         StackIcon lastIcon = icons.peek();
         icon.setRight(lastIcon.getX() - AppConfig.largePadding);
      }

      icons.add(icon);
      layoutIcons();

      // peek() returns the icon that add() just appended, which is the new icon.
      return icons.peek();
   }

   /**
    * Slides the bar back to its base position, centred on the anchor's X minus half its width, as
    * used when no icons remain.
    */
   public void repositionPanel()
   {
      final float newX = anchor.getX() - getWidth2() / 2.0f;

      // Tween type 1 moves the view
      GameScreen.getInstance().getForegroundEffects().killTarget(getSelf());
      Tween.to(getSelf(), 1, 0.75f)
         .target(newX, baseY)
         .start(GameScreen.getInstance().getForegroundEffects());
   }

   /**
    * After removing the icon, the rest are chained again from the question button so that no gap
    * is left, and then the bar slides to its new width.
    */
   public void removeIcon(StackIcon icon)
   {
      icons.removeValue(icon, true);
      removeChild(icon);

      // Reposition the other icons
      StackIcon previousIcon = null;
      int i = 0;

      while (i < icons.size)
      {
         if (previousIcon == null)
            icons.get(i).setRight(questionButton.getX() - AppConfig.largePadding);
         else
            icons.get(i).setRight(previousIcon.getX() - AppConfig.largePadding);

         previousIcon = icons.get(i);
         i++;
      }

      layoutIcons();
   }

   public void clearIcons()
   {
      // Iterate over a copy, since killing an icon removes it from 'icons'
      for (StackIcon icon : new Array<StackIcon>(icons))
      {
         icon.kill();
      }

      icons.clear();
      repositionPanel();
   }

   /**
    * The target X is the base plus the button width and each icon's width, each with one padding
    * added, and then one more padding. For example, with an anchor at 1000, width 800, button 40,
    * padding 10 and two icons of 30, the result is 600 + 50 + 40 + 40 + 10 = 740.
    */
   public void layoutIcons()
   {
      float newX = anchor.getX() - getWidth2() / 2.0f;

      if (icons.size != 0)
      {
         float distance = questionButton.getWidth2() + AppConfig.largePadding;

         for (int i = 0; i < icons.size; i++)
         {
            StackIcon icon = icons.get(i);
            distance += (icon.getWidth2() + AppConfig.largePadding);
         }

         newX += distance;
         newX += AppConfig.largePadding;
      }

      else
         repositionPanel();

      // Killing the panel's tweens first cancels the one that repositionPanel just started. The
      // tween below targets the same base X in that case.
      GameScreen.getInstance().getForegroundEffects().killTarget(getSelf());
      Tween.to(getSelf(), 1, 0.75f)
         .target(newX, baseY)
         .start(GameScreen.getInstance().getForegroundEffects());
   }

   // ===============================
   //       Inner Classes
   // ===============================
   public static class StackIcon extends Image
   {
      private Image iconImage;
      private StackPanel owner;

      private String text;
      private String name;

      /**
       * The icon's diameter sets its height, and a tinted background in the player's color is
       * drawn at 30% alpha behind the dark glyph.
       */
      public StackIcon(String textureName, ColorStorage colorStorage,
         float diameter, float duration, String text, StackPanel owner)
      {
         super(false, textureName, SizeMode.HEIGHT_OF_TEXTURE, diameter);
         this.owner = owner;
         this.text = text;
         this.name = textureName;

         Image coloring = new Image(false,"ui/stack_icon_bg", getWidth2(), getHeight2());
         coloring.setCenter(getCenterX(), getCenterY());
         coloring.withColor(colorStorage);
         coloring.setDepth(getDepth() + 1);
         coloring.setMaxAlphaRecursive(0.3f);
         addChild(coloring);

         iconImage = new Image(false,textureName, getWidth2(), getHeight2());
         // The glyph starts invisible. With a duration it fades to full alpha over that time, and
         // with zero it stays invisible until the icon is killed.
         iconImage.setAlpha(0.0f);
         iconImage.setDepth(getDepth() + 2);
         iconImage.withColor(AppConfig.colorBlack);
         iconImage.setCenter(getCenterX(), getCenterY());
         addChild(iconImage);

         // A duration of zero skips the fade, so the icon stays until it is killed from outside,
         // for example by clearIcons.
         if (duration != 0.0f)
         {
            Tween.registerAccessor(View2.class, iconImage.getSelf());

            TweenCallback onFadeComplete = new TweenCallback()
            {
               @Override
               public void onEvent(int type, TweenEvent<?> tween)
               {
                  switch (type)
                  {
                     case COMPLETE:
                     {
                        StackIcon.this.kill();
                        break;
                     }
                  }
               }
            };

            // Tween type 2 fades the icon in over its duration
            GameScreen.getInstance().getBackgroundEffects().killTarget(getSelf());
            Tween iconTween = (Tween)Tween.to(iconImage.getSelf(), 2,
               duration).target(1.0f).ease(Easing.DEFAULT).setCallback(onFadeComplete);
            iconTween.start(GameScreen.getInstance().getBackgroundEffects());
         }
      }

      /**
       * Stops the glyph's fade tween and takes the icon out of the owner's list and layout before
       * the base kill runs.
       */
      @Override
      public void kill()
      {
         GameScreen.getInstance().getBackgroundEffects().killTarget(iconImage);
         owner.removeChild(this);
         owner.removeIcon(this);
         super.kill();
      }

      public String getText()
      {
         return text;
      }

      public String getName()
      {
         return name;
      }
   }
}
