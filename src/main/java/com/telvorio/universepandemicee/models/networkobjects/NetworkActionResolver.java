/*
 * Records one world action as plain fields and replays it on the machine that receives it. Each
 * builder sets the extra fields its action needs and then calls record, which stores the type, the
 * main country key and the username. createAnimation turns those keys and names into this
 * machine's Country and Player objects and switches on the type, mostly calling PowerManager. The
 * four prompt actions go through showInteractionIcon instead. Its listener applies the effect on a
 * yes, and either answer starts the prompt's cooldown through startCoolDown.
 */
package com.telvorio.universepandemicee.models.networkobjects;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;

import app.core.GameWorld;
import app.core.PlayerManager;
import app.game.actions.BoatMovement;
import app.game.actions.CountryInteractionIcon;
import app.game.actions.PlaneMovement;
import app.powers.PowerManager;
import app.world.Country;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * An action on the shared world. A builder records the action with the country keys and
 * usernames it needs, MultiplayerManager.dispatchAction hands it on (run at once in single
 * player and on the host, sent to the host by a client, sent to every client by the host), and
 * createAnimation() performs it where it arrives, mostly through the PowerManager method of the
 * same purpose. Plain fields and a no-argument constructor, so the network can carry it.
 */
public class NetworkActionResolver implements Serializable {

    /**
     * Interaction prompts keep their cooldown for this many days once answered, as the AI's
     * research sabotage does in Country.
     */
    private static final long INTERACTION_COOL_DOWN_DAYS = 30;

    /**
     * Kryo's default enum serializer writes the ordinal, so both ends need these constants in the
     * same order.
     */
    public enum ActionType {
        MESSAGE, DATE_UPDATE, KILL_PLAYER, PLAYER_WON, ABDUCTION_SHIP, EARTH_QUAKE, HUMAN_WARFARE,
        NUCLEAR_DISASTER, LASER_STRIKE, SABOTAGE_INTERACTION_ICON, ENERGY_INTERACTION_ICON,
        BOOST_INTERACTION_ICON, INFECTION_INTERACTION_ICON, AEROPLANE, BOAT, SHOW_DEATHS,
        FOCUS_PHOTONS, PLANETARY_ATMOSPHERIC_ISOLATION, OPPOSITE_WORLD, MAKE_TRANSPORT_VANISH,
        QUANTUM_BANK_HACK, HEADLESS_CHICKEN, BIO_BOMB, EMP, SACRIFICE, ARTIFICIAL_THUNDER_STORMS,
        RESISTANCE_BEAM, BOMBARDMENT, FEAR_MOTHERSHIP, DRIFT, SECOND_INFECTION, AIR_STRIKE,
        CONTROL, MIND_CONTROL, VACCINATE, PLAGUE_STRIKE, TARGETED_AIR_STRIKE
    }

    private ActionType actionType;
    private String countryKey;
    private String secondCountryKey;
    private ArrayList<String> countryKeys;
    private String username;
    /**
     * Fields are shared between actions. position is a destination. amount is the seed for
     * HUMAN_WARFARE and the damage for BOMBARDMENT and FEAR_MOTHERSHIP. count holds infections,
     * the number moved, or deaths, depending on the action.
     */
    private Vector2 position;
    private float amount;
    private long count;
    private boolean playerMoves;
    private String text;
    private String title;
    /**
     * Read only by DATE_UPDATE, which passes it to the move controller's setTime.
     */
    private double gameTime;

    public NetworkActionResolver() {
    }

    /**
     * Every builder ends here and returns this, so new NetworkActionResolver().laserStrike(key,
     * name) is ready to dispatch. Any action-specific fields are set before this call.
     */
    private NetworkActionResolver record(ActionType actionType, String countryKey, String username) {
        this.actionType = actionType;
        this.countryKey = countryKey;
        this.username = username;
        return this;
    }

    public NetworkActionResolver message(String text, String title) {
        this.text = text;
        this.title = title;
        return record(ActionType.MESSAGE, null, null);
    }

    public NetworkActionResolver dateUpdate(double gameTime) {
        this.gameTime = gameTime;
        return record(ActionType.DATE_UPDATE, null, null);
    }

    public NetworkActionResolver killPlayer(String username) {
        return record(ActionType.KILL_PLAYER, null, username);
    }

    public NetworkActionResolver playerWon(String username) {
        return record(ActionType.PLAYER_WON, null, username);
    }

    /**
     * ABDUCTION_SHIP and SECOND_INFECTION fill the same fields, and both replay as
     * powers.abductionShip.
     */
    public NetworkActionResolver abductionShip(String countryKey, Vector2 destination, String username) {
        this.position = destination;
        return record(ActionType.ABDUCTION_SHIP, countryKey, username);
    }

    public NetworkActionResolver earthQuake(String countryKey, boolean playerMoves, String username) {
        this.playerMoves = playerMoves;
        return record(ActionType.EARTH_QUAKE, countryKey, username);
    }

    /**
     * The seed travels in amount and reaches powers.humanWarfare unchanged on every machine that
     * replays the action.
     */
    public NetworkActionResolver humanWarfare(String countryKey, float seed, String username) {
        this.amount = seed;
        return record(ActionType.HUMAN_WARFARE, countryKey, username);
    }

    public NetworkActionResolver nuclearDisaster(String countryKey) {
        return record(ActionType.NUCLEAR_DISASTER, countryKey, null);
    }

    public NetworkActionResolver laserStrike(String countryKey, String username) {
        return record(ActionType.LASER_STRIKE, countryKey, username);
    }

    public NetworkActionResolver sabotageInteractionIcon(String countryKey, String username) {
        return record(ActionType.SABOTAGE_INTERACTION_ICON, countryKey, username);
    }

    public NetworkActionResolver energyInteractionIcon(String countryKey, String username) {
        return record(ActionType.ENERGY_INTERACTION_ICON, countryKey, username);
    }

    public NetworkActionResolver boostInteractionIcon(String countryKey, String username) {
        return record(ActionType.BOOST_INTERACTION_ICON, countryKey, username);
    }

    /**
     * The count takes effect only if the target player accepts the prompt in showInteractionIcon.
     */
    public NetworkActionResolver infectionInteractionIcon(long newInfections, String countryKey, String username) {
        this.count = newInfections;
        return record(ActionType.INFECTION_INTERACTION_ICON, countryKey, username);
    }

    /**
     * count carries the number moved. With a null username the movement is given no player object.
     */
    public NetworkActionResolver aeroplane(String fromKey, String toKey, String username, long amount) {
        this.secondCountryKey = toKey;
        this.count = amount;
        return record(ActionType.AEROPLANE, fromKey, username);
    }

    public NetworkActionResolver boat(String fromKey, String toKey, String username, long amount) {
        this.secondCountryKey = toKey;
        this.count = amount;
        return record(ActionType.BOAT, fromKey, username);
    }

    /**
     * The deaths go to powers.applyDamage as count, and no player is recorded.
     */
    public NetworkActionResolver showDeaths(String countryKey, long deaths) {
        this.count = deaths;
        return record(ActionType.SHOW_DEATHS, countryKey, null);
    }

    /**
     * Nothing but the username is recorded. The target country is chosen with world.randomCountry
     * when the action is replayed.
     */
    public NetworkActionResolver focusPhotons(String username) {
        return record(ActionType.FOCUS_PHOTONS, null, username);
    }

    public NetworkActionResolver planetaryAtmosphericIsolation(String username) {
        return record(ActionType.PLANETARY_ATMOSPHERIC_ISOLATION, null, username);
    }

    public NetworkActionResolver oppositeWorld(String username) {
        return record(ActionType.OPPOSITE_WORLD, null, username);
    }

    public NetworkActionResolver makeTransportVanish(String username) {
        return record(ActionType.MAKE_TRANSPORT_VANISH, null, username);
    }

    public NetworkActionResolver quantumBankHack(String username) {
        return record(ActionType.QUANTUM_BANK_HACK, null, username);
    }

    public NetworkActionResolver headlessChicken(String countryKey, String username) {
        return record(ActionType.HEADLESS_CHICKEN, countryKey, username);
    }

    public NetworkActionResolver bioBomb(String countryKey, String username) {
        return record(ActionType.BIO_BOMB, countryKey, username);
    }

    public NetworkActionResolver EMP(String countryKey, String username) {
        return record(ActionType.EMP, countryKey, username);
    }

    public NetworkActionResolver sacrifice(String countryKey, String username) {
        return record(ActionType.SACRIFICE, countryKey, username);
    }

    public NetworkActionResolver artificialThunderStorms(String countryKey, String username) {
        return record(ActionType.ARTIFICIAL_THUNDER_STORMS, countryKey, username);
    }

    public NetworkActionResolver resistanceBeam(String countryKey, String username) {
        return record(ActionType.RESISTANCE_BEAM, countryKey, username);
    }

    public NetworkActionResolver bombardment(String countryKey, float damage, String username) {
        this.amount = damage;
        return record(ActionType.BOMBARDMENT, countryKey, username);
    }

    public NetworkActionResolver fearMothership(String countryKey, Vector2 destination, float damage, String username) {
        this.position = destination;
        this.amount = damage;
        return record(ActionType.FEAR_MOTHERSHIP, countryKey, username);
    }

    public NetworkActionResolver drift(String fromKey, String toKey, String username) {
        this.secondCountryKey = toKey;
        return record(ActionType.DRIFT, fromKey, username);
    }

    public NetworkActionResolver secondInfection(String countryKey, Vector2 destination, String username) {
        this.position = destination;
        return record(ActionType.SECOND_INFECTION, countryKey, username);
    }

    /**
     * Only the player's name travels, like every other action.
     */
    public NetworkActionResolver airStrike(ArrayList<String> countryKeys, Player player) {
        // The caller's list is stored as it is, so changing it before the action is sent changes
        // what the action holds.
        this.countryKeys = countryKeys;
        return record(ActionType.AIR_STRIKE, null, player.getUsername());
    }

    public NetworkActionResolver control(String countryKey, String username) {
        return record(ActionType.CONTROL, countryKey, username);
    }

    public NetworkActionResolver mindControl(String countryKey, String username) {
        return record(ActionType.MIND_CONTROL, countryKey, username);
    }

    public NetworkActionResolver vaccinate(String countryKey, String username) {
        return record(ActionType.VACCINATE, countryKey, username);
    }

    public NetworkActionResolver plagueStrike(String countryKey, String username) {
        return record(ActionType.PLAGUE_STRIKE, countryKey, username);
    }

    public NetworkActionResolver targetedAirStrike(ArrayList<String> countryKeys, String username) {
        this.countryKeys = countryKeys;
        return record(ActionType.TARGETED_AIR_STRIKE, null, username);
    }

    /**
     * Performs the recorded action on this machine's world.
     */
    public void createAnimation() {
        PowerManager powers = PowerManager.getInstance();
        GameWorld world = GameWorld.getInstance();
        // Actions recorded without a country key get a null country here. Only cases whose builder
        // set a key read it.
        Country country = countryKey == null ? null : world.findCountry(countryKey);
        // Several actions are recorded without a username: MESSAGE, DATE_UPDATE, NUCLEAR_DISASTER
        // and SHOW_DEATHS. None of them reads player below.
        Player player = PlayerManager.getInstance().getPlayer(username);

        // Every ActionType has a case. A constant added without one would be carried over the
        // network but do nothing here.
        switch (actionType) {
            case MESSAGE:
                world.addMessage(title, text);
                break;
            case DATE_UPDATE:
                world.getMoveController().setTime(gameTime);
                break;
            case KILL_PLAYER:
                // Runs on every machine that replays the action, unlike PLAYER_WON.
                player.kill();
                break;
            case PLAYER_WON:
                // Only the named winner's own machine ends its game here; every other machine does
                // nothing for this action.
                if (isThisPlayer()) {
                    world.gameOver2(GameWorld.GameOverReason.WORLD_DEAD);
                }
                break;
            case ABDUCTION_SHIP:
            // Falls through: a second infection replays exactly as an abduction ship, with the
            // same country, destination and player.
            case SECOND_INFECTION:
                powers.abductionShip(country, position, player);
                break;
            case EARTH_QUAKE:
                powers.earthQuake2(country, playerMoves, player);
                break;
            case HUMAN_WARFARE:
                powers.humanWarfare(country, amount, player);
                break;
            case NUCLEAR_DISASTER:
                powers.nuclearDisaster(country);
                break;
            case LASER_STRIKE:
                powers.laserStrike(country, player);
                break;
            case SABOTAGE_INTERACTION_ICON:
            case ENERGY_INTERACTION_ICON:
            case BOOST_INTERACTION_ICON:
            case INFECTION_INTERACTION_ICON:
                showInteractionIcon(country, player);
                break;
            case AEROPLANE:
                // The movement's constructor does the work, and no reference to it is kept here.
                new PlaneMovement(country, world.findCountry(secondCountryKey), count,
                        username == null ? null : country.getPlayerObject(username));
                break;
            case BOAT:
                new BoatMovement(country, world.findCountry(secondCountryKey), count,
                        username == null ? null : country.getPlayerObject(username));
                break;
            case SHOW_DEATHS:
                powers.applyDamage(country, count);
                break;
            case FOCUS_PHOTONS:
                // The country is picked at replay time, not taken from the action.
                powers.launchDebris(world.randomCountry());
                break;
            case PLANETARY_ATMOSPHERIC_ISOLATION:
                powers.planetaryAtmosphericIsolation(player);
                break;
            case OPPOSITE_WORLD:
                powers.oppositeWorld(player);
                break;
            case MAKE_TRANSPORT_VANISH:
                powers.makeTransportVanish(player);
                break;
            case QUANTUM_BANK_HACK:
                powers.quantumBankHack(player);
                break;
            case HEADLESS_CHICKEN:
                powers.headlessChicken(country, player);
                break;
            case BIO_BOMB:
                powers.bioBomb(country, player);
                break;
            case EMP:
                powers.emp(country, player);
                break;
            case SACRIFICE:
                powers.sacrifice(country, player);
                break;
            case ARTIFICIAL_THUNDER_STORMS:
                powers.thunderStorms(country, player);
                break;
            case RESISTANCE_BEAM:
                powers.resistanceBeam(country, player);
                break;
            case BOMBARDMENT:
                powers.bombardment(country, amount, player);
                break;
            case FEAR_MOTHERSHIP:
                powers.fearMothership(country, position, amount, player);
                break;
            case DRIFT:
                powers.drift(country, world.findCountry(secondCountryKey), player);
                break;
            case AIR_STRIKE:
                // findCountries turns the recorded keys into a libGDX Array, in their recorded
                // order.
                powers.airStrike(findCountries(), player);
                break;
            case TARGETED_AIR_STRIKE:
                powers.targetedAirStrike(findCountries(), player);
                break;
            case CONTROL:
                powers.control(country, player);
                break;
            case MIND_CONTROL:
                powers.mindControl(country, player);
                break;
            case VACCINATE:
                powers.vaccinate(country, player);
                break;
            case PLAGUE_STRIKE:
                powers.plagueStrike(country, player);
                break;
        }
    }

    private boolean isThisPlayer() {
        return username != null && username.equals(PlayerManager.getInstance().getThisPlayer().getUsername());
    }

    /**
     * Needs countryKeys to be set, which only the two air strike builders do.
     */
    private Array<Country> findCountries() {
        Array<Country> countries = new Array<>();
        for (String key : countryKeys) {
            countries.add(GameWorld.getInstance().findCountry(key));
        }
        return countries;
    }

    /**
     * The prompt shows only to the player it is for; AI players answer theirs inline in Country.
     * Either answer starts the prompt's cooldown, as with the reignite prompt.
     */
    private void showInteractionIcon(final Country country, final Player player) {
        // Nothing is shown on other players' machines, or on a country that already has an active
        // event. In those cases neither answer runs, so no cooldown starts.
        if (!isThisPlayer() || country.getActiveEvent() != null) {
            return;
        }
        // This player's record on the country, which both answers change.
        final PlayerCountryObject playerCountryObject = country.getPlayerObject(username);
        CountryInteractionIcon.InteractionType type;
        if (actionType == ActionType.SABOTAGE_INTERACTION_ICON) {
            type = CountryInteractionIcon.InteractionType.SabotageResearch;
        } else if (actionType == ActionType.ENERGY_INTERACTION_ICON) {
            type = CountryInteractionIcon.InteractionType.energySteal;
        } else if (actionType == ActionType.BOOST_INTERACTION_ICON) {
            type = CountryInteractionIcon.InteractionType.Boost;
        } else {
            type = CountryInteractionIcon.InteractionType.InfectedMigration;
        }
        // Copied into final locals so the anonymous listener can capture this action's type and
        // count.
        final ActionType answered = actionType;
        final long newInfections = count;
        country.setActiveEvent(new CountryInteractionIcon(type, country, new CountryInteractionIcon.InteractionListener() {
            @Override
            public void yes() {
                startCoolDown(answered, playerCountryObject);
                if (answered == ActionType.SABOTAGE_INTERACTION_ICON) {
                    // Accepting halves this player's research in the country, e.g. 0.8 becomes
                    // 0.4.
                    playerCountryObject.setCurrentResearch(playerCountryObject.getCurrentResearch() * 0.5f);
                } else if (answered == ActionType.ENERGY_INTERACTION_ICON) {
                    PowerManager.getInstance().stealEnergyFromCountry(country, player);
                } else if (answered == ActionType.BOOST_INTERACTION_ICON) {
                    country.applyPathogenBoost(player.getUsername());
                } else {
                    playerCountryObject.changeNewInfectionThisTurn(newInfections);
                    playerCountryObject.resolveNewInfected();
                }
            }

            @Override
            public void no() {
                // Declining starts the same cooldown as accepting, so either answer holds the
                // prompt back for the same period.
                startCoolDown(answered, playerCountryObject);
            }
        }));
    }

    /**
     * The first three prompts get the fixed 30-day cooldown. Infected migration uses its own reset
     * method instead, whose length is not set here.
     */
    private static void startCoolDown(ActionType answered, PlayerCountryObject playerCountryObject) {
        if (answered == ActionType.SABOTAGE_INTERACTION_ICON) {
            playerCountryObject.setSabotageResearchCoolDown(INTERACTION_COOL_DOWN_DAYS);
        } else if (answered == ActionType.ENERGY_INTERACTION_ICON) {
            playerCountryObject.setEnergyStealCoolDown(INTERACTION_COOL_DOWN_DAYS);
        } else if (answered == ActionType.BOOST_INTERACTION_ICON) {
            playerCountryObject.setBoostCoolDown(INTERACTION_COOL_DOWN_DAYS);
        } else {
            playerCountryObject.resetInfectedMigrationCooldown();
        }
    }

    public ActionType getActionType() {
        return actionType;
    }
}
