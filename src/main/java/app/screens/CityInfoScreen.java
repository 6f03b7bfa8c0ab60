/*
 * Overlay that shows details for one selected country: its sprite, a six-star spread rating,
 * temperature, description, three stat bars and two port icons. The constructor builds the whole
 * layout once, deriving each size from the screen's width and height, and keeps the widgets that
 * change in fields. setCity then fills those widgets from a Country and stores it, and that stored
 * country is what onShowStart pauses and what the strains button hands to the stats panel. On show
 * it also refreshes the main map and clears its highlights.
 */
package app.screens;

import com.badlogic.gdx.utils.Array;

import app.city.CityFlag;
import app.challenge.AppConfig;
import app.challenge.StringConstants;
import app.core.HelperPopupManager;
import app.geom.Rectangle2;
import app.ui.Button;
import app.ui.Image;
import app.ui.Scene;
import app.ui.TextLabel;
import app.ui.WrappedLabel;
import app.ui2.PressableButton;
import app.ui2.ProgressBar;
import app.ui3.ScreenManager;
import app.util.GameUtils;
import app.world.Country;

public class CityInfoScreen extends Scene{
    private CityFlag cityFlag;
    /**
     * Null until setCity runs; onShowStart and the strains button both read it.
     */
    private Country selectedCity;
    private Image cityBackground;
    private Image cityImage;
    /**
     * Six star icons whose colour and alpha setCity sets to draw the spread factor.
     */
    private Array<Image> starIcons;
    private Image airplaneIcon;
    private Image boatsIcon;
    private TextLabel spreadLabel;
    private TextLabel resourceLabel;
    private WrappedLabel cityNameLabel;

    private ProgressBar resistanceBar;
    private ProgressBar researchBar;
    private ProgressBar populationBar;

    /**
     * Builds every widget once, in an order that matters: later pieces are placed from the sizes
     * and edges of earlier ones, so moving a block can shift everything placed after it.
     */
    public CityInfoScreen(){
        selectedCity=null;


        // The screen sits at depth 51, the dim layer one above it, and every other widget one
        // above the dim layer so it draws over it.
        this.setDepth(51);

        Image background2 = new Image(false, "ui/white_square", getWidth2(), getHeight2());
        background2.setCenter(getCenterX(),getCenterY());
        background2.withColor(AppConfig.colorBlack);
        // Black at 80% alpha dims whatever is drawn beneath this overlay.
        background2.setAlpha(0.80f);
        background2.setDepth(getDepth()+1);
        addChild(background2);

        cityFlag = new CityFlag();
        cityFlag.setDepth(background2.getDepth()+1);
        addChild(cityFlag);

        float starIconTopPad = getHeight2()*0.1f;
        float cityBackgroundWidth = getWidth2()/2*0.65f;
        // Six icons plus six paddings fill the background width exactly: 6 × (width/6 − pad + pad)
        // = width.
        float iconSize = cityBackgroundWidth/6-AppConfig.largePadding;

        // The sprite box takes the height left in 80% of the screen after the top pad, the star
        // row, the flag and five paddings.
        float cityBackgroundHeight =getHeight2()*0.8f-( starIconTopPad+iconSize+cityFlag.getHeight2()+5*AppConfig.largePadding);

        // An invisible image that only serves as the frame the country sprite is fitted into.
        cityBackground= new Image(false,"ui/invisible_texture",cityBackgroundWidth,cityBackgroundHeight);
        cityBackground.setY(starIconTopPad+iconSize+getHeight2()*0.1f+2*AppConfig.largePadding);
        cityBackground.setX(cityBackgroundWidth*0.35f/2);


        addChild(cityBackground);

        // Starts at zero size; setCity gives it a sprite and dimensions.
        cityImage = new Image(false, "ui/white_square", 0, 0);
        cityImage.setDepth(getDepth()+1);

        cityImage.setDepth(background2.getDepth()+1);
        addChild(cityImage);

        starIcons= new Array<Image>();
        //CREATE STAR GRAPHIC

        for (int i = 0; i < 6; i++) {
            Image starIcon = new Image(false,"ui/star", Image.SizeMode.WIDTH_OF_TEXTURE,iconSize);
            starIcon.setY(AppConfig.largePadding);
            // Stars are spaced by icon size plus padding from the background's left edge.
            starIcon.setX(cityBackground.getX() + (AppConfig.largePadding + iconSize) * i);
            addChild(starIcon);
            starIcon.setDepth(background2.getDepth()+1);

            starIcons.add(starIcon);
        }

        spreadLabel = new TextLabel(false,0.18f);
        spreadLabel.setCenterX(cityBackground.getCenterX());
        spreadLabel.setY(starIcons.get(0).getTop()+AppConfig.largePadding);
        spreadLabel.setDepth(background2.getDepth()+1);
        addChild(spreadLabel);

        resourceLabel = new TextLabel(false,0.18f);
        resourceLabel.setCenterX(cityBackground.getCenterX());
        resourceLabel.setY(spreadLabel.getTop()+AppConfig.largePadding);
        resourceLabel.setDepth(background2.getDepth()+1);
        addChild(resourceLabel);

        float descriptionLabelWidthPad = AppConfig.largePadding;
        float descriptionLabelX = getCenterX()+descriptionLabelWidthPad;
        float descriptionLabelY = descriptionLabelWidthPad;
        float descriptionLabelWidth = getWidth2()/2-2*AppConfig.largePadding;
        float descriptionLabelHeight = cityFlag.getY()-2*AppConfig.largePadding;
        // The description column takes the right half of the screen, inset by padding, and runs up
        // to the flag's Y.
        Rectangle2 descriptionArea = new Rectangle2(descriptionLabelX, descriptionLabelY, descriptionLabelWidth, descriptionLabelHeight);

        PressableButton pressableButton = new PressableButton(false,StringConstants.strainsButtonText,new Button.ButtonListener(){

            @Override
            public void onClick() {
                // Moves to the strains screen and passes it the country last given to setCity.
                ScreenManager.getInstance().transitionTo(ScreenManager.ScreenType.GAME_STRAINS, ScreenManager.TransitionType.MOVE_FORWARD,true,true,0.2f);
                ((PathogenStatsPanel)(ScreenManager.getInstance().getScreen(ScreenManager.ScreenType.GAME_STRAINS))).updateStats(selectedCity);

            }

            @Override
            public void onCancel() {

            }
        });

        addChild(pressableButton);

        float descriptionLabelSizeMul = 0.3f;

        // Height left for stat bars after the description takes 30% of the column and the button
        // its own height.
        float statBarArea = descriptionArea.getHeight()-descriptionArea.getHeight()*descriptionLabelSizeMul-pressableButton.getHeight2();

        cityNameLabel = new WrappedLabel(false,descriptionArea.getWidth(),
                descriptionArea.getHeight()*descriptionLabelSizeMul);
        cityNameLabel.setX(descriptionArea.getX());
        cityNameLabel.setBottom(descriptionArea.getY()+descriptionArea.getHeight());
        cityNameLabel.setDepth(background2.getDepth()+1);
        addChild(cityNameLabel);

        pressableButton.setCenterX(descriptionArea.getCenterX());


        float statBarSizeMul = 0.7f;

        //PROGRESS BARS

        float barHeight = statBarArea/4-2*AppConfig.largePadding;

        // Shrinks the bar by 10% per try while its width, height times the bar's aspect ratio,
        // exceeds 70% of the column width; at most five tries, so the height can fall no lower
        // than about 0.59 of its first value.
        int maxTries =5;
        while(maxTries > 0 && barHeight*ProgressBar.getBarAspectRatio() >
                descriptionArea.getWidth()*statBarSizeMul )
        {
            barHeight*=0.90f;

            maxTries--;
        }

        //RESISTANCE
        resistanceBar = new ProgressBar(false, Image.SizeMode.HEIGHT_OF_TEXTURE, barHeight,
                AppConfig.colorVermilion,AppConfig.colorWhite);
        // The three bars stack from the description label outward, each one padding past the last.
        resistanceBar.setBottom(cityNameLabel.getY()-AppConfig.largePadding);
        resistanceBar.setCenterX(cityNameLabel.getCenterX());
        resistanceBar.setDepth(background2.getDepth()+1);
        resistanceBar.setLabel(StringConstants.resistanceText);

        //RESEARCH
        researchBar = new ProgressBar(false, Image.SizeMode.HEIGHT_OF_TEXTURE, barHeight,
                AppConfig.colorLeafGreen,AppConfig.colorWhite);
        researchBar.setBottom(resistanceBar.getY()-AppConfig.largePadding);
        researchBar.setCenterX(cityNameLabel.getCenterX());
        researchBar.setDepth(background2.getDepth()+1);
        researchBar.setLabel(StringConstants.researchText);

        //POPULATION
        populationBar = new ProgressBar(false, Image.SizeMode.HEIGHT_OF_TEXTURE, barHeight,
                AppConfig.colorSkyBlue,AppConfig.colorWhite);
        populationBar.setBottom(researchBar.getY()-AppConfig.largePadding);
        populationBar.setCenterX(cityNameLabel.getCenterX());
        populationBar.setDepth(background2.getDepth()+1);
        populationBar.setLabel(StringConstants.populationText);

        addChild(resistanceBar);
        addChild(researchBar);
        addChild(populationBar);
        //FOR BOATS AND FOR AIRPLANES

        airplaneIcon = new Image(false, "ui/port_airplane", Image.SizeMode.HEIGHT_OF_TEXTURE, barHeight);

        // The two port icons sit under the population bar at a quarter and three quarters of its
        // width.
        airplaneIcon.setCenterX(populationBar.getX()+populationBar.getWidth2()*0.25f);
        airplaneIcon.setBottom(populationBar.getY()-AppConfig.largePadding);
        airplaneIcon.setDepth(background2.getDepth()+1);
        addChild(airplaneIcon);

        boatsIcon = new Image(false, "ui/port_boats", Image.SizeMode.HEIGHT_OF_TEXTURE, barHeight);

        boatsIcon.setCenterX(populationBar.getX()+populationBar.getWidth2()*0.75f);
        boatsIcon.setBottom(populationBar.getY()-AppConfig.largePadding);


        boatsIcon.setDepth(background2.getDepth()+1);
        addChild(boatsIcon);
        pressableButton.setDepth(boatsIcon.getDepth());
        // The strains button goes one padding past the port icons, at their depth.
        pressableButton.setBottom(boatsIcon.getY()-AppConfig.largePadding);

        //Helper buttons on the stat bars
        float helperButtonSizeMul = 0.7f;

        // Each question-mark button is 70% of the bar height, placed one padding right of its bar
        // and centred on it vertically.
        Button resistanceHelperButton = new Button(false,"ui/question_mark_button",
                Image.SizeMode.HEIGHT_OF_TEXTURE,barHeight*helperButtonSizeMul);
        resistanceHelperButton.setX(resistanceBar.getRight()+AppConfig.largePadding);
        resistanceHelperButton.setCenterY(resistanceBar.getCenterY());
        // Widens the touch area around the small button.
        resistanceHelperButton.setTouchPadding(0.5f);
        resistanceHelperButton.setDepth(background2.getDepth()+1);
        addChild(resistanceHelperButton);
        resistanceHelperButton.setListener(new Button.ButtonListener(){

            @Override
            public void onClick() {
                HelperPopupManager.getInstance().showHelper(StringConstants.resistanceText,
                        StringConstants.textAwarenessDescription, "ui/help_icon");
            }

            @Override
            public void onCancel() {

            }
        });

        Button researchHelperButton = new Button(false,"ui/question_mark_button",
                Image.SizeMode.HEIGHT_OF_TEXTURE,barHeight*helperButtonSizeMul);
        researchHelperButton.setX(researchBar.getRight()+AppConfig.largePadding);
        researchHelperButton.setCenterY(researchBar.getCenterY());
        researchHelperButton.setTouchPadding(0.5f);
        researchHelperButton.setDepth(background2.getDepth()+1);
        addChild(researchHelperButton);
        researchHelperButton.setListener(new Button.ButtonListener(){

            @Override
            public void onClick() {
                HelperPopupManager.getInstance().showHelper(StringConstants.researchText,
                        StringConstants.textResistanceDescription, "ui/help_icon");
            }

            @Override
            public void onCancel() {

            }
        });
        Button populationHelperButton = new Button(false,"ui/question_mark_button",
                Image.SizeMode.HEIGHT_OF_TEXTURE,barHeight*helperButtonSizeMul);
        populationHelperButton.setX(populationBar.getRight()+AppConfig.largePadding);
        populationHelperButton.setCenterY(populationBar.getCenterY());
        populationHelperButton.setTouchPadding(0.5f);
        populationHelperButton.setDepth(background2.getDepth()+1);
        addChild(populationHelperButton);
        populationHelperButton.setListener(new Button.ButtonListener(){

            @Override
            public void onClick() {
                HelperPopupManager.getInstance().showHelper(StringConstants.populationText,
						StringConstants.populationHelpText, "ui/help_icon");
            }

            @Override
            public void onCancel() {

            }
        });
    }

    @Override
    public void onShowStart(){
        super.onShowStart();

        // Refreshes the main map and clears its highlights before this overlay shows.
        MainMapScreen mmc = (MainMapScreen)(ScreenManager.getInstance().getScreen(ScreenManager.ScreenType.GAME_MAIN_MAP));
        mmc.refreshAll();
        mmc.clearHighlights();
        // Pauses the stored country if one was set; it stays null until setCity has run.
        if(selectedCity!=null)
            selectedCity.setPaused2(true);
    }

    /**
     * Fills every widget from the given country and stores it as the selection; the country must
     * not be null, since its name is read first.
     */
    public void setCity(Country country){
        cityFlag.setName(country.getName());
        selectedCity = country;

        float ratio = country.getWidth2() / country.getHeight2();
        cityImage.setSprite(country.getSprite(), false);
        cityImage.setWidth(cityBackground.getWidth2());
        // Fits the sprite to the frame width, keeping the country's aspect ratio.
        cityImage.setHeight(cityBackground.getWidth2() / ratio);


        // If that is too tall it fits by height instead; e.g. a 300×200 frame with ratio 0.5 first
        // gives 300×600, then 100×200.
        if(cityImage.getHeight2() > cityBackground.getHeight2()){
            cityImage.setHeight(cityBackground.getHeight2());
            cityImage.setWidth(cityBackground.getHeight2() * ratio);
        }

        cityImage.setCenter(cityBackground.getCenterX(), cityBackground.getCenterY());


        float spreadFactor = country.getSpreadFactor();
        // Six stars scaled by the spread factor; e.g. 0.6 gives 3.6, so three full stars, a fourth
        // at alpha 0.6, and the last two grey.
        float starsLeft = 6*spreadFactor;


        spreadLabel.setText(StringConstants.spreadText + " : " +
                GameUtils.getInstance().formatDecimal(spreadFactor));

        for(int i = 0; i < starIcons.size; i++){
            Image star = starIcons.get(i);
            // A full star only while more than one unit remains; exactly 1.0 falls to the next
            // branch, which also gives alpha 1.0.
            if(starsLeft > 1.0f)
            {
                star.withColor(AppConfig.colorBrightYellow);
                starsLeft-=1.0f;
                star.setAlpha(1.0f);
            }
            else if(starsLeft > 0.0f)
            {
                // The fractional remainder becomes the alpha of one partial star, and the count
                // drops to zero so every later star goes grey.
                star.withColor(AppConfig.colorBrightYellow);
                star.setAlpha(starsLeft);
                starsLeft = 0.0f;
            }
            else{
                star.withColor(AppConfig.colorGrayShade);
                star.setAlpha(1.0f);
            }
        }

        resourceLabel.setText(StringConstants.temperatureText + " : " +
                GameUtils.getInstance().formatDecimal(country.getCurrentTemperature())+"C");
        String description;
        // An empty description falls back to the shared placeholder text.
        if(!country.getDescription().isEmpty()&& !country.getDescription().equals(""))
            description = country.getDescription();
        else
            description = StringConstants.noDescriptionText;

        cityNameLabel.wrapText(description, 0.18f, AppConfig.colorWhite);
        if(country.canSendBoats())
            airplaneIcon.withColor(AppConfig.colorGreen);
        else
            airplaneIcon.withColor(AppConfig.colorBrightRed);
        if(country.hasBoatAccessValue())
            boatsIcon.withColor(AppConfig.colorGreen);
        else
            boatsIcon.withColor(AppConfig.colorBrightRed);

        resistanceBar.setProgress(country.getAwareness());
        researchBar.setProgress(country.getCurrentPlayerObject().getCurrentResistance());
        populationBar.setProgress(country.getCurrentPlayerObject().getCurrentResearch());
    }
}
