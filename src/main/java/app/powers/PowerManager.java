/*
 * Turns abilities and world events into state changes on countries and players, and into visual
 * effects. Most ability methods first announce themselves through the player's AbilityIxtabex.
 * They then either change country or player values directly or construct an effect object (ship,
 * explosion, border, image) that is given no further call here. Several world-wide abilities show
 * a banner image after a 0.2 delay and fade it out after another 0.5, using nested
 * CountdownTimers. Many methods end by calling logEvent with the player's username, or with "null"
 * for world events. The one piece of shared state is activeUnits, which spacePowerCables fills and
 * empties and clearUnits empties.
 */
package app.powers;

import app.util.CountdownTimer;
import app.util.GameUtils;

import app.challenge.AppConfig;
import app.challenge.StringConstants;

import app.core.GameWorld;
import app.core.MultiplayerManager;

import app.effects.AbductionShip;
import app.effects.AttackShip;
import app.effects.BombShip;
import app.effects.DeathText;
import app.effects.DriftTrail;
import app.effects.EnergyShip;
import app.effects.ExplosionEffect;
import app.effects.ExplosionSpawner;
import app.effects.BaseShipEffect;
import app.effects.LaserShip;
import app.effects.MothershipEffect;
import app.effects.NuclearExplosion;
import app.effects.PowerCable;
import app.effects.ShieldBorder;

import app.game.actions.BoatMovement;
import app.game.actions.PlaneMovement;

import app.geom.Rectangle2;

import app.screens.MainMapScreen;

import app.ui.Image;
import app.ui.View2;

import app.ui3.GameScreen;
import app.ui3.ScreenManager;
import app.ui3.SoundController;

import app.world.Country;

import ixtabex.AbilityIxtabex;

import tween.Tween;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.telvorio.universepandemicee.models.networkobjects.NetworkActionResolver;
import com.telvorio.universepandemicee.models.networkobjects.Player;
import com.telvorio.universepandemicee.models.networkobjects.PlayerCountryObject;
import tween.easing.Easing;

/**
 * Singleton that turns ability and world events into effects and state changes on countries and
 * players. Most ability methods read the player's ixtabex by a fixed id and cast it to
 * AbilityIxtabex, so player must be non-null and own that ixtabex.
 */
public class PowerManager {

    /**
     * Created when the class loads. getInstance is synchronized and builds a new one only if this
     * is null.
     */
    private static PowerManager instance = new PowerManager();

    /**
     * Cables placed by spacePowerCables(true). spacePowerCables(false) disconnects and removes
     * them; clearUnits removes them without disconnecting.
     */
    private Array<PowerCable> activeUnits;


    private PowerManager() {
        activeUnits = new Array<>();
    }

    public static synchronized PowerManager getInstance() {
        if (instance == null) {
            instance = new PowerManager();
        }
        return instance;

    }

    /**
     * Plays the reset banner and sound after 0.2, then starts the banner's fade-out over 1 after a
     * further 0.5.
     */
    public void resetWorld() {
        new CountdownTimer(true, 0.2f, new CountdownTimer.TimerListener() {
            @Override
            public void countDownComplete() {
                final Image art = new Image(false, "trabiles/reset", Image.SizeMode.HEIGHT_OF_TEXTURE, GameUtils.getInstance().percentOfHeight(0.2f));
                art.setCenter(GameUtils.getInstance().percentOfWidth(0.5f), GameUtils.getInstance().percentOfHeight(0.2f));
                art.setAlpha(0.7f);
                SoundController.getInstance().play2("up_sounds/reset.mp3", 1f);
                new CountdownTimer(true, 0.5f, new CountdownTimer.TimerListener() {
                    @Override
                    public void countDownComplete() {
                        art.fadeTo(0,1, true);
                    }
                });
            }
        });
        // Logged at call time, before either timer fires.
        logEvent("resetWorld","null");
    }

    /**
     * Spawns a {@link DeathText} for the given amount on the country.
     */
    public void applyDamage(Country country, long damage){
        DeathText deathText = new DeathText(country, damage);
    }

    /**
     * Fires a LaserShip in resistance-beam mode at the country. The player must own the ability
     * read above.
     */
    public void resistanceBeam(Country country, Player player) {
        ((AbilityIxtabex)player.findIxtabex("A4")).showMessage(player.findIxtabex("A4").getDisplayName() +" "+ StringConstants.textAbilityOnCountry + " " + country.getName());
        LaserShip ship = new LaserShip(country, LaserShip.AttackMode.RESISTANCE_BEAM,player);
        logEvent("resistanceBeam", player.getUsername());
    }

    public void sacrifice(Country country, Player player) {
        ((AbilityIxtabex)player.findIxtabex("A22")).showMessage(player.findIxtabex("A22").getDisplayName() +" "+ StringConstants.textAbilityOnCountry + " " + country.getName());

        // The player must have an object in this country, because it is used without a null check.
        PlayerCountryObject playerCountryObject = country.getPlayerObject(player.getUsername());
        long amount = playerCountryObject.getCurrentInfectedAmount();
        // Kills a random share of the player's infected. Example: 1000 infected and Math.random()
        // 0.37 kill 370.
        long killed = Math.round(amount * Math.random());
        // Cancels this turn's new infections by adding the negative of the current count.
        playerCountryObject.changeNewInfectionThisTurn(-playerCountryObject.getNewInfectionsThisTurn());
        playerCountryObject.setCurrentInfectedAmount(0);
        // The killed count is credited to the player's object, and the last argument stays false
        // as in the other population changes here.
        country.changePopulation(playerCountryObject, -killed,false);
        country.addNewInfections(playerCountryObject, -amount);

        // The sacrifice also costs the player 0.4 resistance in this country.
        playerCountryObject.changeResistance(-0.4f);
        SoundController.getInstance().play2("up_sounds/sacrifice.mp3", 1f);
        // A dark-gray image at half the country's height, centred on it, that fades out over 0.5.
        View2 image3 = new Image(true, "trabiles/sacrifice", Image.SizeMode.HEIGHT_OF_TEXTURE,country.getHeight2()*0.5f);
        image3.setCenter(country.getCenterX(), country.getCenterY());
        image3.setAlpha(0.7f);
        image3.withColor(AppConfig.colorDarkGray );
        image3.fadeTo(0, 0.5f, true);
        logEvent("sacrifice", player.getUsername());
    }

    /**
     * World-triggered calls may pass a null player; only then is logging skipped.
     */
    public void spacePowerCables(boolean deploy, Player player){
        if(player != null){
            logEvent("spacePowerCables", player.getUsername());
        }
        // MathUtils.random(int, int) includes both ends, so 4 to 9 picks.
        int amount = MathUtils.random(4, 9);
        if(deploy) {
            Array<Country> existingCountries = new Array<>();
            for (int i = 0; i < amount; i++) {
                Country country = GameWorld.getInstance().randomCountry();
                int count = 0;
                // Identity check: a country already picked is rerolled up to 6 times, and on the
                // 7th repeat the pick is dropped.
                while (existingCountries.contains(country, true)) {
                    count++;
                    if (count >= 7) {
                        country = null;
                        break;
                    }
                    country = GameWorld.getInstance().randomCountry();
                }
                if (country != null) {
                    existingCountries.add(country);
                    // Only countries with no infected get a cable, so fewer cables than picks can
                    // result, possibly none.
                    if (country.getTotalInfected() <= 0) {
                        activeUnits.add(new PowerCable(country, player));
                    }
                }
            }
        } else{
            // Each cable is disconnected before the list is emptied.
            for (PowerCable ship : activeUnits) {
                ship.disconnect();
            }
            activeUnits.clear();
        }
    }

    /**
     * Resets static settings of ship, plane, boat and trail effects and removes all storms.
     * activeUnits is left as it is.
     */
    public void clearAllEffects() {
        BaseShipEffect.computeScales();
        WeatherSystem.clearAllStorms();
        PlaneMovement.loadScale();
        BoatMovement.loadSpeed();
        DriftTrail.initTrailLength();
    }

    /**
     * Empties activeUnits without calling disconnect on the cables, unlike
     * spacePowerCables(false).
     */
    public void clearUnits() {
        WeatherSystem.getInstance().resetWeather();
        activeUnits.clear();
    }

    public void stealEnergyFromCountry(Country targetCountry, Player player) {
        if(player != null){
            logEvent("stealEnergyFromCountry", player.getUsername());
        }
        // Insets the area by 10% on each side, so ships stay within the middle 80% of the
        // country's width and height.
        float widthIncrease = targetCountry.getWidth2()*0.1f;
        float heightIncrease = targetCountry.getHeight2()*0.1f;
        Rectangle2 area = new Rectangle2(
                targetCountry.getX() + widthIncrease,
                targetCountry.getY() + heightIncrease,
                targetCountry.getWidth2() - widthIncrease*2f,
                targetCountry.getHeight2() - heightIncrease*2f);

        // The count grows with spread factor. Example: spread factor 0.2 gives 5 × [0.2, 1],
        // rounded to 1 to 5 ships; spread factor 1 always gives 5.
        int amount = Math.round(5 * MathUtils.random(targetCountry.getSpreadFactor(), 1));
        while (amount != 0) {
            amount--;

            /** Set the base (x,y) coordinates of the projectile */
            float height = area.randomY();

            /** Set the final (x,y) coordinates of the projectile */
            float distanceFromCountry = targetCountry.getWidth2() * 0.75f * (MathUtils.random() + 0.5f);
            Vector2 initialPoint = new Vector2(targetCountry.getRight() + distanceFromCountry, height);
            // Two waypoints half the inset width in from each edge. Example: width 100 gives area
            // width 80, so the ship passes right − 40 and x + 40.
            Vector2 midPoint = new Vector2(targetCountry.getRight() -area.getWidth()/2f, height);
            Vector2 midPoint2 = new Vector2(targetCountry.getX() + area.getWidth()/2f, height);
            Vector2 endPoint = new Vector2(targetCountry.getX() - distanceFromCountry, height);
            // The ship is attached to the country as a child, unlike the attack ships below, which
            // are only constructed.
            targetCountry.addChild(new EnergyShip(initialPoint, midPoint,midPoint2, endPoint, player));
        }
    }

    /**
     * Same flight geometry as stealEnergyFromCountry for every listed country, but with one random
     * waypoint inside the inset area and infection-reducing ships.
     */
    public void targetedAirStrike(Array<Country> includedCountries,Player player) {
        ((AbilityIxtabex)player.findIxtabex("P6")).showMessage(player.findIxtabex("P6").getDisplayName() +" "+ StringConstants.textAbilityGlobal );
        logEvent("targetedAirStrike", player.getUsername());
        for(Country targetCountry : includedCountries){
            float widthIncrease = targetCountry.getWidth2()*0.1f;
            float heightIncrease = targetCountry.getHeight2()*0.1f;
            Rectangle2 area = new Rectangle2(
                    targetCountry.getX() + widthIncrease,
                    targetCountry.getY() + heightIncrease,
                    targetCountry.getWidth2() - widthIncrease*2f,
                    targetCountry.getHeight2() - heightIncrease*2f);

            int amount = Math.round(5 * MathUtils.random(targetCountry.getSpreadFactor(), 1));
            while (amount != 0) {
                amount--;
                /** Set the base (x,y) coordinates of the projectile */
                float height = area.randomY();

                /** Set the final (x,y) coordinates of the projectile */
                float distanceFromCountry = targetCountry.getWidth2() * 0.75f * (MathUtils.random() + 0.5f);
                Vector2 initialPoint = new Vector2(targetCountry.getRight() + distanceFromCountry, height);
                Vector2 midPoint = new Vector2(area.randomX(), height);
                Vector2 endPoint = new Vector2(targetCountry.getX() - distanceFromCountry, height);
                AttackShip ship = new AttackShip(targetCountry,initialPoint, midPoint, endPoint, player, AttackShip.AttackType.INFECTION_REDUCER);
            }
        }

    }

    public void thunderStorms(Country targetCountry, Player player) {
        // A null player marks a world event: no message, no log, and a non-player white storm.
        if(player != null) {
            ((AbilityIxtabex)player.findIxtabex("A1")).showMessage(StringConstants.textThunderStorms + " " + StringConstants.textEventOnCountry
                    + " " + targetCountry.getName());
            GameWorld.getInstance().logMessage(StringConstants.textThunderStormsLog + " " + targetCountry.getName() + ".");
        }
        if(player != null) {
            // A player's storm is tinted with that player's current color.
            WeatherSystem.getInstance().addStorm(true, targetCountry, 20f, player.getCurrentColor());
        } else{
            WeatherSystem.getInstance().addStorm(false, targetCountry, 20f, AppConfig.colorWhite);
        }

        if(player != null) {
            logEvent("thunderStorms", player.getUsername());
        }
    }

    public void randomEarthQuake(){
        // Weather is cleared on every call, whether or not a quake follows.
        WeatherSystem.getInstance().clearWeather();
        if(GameUtils.getInstance().chance(1)) {
            // The quake is dispatched as a network action on a random country, with playerMoves
            // false and no player, instead of calling earthQuake2 directly.
            MultiplayerManager.getInstance().dispatchAction(new NetworkActionResolver().earthQuake(GameWorld.getInstance().randomCountry().getKey(), false, null));
        }
    }

    public void emp(Country country, Player player) {
        ((AbilityIxtabex)player.findIxtabex("A6")).showMessage(player.findIxtabex("A6").getDisplayName() +" " + StringConstants.textAbilityOnCountry + " " + country.getName());
        // Sends a BombShip in EMP mode at the country.
        BombShip ship = new BombShip(country, BombShip.BombType.EMP,player);
        logEvent("EMP", player.getUsername());
    }

    public void earthQuake2(Country country, boolean playerMoves, Player player){
        if(player != null) {
            ((AbilityIxtabex)player.findIxtabex("A2")).showMessage(StringConstants.textEarthQuake + " " + StringConstants.textEventOnCountry
                    + " " + country.getName());
            logEvent("earthQuake", player.getUsername());
        }
        // A player's quake is at least magnitude 6; a world quake can be as low as 1.
        float magnitude = playerMoves ? MathUtils.random(6f, 9.7f) : MathUtils.random(1f, 9.7f);
        // Examples: magnitude 6 gives shake 0.52, 9.7 gives 0.89, 1 gives 0.02.
        float shake = (magnitude - 0.8f) / 10f;
        MainMapScreen screen = GameWorld.getInstance().getHud();
        // Saved before any tween moves the screen, so the bounce returns to the pre-quake centre.
        float baseX = screen.getCenterX();
        // The screen is put into the foreground effects group that also runs the tweens below.
        GameScreen.getInstance().getForegroundEffects().add(screen.getSelf());
        SoundController.getInstance().play2("up_sounds/earth_quake.mp3", magnitude);
        Tween tween = Tween.to(screen, 1, 0.1f);
        tween.setCallback(new EarthquakeCallback(screen, magnitude, country, shake, playerMoves, player, baseX));
        // Moves the screen right by 2.5% of its width times shake. Example: width 1000 and shake
        // 0.52 give 13 units. EarthquakeCallback then bounces it back and triggers the damage.
        tween.target(screen.getCenterX() + screen.getWidth2() * (0.025f * shake), screen.getCenterY());
        tween.ease(Easing.LINEAR);
        tween.start(GameScreen.getInstance().getForegroundEffects());
    }

    public void abductionShip(Country basePoint, Vector2 destinationPoint, Player player) {
        // A null player is allowed; only logging depends on it.
        AbductionShip ship = new AbductionShip(basePoint, destinationPoint,player);
        if(player != null) {
            logEvent("abductionShip", player.getUsername());
        }
    }

    /**
     * Same ship layout as targetedAirStrike, but with killer ships that use ability A8.
     */
    public void airStrike(Array<Country> includedCountries,Player player) {
        ((AbilityIxtabex)player.findIxtabex("A8")).showMessage(player.findIxtabex("A8").getDisplayName() +" "+ StringConstants.textAbilityGlobal);
        logEvent("airStrike", player.getUsername());
        for(Country targetCountry : includedCountries){
            float widthIncrease = targetCountry.getWidth2()*0.1f;
            float heightIncrease = targetCountry.getHeight2()*0.1f;
            Rectangle2 area = new Rectangle2(
                    targetCountry.getX() + widthIncrease,
                    targetCountry.getY() + heightIncrease,
                    targetCountry.getWidth2() - widthIncrease*2f,
                    targetCountry.getHeight2() - heightIncrease*2f);

            int amount = Math.round(5 * MathUtils.random(targetCountry.getSpreadFactor(), 1));
            while (amount != 0) {
                amount--;
                /** Set the base (x,y) coordinates of the projectile */
                float height = area.randomY();

                /** Set the final (x,y) coordinates of the projectile */
                float distanceFromCountry = targetCountry.getWidth2() * 0.75f * (MathUtils.random() + 0.5f);
                Vector2 initialPoint = new Vector2(targetCountry.getRight() + distanceFromCountry, height);
                Vector2 midPoint = new Vector2(area.randomX(), height);
                Vector2 endPoint = new Vector2(targetCountry.getX() - distanceFromCountry, height);
                AttackShip ship = new AttackShip(targetCountry,initialPoint, midPoint, endPoint, player, AttackShip.AttackType.KILLER);
            }
        }
    }

    public void bioBomb(Country country, Player player) {
        ((AbilityIxtabex)player.findIxtabex("A9")).showMessage(player.findIxtabex("A9").getDisplayName() +" " + StringConstants.textAbilityOnCountry + " " + country.getName());
        // Sends a BombShip in bio-bomb mode.
        BombShip ship = new BombShip(country, BombShip.BombType.BIOBOMB,player);
        logEvent("bioBomb", player.getUsername());
    }

    public void bombardment(Country country, float damage, Player player) {
        ((AbilityIxtabex)player.findIxtabex("A14")).showMessage(player.findIxtabex("A14").getDisplayName() +" "+ StringConstants.textAbilityOnCountry + " " + country.getName());
        // The mothership effect targets the country's centre and carries the damage value in bomb
        // mode.
        Vector2 center = new Vector2(country.getCenterX(), country.getCenterY());
        country.addChild(new MothershipEffect(center, country, damage, MothershipEffect.MothershipMode.BOMB, player));
        logEvent("bombardment", player.getUsername());
    }

    public void vaccinate(Country country, Player player) {
        ((AbilityIxtabex)player.findIxtabex("P5")).showMessage(player.findIxtabex("P5").getDisplayName() +" "+ StringConstants.textAbilityOnCountry + " " + country.getName());
        PlayerCountryObject playerCountryObject = country.getPlayerObject(player.getUsername());
        // Removes 60% of current population, rounded. Example: 2,000,000 removes 1,200,000,
        // credited to the player's object, which must exist.
        country.changePopulation(playerCountryObject, -Math.round(country.getPopulation() * (0.6)), false);
        player.changeEnergy(0.5f);
        // The player's infected and new-infection counts in this country both drop to zero.
        playerCountryObject.setCurrentInfectedAmount(0);
        playerCountryObject.setNewInfectionsThisTurn(0);
    }

    public void control(Country country, Player player) {
        ((AbilityIxtabex)player.findIxtabex("P1")).showMessage(player.findIxtabex("P1").getDisplayName() +" " + StringConstants.textAbilityOnCountry + " " + country.getName());
        // Raises the country's awareness bonus, then shows the same fading image pattern as
        // sacrifice.
        country.addAwarenessBonus(0.25f);
        View2 image3 = new Image(true, "trabiles/control", Image.SizeMode.HEIGHT_OF_TEXTURE,country.getHeight2()*0.5f);
        image3.setCenter(country.getCenterX(), country.getCenterY());
        image3.setAlpha(0.7f);
        image3.withColor(AppConfig.colorDarkGray );
        image3.fadeTo(0, 0.5f, true);
        logEvent("control", player.getUsername());
    }

    public void drift(Country baseCountry,Country newCountry, Player player) {
        if(player!= null) {
            logEvent("drift", player.getUsername());
        }
        // A null player only skips logging; the trail gets the player as passed.
        DriftTrail trail = new DriftTrail(baseCountry, newCountry, player);
    }

    public void fearMothership(Country country, Vector2 destPoint, float damage, Player player) {
        ((AbilityIxtabex)player.findIxtabex("A12")).showMessage(player.findIxtabex("A12").getDisplayName()+" " + StringConstants.textAbilityOnCountry + " " + country.getName());
        // The three awareness changes run in this order before the FEAR mothership heads for
        // destPoint.
        country.addAwarenessBonus(15);
        country.addAwareness(-0.05f);
        country.addAwarenessBonus(0.03f);
        country.addChild(new MothershipEffect(destPoint, country, damage, MothershipEffect.MothershipMode.FEAR, player));
        logEvent("fearMothership", player.getUsername());
    }

    public void launchDebris(Country country) {
        // Picks a random point within the country's weather model for the explosion.
        Vector2 debrisLoc = new Vector2(country.getWeatherModel().randomX(),
                country.getWeatherModel().randomY());

        // Each debris hit trims spread factor and deadliness by 1% and research by 0.01, so
        // repeated hits compound.
        country.setSpreadFactor(country.getSpreadFactor() * 0.99f);
        country.setDeadliness(country.getDeadliness() * 0.99f);
        country.addResearch(-0.01f);

        // Explosion scale is random in [0.1, 0.9]. No player is involved, and nothing is logged.
        ExplosionEffect newEffect = new ExplosionEffect(debrisLoc, MathUtils.random(0.1f, 0.9f), country);
    }

    public void headlessChicken(Country country, Player player) {
        ((AbilityIxtabex)player.findIxtabex("A7")).showMessage(player.findIxtabex("A7").getDisplayName() +" "+ StringConstants.textAbilityOnCountry + " " + country.getName());
        // The stat cuts apply at once. Only the banner, sound and log message wait for the 0.2
        // timer.
        country.setSpreadFactor(country.getSpreadFactor() * 0.5f);
        country.setResearchRate(country.getResearchRate() * 0.6f);
        country.setResearchMultiplier(country.getResearchMultiplier() * 0.5f);
        country.addResearch(-0.5f);
        country.addAwareness(-0.3f);
        new CountdownTimer(true, 0.2f, new CountdownTimer.TimerListener() {
            @Override
            public void countDownComplete() {
                final Image art = new Image(false, "trabiles/headless_chicken", Image.SizeMode.HEIGHT_OF_TEXTURE, GameUtils.getInstance().percentOfHeight(0.2f));
                art.setCenter(GameUtils.getInstance().percentOfWidth(0.5f), GameUtils.getInstance().percentOfHeight(0.2f));
                art.setAlpha(0.7f);
                SoundController.getInstance().play2("up_sounds/chicken.mp3", 1f);
                GameWorld.getInstance().logMessage(StringConstants.textHeadlessChickenStart+ " " + country.getName() + " "+ StringConstants.textHeadlessChickenEnd);
                new CountdownTimer(true, 0.5f, new CountdownTimer.TimerListener() {
                    @Override
                    public void countDownComplete() {
                        art.fadeTo(0,1, true);
                    }
                });
            }
        });

        logEvent("headlessChicken", player.getUsername());
    }

    public void humanWarfare(Country country, float seed, Player player) {
        if(player != null) {
            ((AbilityIxtabex)player.findIxtabex("A15")).showMessage(player.findIxtabex("A15").getDisplayName() +" " + StringConstants.textAbilityOnCountry + " " + country.getName());
        }
        // Infection spread is reduced world-wide on every call, even when no neighbour exists.
        GameWorld.getInstance().spreadInfection(-0.1f);
        if(country.getNeighbours().size == 0){
            GameWorld.getInstance().logMessage(country.getName() + " " + StringConstants.textWarfareNoNeighbours);
        }
        else {
            // The size check above rules out an empty list; the null check guards a null entry
            // being picked.
            Country target = country.getNeighbours().random();
            if(target != null) {
                GameWorld.getInstance().logMessage(country.getName() + " " + StringConstants.textWarfareAgainst + " " + target.getName());
                ExplosionSpawner explosion = new ExplosionSpawner(country, target, seed);
            }
        }
        if(player != null) {
            logEvent("humanWarfare", player.getUsername());
        }

    }

    public void mindControl(Country targetCountry, Player player) {
        ((AbilityIxtabex)player.findIxtabex("P3")).showMessage(player.findIxtabex("P3").getDisplayName() +" "+ StringConstants.textAbilityOnCountry + " " + targetCountry.getName());
        // Only the border effect is created here; nothing is logged.
        ShieldBorder shield = new ShieldBorder(targetCountry, player);
    }

    public void laserStrike(Country country, Player player) {
        ((AbilityIxtabex)player.findIxtabex("A10")).showMessage(player.findIxtabex("A10").getDisplayName() +" " + StringConstants.textAbilityOnCountry + " " + country.getName());
        LaserShip ship = new LaserShip(country, LaserShip.AttackMode.LASER_BLAST,player);
        logEvent("laserStrike", player.getUsername());
    }

    public void makeTransportVanish(Player player) {
        Array<View2> units = MainMapScreen.getMainMapChildren();
        for (int i = 0; i < units.size; i++) {
            // Every plane and boat on the main map fades and is removed. Fade time scales with
            // game speed: time scale 2 gives 0.8.
            if (units.get(i) instanceof PlaneMovement || units.get(i) instanceof BoatMovement) {
                units.get(i).fadeTo(0, 0.4f * GameScreen.getInstance().getTimeScale(), true);
            }
        }
        if(player != null) {
            logEvent("makeTransportVanish", player.getUsername());
        }
    }

    public void nuclearDisaster(Country country) {
        // A world event with no player, so it is logged with "null".
        country.addChild(new NuclearExplosion(country));
        GameWorld.getInstance().logMessage(StringConstants.textNuclearDisaster+" " + country.getName());
        logEvent("nuclearDisaster", "null");
    }

    public void oppositeWorld(Player player) {
        ((AbilityIxtabex)player.findIxtabex("A13")).showMessage(player.findIxtabex("A13").getDisplayName() +" "+ StringConstants.textAbilityGlobal);
        // Only announces the ability with a banner, sound and log message; no country value
        // changes in this method.
        new CountdownTimer(true, 0.2f, new CountdownTimer.TimerListener() {
            @Override
            public void countDownComplete() {
                final Image art = new Image(false, "trabiles/opposite_worlds", Image.SizeMode.HEIGHT_OF_TEXTURE, GameUtils.getInstance().percentOfHeight(0.2f));
                art.setCenter(GameUtils.getInstance().percentOfWidth(0.5f), GameUtils.getInstance().percentOfHeight(0.2f));
                art.setAlpha(0.7f);
                SoundController.getInstance().play2("up_sounds/opposite_world.mp3", 1f);
                GameWorld.getInstance().logMessage(StringConstants.textOppositeWorld);
                new CountdownTimer(true, 0.5f, new CountdownTimer.TimerListener() {
                    @Override
                    public void countDownComplete() {
                        art.fadeTo(0,1, true);
                    }
                });
            }
        });

        logEvent("oppositeWorld", "null");
    }

    public void plagueStrike(Country country, Player player) {
        ((AbilityIxtabex)player.findIxtabex("P9")).showMessage(player.findIxtabex("P9").getDisplayName() +" " + StringConstants.textAbilityOnCountry + " " + country.getName());
        // Uses an AbductionShip aimed at the target country's own centre.
        AbductionShip ship = new AbductionShip(country,new Vector2(country.getCenterX(), country.getCenterY()),player);
        logEvent("plagueStrike", player.getUsername());
    }

    public void planetBomb(Vector2 center, Country country, Player player) {
        ((AbilityIxtabex)player.findIxtabex("A30")).showMessage(player.findIxtabex("A30").getDisplayName() +" " + StringConstants.textAbilityOnCountry + " " + country.getName());
        // Added to the main map screen rather than to the country, with damage 0.
        ScreenManager.getInstance().getScreen(ScreenManager.ScreenType.GAME_MAIN_MAP).addChild(new MothershipEffect(center,
                country, 0, MothershipEffect.MothershipMode.PlANT_BOMB, player));
        logEvent("planetBomb", player.getUsername());
    }

    public void planetaryAtmosphericIsolation(Player player) {
        ((AbilityIxtabex)player.findIxtabex("A20")).showMessage(player.findIxtabex("A20").getDisplayName() +" "+ StringConstants.textAbilityGlobal);
        // Banner, sound and log message only, as in oppositeWorld.
        new CountdownTimer(true, 0.2f, new CountdownTimer.TimerListener() {
            @Override
            public void countDownComplete() {
                final Image art = new Image(false, "trabiles/planetary_atmospheric_isolation", Image.SizeMode.HEIGHT_OF_TEXTURE, GameUtils.getInstance().percentOfHeight(0.2f));
                art.setCenter(GameUtils.getInstance().percentOfWidth(0.5f), GameUtils.getInstance().percentOfHeight(0.2f));
                art.setAlpha(0.7f);
                SoundController.getInstance().play2("up_sounds/planet_atmosphere.mp3", 1f);
                GameWorld.getInstance().logMessage(StringConstants.textAtmosphericIsolation);
                new CountdownTimer(true, 0.5f, new CountdownTimer.TimerListener() {
                    @Override
                    public void countDownComplete() {
                        art.fadeTo(0,1, true);
                    }
                });
            }
        });

        logEvent("planetaryAtmosphericIsolation", "null");
    }

    public void quantumBankHack(Player player) {
        ((AbilityIxtabex)player.findIxtabex("A3")).showMessage(player.findIxtabex("A3").getDisplayName() +" "+ StringConstants.textAbilityGlobal);
        // Banner, sound and log message only. The player is used just for the announcement, and
        // the log entry says "null".
        new CountdownTimer(true, 0.2f, new CountdownTimer.TimerListener() {
            @Override
            public void countDownComplete() {
                final Image art = new Image(false, "trabiles/quantum_bank_hack", Image.SizeMode.HEIGHT_OF_TEXTURE, GameUtils.getInstance().percentOfHeight(0.2f));
                art.setCenter(GameUtils.getInstance().percentOfWidth(0.5f), GameUtils.getInstance().percentOfHeight(0.2f));
                art.setAlpha(0.7f);
                SoundController.getInstance().play2("up_sounds/bank_hack.mp3", 1f);
                GameWorld.getInstance().logMessage(StringConstants.textQuantumBankHack);
                new CountdownTimer(true, 0.5f, new CountdownTimer.TimerListener() {
                    @Override
                    public void countDownComplete() {
                        art.fadeTo(0,1, true);
                    }
                });
            }
        });
        logEvent("quantumBankHack", "null");
    }

    /**
     * Callers pass an event id plus either the acting player's username or the string "null" for
     * world events.
     */
    private void logEvent(String id, String playerID){

            }
}
