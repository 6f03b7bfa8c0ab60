/*
 * Shows chat messages as a bar where each message scrolls once from right to left, keeps a history
 * of past lines, and offers a panel that slides down from the top of the screen to list that
 * history. Incoming text lands in a queue of at most three lines; when that queue overflows, its
 * oldest line goes straight to the history. The inner MessageRow takes one queued line at a time,
 * animates it, and on completion asks for the next, so only one message scrolls at any moment.
 * HistoryPanel rebuilds its list from the shared history stack. In multiplayer, the hidden message
 * box sends typed text out as a network action.
 */
package app.hud;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.TimeUtils;
import com.telvorio.universepandemicee.models.networkobjects.NetworkActionResolver;

import app.challenge.AppConfig;
import app.challenge.StringConstants;
import app.core.GameWorld;
import app.core.MultiplayerManager;
import app.core.PlayerManager;
import app.geom.Rectangle2;
import app.ui.Button;
import app.ui.CachedTextLabel;
import app.ui.Image;
import app.ui.MessageBox;
import app.ui.ScrollPanel;
import app.ui.TextInput;
import app.ui.TextLabel;
import app.ui.View2;
import app.ui3.GameScreen;
import app.util.GameUtils;
import tween.TweenEvent;
import tween.Tween;
import tween.TweenCallback;
import tween.easing.Easing;

import java.util.Stack;

/**
 * A bar that scrolls recent chat messages across it.
 * Its arrow button toggles the chat history panel.
 */
public class ChatPanel extends Button implements GameWorld.Refreshable, GameWorld.MessageSink
{
   // Speed at which incoming messages scroll across the row
   private static final float LINE_HEIGHT = GameUtils.getInstance().getScale() * 3.0f;

   /**
    * Text size in label units, taken as 40% of the bar's height; both the static label and the
    * scrolling MessageRow text use it.
    */
   private float fontSize;
   private TextLabel inputField;
   /**
    * Past messages with the oldest at index 0. MessageRow appends each line it starts to scroll
    * and trims this stack to 20 entries when the scroll ends.
    */
   private Stack<String> history;
   /**
    * Messages waiting to scroll. New ones go in at index 0 and pop() removes the last element, so
    * lines come out oldest first.
    */
   private Array<String> recentMessages;
   private Button scrollUpButton;
   private Button sendButton;
   private MessageBox chatInput;
   private MessageRow inputRow;
   private HistoryPanel historyPanel;

   public ChatPanel(float width, float height)
   {
      super(false,"ui/white_square", width, height);
      withColor(AppConfig.colorDarkGray);
      setMaxAlphaRecursive(0.8f);
      setTouchPadding(0.25f);
      // Registering as the world's message log lets GameWorld deliver messages through addMessage,
      // addMessageFrom and setHistory.
      GameWorld.getInstance().addReloadable(this);
      GameWorld.getInstance().setMessageLog(this);

      fontSize = TextLabel.pixelsToUnits(getHeight2() * 0.4f);
      inputField = new TextLabel(false,fontSize);
      inputField.setText(StringConstants.chatSinglePlayerLabel);
      inputField.withColor(AppConfig.colorBlack);
      inputField.setCenter(getCenterX(), getCenterY());
      inputField.setDepth(getDepth() + 1);
      // The label is registered with Tween so that MessageRow can fade it out while a message
      // scrolls and fade it back in afterwards.
      Tween.registerAccessor(View2.class, inputField);
      addChild(inputField);

      history = new Stack<String>();
      recentMessages = new Array<String>();

      // The button used to toggle the history panel.
      scrollUpButton = new Button(false,"ui/arror_button",
         Image.SizeMode.HEIGHT_OF_TEXTURE,getHeight2() * 0.8f);
      scrollUpButton.setCenterY(getCenterY());
      scrollUpButton.setRight(getRight() - getHeight2() * 0.1f);
      scrollUpButton.setDepth(getDepth() + 2);
      scrollUpButton.setTouchPadding(0.5f);
      // -180 is the collapsed angle. expand and collapse tween this rotation to 0 and back to
      // -180.
      scrollUpButton.setRotation(-180.0f);

      scrollUpButton.setListener(new ButtonListener()
      {
         @Override
         public void onClick()
         {
            GameWorld.getInstance().resetFirstLoad();
            historyPanel.toggle();
         }

         @Override
         public void onCancel()
         {}
      });

      addChild(scrollUpButton);

      // The button used to open the chat input.
      sendButton = new Button(false,"ui/message", Image.SizeMode.HEIGHT_OF_TEXTURE,getHeight2() * 0.8f);
      sendButton.setCenterY(getCenterY());
      sendButton.setX(getX() + getHeight2() * 0.1f);
      sendButton.setDepth(getDepth() + 2);
      sendButton.setTouchPadding(0.5f);
      sendButton.setListener(new ButtonListener()
      {
         @Override
         public void onClick()
         {
            // The send button is paused in single player and unpaused by onCollapsed only when
            // hosting or connected, so this opens the input only in a live multiplayer game.
            if (!sendButton.isPaused())
               chatInput.activate();
         }

         @Override
         public void onCancel()
         {}
      });

      addChild(sendButton);

      // The button width is passed as the first size argument. normalize sends any non-empty text
      // as a network message tagged with this player's username, and it returns an empty string
      // every time.
      chatInput = new MessageBox(false,sendButton.getWidth2(), 0.4f, 0.0f, new TextInput.Listener2()
      {
         @Override
         public String normalize(String message)
         {
            if (message != null && !message.isEmpty())
            {
               NetworkActionResolver action = new NetworkActionResolver();
               MultiplayerManager.getInstance().dispatchAction(
                  action.message(message, PlayerManager.getInstance().getThisPlayer().getUsername()));
            }

            return "";
         }

         @Override
         public void onStart()
         {}

         @Override
         public void onReject(char key, String previous)
         {}

         @Override
         public char filterChar(char key, String previous)
         {
            return key;
         }
      });

      // The box starts paused and fully transparent, positioned above the bar and shifted left by
      // the bar's width. Only the send button activates it.
      chatInput.setPaused(true);
      chatInput.setAllowOverflow(true);
      chatInput.setMaxAlphaRecursive(0.0f);
      chatInput.setMaxLength(300);
      chatInput.setY(getY() + getHeight2());
      chatInput.setX(getX() - getWidth2());
      chatInput.setPlaceholder("");

      // This row covers the bar exactly. Its label is clipped to these bounds while it scrolls.
      inputRow = new MessageRow(getWidth2(), getHeight2());
      inputRow.setDepth(getDepth() + 1);
      inputRow.setCenter(getCenterX(), getCenterY());
      addChild(inputRow);

      // Only X is set here. The tweens in expand and collapse set its vertical position.
      historyPanel = new HistoryPanel(getWidth2(), getHeight2());
      historyPanel.setDepth(getDepth() + 1);
      historyPanel.setCenterX(getCenterX());
      addChild(historyPanel);
   }

   /**
    * Starts the oldest queued line only when the row is not scrolling and has not been disabled.
    * It returns whether a line was started. A line that is not started stays queued until the
    * current scroll finishes or enableAndShowNext runs.
    */
   private boolean showNextMessage()
   {
      if (recentMessages.size != 0 &&
         !inputRow.isSending() && inputRow.isReady())
      {
         String nextText = recentMessages.pop();
         inputRow.showMessage(nextText);
         return true;
      }

      return false;
   }

   /**
    * Keeps the history panel horizontally aligned with the bar whenever the bar moves.
    */
   @Override
   public void setCenterX(float x)
   {
      super.setCenterX(x);
      historyPanel.setCenterX(x);
   }

   /**
    * Closes the history panel and stops any tween running on the scrolling row.
    */
   public void collapseAndReset()
   {
      historyPanel.collapse();
      inputRow.reset();
   }

   /**
    * Lifts the hold set by disableInput and starts a queued line at once if the row is idle.
    */
   public void enableAndShowNext()
   {
      inputRow.setReady(true);
      showNextMessage();
   }

   @Override
   public void addMessage(String message)
   {
      // Ignored outside single player. For example, if A, B and C are queued while a line scrolls
      // and D arrives, the queue becomes [D, C, B, A]. It is over three, so A moves to history,
      // leaving [D, C, B], and B scrolls next.
      if (PlayerManager.getInstance().getMode() == PlayerManager.GameMode.SINGLE_PLAYER)
      {
         recentMessages.insert(0, message);

         if (recentMessages.size > 3)
            history.add(recentMessages.pop());

         showNextMessage();
      }
   }

   @Override
   public void setHistory(String[] messages)
   {
      history.clear();

      for (int i = 0; i < messages.length; i++)
         history.add(messages[i]);
   }

   /**
    * Besides emptying both lists and stopping the scroll, onCollapsed clears the panel's entries
    * and resets the send button and label for the current mode.
    */
   @Override
   public void clearAll2()
   {
      if (history != null)
         history.clear();

      if (recentMessages != null)
         recentMessages.clear();

      inputRow.reset();
      historyPanel.onCollapsed();
   }

   @Override
   public void addMessageFrom(String message, String sender)
   {
      // Works in every game mode and stores the line as the sender's name, the separator and then
      // the message, each joined by a space. The three-line cap follows the same rule as
      // addMessage.
      recentMessages.insert(0, sender + " " + StringConstants.chatSenderSeparator + " " + message);

      if (recentMessages.size > 3)
         history.add(recentMessages.pop());

      showNextMessage();
   }

   public HistoryPanel getHistoryPanel()
   {
      return historyPanel;
   }

   @Override
   public void setUpdatable(boolean active)
   {
      super.setUpdatable(active);
   }

   // =========================
   //     Getters / Setters
   // =========================
   public MessageBox getChatInput()
   {
      return chatInput;
   }

   /**
    * Holds the queue: messages keep arriving, but none starts scrolling until enableAndShowNext
    * runs.
    */
   public void disableInput()
   {
      inputRow.setReady(false);
   }

   @Override
   public String[] getHistory()
   {
      // Returns a copy ordered from oldest to newest.
      return history.toArray(new String[history.size()]);
   }

   // ==========================
   //       Inner Classes
   // ==========================
   public class HistoryPanel extends Button
   {
      /**
       * expanded drives per-frame layout and whether populateMessages runs. lastToggleTime limits
       * toggles to one every 500 ms.
       */
      private boolean expanded = false;
      private long lastToggleTime = 0L;
      private BitmapFont font;
      private Vector2 fontScale;
      private float expandedY;
      private ScrollPanel scrollPane;

      public HistoryPanel(float width, float buttonHeight)
      {
         super(false,"ui/white_square", 0.0f, 0.0f);
         setWidth(width);
         withColor(AppConfig.colorBlack);
         setMaxAlphaRecursive(0.0f);

         font = TextLabel.loadScaledFont(0.18f);
         fontScale = new Vector2(font.getScaleX(), font.getScaleY());
         Tween.registerAccessor(View2.class, this);

         // The panel is seven header heights tall, reduced one header at a time until it fits
         // within 75% of the screen height. For example, with a header of 50 and a screen height
         // of 400, 350 becomes 300 and then stops.
         float headerHeight = (fontSize + AppConfig.largePadding * 2.5f + AppConfig.smallGap);
         float panelHeight = headerHeight * 7.0f;

         while (panelHeight > GameUtils.getInstance().percentOfHeight(0.75f))
            panelHeight -= headerHeight;

         setHeight(panelHeight);
         // When expanded, the panel's centre sits half its height plus one bar height below the
         // top of the screen, so its top edge lies one bar height below that top.
         expandedY = GameUtils.getInstance().percentOfHeight(1.0f) - (getHeight2() / 2.0f + buttonHeight);

         // The scroll area takes 95% of each dimension and clips its children by scissor.
         scrollPane = new ScrollPanel(false, getWidth2() * 0.95f, panelHeight * 0.95f);
         scrollPane.setCenter(getCenterX(), getCenterY());
         scrollPane.setDepth(getDepth() + 1);
         scrollPane.setMode(ScrollPanel.ScrollMode.SCISSOR);
         addChild(scrollPane);

         setListener(new ButtonListener()
         {
            @Override
            public void onClick()
            {}

            @Override
            public void onCancel()
            {}
         });
      }

      @Override
      public void act(float delta)
      {
         super.act(delta);

         // While expanded, the scroll content is laid out again on every frame.
         if (expanded)
            scrollPane.layoutAll();
      }

      @Override
      public void applyPositionDelta()
      {
         super.applyPositionDelta();
         // After each position change the scroll area's clipping mode is set again so it follows
         // the moved panel.
         scrollPane.setMode(ScrollPanel.ScrollMode.SCISSOR);
      }

      /**
       * Gives control back to the world at once. The panel then slides so that its bottom edge
       * meets the top of the screen, and it is hidden and paused only when that move completes.
       */
      public void collapse()
      {
         expanded = false;
         GameWorld.getInstance().setActive(true);

         TweenCallback onMoveComplete = new TweenCallback()
         {
            @Override
            public void onEvent(int type, TweenEvent<?> tween)
            {
               switch (type)
               {
                  case COMPLETE:
                  {
                     scrollPane.layoutAll();
                     setMaxAlphaRecursive(0.0f);
                     setPaused(true);
                     break;
                  }
               }
            }
         };

         // Tween type 1 moves the panel, type 3 turns the arrow button
         GameScreen.getInstance().getForegroundEffects().killTarget(getSelf());
         // Any running tween on the panel is killed first so an expand that is still in progress
         // cannot fight this move.
         Tween.to(getSelf(), 1, 0.25f)
            .target(getCenterX(), GameUtils.getInstance().percentOfHeight(1.0f) + getHeight2())
            .setCallback(onMoveComplete)
            .start(GameScreen.getInstance().getForegroundEffects());

         Tween.to(scrollUpButton.getSelf(), 3, 0.25f)
            .target(-180.0f)
            .start(GameScreen.getInstance().getForegroundEffects());
      }

      /**
       * Clears the listed entries and refreshes the send button and label for the mode. In
       * multiplayer without hosting or a connection, both keep their previous state.
       */
      public void onCollapsed()
      {
         // Clear the history entries
         scrollPane.clearChildren(true);

         if (PlayerManager.getInstance().getMode() == PlayerManager.GameMode.SINGLE_PLAYER)
         {
            sendButton.setPaused(true);
            inputField.setText(StringConstants.chatSinglePlayerLabel);
         }

         else
         {
            // This branch covers every mode other than single player.
            if (MultiplayerManager.getInstance().isHosting() ||
               MultiplayerManager.getInstance().isClientConnected())
            {
               sendButton.setPaused(false);
               inputField.setText(StringConstants.chatMultiplayerLabel);
            }
         }
      }

      /**
       * Blocks the world, then shows the panel at 70% alpha before it slides to expandedY. The
       * entries are built only after the move completes.
       */
      public void expand()
      {
         expanded = true;
         GameWorld.getInstance().setActive(false);

         setPaused(false);
         setMaxAlphaRecursive(0.7f);
         setAlpha(0.7f);

         TweenCallback onMoveComplete = new TweenCallback()
         {
            @Override
            public void onEvent(int type, TweenEvent<?> tween)
            {
               switch(type)
               {
                  case COMPLETE:
                  {
                     populateMessages();
                     break;
                  }
               }
            }
         };

         GameScreen.getInstance().getForegroundEffects().killTarget(getSelf());
         Tween.to(getSelf(), 1, 0.25f)
            .target(getCenterX(), expandedY)
            .setCallback(onMoveComplete)
            .start(GameScreen.getInstance().getForegroundEffects());

         Tween.to(scrollUpButton.getSelf(), 3, 0.25f)
            .target(0.0f)
            .start(GameScreen.getInstance().getForegroundEffects());
      }

      /**
       * Clicks less than 500 ms after the last accepted one are ignored, so the two tweens cannot
       * be restarted mid-slide.
       */
      public void toggle()
      {
         if (lastToggleTime + 500L < TimeUtils.millis())
         {
            lastToggleTime = TimeUtils.millis();

            if (expanded)
               collapse();

            else
               expand();
         }
      }

      public void populateMessages()
      {
         // Builds nothing while collapsed or when history is empty. Otherwise it walks the stack
         // from the end, so the newest message comes first in the list.
         if (expanded && history.size() != 0)
         {
            Array<View2> items = new Array<View2>();

            for (int i = history.size() - 1; i >= 0; i--)
            {
               String message = history.get(i);
               HistoryEntry entry = new HistoryEntry(scrollPane.getWidth2(), font, fontScale, message);
               entry.setDepth(getDepth() + 2);
               entry.withColor(AppConfig.colorMidGray);
               items.add(entry);
            }

            // Row spacing is one and a half times the font's cap height.
            scrollPane.setItems(items, font.getCapHeight() * 1.50f, 1, true, true);
            scrollPane.showScrollbar();
         }
      }
   }

   /**
    * Scrolls a single message across the bar. sending is true from showMessage until the scroll
    * finishes, and ready is the external hold toggled by ChatPanel.
    */
   private class MessageRow extends View2
   {
      private TextLabel textField;
      private float textWidth = 0.0f;
      private boolean sending = false;
      private boolean ready = true;

      public MessageRow(float width, float height)
      {
         super(false);
         setWidth(width);
         setHeight(height);

         textField = new TextLabel(false, fontSize);
         addChild(textField);
         textField.setCenterY(getCenterY());
         textField.setPaused(true);
         Tween.registerAccessor(View2.class, textField);
      }

      /**
       * Stops the label and any tween on the row, but leaves the sending and ready flags as they
       * are.
       */
      public void reset()
      {
         textField.setPaused(true);
         GameScreen.getInstance().getForegroundEffects().killTarget(this.getSelf());
      }

      public void showMessage(String message)
      {
         // Clips the label to the row's rectangle so text outside the bar is not drawn.
         textField.addBounds(new Rectangle2(getX(), getY(), getWidth2(), getHeight2()));
         textField.setText(message);
         textField.setX(getRight());
         textField.setPaused(false);
         textWidth = textField.getWidth2();
         sending = true;

         // Tween type 2 fades the label, type 1 scrolls the message
         GameScreen.getInstance().getForegroundEffects().killTarget(this.getSelf());
         // The static bar label fades out over one second while the message passes.
         Tween.to(inputField.getSelf(), 2, 1.0f).target(0.0f)
            .start(GameScreen.getInstance().getForegroundEffects());

         // The line enters history when its scroll starts, not when it ends.
         history.add(message);

         TweenCallback onComplete = new TweenCallback()
         {
            @Override
            public void onEvent(int type, TweenEvent<?> tween)
            {
               switch (type)
               {
                  case COMPLETE:
                  {
                     // Pause the entry
                     textField.setPaused(true);

                     // Trims to 20 entries by dropping the oldest, at index 0.
                     if (history.size() > 20)
                        history.remove(0);

                     GameScreen.getInstance().getForegroundEffects().killTarget(getSelf());
                     Tween.to(inputField.getSelf(), 2, 1.0f)
                        .target(1.0f).start(GameScreen.getInstance().getForegroundEffects());

                     sending = false;
                     // populateMessages checks expanded, so this refreshes the open panel and does
                     // nothing while it is collapsed.
                     historyPanel.populateMessages();

                     textField.setPaused(true);
                     textField.setText("");
                     // Chains the next queued line, so a backlog plays one after another without
                     // any outside call.
                     showNextMessage();
                     break;
                  }
               }
            }
         };

         textField.setCenterY(getCenterY());
         // The duration is the distance travelled divided by the scroll speed. For example, a row
         // 300 wide and text 60 wide with LINE_HEIGHT 3 give (300 + 60) / 3 = 120.
         float time = (getWidth2() + textField.getWidth2()) / LINE_HEIGHT;
         // The text starts just past the right edge and ends just past the left edge, so it is
         // fully hidden at both ends.
         textField.setCenterX(getRight() + textWidth / 2.0f);
         GameScreen.getInstance().getForegroundEffects().killTarget(getSelf());
         Tween.to(textField.getSelf(), 1, time)
            .target(getX() - textWidth / 2.0f, getCenterY())
            .setCallback(onComplete).ease(Easing.DEFAULT)
            .start(GameScreen.getInstance().getForegroundEffects());
      }

      // =============================
      //     Getters / Setters
      // =============================
      public boolean isReady()
      {
         return ready;
      }

      public boolean isSending()
      {
         return sending;
      }

      public void setReady(boolean ready)
      {
         this.ready = ready;
      }
   }

   /**
    * One history row: the wrapped message text sits above a faint divider that is half the row's
    * width.
    */
   public static class HistoryEntry extends View2
   {
      public HistoryEntry(float width, BitmapFont font, Vector2 fontScale, String message)
      {
         super(false);
         setWidth(getWidth2());
         // The font is shared by every entry, so its scale is set again before each label is
         // built.
         font.getData().setScale(fontScale.x, fontScale.y);
         View2 text = new CachedTextLabel(false, font, message, width, 1, true, AppConfig.colorMidGray);
         addChild(text);

         View2 rule = new Image(false,"ui/white_square", width / 2.0f, AppConfig.smallGap);
         rule.setMaxAlphaRecursive(0.4f);

         addChild(rule);
         setHeight(text.getHeight2() + rule.getHeight2() + AppConfig.largePadding);
         text.setCenterX(getCenterX());
         rule.setCenterX(getCenterX());
         // The text's bottom is placed at the entry's top, and the rule goes one large padding
         // below the text.
         text.setBottom(getTop());
         rule.setBottom(text.getY() - AppConfig.largePadding);
      }
   }
}
