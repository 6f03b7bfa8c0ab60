package com.telvorio.universepandemicee.models.jsonobjects;

import app.core.GameWorld;
import app.core.PlayerManager;

import app.world.Country;

/**
 * Top-level save that bundles the planet snapshot, one snapshot per country, the news items, the
 * player snapshots and the save slot number. loadWorld restores the planet first and then applies
 * each country's snapshot by matching keys, and loadPlayers restores players separately.
 */
public class MasterSaveObject {
    public static String NAME = "MasterSaveObject";

    public static final boolean ENCRYPT_DATA = true;


    private PlanetJson planetJson;
    private CountryJson[] countryJson;
    private NewsJson newsJson;


    private int gameSaveNo;
    private PlayerJson[] playerJson;

    public MasterSaveObject() {
    }

    public MasterSaveObject(int selectedGame, PlanetJson planetJson, CountryJson[] countryJsons, NewsJson newsJson) {
        this.planetJson = planetJson;
        this.countryJson = countryJsons;
        this.newsJson = newsJson;
        this.gameSaveNo = selectedGame;

        // Player snapshots are taken from the PlayerManager singleton when this object is built,
        // not passed in by the caller.
        playerJson = PlayerManager.getInstance().getPlayerJsons();
    }


    public int getGameSaveNo() {
        return gameSaveNo;
    }

    public NewsJson getNewsJson() {
        return newsJson;
    }

    public PlanetJson getPlanetJson() {
        return planetJson;
    }

    /**
     * Linear search by id that returns null when no snapshot matches.
     */
    public CountryJson findCountryJsonFromID(String iD) {
        for (int i = 0; i < countryJson.length; i++) {
            if (countryJson[i].getId().equals(iD)) {
                return countryJson[i];
            }
        }
        return null;
    }

    public void loadWorld() {
        planetJson.reloadPlanet(GameWorld.getInstance());
        // Walks the live country list and finds each country's snapshot through its key.
        for (int i = 0; i < GameWorld.getInstance().getCountries().size; i++) {
            Country country = (Country) GameWorld.getInstance().getCountries().get(i);
            CountryJson json = findCountryJsonFromID(country.getKey());
            json.applyCountryVars(country);
        }
    }

    public void loadPlayers() {
        PlayerManager.getInstance().loadPlayers(playerJson);
    }
}
