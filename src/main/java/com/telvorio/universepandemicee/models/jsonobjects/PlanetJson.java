package com.telvorio.universepandemicee.models.jsonobjects;

import com.badlogic.gdx.utils.ObjectMap;

import app.core.GameWorld;
import app.core.WorldManager;

/**
 * Save snapshot of planet-wide state. It records GameWorld's static bounds, the day progress, the
 * keys of the target and first infected countries, the speed, counters, the move controller's
 * dates and the triggered story events. The GameWorld constructor captures these values, and
 * reloadPlanet writes them back in a matching order.
 */
public class PlanetJson {
    public static final String NAME = "Planet";
    private float MAX_TEMPERATURE;
    private float MIN_TEMPERATURE;
    private float MIN_HDI;
    private float MAX_HDI;
    private float deltaBuildUp;

    private String startingCountrySelectedID;
    private String firstReapedCountryID;

    private float energyDropsMultiplier;


    private int numberOfStars;
    private int numberOfGaiaGemsEarnedThisSession;

    private long startDate;
    private long currentDate;
    private double nextUpdate;

    private ObjectMap<String, Boolean> currentStory;

    public PlanetJson() {
    }

    public PlanetJson(GameWorld instance) {
        // These bounds are static fields of GameWorld, so saving and reloading them affects every
        // instance.
        MAX_TEMPERATURE = GameWorld.maxX;
        MIN_TEMPERATURE = GameWorld.minX;
        MIN_HDI = GameWorld.minY;
        MAX_HDI = GameWorld.maxY;

        deltaBuildUp = instance.getDayProgress();

        startingCountrySelectedID = instance.getTargetCountry().getKey();
        // An empty string marks that no country has been infected yet. reloadPlanet checks for it
        // before looking up a country.
        if (instance.getFirstInfectedCountry() != null) firstReapedCountryID = instance.getFirstInfectedCountry().getKey();
        else firstReapedCountryID = "";

        energyDropsMultiplier = instance.getSpeed();



        numberOfStars = WorldManager.getInstance().getLimitedCount();
        numberOfGaiaGemsEarnedThisSession=instance.getInfectionPoints();

        startDate = instance.getMoveController().getStartDate();
        currentDate = instance.getMoveController().getCurrentDate();
        nextUpdate = instance.getMoveController().getNextUpdate();

        currentStory = WorldManager.getInstance().getWorldState().getTriggeredEvents();



    }

    public void reloadPlanet(GameWorld instance) {
        GameWorld.maxX = MAX_TEMPERATURE;
        GameWorld.minX = MIN_TEMPERATURE;
        GameWorld.minY = MIN_HDI;
        GameWorld.maxY = MAX_HDI;


        instance.setDayProgress(deltaBuildUp);

        // Countries are looked up by key, so the world's countries must already exist when this
        // runs.
        instance.setTargetCountry(instance.findCountry(startingCountrySelectedID));

        if (!firstReapedCountryID.isEmpty()) instance.markFirstInfected(instance.findCountry(firstReapedCountryID));
        instance.setSpeed(energyDropsMultiplier);

        // The saved count comes from getLimitedCount but is restored by awarding it as a bonus.
        WorldManager.getInstance().awardBonus(numberOfStars);
        instance.setInfectionPoints(numberOfGaiaGemsEarnedThisSession);
        // restoreDates takes the current date before the start date, the reverse of the
        // constructor's reading order.
        instance.getMoveController().restoreDates(currentDate,startDate,nextUpdate);

        WorldManager.getInstance().getWorldState().setTriggeredEvents(currentStory);
    }
}
