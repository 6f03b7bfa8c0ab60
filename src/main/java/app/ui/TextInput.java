/*
 * A tappable single-line text field built on a Button with an invisible texture. A TextLabel child
 * holds the text, and an Image child serves as a cursor kept at the label's right edge. A handled
 * touch starts editing: it shows the on-screen keyboard, clears the placeholder and calls
 * listener.onStart. A touch outside the field or ENTER ends editing, restores the placeholder when
 * the text is empty and passes the text through listener.normalize. While editing, each typed
 * character is filtered by inputType, given to the listener to replace or reject, then trimmed to
 * the width and maxLength limits.
 */
package app.ui;

import app.challenge.AppConfig;
import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.telvorio.polyengine.storage.ColorStorage;

public class TextInput extends Button {

    public enum InputType {
        NUMERIC,
        ALPHANUMERIC,
        ALPHABETIC,
        ALL
    }

    /**
     * condition guards activate and deactivate so each runs only on a real state change; editing
     * gates key handling, and the two are set together.
     */
    private boolean condition = false;
    private TextLabel label;
    private Listener2 listener;
    private boolean editing = false;
    private Image cursor;
    private float padding = 0;
    private boolean disabled = false;
    private float width2;
    private String placeholder = "...";
    private int maxLength = 99999;
    private boolean allowOverflow = false;
    private InputType inputType = InputType.ALL;

    public TextInput(boolean isWorld, float width, float textWidth, float touchPadding, Listener2 listener) {
        // The height starts at 0 and is set a few lines below from the label's measured height.
        super(isWorld, "ui/invisible_texture", width, 0);

        width2 = width;

        label = new TextLabel(isWorld, textWidth);
        // A single "W" gives the label a one-line height to size the field and cursor from; the
        // placeholder replaces it at the end of the constructor.
        label.setText("W");
        label.setCenter(getCenterX(), getCenterY());
        label.setDepth(getDepth() + 2);
        addChild(label);

        setHeight(label.getHeight2());

        this.listener = listener;

        setTouchPadding(touchPadding);

        // The cursor is one text line tall; its alpha cap of 0 keeps it invisible until activate
        // raises the cap to 0.5.
        cursor = new Image(false, "ui/white_square", AppConfig.largePadding / 3f, label.getHeight2());
        cursor.setDepth(getDepth() + 2);
        cursor.setMaxAlphaRecursive(0);

        ColorStorage cursorColor = AppConfig.colorMidGray;
        cursor.withColor(cursorColor);
        cursor.setDepth(getDepth() + 2);
        addChild(cursor);

        layoutCursor();
        label.withColor(cursorColor);
        label.setText(placeholder);
    }

    private void layoutCursor() {
        cursor.setBottom(label.getTop());
        cursor.setX(label.getRight());
    }

    public String removeLastChar(String str) {
        String output;
        String temp = str;
        // Every backspace character is stripped before the last character is dropped: "ab\b"
        // becomes "ab", then "a". An empty result stays empty.
        temp = temp.replaceAll("\b", "");
        if (temp.length() > 0)
            output = temp.substring(0, temp.length() - 1);
        else
            output = temp;
        return output;
    }

    @Override
    public void setDepth(int depth) {
        // cursor and label are null until the constructor creates them, so earlier depth changes
        // affect only this view.
        super.setDepth(depth);
        if (cursor != null)
            cursor.setDepth(getDepth() + 2);
        if (label != null)
            label.setDepth(getDepth() + 2);
    }

    public void setPlaceholder(String newPlaceholder) {
        // The shown text is replaced only if it is still the old placeholder, so typed text
        // survives the change.
        if (getText().equals(placeholder))
            setText(newPlaceholder);
        placeholder = newPlaceholder;
    }

    public void setText(String text) {
        label.setText(text);
        layoutCursor();
    }

    @Override
    public boolean keyDown(int keycode) {

        // Keys act only while editing, and the event reaches the superclass either way.
        if (isEditing()) {
            if (keycode == Input.Keys.ENTER)
                deactivate();
            else if (keycode == Input.Keys.BACKSPACE) {
                label.setText(removeLastChar(label.getText()));
            }
        }
        return super.keyDown(keycode);
    }

    @Override
    public boolean keyTyped(char character) {

        if (editing)
        {
            boolean allowed = true;
            // On iOS a typed '\b' is treated as a delete and returns at once, skipping the
            // filters, the length checks and the superclass.
            if(character == '\b' && Gdx.app.getType() == Application.ApplicationType.iOS){
                label.setText(removeLastChar(label.getText()));
                return true;
            }
            else if (inputType == InputType.NUMERIC) {
                allowed = Character.isDigit(character) || character == '.' || character == '-';
            } else if (inputType == InputType.ALPHABETIC) {
                allowed = Character.isAlphabetic(character);
            } else if (inputType == InputType.ALPHANUMERIC) {
                allowed = Character.isAlphabetic(character) || Character.isDigit(character);
            } else {
                // With ALL, a character passes if it is a letter, a digit, or in this
                // punctuation-and-space set.
                if (!Character.isAlphabetic(character) && !Character.isDigit(character) && "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789]~[_!$%#@|\\/?-+=()*&.;:,{}\"´`'<> ".indexOf(character) == -1)
                    allowed = false;
            }

            if (allowed) {
                // The listener may replace an accepted character before it is appended, and it is
                // told of each rejected one instead.
                character = listener.filterChar(character, label.getText());
                label.setText(label.getText() + character);
            } else {
                listener.onReject(character, label.getText());
            }

            // One character is removed, which undoes this call's append when it pushed the text
            // wider than width2.
            if (label.getWidth2() + padding > width2 && !allowOverflow) {
                String text = removeLastChar(label.getText());
                label.setText(text);
            }

            // The text is cut to maxLength characters: with maxLength 5, "abcdef" becomes "abcde".
            if (maxLength < label.getText().length()) {
                String text = label.getText().substring(0, maxLength);
                label.setText(text);
            }
            layoutCursor();

        }
        // The superclass receives the possibly filtered character.
        return super.keyTyped(character);
    }

    public void activate() {

        if (!condition)
        {
            condition = true;
            Gdx.input.setOnscreenKeyboardVisible(true);
            // Both the current placeholder and the initial "..." are cleared, so editing starts
            // from empty text.
            if (getText().equals(placeholder))
                setText("");
            if (getText().equals("..."))
                setText("");

            listener.onStart();
            editing = true;
            cursor.setMaxAlphaRecursive(0.5f);
            cursor.setAlpha(0.5f);
            cursor.setHidden(false);

            layoutCursor();

        }

    }

    public void deactivate() {

        if (condition)
        {
            condition = false;

            Gdx.input.setOnscreenKeyboardVisible(false);

            if (getText().equals("")) {
                setText(placeholder);
            }

            String s = label.getText();
            if (s.isEmpty()) {
                s = placeholder;
            }

            editing = false;
            // normalize gets the text or the placeholder, and its result becomes the shown text.
            label.setText(listener.normalize(s));
            cursor.setHidden(true);

        }
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        // A disabled field ignores touches and reports them unhandled.
        if (!isDisabled()) {
            boolean handled = super.touchDown(screenX, screenY, pointer, button);
            // An unhandled touch while editing ends editing; a handled touch while not editing
            // starts it.
            if (!handled && isEditing()) {
                deactivate();
            } else if (handled && !isEditing()){
                activate();
                layoutCursor();
            }
            return handled;
        }
        return  false;
    }

    public boolean isEditing() {
        return editing;
    }

    public interface Listener2 {
        void onReject(char c, String s);

        String normalize(String value);

        void onStart();

        char filterChar(char c, String text);
    }

    @Override
    public int getDepth() {
        // This is two above the superclass depth, so children set to getDepth() + 2 sit four above
        // it.
        int out = super.getDepth() + 2;
        return out;
    }

    public String getPlaceholder() {
        return placeholder;
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    /**
     * Unlike setText, this leaves the cursor where it was.
     */
    public void setTextRaw(String text) {
        label.setText(text);
    }

    public void setAllowOverflow(boolean allowOverflow) {
        this.allowOverflow = allowOverflow;
    }

    public boolean isDisabled() {
        return disabled;
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    /**
     * Only the shown text is reset; the editing state and the cursor are unchanged.
     */
    public void reset() {
        setTextRaw(placeholder);
    }

    public String getText() {
        return label.getText();
    }

    public boolean isActive() {
        return condition;
    }

    public TextLabel getLabel() {
        return label;
    }
}
