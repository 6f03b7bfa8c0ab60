package app.ui;

import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.utils.Array;
import com.telvorio.polyengine.storage.ColorStorage;

/**
 * Scroll panel whose items are single-line TextLabels produced by word wrapping.
 */
public class WrappedLabel extends ScrollPanel
{
    private GlyphLayout lineLayout;
    private GlyphLayout wordLayout;
    private Array<TextLabel> labels = new Array<>();
    private float lineSpacing = 1f;

    public WrappedLabel(boolean world, float width, float height)
    {
        super(world, width, height);
    }

    @Override
    public View2 withColor(ColorStorage color)
    {
        super.withColor(color);

        if (labels != null)
        {
            for (View2 v : labels)
            {
                ((TextLabel) v).setColor2(color.getRed(), color.getGreen(), color.getBlue(), ((TextLabel) v).getAlpha());
            }
        }

        return this;
    }

    public void wrapText(String text, float fontSize, ColorStorage textColor)
    {
        labels.clear();

        // loadScaledFont rescales the shared font, so measurements below use fontSize.
        lineLayout = new GlyphLayout(TextLabel.loadScaledFont(fontSize), "W");
        wordLayout = new GlyphLayout(TextLabel.loadScaledFont(fontSize), "W");

        //  get each word in the string
        String[] words = text.split("\\s+");

        Array<View2> wrappedStrings = new Array<View2>();
        String tempLine = "";

        //  loop through each word
        for (String word : words)
        {

            // The literal token "/n" forces a line break; it must be separated from words by
            // whitespace.
            if (word.equals("/n"))
            {
                TextLabel labelName = new TextLabel(false, fontSize);
                labelName.setText(tempLine);
                labelName.setColor2(textColor.getRed(), textColor.getGreen(), textColor.getBlue(), labelName.getAlpha());
                labelName.setDepth(getDepth() + 1);

                wrappedStrings.add(labelName);
                labels.add(labelName);

                tempLine = "";
            }
            //  we are still on the same line
            else
            {
                //  measure the current line and the next word
                lineLayout.setText(TextLabel.loadScaledFont(fontSize), tempLine);
                wordLayout.setText(TextLabel.loadScaledFont(fontSize), word);

                //  if the word, line and a space need to be no larger than the width
                if (lineLayout.width + wordLayout.width + lineLayout.height < getWidth2())
                {
                    tempLine = tempLine + " " + word;
                }
                //  we can't add the word without going past the width
                else
                {
                    TextLabel labelName = new TextLabel(false, fontSize);
                    labelName.setColor2(textColor.getRed(), textColor.getGreen(), textColor.getBlue(), labelName.getAlpha());
                    labelName.setText(tempLine);

                    //  add the label to the wrapped strings and reset the temp line
                    wrappedStrings.add(labelName);
                    labelName.setDepth(getDepth() + 1);

                    // A word wider than the panel still starts its own line, so lines can exceed
                    // the width.
                    tempLine = " " + word;

                    labels.add(labelName);
                }
            }
        }

        //  add the last line if there is anything there
        if (!tempLine.isEmpty() || tempLine != "")
        {
            //  add the final text
            TextLabel labelName = new TextLabel(false, fontSize);
            labelName.setText(tempLine);
            labelName.setColor2(textColor.getRed(), textColor.getGreen(), textColor.getBlue(), labelName.getAlpha());

            wrappedStrings.add(labelName);
            labelName.setDepth(getDepth() + 1);

            labels.add(labelName);
        }

        // Item height comes from the first line; at least one label exists because tempLine holds
        // a leading space after any word.
        setItems(wrappedStrings, wrappedStrings.get(0).getHeight2() * lineSpacing, 1, true, true);
    }

    /** Space between the lines, in line heights (1 unless set); lays the lines out again. */
    public void setLineSpacing(float lineSpacing)
    {
        this.lineSpacing = lineSpacing;

        if (labels.size > 0)
        {
            setItems(new Array<View2>(labels), labels.first().getHeight2() * lineSpacing, 1, true, false);
        }
    }

    /** The panel's item padding, which for wrapped text is the line spacing: see setLineSpacing. */
    public void setPadding(float padding)
    {
        setLineSpacing(padding);
    }

    @Override
    public void setDepth(int depth)
    {
        super.setDepth(depth);

        if (labels != null)
        {
            for (TextLabel l : labels)
            {
                l.setDepth(depth);
            }
        }
    }
}
