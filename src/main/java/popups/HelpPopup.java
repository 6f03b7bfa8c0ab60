/*
 * Shows a series of help pages in one reusable popup. Pages are queued with addEntry. Each onBack
 * call takes the oldest queued page, puts its title, body and image into the existing labels and
 * image, and re-centers the image in the space to the left of the body text. The widgets are built
 * once in the constructor with placeholder text and a plain square image.
 */
package popups;

import app.challenge.AppConfig;
import app.challenge.StringConstants;
import app.scene2.AssetLoader;
import app.ui.ForwardPopup;
import app.ui.Image;
import app.ui.TextLabel;
import app.ui.WrappedLabel;
import app.util.GameUtils;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;

public class HelpPopup extends ForwardPopup{

    /**
     * Queue of pages in first-in, first-out order: addEntry appends to the end and onBack removes
     * index 0.
     */
    private Array<HelpEntry> entries;
    private Image background;
    private TextLabel titleLabel;
    private Image helpImage;
    private WrappedLabel bodyLabel;

    public HelpPopup() {
        super();
        entries = new Array<>();

        // Width is 2.6 times the unclamped height; each is then clamped to 95% of its own screen
        // dimension.
        float preferredHeight = 4*GameUtils.getInstance().getScale();
        float preferredWidth = 2.6f*(preferredHeight);
        if(preferredHeight>GameUtils.getInstance().percentOfHeight(0.95f))preferredHeight = GameUtils.getInstance().percentOfHeight(0.95f);
        if(preferredWidth>GameUtils.getInstance().percentOfWidth(0.95f))preferredWidth = GameUtils.getInstance().percentOfWidth(0.95f);
        setHeight(preferredHeight);
        setWidth(preferredWidth);
        this.setCenter(GameUtils.getInstance().percentOfWidth(0.5f), GameUtils.getInstance().percentOfHeight(0.5f));

        background = new Image(false, "ui/white_square", getWidth2(), getHeight2());
        background.setCenter(getCenterX(), getCenterY());
        background.withColor(AppConfig.colorBlack);
        // The background's alpha is capped at 0.8, so what lies behind the popup shows through
        // slightly.
        background.setMaxAlphaRecursive(0.8f);
        addChild(background);
        background.setDepth(99);



        titleLabel = new TextLabel(false, 0.25f);
        titleLabel.setText(StringConstants.helpDefaultText);
        titleLabel.setBottom(this.getTop()-AppConfig.largePadding);
        titleLabel.setCenterX(getCenterX());
        addChild(titleLabel);

        helpImage = new Image(false, "ui/white_square", Image.SizeMode.HEIGHT_OF_TEXTURE, getHeight2()*0.8f-titleLabel.getHeight2());
        helpImage.setX(this.getX()+AppConfig.largePadding);
        helpImage.setCenterY(getCenterY());
        addChild(helpImage);

        // The body text gets 95% of the background width minus the image and two paddings, and the
        // height left below the title.
        bodyLabel = new WrappedLabel(false,
                background.getWidth2()*0.95f-helpImage.getWidth2()-AppConfig.largePadding*2,
                background.getHeight2()*0.95f-(titleLabel.getHeight2())-AppConfig.largePadding*2);
        bodyLabel.setX(helpImage.getRight() + AppConfig.largePadding);
        bodyLabel.setBottom(titleLabel.getY() - AppConfig.largePadding);
        bodyLabel.wrapText(StringConstants.helpDefaultText, 0.18f, AppConfig.colorMidGray);
        bodyLabel.setPadding(0.5f);
        bodyLabel.setLineSpacing(0.2f);
        addChild(bodyLabel);

        getForwardButton().setCenter(background.getRight() - getForwardButton().getWidth2() / 2f,
                background.getTop() - getForwardButton().getWidth2() / 2f);

    }

    @Override
    public void onBack() {
        // Needs at least one queued entry, since get(0) on an empty libGDX Array throws an
        // IndexOutOfBoundsException.
        super.onBack();

        // Show the next queued help entry
        String title = entries.get(0).getTitle();
        String body = entries.get(0).getBody();
        String image = entries.get(0).getImage();
        entries.removeIndex(0);

        // A null title still gets a readable tag, although the null itself is still passed to
        // titleLabel.setText below.
        if(title!=null) {
            this.setTag("Help popup, "+title);
        }else {
            this.setTag("Help popup, "+"null title.");
        }

        titleLabel.setText(title);
        bodyLabel.wrapText(body, 0.18f, AppConfig.colorMidGray);

        // Keep the image height and scale its width to the sprite's aspect ratio
        float newImageHeight = helpImage.getHeight2();
        // Example: an image 200 tall with a 64 by 32 sprite gives a ratio of 2 and a new width of
        // 400; the image height is not changed here.
        Vector2 size = AssetLoader.getInstance().getSpriteSize(image);
        float ratio = size.x/size.y;
        float newImageWidth = newImageHeight*ratio;
        helpImage.setTextureName(image);
        helpImage.setWidth(newImageWidth);

        // centerX is midway between the background's left edge and the body label's left edge;
        // centerY is midway between the title's bottom and the background's bottom.
        float centerX = background.getX() + (bodyLabel.getX()-background.getX())/2f;
        float centerY = titleLabel.getY() + (background.getY()-titleLabel.getY())/2f;

        helpImage.setCenterX(centerX);
        helpImage.setCenterY(centerY);
    }

    public void addEntry(String title, String body, String image){
        entries.add(new HelpEntry(title, body, image));
    }

    /**
     * Holds one page's title, body text and image texture name; the values are set only by the
     * constructor.
     */
    private class HelpEntry{
        private String title;
        private String body;
        private String image;

        public HelpEntry(String title, String body, String image){
            this.title = title;
            this.body = body;
            this.image = image;
        }

        public String getBody() {
            return body;
        }

        public String getImage() {
            return image;
        }

        public String getTitle() {
            return title;
        }
    }
}
