/*
 * Covers the whole screen with an invisible button and places a text field below it that takes all
 * input through Gdx.input. When the field calls normalize, the text goes to the SubmitListener and
 * the view kills itself; kill then hands input back to ScreenManager.
 */
package app.ui;

import app.ui3.ScreenManager;
import app.util.GameUtils;
import com.badlogic.gdx.Gdx;

/**
 * A textview that the user can write a name in and submit to get the string.
 */
public class NameInputView extends Button {

    private MessageBox nameField;

    public NameInputView(final SubmitListener listener) {
        super(false, "ui/invisible_texture", GameUtils.getInstance().percentOfWidth(1), GameUtils.getInstance().percentOfHeight(1));

        final NameInputView view = this;

        nameField = new MessageBox(false, 10, 0.18f, 0,  new TextInput.Listener2(){
            @Override
            public void onStart() {
            }

            @Override
            public String normalize(String added) {
                // Submission happens here: the text is passed on unchanged, and then the view is
                // removed.
                listener.onSubmit(added);

                view.kill();

                return added;
            }

            @Override
            public void onReject(char input, String current) {
            }

            @Override
            public char filterChar(char added, String current) {
                return added;
            }

        });

        nameField.setAllowOverflow(true);
        nameField.setMaxLength(300);
        // setBottom puts the field's top edge at minus twice its height, so the whole field sits
        // below y = 0.
        nameField.setBottom(-nameField.getHeight2() * 2);

        addChild(nameField);

        // The field takes all input until kill restores the screen's processor.
        Gdx.input.setInputProcessor(nameField);
        nameField.activate();
    }

    @Override
    public void kill() {
        super.kill();

        ScreenManager.getInstance().updateInputProcessor();
    }

    public interface SubmitListener {
        void onSubmit(String name);
    }
}
