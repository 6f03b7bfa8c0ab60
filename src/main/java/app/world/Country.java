/*
 * Simulates one map region per game day and draws it as an image with a map overlay and a port
 * panel as children. When single-player or hosting, act advances one day per second of claimed
 * time; each day every per-player object gets deaths, a chained spread chance, awareness,
 * resistance and research, then come migration, plane and boat sends and random events dispatched
 * through MultiplayerManager. updateInfections then reconciles the queued infections against the
 * susceptible population. Connected clients instead apply a pending CountryUpdate, and every
 * population change goes through changePopulation. reset2 must run before any tick because it sets
 * population and rates, and buildView must run before setActive.
 */
package app.world;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.JsonValue;
import com.telvorio.universepandemicee.models.jsonobjects.UpdatePathogenStats;
import com.telvorio.universepandemicee.models.networkobjects.CountryUpdate;
import com.telvorio.universepandemicee.models.networkobjects.NetworkActionResolver;
import com.telvorio.universepandemicee.models.networkobjects.PathogenStrainStats;
import com.telvorio.universepandemicee.models.networkobjects.Player;
import com.telvorio.universepandemicee.models.networkobjects.PlayerCountryObject;

import app.geom.Rectangle2;

import app.challenge.StringConstants;
import app.core.GameWorld;
import app.core.HelperPopupManager;
import app.core.MultiplayerManager;
import app.core.PlayerManager;
import app.core.IxtabexRegistry;
import app.core.UserIdentity;
import app.game.actions.CountryInteractionIcon;
import app.game.actions.CountryPortPanel;
import app.ui.Image;
import app.ui.View2;
import app.ui3.GameScreen;
import app.ui3.SoundController;
import app.util.GameUtils;

import ixtabex.Ixtabex;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import tween.Tween;

/**
 * Runtime representation of a single country, including geography, population,
 * per-player pathogen state and networked update handling.
 *
 * <p>The class behaves like a small per-country simulation unit and provides
 * rendering hooks plus migration, infection and research logic.</p>
 */
public class Country extends Image {

    /**
     * The final fields are read once from the country's JSON entry in the constructor and never
     * change afterwards; the mutable game state below is set by reset2.
     */
    private final String name;
    private final long startingPopulation;
    private final boolean accessToSea;
    private final float originalHumidity;
    private final float[] originalTemperatures;
    private final String description;
    /**
     * Key and title both come from the JSON node's own name, not its "name" field. The key is the
     * value used to find this country and to address it in dispatched network actions.
     */
    private final String key;
    private final float hdi;
    private final Array<CountryConnection> connections;
    private final float desertification;
    private final float populationDensity;
    /**
     * Kept so that refreshPlayerObjects can re-read the strong and weak lists for each player it
     * creates.
     */
    private final JsonValue json;
    private String[] bonusStrains, weakStrains;
    private String title;
    /**
     * Float.MIN_VALUE is the smallest positive float, so the counter starts just above zero. act
     * adds each frame's delta and runs a day once the counter exceeds 1.
     */
    private float dayProgress = Float.MIN_VALUE;
    private Array<Country> neighbours;
    private Rectangle2 weatherModel;
    /**
     * A LinkedHashMap keeps players in the order refreshPlayerObjects inserted them. Each
     * per-player loop, including the daily tick, the cross-team kills and getMostInfected's
     * tie-breaking, visits them in that order. Keys are usernames.
     */
    private HashMap<String, PlayerCountryObject> playerObjects = new
            LinkedHashMap<>();
    private CountryMapView mapView;
    private CountryPortPanel portPanel;
    /**
     * When set, the tick skips migration, planes and boats, and updateInfections will not seed a
     * first infection here.
     */
    private boolean migrationBlocked;
    /**
     * Twelve monthly values indexed by month minus one. reset2 and resetTemperatures assign the
     * originalTemperatures array itself, so both fields then refer to the same array.
     */
    private float[] temperatures;
    /**
     * antiviralDelay climbs by 0.002 per day up to 0.4 and lowers the warm-weather spread factor.
     * researchMultiplier scales the daily research gain, and awarenessBonus feeds outward
     * migration.
     */
    private float antiviralDelay, researchMultiplier, awarenessBonus;
    /**
     * canSendBoats gates planes, not boats. hasBoatAccess gates boats and starts as accessToSea.
     * unclaimed stops the day counter.
     */
    private boolean canSendBoats, hasBoatAccess, unclaimed, paused2, warfareSent;
    /**
     * The three cooldowns count days and drop by one per tick, so they can go negative.
     * maxPopulation moves with migration, while populationLost sums non-migration losses.
     */
    private long maxPopulation, reignitedCoolDown, deathCoolDown,
            boostCoolDown, population, lastDayChecked, populationLost;
    /**
     * A client-side update waiting to be applied at the end of the next act call.
     */
    private CountryUpdate pendingUpdate = null;
    /**
     * The first update the host stored. Later updates are built against it.
     */
    private CountryUpdate lastSentUpdate = null;
    private float researchRate, awareness, spreadFactor, deadliness,
            naturalResistanceRate;
    /**
     * Deaths gathered since the last showDeaths action. changePopulation sends and clears it once
     * deathCoolDown drops below zero.
     */
    private long deathsSinceReport = 0;

    /**
     * Reads the fixed data and builds one player object per known player. Population, rates and
     * cooldowns stay at zero until reset2 runs. The sanity checks at the end only log, and
     * construction goes on with the values as read.
     */
    public Country(float width, JsonValue json,
                   Array<CountryConnection> countryConnections) {
        super(true);
        setWidth(width);
        Tween.registerAccessor(View2.class, getSelf());
        this.json = json;
        this.unclaimed = true;
        this.name = json.get("name").asString();
        this.title = json.name();
        this.key = json.name();
        this.bonusStrains = json.get("bonusTrabiles").asStringArray();
        this.weakStrains = json.get("weakTrabiles").asStringArray();
        this.connections = countryConnections;
        this.startingPopulation = json.get("population").asLong();
        this.accessToSea = json.getBoolean("accessToSea");
        // Both boat flags start open; the daily tick can close them for good, or until reset2
        // reopens them.
        this.canSendBoats = true;
        this.hasBoatAccess = accessToSea;
        this.originalTemperatures =
                json.get("temperature").asFloatArray();
        this.originalHumidity = json.get("humidity").asFloat();
        this.desertification = json.get("desertification").asFloat();
        this.populationDensity = json.get("population_density").asFloat();
        this.hdi = json.get("hdi").asFloat();
        // Must follow the assignments above, because buildWarningText reads population,
        // desertification, humidity, HDI, sea access, density and temperatures.
        this.description = buildWarningText();
        // Needs json to be set already, since each player's strong and weak lists are read from
        // it.
        refreshPlayerObjects();
        if (populationDensity <= 0) Gdx.app.log("Country:init for:" + name,
                "PopulationDensity is 0 or less.");
        if (originalHumidity <= 0) Gdx.app.log("Country:init for:" + name,
                "Humidity is 0 or less.");
        if (desertification <= 0) Gdx.app.log("Country:init for:" + name,
                "Desertification is 0 or less.");
        if (originalTemperatures.length != 12) Gdx.app.log("Country:init for:" +
                name, "originalTemperature does not contain 12 values.");
        if (hdi < 0 || hdi > 1) Gdx.app.log("Country:init for:" + name,
                "HDI is greater than 1 or less than 0.");
        if (startingPopulation < 0) Gdx.app.log("Country:init for:" + name,
                "Population is 0.");
        if (countryConnections.size == 0 && !accessToSea) Gdx.app.log(
                "Country:init for:" + name, "Has not access to sea and no " +
                        "country connections.");
    }

    /**
     * Appends one phrase per crossed threshold, each followed by " /n ". For example, a population
     * of 250 million with HDI 0.5 gives the large-population and low-HDI phrases. Low and high HDI
     * exclude each other, as do warm and cold climate.
     */
    private String buildWarningText() {
        String text = "";
        if (startingPopulation > 200000000) text += StringConstants.largePopulationText + " /n ";
        if (desertification > 0.8f) text += StringConstants.desertText + " /n ";
        if (originalHumidity > 0.8f) text += StringConstants.humidText + " /n ";
        if (hdi < 0.6f) text += StringConstants.lowHdiText + " /n ";
        else if (hdi > 0.8f) text += StringConstants.highHdiText + " /n ";
        if (accessToSea) text += StringConstants.seaAccessText + " /n ";
        if (populationDensity < 10f) text += StringConstants.sparsePopulationText + " /n ";
        if (populationDensity > 150f) text += StringConstants.densePopulationText + " /n ";

        float temperatureTotal = 0;
        // Min and max start at 0 rather than at the first month. Because the thresholds they are
        // checked against are -5 and 25, on the far side of zero, the outcome matches using the
        // true extremes.
        float minTemperature = 0;
        float maxTemperature = 0;

        for (float temperature : originalTemperatures) {
            temperatureTotal += temperature;
            if (minTemperature > temperature) minTemperature = temperature;
            if (maxTemperature < temperature) maxTemperature = temperature;
        }

        // The average always divides by 12, matching the twelve-value check in the constructor. A
        // yearly sum of 240 gives 20 and adds the warm-climate phrase; a sum of -36 gives -3 and
        // adds the cold one.
        if ((temperatureTotal / 12f) > 15) text += StringConstants.warmClimateText + " /n ";
        else if ((temperatureTotal / 12f) < 0) text += StringConstants.coldClimateText + " /n ";
        if (minTemperature < -5) text += StringConstants.lowTemperatureText + " /n ";
        if (maxTemperature > 25) text += StringConstants.highTemperatureText + " /n ";
        // Used only when no threshold matched, so the description is never empty.
        if (text.isEmpty()) text += StringConstants.noWarningsText;
        return text;
    }

    /**
     * Rebuilds the map from scratch with one fresh object per player from PlayerManager, keyed by
     * username. A repeated username would leave only the last object. Each object is linked back
     * to this country and gets the country's strong and weak lists.
     */
    private void refreshPlayerObjects() {
        playerObjects.clear();

        for (Player player : PlayerManager.getInstance().getPlayers().values()) {
            PlayerCountryObject playerCountryObject =
                    new PlayerCountryObject(player);

            playerCountryObject.setCountry(this);
            playerCountryObject.getPathogenStrainStats().setStrongTrabiles
                    (json.get("bonusTrabiles").asStringArray());
            playerCountryObject.getPathogenStrainStats().setWeakTrabiles
                    (json.get("weakTrabiles").asStringArray());

            playerObjects.put(player.getUsername(), playerCountryObject);
        }
    }

    /**
     * At most one interaction icon per country. Most event triggers in the tick and in
     * updateInfections check that it is null before starting another.
     */
    private CountryInteractionIcon activeEvent;

    /**
     * Runs only in single-player, with no active icon and the local player's reignite cooldown at
     * zero or below. The icon's listener sets this country's reignitedCoolDown to 365 on either
     * answer, which makes changePopulation refuse population gains for that many days.
     */
    private void tryReignite() {
        if (activeEvent == null && this.getCurrentPlayerObject().getReigniteCoolDown() <= 0
                && PlayerManager.getInstance().getMode() == PlayerManager.GameMode
                .SINGLE_PLAYER)
            activeEvent = new CountryInteractionIcon(CountryInteractionIcon
                    .InteractionType.Reignite, this, new CountryInteractionIcon
                    .InteractionListener() {
                @Override
                public void yes() {
                    SoundController.getInstance().play2("up_sounds/reigite.mp3",
                            1);
                    reignitedCoolDown = 365;
                    // getSelf2 is used because inside this anonymous listener "this" refers to the
                    // listener, not the country.
                    MultiplayerManager.getInstance().dispatchAction(new NetworkActionResolver()
                            .laserStrike(getSelf2().getKey(), PlayerManager.getInstance().getThisPlayer()
                                    .getUsername()));
                }

                @Override
                public void no() {
                    reignitedCoolDown = 365;
                }
            });
    }

    /**
     * Zeroes only the current infected count of each player; queued new infections and totals are
     * left alone.
     */
    private void resetInfections() {
        for (PlayerCountryObject playerCountryObject : playerObjects.values()) {
            playerCountryObject.setCurrentInfectedAmount(0);
        }
    }

    private void resetPlayerObjects() {
        for (Map.Entry<String, PlayerCountryObject> entry :
                playerObjects.entrySet()) {
            entry.getValue().reset();
        }
    }

    /**
     * For every ordered pair of players on different teams, the first player's infected remove
     * round(infected × strain deadliness × 0.1) of the second's, capped at what the second has.
     * For example, 1000 infected at deadliness 0.5 take 50. Removals are summed per victim and
     * applied after the loops, so every pair reads the counts from before this pass.
     */
    private void applyCrossTeamKills() {
        Map<String, Long> kills = new HashMap<>();

        for (Map.Entry<String, PlayerCountryObject> entry :
                playerObjects.entrySet()) {
            for (Map.Entry<String, PlayerCountryObject> entry2 :
                    playerObjects.entrySet()) {
                PlayerCountryObject playerCountryObject1 = entry.getValue();
                PlayerCountryObject playerCountryObject2 = entry2.getValue();

                // Skips the pair of a player with itself.
                if (playerCountryObject1.getUsername().equals
                        (playerCountryObject2.getUsername())) continue;
                if (playerCountryObject1.getPlayer().getTeam() ==
                        playerCountryObject2.getPlayer().getTeam()) continue;
                if (playerCountryObject1.getCurrentInfectedAmount() > 0) {
                    long amount =
                            Math.round(playerCountryObject1.getCurrentInfectedAmount() * playerCountryObject1.getPathogenStrainStats().getCurrentDeadliness() * 0.1);
                    if (amount > playerCountryObject2.getCurrentInfectedAmount())
                        amount =
                            playerCountryObject2.getCurrentInfectedAmount();

                    if (kills.containsKey(playerCountryObject2.getUsername()))
                        kills.put(playerCountryObject2.getUsername(),
                                kills.get(playerCountryObject2.getUsername()) + amount);
                    else kills.put(playerCountryObject2.getUsername(), amount);
                    // The attacker is credited as soon as the amount is computed.
                    playerCountryObject1.changeEnemyPathogensKilled(amount);
                }
            }
        }

        // Applied only after all pairs are scanned; subtracting inside the loop would let earlier
        // pairs change the counts later pairs read.
        for (Map.Entry<String, Long> entry : kills.entrySet()) {
            playerObjects.get(entry.getKey()).changeInfected(-entry.getValue());
        }
    }

    /**
     * Creates the weather model from the country's position and size.
     */
    public void createWeather() {
        weatherModel = new Rectangle2(getX(), getY(), getWidth2(), getHeight2());
    }

    /**
     * Built lazily on the first call and cached, so it holds whatever findCountry returned for
     * each connection name at that moment. Countries added to the world later do not appear.
     */
    public Array<Country> getNeighbours() {
        if (neighbours == null) {
            neighbours = new Array<>();
            for (CountryConnection connection : connections) {
                neighbours.add(GameWorld.getInstance().findCountry(connection.getName()));
            }
        }
        return neighbours;
    }

    /**
     * Clears population, infections, awareness, research and resistance once
     * the country has died out, and checks the extinction-order unlocks.
     */
    public void resetCountry() {
        // Setting population to zero first also makes this country count as extinct in the checks
        // below.
        this.population = 0;
        resetInfections();
        this.awareness = 0;
        for (PlayerCountryObject playerCountryObject : playerObjects.values()) {
            playerCountryObject.setCurrentResearch(0);
            playerCountryObject.setCurrentResistance(0);
        }
        // Records the day the country emptied.
        this.lastDayChecked = GameWorld.getInstance().getMoveController().getCurrentDay();

        // Triggers the named unlock only when this claimed country emptied while no other country
        // is extinct, that is, when it is the first to die out.
        if (this.getKey().equals("england") && !isUnclaimed()) {
            boolean end = true;
            for (int i = 0; i < GameWorld.getInstance().getCountries().size;
                 i++) {
                // Skipping itself matters because population was just set to 0, so its own
                // isExtinct would otherwise always clear the flag.
                if (GameWorld.getInstance().getCountries().get(i).getKey().equals(this.getKey()))
                    continue;
                if (GameWorld.getInstance().getCountries().get(i).isExtinct())
                    end = false;
            }
            if (end) IxtabexRegistry.getInstance().triggerIxtabex("H1");
        }
        if (this.getKey().equals("dr_congo") && !isUnclaimed()) {
            boolean end = true;
            for (int i = 0; i < GameWorld.getInstance().getCountries().size;
                 i++) {
                if (GameWorld.getInstance().getCountries().get(i).getKey().equals(this.getKey()))
                    continue;
                if (GameWorld.getInstance().getCountries().get(i).isExtinct())
                    end = false;
            }
            if (end) IxtabexRegistry.getInstance().triggerIxtabex("H3");
        }
        // For any of the three listed regions, the flag survives only if all three are extinct and
        // no other country is. In other words, that group must be the first to die out together.
        if ((this.getKey().equals("western_us") || this.getKey().equals(
                "eastern_us") || this.getKey().equals("central_us")) && !isUnclaimed()) {
            boolean end = true;
            for (int i = 0; i < GameWorld.getInstance().getCountries().size;
                 i++) {
                if (!(GameWorld.getInstance().getCountries().get(i).getKey().equals("western_us")
                        || GameWorld.getInstance().getCountries().get(i).getKey().equals
                        ("eastern_us") || GameWorld.getInstance().getCountries().get(i).getKey().equals
                        ("central_us"))) {
                    if (GameWorld.getInstance().getCountries().get(i).isExtinct())
                        end = false;
                } else if (!GameWorld.getInstance().getCountries().get(i).isExtinct()) end = false;
            }
            if (end) IxtabexRegistry.getInstance().triggerIxtabex("H2");
        }
        // Runs even when no unlock matched, so the overlay shows the emptied country.
        refreshMap();
    }

    /**
     * Control the active state of the country and its child views.
     */
    @Override
    public void setActive(boolean active) {
        // mapView and portPanel are created in buildView, so that must run before this method.
        super.setActive(active);
        mapView.setActive(active);
        portPanel.setActive(active);
    }

    /**
     * Sizes the texture to the current width, then adds a map overlay centred on the country one
     * depth above it and a port panel two depths above the overlay. It ends inactive.
     */
    public void buildView(String texture) {
        setTextureSized(texture, Image.SizeMode.WIDTH_OF_TEXTURE, getWidth2());

        mapView = new CountryMapView(this, getWidth2(), getHeight2());
        mapView.setCenter(getCenterX(), getCenterY());
        mapView.setDepth(getDepth() + 1);
        addChild(mapView);

        portPanel = new CountryPortPanel(this);
        portPanel.setDepth(mapView.getDepth() + 2);
        addChild(portPanel);

        setActive(false);
    }

    /**
     * Runs the whole daily simulation on the authority, which is single-player or the host. Any
     * side then applies a pending network update if a client is connected. At most one day runs
     * per call, because only 1 is subtracted when the counter passes 1.
     */
    @Override
    public void act(float delta) {
        super.act(delta);

        // Clients never simulate; they only receive CountryUpdate objects, which are applied at
        // the end of this method.
        if (PlayerManager.getInstance().getMode() == PlayerManager.GameMode
                .SINGLE_PLAYER || MultiplayerManager.getInstance().isHosting()) {
            // Unclaimed countries do not advance, so nothing in the day block runs for them unless
            // dayProgress was set from outside.
            if (!unclaimed) {
                dayProgress += delta;
            }

            if (dayProgress > 1) {

                // Subtracting keeps the remainder. A counter of 1.05 continues from 0.05, and a
                // large backlog such as 2.5 runs one day per frame until it falls below 1.
                dayProgress -= 1;
                // Judging by the debug labels below, totalCounts holds max, current, infected and
                // dead totals, and globalStats[0] and [1] are the infected and dead shares.
                // globalStats[2] feeds awareness, research, boat closure and research start.
                double[] globalStats =
                        GameWorld.getInstance().getGlobalStats();
                long[] totalCounts =
                        GameWorld.getInstance().getTotalCounts();

                // These country-level counters may go below zero. changePopulation waits for
                // deathCoolDown below zero, and the boost icon below needs boostCoolDown above
                // zero.
                this.reignitedCoolDown--;
                this.deathCoolDown--;
                this.boostCoolDown--;

                // Debug text. Some lines are added every day, but it is logged only while the
                // country is hovered.
                String str = "";
                for (PlayerCountryObject playerCountryObject :
                        playerObjects.values()) {

                    PathogenStrainStats pathogenStrainStats = playerCountryObject.getPathogenStrainStats();

                    playerCountryObject.decreaseCoolDownsByOneDay();

                    if (isHovered())
                        str += "\n Player: " + playerCountryObject.getUsername() + "\n";

                    if (isHovered()) {
                        str += "Info for world, MaxPopulation: " +
                                totalCounts[0] + " | " +
                                "Current: " + totalCounts[1] + " | " +
                                "Infected: " + totalCounts[2] + "(" + globalStats[0] + ") | " +
                                "Died: " + totalCounts[3] + "(" + globalStats[1] + ") | " + "\n";

                        str += "Info for " + this.getName() + "" + "\n";
                        str += "\t Day: " + GameWorld.getInstance().getMoveController().getCurrentDay() +
                                " | days since start: " + GameWorld.getInstance().getMoveController().getDaysSinceStart() + "" + "\n";


                        str += "\t Population: " + getPopulation() + "(" +
                                getPopulationRatio() + "% of max) | " +
                                "Infected: " + playerCountryObject.getCurrentInfectedAmount() + "(" + playerCountryObject.getInfectedNormal() + ")" +
                                " | Died: " + this.getTotalDeaths() + "" + "\n";
                    }

                    // The country factor is 2 minus (deadliness + researchRate), and both start at
                    // the HDI in reset2, so richer countries die slower. With strain deadliness
                    // 0.5 and HDI 0.3 this gives 0.5 × 1.4 = 0.7; with HDI 0.9 the factor is 0.2.
                    double deathRate = (pathogenStrainStats.getCurrentDeadliness()) *
                            (2 - (deadliness + researchRate));

                    float countryDeadliness = 1;
                    // Only very deadly countries are damped. For example, at deadliness 0.85
                    // ixtabexDeathRate is 2 * (0.3 - 0.15) = 0.3. The resulting countryDeadliness
                    // also scales the spread chance further down.
                    if (getDeadliness() > 0.7f) {
                        float ixtabexDeathRate = 2 * (0.3f - (1 - getDeadliness()));

                        // Half the sum of exposure and awareness, plus 0.1, minus drug resistance.
                        // Only a positive result damps. Continuing the example above, exposure
                        // 0.4, awareness 0.2 and drug resistance 0.1 give 0.3, and 1 - 0.3 × 0.3 =
                        // 0.91.
                        float subtractable = ((pathogenStrainStats.getCurrentExposure() + getAwareness()) / 2f) + 0.1f -
                                pathogenStrainStats.getCurrentDrugResistance();
                        if (subtractable > 0)
                            countryDeadliness -= subtractable * ixtabexDeathRate;
                        deathRate *= countryDeadliness;
                    }

                    // Deaths from this player happen only when no player of another team has
                    // infected here.
                    if (isSoleInfectedTeam(playerCountryObject)) {
                        double totalReaped = playerCountryObject.getCurrentInfectedAmount();
                        // Deaths quicken once most of the population has died
                        if ((getDeathRatio() > 0.9)) {
                            deathRate *= 4;
                        }
                        // One seventeenth of the infected times the death rate. For example, 17000
                        // infected at rate 0.7 gives 700, capped at the current population.
                        totalReaped = totalReaped * deathRate / 17.0;
                        if (totalReaped > this.population) totalReaped = this.population;

                        // Ceiling turns any positive fraction into at least one death. Because
                        // migration is false, the deaths are credited to this player and can empty
                        // the country.
                        changePopulation(playerCountryObject, -((long) Math.ceil(totalReaped)), false);

                        // Called on every day whose rounded deaths are positive.
                        if (Math.round(totalReaped) > 0)
                            GameWorld.getInstance().onPlayerFirstDeath(this, playerCountryObject.getPlayer());


                        if (isHovered()) str += "totalReaped: \t" + totalReaped + "" + "\n";

                    }

                    str += "Chance to Spread \n";

                    // Every step below applies only while the chance is positive, so a zero or
                    // negative infectability is not raised by the additive humidity and water
                    // terms.
                    float chanceToSpreadPerPerson = pathogenStrainStats.getCurrentInfectability();


                    // countryDeadliness stays 1 unless the very-deadly damping above ran.
                    if (chanceToSpreadPerPerson > 0)
                        chanceToSpreadPerPerson *= countryDeadliness;
                    if (isHovered())
                        str += "\t pathogen.getCurrentInfectability(): \t" + chanceToSpreadPerPerson + "" + "\n";

                    // Adds half of humidity times the strain's air value. Humidity 0.8 with air
                    // 0.5 adds 0.2.
                    if (chanceToSpreadPerPerson > 0)
                        chanceToSpreadPerPerson += (originalHumidity * pathogenStrainStats.getCurrentAir()) * 0.5f;
                    if (isHovered())
                        str += "\t after originalHumidity: \t" + chanceToSpreadPerPerson + "" + "\n";

                    // The water term grows as spreadFactor falls and gains 30% with sea access.
                    // Water 0.1 at spreadFactor 0.5 gives 0.15, or 0.195 with sea.
                    float waterAbility = pathogenStrainStats.getCurrentWaterAbility() * (2 - spreadFactor);
                    if (accessToSea) waterAbility *= 1.3f;
                    if (chanceToSpreadPerPerson > 0)
                        chanceToSpreadPerPerson += waterAbility;

                    if (isHovered()) str += "\t after waterAbility: \t" + chanceToSpreadPerPerson + "" + "\n";

                    if (chanceToSpreadPerPerson > 0) {
                        // Freezing months compare against GameWorld.minX and cold resistance, and
                        // the rest against GameWorld.maxX and heat resistance. A negative result
                        // means the strain is suited to the weather.
                        float currentTemperature = getCurrentTemperature();

                        float amountToBeReducedBy;
                        if (currentTemperature < 0) {
                            amountToBeReducedBy = (currentTemperature / GameWorld.minX) - pathogenStrainStats.getCurrentColdResistance();
                            if (isHovered())
                                str += "\t (Cold Effect)";
                        } else {
                            amountToBeReducedBy = (currentTemperature / GameWorld.maxX) - pathogenStrainStats.getCurrentHeatResistance();
                            if (isHovered())
                                str += "\t (Heat Effect)";
                        }

                        // The reduction is floored at -0.2, so the bonus branch tops out at 1.2.
                        if (amountToBeReducedBy < -(0.2f)) {
                            amountToBeReducedBy = -(0.2f);
                        }

                        float temperatureBonus = 0;
                        // A negative reduction gives a bonus between 1 and 1.2, for example 1.2 at
                        // -0.2. Otherwise the factor is 1 minus antiviralDelay minus the
                        // reduction, floored at 0.05. A reduction of 0.3 with delay 0.4 gives 0.3,
                        // and exactly 0 also lands in the second branch.
                        if (amountToBeReducedBy < 0) {
                            temperatureBonus = 1F - amountToBeReducedBy;
                        } else {
                            temperatureBonus = 1f - antiviralDelay - amountToBeReducedBy;
                            if (temperatureBonus < 0.05f)
                                temperatureBonus = 0.05f;
                        }

                        chanceToSpreadPerPerson *= temperatureBonus;

                        if (isHovered())
                            if (amountToBeReducedBy < 0)
                                str += "(Bonus: " + temperatureBonus + "%)";
                    }

                    if (isHovered())
                        str += ": " + chanceToSpreadPerPerson + "" + "\n";

                    // Awareness up to 0.2 leaves the chance unchanged because the factor is capped
                    // at 1. Awareness 0.7 halves it, and full awareness leaves 0.2.
                    float amountToReduceFromAwareness = 1.2f - getAwareness();
                    if (amountToReduceFromAwareness > 1)
                        amountToReduceFromAwareness = 1;
                    if (chanceToSpreadPerPerson > 0)
                        if (amountToReduceFromAwareness > 0)
                            chanceToSpreadPerPerson *= amountToReduceFromAwareness;
                    if (isHovered())
                        str += "\t after amountToReduceFromAwareness: " + chanceToSpreadPerPerson + "(" + amountToReduceFromAwareness + ")" + "\n";

                    // Resistance 1 drives the chance to zero; resistance 0.3 keeps 70% of it.
                    if (chanceToSpreadPerPerson > 0) {
                        // Natural resistance
                        chanceToSpreadPerPerson *= (1f - playerCountryObject.getCurrentResistance());
                    }
                    if (isHovered())
                        str += "\t after natural resistance: \t" + chanceToSpreadPerPerson + "" + "\n";

                    // More dense populations is better for viruses.
                    if (chanceToSpreadPerPerson > 0) {
                        // Densities of 40 to 70 inclusive are left unchanged.
                        if (populationDensity < 40) {
                            chanceToSpreadPerPerson *= 0.6f;
                        } else if (populationDensity > 70) {
                            chanceToSpreadPerPerson *= 1.25f;
                        }
                        if (isHovered())
                            str += "\t after population density: \t" + chanceToSpreadPerPerson + "" + "\n";
                    }

                    // When there is few vulnerable people left it makes the spread slow down.

                    if (chanceToSpreadPerPerson > 0)
                        if (playerCountryObject.getInfectedNormal() > 0.9f) {
                            chanceToSpreadPerPerson *= ((1 - (((float)playerCountryObject.getInfectedNormal()) - 0.9f)) *
                                    0.6f);
                            if (isHovered())
                                str += "\t after getInfectedPercentage() slow down: \t" + chanceToSpreadPerPerson + "" + "\n";
                        }

                    if (chanceToSpreadPerPerson > 0)
                        if (getDeathRatio() > 0.9f) {
                            chanceToSpreadPerPerson *= ((1 - ((float) getDeathRatio() - 0.9f)) * 0.6f);
                            if (isHovered())
                                str += "\t after getPopulationDiedPercentageOfMax() slow down: \t" + chanceToSpreadPerPerson + "" + "\n";

                        }

                    // Randomness
                    chanceToSpreadPerPerson *= MathUtils.random(0.5f, 1f);

                    // When a cure is found spread is 0
                    if (playerCountryObject.getCurrentResearch() >= 1) {
                        if (chanceToSpreadPerPerson > 0) chanceToSpreadPerPerson = 0;
                    }
                    // Spread scales with this player's current infected and the world time scale.
                    // 1000 infected at chance 0.05 with scale 1 gives 50. Ceiling turns any
                    // positive fraction into one new infection, while a negative value such as
                    // -2.5 becomes -2 and removes infections.
                    double newlyInfected = (double) playerCountryObject.getCurrentInfectedAmount() *
                            chanceToSpreadPerPerson;
                    newlyInfected *= GameWorld.getInstance().getTimeScale();

                    // Only queued here; updateInfections later reconciles the queue against the
                    // susceptible population.
                    addNewInfections(playerCountryObject, (long) Math.ceil(newlyInfected));

                    if (isHovered()) {
                        str += "\t \t chanceToSpreadPerPerson: \t" + chanceToSpreadPerPerson + "" + "\n";
                        str += "\t \t newlyInfected: " + newlyInfected + "| currentNewPopulationInfected: " +
                                playerCountryObject.getCurrentInfectedAmount() + "| currentPopulation: " + getPopulation() + "" + "\n";

                        str += "\n-Resistance, Awareness & Research- \n";
                    }
                    // Remove infected when too many people are resistant (Quicker with higher resistance)
                    if (playerCountryObject.getCurrentResistance() > 0.7f) {
                        double amountToReduce = ((playerCountryObject.getCurrentInfectedAmount() / 10d) *
                                playerCountryObject.getCurrentResistance());


                        // Discards this day's positive spread, queued just above, so the removal
                        // is not offset by it.
                        if (playerCountryObject.getNewInfectionsThisTurn() > 0) {
                            playerCountryObject.setNewInfectionsThisTurn(0);
                        }

                        amountToReduce += 3;
                        amountToReduce = Math.ceil(amountToReduce);
                        addNewInfections(playerCountryObject, -(Math.round(amountToReduce)));
                        if (isHovered()) {
                            str += "\t \t -- Reduce infected because of resistance: \t" + Math.round(amountToReduce) + "" + "\n";
                        }
                    }

                    // With infected here, the gain is exposure × infected share × spreadFactor /
                    // 50. Exposure 0.5, share 0.4 and spread 0.5 give 0.002. Without infected, a
                    // quarter of globalStats[0] plus globalStats[2] replaces the share. Awareness
                    // is country-wide and grows once per player, so more players raise it faster.
                    float awarenessToAdd = (pathogenStrainStats.getCurrentExposure() *
                            (playerCountryObject.getCurrentInfectedAmount() > 0 ?
                                    (float) playerCountryObject.getInfectedNormal() : (((float) globalStats[0] +
                                    (float) globalStats[2]) / 2f) / 2f) * getSpreadFactor()) / 50f;

                    addAwareness(awarenessToAdd);

                    if (isHovered()) str += "awarenessToAdd: \t" + awarenessToAdd + " (Current awareness: " + this.awareness + ")" + "\n";

                    // Capping at 0.8 keeps the (1 - rate) factor below at 0.2 or more.
                    float resistanceRate = pathogenStrainStats.getCurrentNaturalResistance(); if (resistanceRate > 0.8) resistanceRate = 0.8f;

                    if (playerCountryObject.getCurrentResistance() < 1 && !playerCountryObject.getPlayer().isPauseResistanceGainsInCountries()) {
                        // The constant equals 1/180. A share of 0.5, rate 0.2 and
                        // naturalResistanceRate 1 add about 0.0022 per day.
                        double resistanceToAdd = 0.005555555555555556 *
                                playerCountryObject.getInfectedNormal() *
                                (1.0 - resistanceRate) * naturalResistanceRate;

                        playerCountryObject.changeResistance((float) resistanceToAdd);
                        if (isHovered()) str += "resistanceToAdd: \t" + resistanceToAdd + " (Current resistance: " + playerCountryObject.getCurrentResistance() + ")" + "\n";
                    } else {
                        // Resistance already at 1 or above is pinned to exactly 1, unless the
                        // player paused resistance gains, in which case it is left as is.
                        if (!playerCountryObject.getPlayer().isPauseResistanceGainsInCountries())
                            playerCountryObject.setCurrentResistance(1);
                    }

                    // General research bonus gain
                    if (playerCountryObject.isResearching() && this.population > 10000) {
                        // When over 97% of the max population has died, the divisor triples from
                        // 66 to 198.
                        float youInfected = getDeathRatio() > 0.97 ? 198f : 66f;

                        float peopleToGrab = playerCountryObject.getCurrentInfectedAmount() > 0 ?
                                getAwareness() : ((float) globalStats[2]);

                        // Country research rate reduced by strain complexity, never below 0.2.
                        float multiplyResearchRateBy = researchRate *
                                (1 - pathogenStrainStats.getCurrentComplexity());
                        if (multiplyResearchRateBy < 0.2f)
                            multiplyResearchRateBy = 0.2f;

                        // Awareness 0.5, rate 0.6, complexity 0.5 and multiplier 1.5 give 0.5 ×
                        // 0.3 × 1.5 = 0.225. Divided by 66 that is about 0.0034 per day.
                        float amountToAdd = (peopleToGrab * multiplyResearchRateBy) * researchMultiplier;

                        playerCountryObject.changeResearch(amountToAdd / youInfected);

                        if (isHovered())
                            str += "changeResearchForAllPlayers: \t" + amountToAdd + " (Current Research: " + playerCountryObject.getCurrentResearch() + ") \n";
                        if (playerCountryObject.getCurrentResearch() < 1) {
                            // MathUtils.random is in [0, 1), so the daily sabotage chance is
                            // research × 4%, for example 2% at research 0.5. AI players halve
                            // their own research and take a 30-day cooldown; human players get an
                            // interaction icon through the network.
                            if (MathUtils.random() > 1f - playerCountryObject.getCurrentResearch() * 0.04f) {
                                if (activeEvent == null && playerCountryObject.getSabotageResearchCoolDown() <= 0) {
                                    if (playerCountryObject.getPlayer().isAI()) {
                                        playerCountryObject.setSabotageResearchCoolDown(30);
                                        playerCountryObject.setCurrentResearch(playerCountryObject.getCurrentResearch() * 0.5f);
                                    } else {
                                        MultiplayerManager.getInstance().dispatchAction(new
                                                NetworkActionResolver().sabotageInteractionIcon(getKey(),
                                                playerCountryObject.getUsername()));
                                    }
                                }
                            }
                        }
                    }

                    // Runs every day while research is at 1 or more, so the global boost, the
                    // onCureCreated call and the removal repeat each day rather than once.
                    if (playerCountryObject.getCurrentResearch() >= 1) {
                        float researchBoost = (getSpreadFactor() / 25.0f);
                        playerCountryObject.getPlayer().changeResearchGlobally(researchBoost);

                        GameWorld.getInstance().onCureCreated(this, playerCountryObject.getPlayer());

                        // Deadliness is floored at 0.3, then a fifth of the population is taken.
                        // For example, 1000000 people at deadliness 0.2 remove 60000, capped at
                        // this player's infected and queued as negative new infections.
                        double killedAmount = getDeadliness();
                        if (killedAmount < 0.3) killedAmount = 0.3;

                        killedAmount = ((this.getPopulation() * killedAmount) / 5);
                        if (killedAmount > playerCountryObject.getCurrentInfectedAmount())
                            killedAmount = playerCountryObject.getCurrentInfectedAmount();


                        this.addNewInfections(playerCountryObject, -(long) Math.ceil(killedAmount));

                        if (isHovered())
                            str += "Cure found, increase research globally by: \t" + researchBoost + " | Infected cured: " + killedAmount + "" + "\n";
                    } else {
                        // The random threshold lies in [1 - spreadFactor, 1], so low spreadFactor
                        // makes research start harder. Nothing here switches isResearching back
                        // off.
                        float randomMin = 1 - getSpreadFactor();
                        if (globalStats[2] > MathUtils.random(randomMin, 1)) {
                            playerCountryObject.setIsResearching(true);
                        } else if (getAwareness() > MathUtils.random(randomMin, 1)) {
                            playerCountryObject.setIsResearching(true);
                        }

                        if (isHovered() && playerCountryObject.isResearching())
                            str += "Researching: has been enabled. ---------------------------\n";
                    }

                    if (isHovered())
                        GameUtils.log(str);


                    // Energy stealing
                    float f = 100f * (float) this.getPopulationRatio();
                    float stealChance = (0.142857142857f / GameWorld.getInstance().getCountries().size) *
                            f * GameWorld.getInstance().getSpeed();
                    boolean g = GameUtils.getInstance().chance(stealChance);

                    // Only after the world's first infection, with no active icon and the player's
                    // energy cooldown done.
                    if (GameWorld.getInstance().isFirstInfection2() && g && activeEvent == null && playerCountryObject.getEnergyStealCoolDown() <= 0)
                        MultiplayerManager.getInstance().dispatchAction(new NetworkActionResolver()
                                .energyInteractionIcon(getKey(), playerCountryObject.getUsername()));
                    float s = (15f / GameWorld.getInstance().getCountries().size);
                    boolean b = GameUtils.getInstance().chance(s);

                    // Also requires the country's own boostCoolDown to be positive. It counts down
                    // from reset2's random 10 to 80, so the boost icon can only come in the early
                    // days unless setBoostCoolDown raises it.
                    if (GameWorld.getInstance().isFirstInfection2() && b && activeEvent == null && playerCountryObject.getBoostCoolDown() <= 0 &&
                            this.getBoostCoolDown() > 0)
                        MultiplayerManager.getInstance().dispatchAction(new NetworkActionResolver().
                                boostInteractionIcon(getKey(), playerCountryObject.getUsername()));

                    // Update info panel
                    if (playerCountryObject.getUsername().equals(UserIdentity.getInstance().getDisplayName()))
                        portPanel.setSlotLevels(getAwareness(), playerCountryObject.getCurrentResistance(),
                                playerCountryObject.getCurrentResearch());
                }

                // After updating the individual spread, now do migration

                str += "\n-Migration- \n";

                // Migration along country connections
                if (!GameWorld.getInstance().isLoadingSave() &&
                        !migrationBlocked) {
                    for (CountryConnection connection : connections) {

                        Country country =
                                GameWorld.getInstance().findCountry(connection.getName());

                        if (country == null) continue;
                        if (country.isUnclaimed()) continue;

                        // Calculate travelling amount
                        double travelWillingness = getPopulation() * 0.05 *
                                (this.getAwareness() + 0.0001f + this.awarenessBonus) *
                                connection.getWeight() * (1 - country.getAwareness());

                        // A random pick weighted per player, not strictly the most infected one.
                        PlayerCountryObject sentFromPlayer =
                                getMostInfected();

                        double amountInfected = GameUtils.getInstance().
                                randomRange(sentFromPlayer.getInfectedNormal(), 1) * travelWillingness;

                        long finalPopTravel = Math.round(travelWillingness);
                        long infectTravelAmount = Math.round(amountInfected);

                        // With probability equal to the infected share, infected travel with the
                        // people as queued infections for the same username on the other side.
                        // Otherwise only people move, credited to no player.
                        if (sentFromPlayer.getInfectedNormal() > MathUtils.random()) {
                            // Move people together with infected
                            this.changePopulation(sentFromPlayer, -finalPopTravel, true);
                            country.changePopulation(sentFromPlayer, finalPopTravel, true);

                            this.addNewInfections(sentFromPlayer, -infectTravelAmount);
                            country.addNewInfections(country.getPlayerObject(sentFromPlayer.getUsername()),
                                    infectTravelAmount);

                        } else {
                            // Do normal moving
                            this.changePopulation(null, -finalPopTravel, true);
                            country.changePopulation(null, finalPopTravel, true);
                        }
                        str += "Migration to " + country.getName() + " totalPopulationMigration:" + finalPopTravel +
                                " totalInfectedMigration:" + infectTravelAmount + "" + "\n";
                    }
                }
                // Planes need canSendBoats, more than 20000 people, spreadFactor × random above
                // GameWorld.minY, and a 10% roll.
                if (!GameWorld.getInstance().isLoadingSave()
                        && !migrationBlocked && canSendBoats() && this.getPopulation() > 20000
                        &&
                        spreadFactor * MathUtils.random() > GameWorld.minY
                        && MathUtils.random() >
                        0.9) {
                    sendAeroplane();
                    str += "sendAeroplane called.\n";
                }
                // Boats need boat access, more than 50 people and a 3% roll.
                if (!GameWorld.getInstance().isLoadingSave()
                        && !migrationBlocked && hasBoatAccessValue() && this.getPopulation() > 50
                        && MathUtils.random() > 0.97) {
                    sendBoat();
                }

                // From zero the delay reaches its 0.4 cap after 200 days.
                if (this.antiviralDelay + 0.002f < 0.4f)
                    this.antiviralDelay += 0.002f;
                else this.antiviralDelay = 0.4f;

                // Three separate rolls can close boat access, each against a threshold drawn
                // between a random number and 1.75. Since awareness is at most 1, each roll
                // succeeds only some of the time. Once closed, access stays shut until
                // setBoatAccess or reset2.
                if (hasBoatAccessValue()) {
                    if (getAwareness() > MathUtils.random(MathUtils.random(), 1.75f))
                        disableBoatAccess();
                    else if ((float) globalStats[0] > MathUtils.random(MathUtils.random(), 1.75f))
                        disableBoatAccess();
                    else if ((float) globalStats[2] > MathUtils.random(MathUtils.random(), 1.75f))
                        disableBoatAccess();
                }

                // Crisis
                if (canSendBoats() && MathUtils.random() > spreadFactor) {
                    if (getAwareness() > MathUtils.random(MathUtils.random(), 1.75f))
                        disableCanSendBoats();
                    else if (globalStats[0] > MathUtils.random(MathUtils.random(), 1.75f))
                        disableCanSendBoats();
                    else if (globalStats[2] > MathUtils.random(MathUtils.random(), 1.75f))
                        disableCanSendBoats();
                }

                // War can only be dispatched while spreadFactor is below 0.7, and the per-day
                // chance is split across all countries.
                if (getSpreadFactor() < 0.7) {
                    float warChance = 0.002739726f / GameWorld.getInstance().getCountries().size;
                    boolean doesWarHappen = GameUtils.getInstance().chance(warChance);

                    if (doesWarHappen) {
                        MultiplayerManager.getInstance().dispatchAction(new NetworkActionResolver()
                                .humanWarfare(getKey(), 30f, null));
                        this.warfareSent = true;
                    }
                }

                // Requires spreadFactor above 0.8, over 2 million people, and a small fixed roll.
                if (getSpreadFactor() > 0.8f && getPopulation() > 2000000
                        && GameUtils.getInstance().chance(0.0005479452f)) {
                    MultiplayerManager.getInstance().dispatchAction(new NetworkActionResolver()
                            .nuclearDisaster(getKey()));
                }

                // Runs after every player's step, so this day's spread, removals, cure and any
                // migration already queued here are reconciled together.
                updateInfections();

                // The first hosted tick only stores an update. Every later tick builds one from
                // the country and that stored update and sends it to all clients over TCP. reset2
                // clears the stored one, so the next day after a reset again only stores.
                if (MultiplayerManager.getInstance().isHosting()) {
                    if (lastSentUpdate == null) {
                        lastSentUpdate = new CountryUpdate().makeFromCountry
                                (this, null);
                    } else {
                        CountryUpdate countryUpdate = new CountryUpdate().makeFromCountry
                                (this, lastSentUpdate);
                        MultiplayerManager.getInstance().getNetwork().getServer().sendToAllTCP(countryUpdate);
                    }
                }
            }
        }

        // setPendingUpdate may be called from another thread. The update is applied on this
        // thread, then cleared so it runs once.
        if (pendingUpdate != null && MultiplayerManager.getInstance().isClientConnected()) {
            pendingUpdate.applyToCountry();
            pendingUpdate = null;
        }
    }

    /**
     * Whether no player of another team than the supplied player's has
     * infected people in this country.
     */
    public boolean isSoleInfectedTeam(PlayerCountryObject c) {
        // Keys are copied to an array before the loop. Players on the same team as c, including c
        // itself, never make this false, and an empty map gives true.
        String[] strings = playerObjects.keySet().toArray(new
                String[playerObjects.size()]);
        for (String string : strings) {
            PlayerCountryObject playerCountryObject =
                    playerObjects.get(string);
            if (playerCountryObject.getCurrentInfectedAmount() > 0 && playerCountryObject.getPlayer().getTeam() != c.getPlayer().getTeam()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Prepares the country for a new game. Players are reset, the view fades in from transparent
     * over half a second, population and max are set to the starting value, and deadliness,
     * spreadFactor and researchRate all start at the HDI. With HDI 0.7 the research multiplier is
     * drawn from [1, 1.7].
     */
    public void reset2(boolean unclaimed) {
        resetPlayerObjects();
        lastSentUpdate = null;

        this.unclaimed = unclaimed;

        setPaused2(false);
        setAlpha(0);


        // Called before the fade so the background effects drop this country as a target before it
        // reappears.
        GameScreen.getInstance().getBackgroundEffects().clearTarget(getSelf());

        fadeTo(1, 0.5f, false);

        this.awareness = 0;
        this.naturalResistanceRate = 1f;
        this.awarenessBonus = 0;
        this.deathCoolDown = 0;
        this.populationLost = 0;
        this.reignitedCoolDown = 0;
        this.deathsSinceReport = 0;
        this.lastDayChecked = -1;
        this.antiviralDelay = 0;
        this.migrationBlocked = false;
        // Drawn anew on every reset, so the boost icon's window differs per game.
        this.boostCoolDown = MathUtils.random(10L, 80L);
        this.researchMultiplier = MathUtils.random(1, 1f + this.hdi);
        this.maxPopulation = this.population = this.startingPopulation;
        this.warfareSent = false;
        // Shares the original array rather than copying it.
        this.temperatures = this.originalTemperatures;
        this.deadliness = this.spreadFactor = this.researchRate = this.hdi;
        this.canSendBoats = true;
        this.hasBoatAccess = hasAccessToSea();

        // The panel exists only after buildView, so a reset before that skips it.
        if (portPanel != null) portPanel.reset();

        refreshMap();
    }

    /**
     * Months 1 to 12 map to indices 0 to 11; March reads index 2. Assumes twelve entries.
     */
    public float getCurrentTemperature() {
        int month = GameWorld.getInstance().getMoveController().getCurrentMonth();
        float minusDay = month - 1;
        return temperatures[(int) minusDay];
    }

    /**
     * When infected plus queued exceed the population, the queues are either dropped (no one
     * susceptible) or each scaled by susceptible ÷ total queued. Population 1000 with 900 infected
     * and queues of 150 and 50 gives ratio 0.5, so 75 and 25. Rounding may be off by one per
     * player. The queues are then resolved, then cross-team kills are applied.
     */
    public synchronized void updateInfections() {
        long amountOfSusceptabile = getSusceptible();

        // The scaling multiplies every queue, negative ones included.
        if (getTotalInfected() + getTotalNewInfections() > population) {
            if (amountOfSusceptabile == 0) {
                for (Map.Entry<String, PlayerCountryObject> entry :
                        playerObjects.entrySet()) {
                    if (entry.getValue().getNewInfectionsThisTurn() > 0) entry.getValue().setNewInfectionsThisTurn(0);
                }
            } else {
                long amountOfInfected = getTotalNewInfections();

                if (amountOfInfected != 0) {
                    double percentToChangeTo =
                            ((double) amountOfSusceptabile /
                                    (double) amountOfInfected);

                    for (Map.Entry<String, PlayerCountryObject> entry :
                            playerObjects.entrySet()) {
                        long infectionsThisTurn =
                                entry.getValue().getNewInfectionsThisTurn();
                        entry.getValue().setNewInfectionsThisTurn(Math.round(infectionsThisTurn * percentToChangeTo));
                    }
                }
            }
        } else {
            // Infected can exceed population, giving a negative susceptible count; then only
            // positive queues are dropped.
            if (amountOfSusceptabile < 0) {
                for (Map.Entry<String, PlayerCountryObject> entry :
                        playerObjects.entrySet()) {
                    if (entry.getValue().getNewInfectionsThisTurn() > 0) entry.getValue().setNewInfectionsThisTurn(0);
                }
            }
        }

        for (Map.Entry<String, PlayerCountryObject> entry :
                playerObjects.entrySet()) {

            // A player with no infected here yet seeds only when there is no active icon, its
            // migration cooldown is done, it has a positive queue and people remain. AI players
            // resolve at once. Human players get an infection icon through the network, and their
            // queue is not resolved on this day.
            if (activeEvent == null && entry.getValue().getCurrentInfectedAmount() <= 0 && entry.getValue().getInfectedMigrationCoolDown() <= 0 &&
                    entry.getValue().getNewInfectionsThisTurn() > 0 &&
                    this.population > 0) {

                if (!migrationBlocked) {

                    long i = entry.getValue().getNewInfectionsThisTurn();
                    entry.getValue().resetInfectedMigrationCooldown();

                    if (entry.getValue().getPlayer().isAI()) {
                        entry.getValue().setNewInfectionsThisTurn(i);
                        entry.getValue().resolveNewInfected();
                        entry.getValue().resetInfectedMigrationCooldown();
                    } else {
                        MultiplayerManager.getInstance().dispatchAction(new NetworkActionResolver()
                                .infectionInteractionIcon(i, this.getKey(),
                                        entry.getValue().getUsername()));
                    }
                }
            } else if (entry.getValue().getCurrentInfectedAmount() > 0) {
                entry.getValue().resolveNewInfected();
            }
        }

        // Kills use the counts just resolved, so this day's new infections can be killed at once.
        applyCrossTeamKills();
        refreshMap();
    }

    /**
     * Copies element by element into a boxed array. The matching setter unboxes, so a null element
     * there would throw.
     */
    public Float[] getTemperaturesBoxed() {
        Float[] d = new Float[temperatures.length];
        for (int i = 0; i < temperatures.length; i++) {
            d[i] = temperatures[i];
        }
        return d;
    }

    /**
     * Tries up to five random destinations that are not this country, not extinct, over 20000
     * people and able to send planes. If none is found nothing is sent. Otherwise an aeroplane
     * action carries source, destination, username and count.
     */
    public void sendAeroplane() {
        PlayerCountryObject sentFromPlayer = getMostInfected();

        Country selectedCountry = null;
        // attempts starts at 1 and rises on each miss, and the loop breaks once it passes 5, so at
        // most five draws are made.
        int attempts = 1;

        while (selectedCountry == null) {
            int maxR = GameWorld.getInstance().getCountries().size;

            Country c = GameWorld.getInstance().getCountries().get
                    (MathUtils.random(0, maxR - 1));

            if (c != this && !c.isExtinct() &&
                    c.getPopulation() > 20000 && c.canSendBoats()) selectedCountry = c;
            else if (++attempts > 5) break;
        }

        if (selectedCountry == null || attempts > 5) return;

        // With probability equal to the picked player's infected share, the plane carries that
        // player's infected. Otherwise it carries uninfected people and no username.
        boolean infectedPlayer = sentFromPlayer.getInfectedNormal() > Math.random();
        long travelWillingness;

        if (infectedPlayer) {
            // Up to 160 travellers. Only when capped at the player's infected is the message
            // logged.
            travelWillingness = (long) Math.ceil(Math.random()
                    * 160);
            if (travelWillingness > sentFromPlayer.getCurrentInfectedAmount()) {
                travelWillingness = sentFromPlayer.getCurrentInfectedAmount();
                GameWorld.getInstance().logMessage(this.getName() + " " + StringConstants.aeroplaneInfectedText + " " +
                        selectedCountry.getName());
            }
        } else {
            travelWillingness = (long) Math.ceil(Math.random()
                    * 160);
            if (travelWillingness > this.getPopulation()) {
                travelWillingness = this.getPopulation();
            }
            sentFromPlayer = null;
        }

        // A draw of exactly zero, or an empty source, sends nothing.
        if (travelWillingness < 1) return;

        String pName = sentFromPlayer != null ? sentFromPlayer.getUsername()
                : null;

        MultiplayerManager.getInstance().dispatchAction(new NetworkActionResolver()
                .aeroplane(this.getKey(), selectedCountry.getKey(), pName,
                        travelWillingness));
    }

    /**
     * The same selection and dispatch as sendAeroplane, but destinations need more than 50 people
     * and boat access, and up to 2000 travellers go through a boat action.
     */
    public void sendBoat() {
        PlayerCountryObject sentFromPlayer = getMostInfected();

        Country selectedCountry = null;
        int attempts = 1;

        while (selectedCountry == null) {
            int maxR = GameWorld.getInstance().getCountries().size;

            Country c = GameWorld.getInstance().getCountries().get
                (MathUtils.random(0, maxR - 1));

            if (c != this && !c.isExtinct() &&
                    c.getPopulation() > 50 && c.hasBoatAccessValue()) selectedCountry = c;
            else if (++attempts > 5) break;
        }

        if (selectedCountry == null || attempts > 5) return;

        // With probability equal to the picked player's infected share, the boat carries that
        // player's infected; otherwise uninfected people are moved without a username.
        boolean infectedPlayer = sentFromPlayer.getInfectedNormal() > Math.random();
        long travelWillingness;

        if (infectedPlayer) {
            travelWillingness = (long) Math.ceil(Math.random() * 2000);
            if (travelWillingness > sentFromPlayer.getCurrentInfectedAmount()) {
                travelWillingness = sentFromPlayer.getCurrentInfectedAmount();
                GameWorld.getInstance().logMessage(this.getName() + " " +
                        StringConstants.boatInfectedText + " " +
                        selectedCountry.getName());
            }
        } else {
            travelWillingness = (long) Math.ceil(Math.random()
                    * 2000);
            if (travelWillingness > this.getPopulation()) {
                travelWillingness = this.getPopulation();
            }
            sentFromPlayer = null;
        }

        if (travelWillingness < 1) return;

        String pName = sentFromPlayer != null ? sentFromPlayer.getUsername()
                : null;

        MultiplayerManager.getInstance().dispatchAction(new NetworkActionResolver()
                .boat(this.getKey(), selectedCountry.getKey(), pName,
                        travelWillingness));
    }

    /**
     * Returns {max, min} in that order, taken from the original temperatures rather than the
     * current ones. Needs at least one entry.
     */
    public float[] getTemperatureRange() {
        float min;
        float max;

        max = min = originalTemperatures[0];
        for (int i = 1; i < originalTemperatures.length; i++) {
            if (originalTemperatures[i] > max) max = originalTemperatures[i];
            if (originalTemperatures[i] < min) min = originalTemperatures[i];
        }

        return new float[]{max, min};
    }

    /**
     * Floors at zero but has no upper cap, unlike addAwareness, which clamps to [0, 1].
     */
    public void setAwareness(float awareness) {
        this.awareness = awareness;
        if (this.awareness < 0) this.awareness = 0;
    }

    /**
     * Floored at 0.1 with no cap. addSpreadFactor instead clamps to [0, 1], so the two allow
     * different minimums.
     */
    public void setSpreadFactor(float spreadFactor) {
        this.spreadFactor = spreadFactor;
        if (this.spreadFactor < 0.1f) this.spreadFactor = 0.1f;
    }

    /**
     * Floored at 0.1 with no cap. addDeadliness clamps to [0.1, 1].
     */
    public void setDeadliness(float deadliness) {
        this.deadliness = deadliness;
        if (this.deadliness < 0.1f) this.deadliness = 0.1f;
    }

    /**
     * Floored at 0.1 with no cap.
     */
    public void setResearchRate(float researchRate) {
        this.researchRate = researchRate;
        if (this.researchRate < 0.1f) this.researchRate = 0.1f;
    }

    public void setTemperaturesBoxed(Float[] b) {
        float[] f = new float[b.length];
        for (int i = 0; i < b.length; i++) {
            f[i] = b[i];
        }
        temperatures = f;
    }

    /**
     * Deaths over max population, where max moves with migration. 250 deaths against 1000 give
     * 0.25. A zero max produces NaN or infinity, which becomes 0; the result is capped at 1.
     */
    public double getDeathRatio() {
        double d = (double) getTotalDeaths() /
                (double) this.maxPopulation;
        if (Double.isNaN(d) || Double.isInfinite(d)) return 0;
        if (d > 1) d = 1;
        return d;
    }

    /**
     * Current over max population, with the same guards: 0 on a zero max and never above 1.
     */
    public double getPopulationRatio() {
        double d = (double) this.population / (double) maxPopulation;
        if (Double.isNaN(d) || Double.isInfinite(d)) return 0;
        if (d > 1) d = 1;
        return d;
    }

    /**
     * Refreshes the overlay so the new flag shows at once.
     */
    public void setPaused2(boolean paused2) {
        this.paused2 = paused2;
        refreshMap();
    }

    /**
     * Keeps the player with the largest GameUtils.randomRange(infected, 1) draw. Because of >=,
     * later players win ties and a zero draw still picks someone, so null comes back only from an
     * empty map.
     */
    public PlayerCountryObject getMostInfected() {
        PlayerCountryObject playerCountryObject = null;
        double total = 0;

        for (PlayerCountryObject playerCountryObject1 :
                playerObjects.values()) {
            double infectedPercentage = GameUtils.getInstance().
                    randomRange(playerCountryObject1.getCurrentInfectedAmount(), 1);
            if (infectedPercentage >= total) {
                total = infectedPercentage;
                playerCountryObject = playerCountryObject1;
            }
        }

        return playerCountryObject;
    }

    /**
     * Gives the named player an infectability of 0.2 with a reset timer of 10 through
     * applyStatsGlobally. The country's own data is not used.
     */
    public void applyPathogenBoost(String player) {
        UpdatePathogenStats newPathogenStats = new UpdatePathogenStats();
        newPathogenStats.setCurrentInfectability(0.2f);
        newPathogenStats.setTimeUntilReset(10f);
        PlayerManager.getInstance().getPlayer(player).applyStatsGlobally(newPathogenStats, null);
    }

    /**
     * Applies the same stats to every player's strain here, passing removeIxtabex through
     * unchanged.
     */
    public void applyStatsToAll(UpdatePathogenStats stats,
            Ixtabex removeIxtabex) {
        for (Map.Entry<String, PlayerCountryObject> entry :
                playerObjects.entrySet()) {
            entry.getValue().getPathogenStrainStats().applyStats(stats,
                    removeIxtabex);
        }
    }

    /**
     * The helper popup is checked before clamping, so any result above 0.7 qualifies, and the call
     * is showHelperOnce. The final value is kept in [0, 1].
     */
    public void addAwareness(float d) {
        awareness += d;

        if (awareness > 0.7f) {
            HelperPopupManager.getInstance().showHelperOnce(StringConstants.awarenessHelpTitle + " " + StringConstants.helpTitleSuffix, getName() + " " + StringConstants.awarenessHelpText, "ui/help_icon");
        }

        if (awareness > 1) awareness = 1;
        if (awareness < 0) awareness = 0;
    }

    public void addSpreadFactor(float d) {
        spreadFactor += d;
        if (spreadFactor > 1) spreadFactor = 1;
        if (spreadFactor < 0) spreadFactor = 0;
    }

    /**
     * Replaces any update not yet applied; act applies only the latest one.
     */
    public synchronized void setPendingUpdate(CountryUpdate pendingUpdate) {
        this.pendingUpdate = pendingUpdate;
    }

    /**
     * Only adds to the player's queued count for this day, and negative values remove. The player
     * object must not be null.
     */
    public synchronized void addNewInfections(PlayerCountryObject
                                                      playerCountryObjectIf, long theirInfectedAmount) {
        playerCountryObjectIf.changeNewInfectionThisTurn(theirInfectedAmount);
    }

    /**
     * Replaces the map reference itself; getPlayerObjects hands out the same live map.
     */
    public synchronized void setPlayerObjects(HashMap<String,
            PlayerCountryObject> playerObjects) {
        this.playerObjects = playerObjects;
    }

    /**
     * With proportion set, each player gets total × their infected share, so 1000 at a 0.25 share
     * adds 250. Without it, each player gets the full amount, which adds total × player count
     * overall.
     */
    public synchronized void addInfectionsToAll(long totalAmt, boolean proportion) {
        // Scale to all players percentage
        for (Map.Entry<String, PlayerCountryObject> entry :
                playerObjects.entrySet()) {
            if (proportion) {
                long players = Math.round(totalAmt * entry.getValue().getInfectedNormal());
                entry.getValue().changeNewInfectionThisTurn(players);
            } else {
                entry.getValue().changeNewInfectionThisTurn(totalAmt);
            }
        }
    }

    /**
     * Clamped to [0.1, 1].
     */
    public void addDeadliness(float d) {
        deadliness += d;
        if (deadliness > 1) deadliness = 1;
        if (deadliness < 0.1f) deadliness = 0.1f;
    }

    public long getTotalInfected() {
        long total = 0;
        for (Map.Entry<String, PlayerCountryObject> entry :
                playerObjects.entrySet()) {
            total += entry.getValue().getCurrentInfectedAmount();
        }
        return total;
    }

    /**
     * Floored at 0 and capped at 30, returning the new value. The unlock fires on every call that
     * leaves the bonus above 17, checked before the cap.
     */
    public float addAwarenessBonus(float amt) {
        awarenessBonus += amt;

        if (awarenessBonus < 0) awarenessBonus = 0;
        if (awarenessBonus > 17) {
            IxtabexRegistry.getInstance().triggerIxtabex("H6");
        }
        if (awarenessBonus > 30) awarenessBonus = 30;
        return awarenessBonus;
    }

    /**
     * Sums current infected of players whose team differs from the given one.
     */
    public long getInfectedOutsideTeam(int team) {
        long amt = 0;
        for (Map.Entry<String, PlayerCountryObject> entry :
                playerObjects.entrySet()) {
            if (entry.getValue().getPlayer().getTeam() != team) amt += entry.getValue().getCurrentInfectedAmount();
        }
        return amt;
    }

    /**
     * Every population change goes through here. A loss is clamped so population stays at zero or
     * above; 100 people losing 150 become a loss of 100. Migration moves maxPopulation with it.
     * Non-migration losses count as deaths, credit the given player if any, and emptying the
     * country resets it.
     */
    public void changePopulation(PlayerCountryObject playerCountryObject, long
            pChange, boolean migration) {
        if (this.population + pChange < 0) pChange = -this.population;

        // No population gain while the reignite cooldown runs
        if (pChange > 0 && reignitedCoolDown > 0) return;

        // Checked before adding, while population is still zero, so only an arrival into an empty
        // country offers the reignite.
        if (this.population <= 0 && pChange > 0 && migration)
            tryReignite();

        this.population += pChange;

        // Only deaths trigger the reset; emptying through migration leaves infections and stats in
        // place.
        if (this.population <= 0 && !migration) {
            resetCountry();
            resetInfections();
            GameWorld.getInstance().markFirstInfected(this);
        }

        if (!migration && pChange < 0) {
            deathsSinceReport += Math.abs(pChange);
            // deathCoolDown drops once per day in act, so after being set to 20 the next report
            // waits at least 21 days. All deaths in between are summed into one action.
            if (this.deathCoolDown < 0 && deathsSinceReport > 0) {
                deathCoolDown = MathUtils.random(20L, 40L);
                MultiplayerManager.getInstance().dispatchAction(new NetworkActionResolver()
                        .showDeaths(getKey(), deathsSinceReport));
                deathsSinceReport = 0;
            }
            if (playerCountryObject != null && pChange < 0) {
                playerCountryObject.changeTotalKilled(Math.abs(pChange));
                // Increase stats
                playerCountryObject.getPlayer().increaseSoulsClaimedForWork(Math.abs(pChange));
            }
        }


        // Moving maxPopulation with migration keeps the death and population ratios about people
        // who lived here.
        if (migration) this.maxPopulation += pChange;
        else {
            if (pChange < 0) {
                this.populationLost += pChange * -1;
            }
        }
        refreshMap();
    }

    /**
     * Total infected over current population, 0 when either is non-positive, capped at 1.
     */
    public double getInfectedRatio() {
        long amountInfected = getTotalInfected();
        if (amountInfected <= 0) return 0;
        if (getPopulation() <= 0) return 0;
        double d = (double) amountInfected / getPopulation();
        if (Double.isNaN(d) || Double.isInfinite(d)) return 0;
        if (d > 1) d = 1;
        return d;
    }

    /**
     * Skipped once the country is empty. Every player gets the same amount, and a helper popup is
     * offered once any player passes 0.4.
     */
    public void addResearch(float amount) {
        if (getPopulation() <= 0) return;
        for (PlayerCountryObject playerCountryObject : playerObjects.values()) {
            playerCountryObject.changeResearch(amount);
            if (playerCountryObject.getCurrentResearch() > 0.4f) {
                HelperPopupManager.getInstance().showHelperOnce(StringConstants.researchHelpTitle + " " + StringConstants.helpTitleSuffix, getName() + " " + StringConstants.researchHelpText, "ui/help_icon");
            }
        }
    }

    /**
     * Sum of every player's queued new infections, compared with the susceptible count in
     * updateInfections.
     */
    public long getTotalNewInfections() {
        long total = 0;
        for (Map.Entry<String, PlayerCountryObject> entry :
                playerObjects.entrySet()) {
            total += entry.getValue().getNewInfectionsThisTurn();
        }
        return total;
    }

    /**
     * Sum of every player's total killed here, which drives getDeathRatio.
     */
    public long getTotalDeaths() {
        long total = 0;
        for (Map.Entry<String, PlayerCountryObject> entry :
                playerObjects.entrySet()) {
            total += entry.getValue().getTotalKilled();
        }
        return total;
    }

    /**
     * Needs the local player in the map, keyed by display name, and a panel created by buildView.
     */
    public void refreshInfoPanel() {
        PlayerCountryObject playerCountryObject =
                this.getPlayerObject(this.getCurrentPlayerObject().getUsername());
        portPanel.setSlotLevels(getAwareness(),
                playerCountryObject.getCurrentResistance(),
                playerCountryObject.getCurrentResearch());
    }

    /**
     * Safe before buildView, since the overlay may not exist yet.
     */
    public void refreshMap() {
        if (mapView != null) mapView.refresh();
    }

    /**
     * Every player gains the same resistance, with a helper popup offered once any player passes
     * 0.7.
     */
    public void addResistance(float d) {
        for (PlayerCountryObject playerCountryObject : playerObjects.values()) {
            playerCountryObject.changeResistance(d);
            if (playerCountryObject.getCurrentResistance() > 0.7f) {
                HelperPopupManager.getInstance().showHelperOnce(StringConstants.resistanceHelpTitle + " " + StringConstants.helpTitleSuffix, getName() + " " + StringConstants.resistanceHelpText, "ui/help_icon");
            }
        }
    }

    @Override
    public void kill() {
        super.kill();
    }

    /** Planes, boats and prompts of this country are its children. */
    public void addView(View2 view) {
        addChild(view);
    }

    public void removeView(View2 view) {
        removeChild(view);
    }

    public boolean hasBoatAccessValue() {
        return hasBoatAccess;
    }

    public boolean isUnclaimed() {
        return unclaimed;
    }

    public long getBoostCoolDown() {
        return boostCoolDown;
    }

    public boolean isMigrationBlocked() {
        return migrationBlocked;
    }

    public boolean isPaused2() {
        return paused2;
    }

    public Array<CountryConnection> getConnections() {
        return connections;
    }

    public CountryInteractionIcon getActiveEvent() {
        return activeEvent;
    }

    public Rectangle2 getWeatherModel() {
        return weatherModel;
    }

    public float getAwareness() {
        return awareness;
    }

    public float getSpreadFactor() {
        return spreadFactor;
    }

    public float getDeadliness() {
        return deadliness;
    }

    public long getPopulation() {
        return population;
    }

    public float getResearchRate() {
        return researchRate;
    }

    public void resetTemperatures() {
        this.temperatures = this.originalTemperatures;
    }

    public float[] getTemperatures() {
        return temperatures;
    }

    public long getLastDayChecked() {
        return lastDayChecked;
    }

    public long getDeathCoolDown() {
        return deathCoolDown;
    }

    public void setCanSendBoats(boolean canSendBoats) {
        this.canSendBoats = canSendBoats;
    }

    public float getDayProgress() {
        return dayProgress;
    }

    public void setBoostCoolDown(long boostCoolDown) {
        this.boostCoolDown = boostCoolDown;
    }

    public String getDescription() {
        return description;
    }

    public void setActiveEvent(CountryInteractionIcon activeEvent) {
        this.activeEvent = activeEvent;
    }

    public long getPopulationLost() {
        return populationLost;
    }

    public void clearActiveEvent() {
        this.activeEvent = null;
    }

    public String getKey() {
        return key;
    }

    /**
     * Can go negative when infected exceed population; updateInfections handles that case.
     */
    public long getSusceptible() {
        return population - getTotalInfected();
    }

    public long getDeathsSinceReport() {
        return deathsSinceReport;
    }

    public void setPopulation(long population) {
        this.population = population;
    }

    public String getTitle() {
        return title;
    }

    public long getMaxPopulation() {
        return maxPopulation;
    }

    public void setTemperatures(float[] temperatures) {
        this.temperatures = temperatures;
    }

    public float getAwarenessBonus() {
        return awarenessBonus;
    }

    public String getName() {
        return name;
    }

    public void setLastDayChecked(long lastDayChecked) {
        this.lastDayChecked = lastDayChecked;
    }

    public float getDesertification() {
        return desertification;
    }

    public void setDeathCoolDown(long deathCoolDown) {
        this.deathCoolDown = deathCoolDown;
    }

    public float getHdi() {
        return hdi;
    }

    public void setDayProgress(float dayProgress) {
        this.dayProgress = dayProgress;
    }

    public float getHumidity() {
        return originalHumidity;
    }

    public void setPopulationLost(long populationLost) {
        this.populationLost = populationLost;
    }

    public PlayerCountryObject getPlayerObject(String p) {
        return playerObjects.get(p);
    }

    public void setBoatAccess(boolean canBoatsHere) {
        this.hasBoatAccess = canBoatsHere;
    }

    public HashMap<String, PlayerCountryObject> getPlayerObjects() {
        return playerObjects;
    }

    public void setWarfareSent(boolean warfareSent) {
        this.warfareSent = warfareSent;
    }

    public void setUnclaimed(boolean unclaimed) {
        this.unclaimed = unclaimed;
    }

    public void setDeathsSinceReport(long deathsSinceReport) {
        this.deathsSinceReport = deathsSinceReport;
    }

    public float getResearchMultiplier() {
        return researchMultiplier;
    }

    public void setMaxPopulation(long maxPopulation) {
        this.maxPopulation = maxPopulation;
    }

    public float getNaturalResistanceRate() {
        return naturalResistanceRate;
    }

    public void setMigrationBlocked(boolean migrationBlocked) {
        this.migrationBlocked = migrationBlocked;
    }

    public String[] getBonusStrains() {
        return bonusStrains;
    }

    public void setAwarenessBonus(float awarenessBonus) {
        this.awarenessBonus = awarenessBonus;
    }

    public float getAntiviralDelay() {
        return antiviralDelay;
    }

    /**
     * Lets anonymous listener classes reach the country, since "this" inside them refers to the
     * listener.
     */
    public Country getSelf2() {
        return this;
    }

    /**
     * Looks the local player up by display name, while the map is keyed by username; null when the
     * two differ.
     */
    public PlayerCountryObject getCurrentPlayerObject() {
        return playerObjects.get(UserIdentity.getInstance().getDisplayName());
    }

    public void setResearchMultiplier(float researchMultiplier) {
        this.researchMultiplier = researchMultiplier;
    }

    public void setNaturalResistanceRate(float naturalResistanceRate) {
        this.naturalResistanceRate = naturalResistanceRate;
    }

    /**
     * Sets the counter to delta minus one. Delta 0.016 gives -0.984, so the next day fires after
     * almost two seconds of claimed time.
     */
    public void resetDayProgress(float delta) {
        this.dayProgress = delta - 1f;
    }

    public void setAntiviralDelay(float antiviralDelay) {
        this.antiviralDelay = antiviralDelay;
    }

    public void resetDeathCoolDown() {
        this.deathCoolDown = 0;
    }

    public void boostResearchMultiplier(float mult) {
        this.researchMultiplier += mult;
    }

    /**
     * Adds to the multiplier exactly as boostResearchMultiplier does.
     */
    public void boostResearchMultiplierAgain(float newMult) {
        this.researchMultiplier += newMult;
    }

    public String[] getWeakStrains() {
        return weakStrains;
    }

    public boolean wasWarfareSent() {
        return warfareSent;
    }

    public void addNaturalResistanceRate(float naturalResistanceRate) {
        this.naturalResistanceRate += naturalResistanceRate;
    }

    public boolean hasAccessToSea() {
        return accessToSea;
    }

    /**
     * This flag gates planes: it is checked by the tick and by sendAeroplane's destination test.
     */
    public void disableCanSendBoats() {
        this.canSendBoats = false;
    }

    public boolean canSendBoats() {
        return canSendBoats;
    }

    public void disableBoatAccess() {
        this.hasBoatAccess = false;
    }

    /**
     * Any population of zero or below counts as extinct.
     */
    public boolean isExtinct() {
        return getPopulation() <= 0;
    }

    /**
     * A link to another country, named by its key as given to findCountry. The weight multiplies
     * the daily migration flow along it.
     */
    public static class CountryConnection {
        private String name;
        private double weight;

        public CountryConnection(String name, double weight) {
            this.name = name;
            this.weight = weight;
        }

        public String getName() {
            return name;
        }

        public double getWeight() {
            return weight;
        }
    }
}
