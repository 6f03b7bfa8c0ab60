/*
 * Runs one computer-controlled player's turn, choosing each action by random rolls and paying for
 * it through attemptEnergyPurchase. takeTurn works through four stages in a fixed order: starting
 * traits and easter eggs, the drift ability A33, the resistance beam A4 or EMP A6, and finally a
 * trait from traitKeys. Each later stage sees the energy left by the earlier ones, and a failed A4
 * or A6 purchase skips the trait stage for that turn. Abilities are found by key through the
 * player's findIxtabex.
 */
package ai;

import app.core.GameWorld;
import app.powers.PowerManager;
import app.util.GameUtils;
import app.world.Country;

import ability.DriftAbility;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;
import com.telvorio.universepandemicee.models.networkobjects.Player;
import com.telvorio.universepandemicee.models.networkobjects.PlayerCountryObject;

import ixtabex.AbilityIxtabex;
import ixtabex.Ixtabex;

import java.util.ArrayList;
import java.util.Iterator;

public class PlayerAi {

    private Player player;

    private ArrayList<String> traitKeys;

    public PlayerAi(Player player, ArrayList<String> traitKeys) {

        this.player = player;
        // The AI player gets 1.5 times its current energy multiplier, so a multiplier of 1.0
        // becomes 1.5.
        this.player.setEnergyMultiplier(this.player.getEnergyMultiplier() * 1.5f);
        this.traitKeys = traitKeys;

    }

    public void takeTurn() {

        // A dead player, or one with no infections left, does nothing this turn.
        if (this.player.isDead() || this.player.getTotalInfectionCount() <= 0) {

            return;

        }

        //STARTING TRAITS AND EASTER EGGS AI
        if (player.getAIDifficultyMul() > MathUtils.random() && 0.07f > MathUtils.random()) {

            Array<Ixtabex> ignoredTraits = new Array<>();

            for (Ixtabex t : this.player.getAllStartingTraitsAndEasterEggs()) {

                if (!t.isActivated()) {

                    ignoredTraits.add(t);

                }

            }

            // A purchase is tried only when at least two entries are still inactive, so a single
            // remaining one is never bought here.
            if (ignoredTraits.size > 1) {

                // MathUtils.random(int, int) includes both ends, so every inactive entry can be
                // chosen.
                Ixtabex t = ignoredTraits.get(MathUtils.random(0, ignoredTraits.size - 1));

                if (this.player.attemptEnergyPurchase(t.getCost())) {

                    t.activate();

                }

            }

        }

        //DRIFT AI
        Iterator iterator = GameWorld.getInstance().getCountries().iterator();

        if (!this.player.findIxtabex("A33").isActivated() && 0.25f > MathUtils.random()) {

            while (iterator.hasNext()) {

                Country c = (Country) iterator.next();

                // The threshold is drawn again for every country, so the same infection level can
                // pass in one country and fail in the next.
                if (c.getPlayerObject(this.player.getUsername()).getInfectedNormal() > GameUtils.getInstance().randomRange(0.4, 1.1)) {

                    for (int i = 0; i < c.getConnections().size; i++) {

                        // Neighbours are looked up again by name in GameWorld, so the country
                        // object used is the world's own one.
                        Country connection = GameWorld.getInstance().findCountry(c.getConnections().get(i).getName());

                        for (PlayerCountryObject pco : connection.getPlayerObjects().values()) {

                            // Objects on the player's own team are skipped, including the player's
                            // own entry, so only rival infection can trigger drift.
                            if (pco.getPlayer().getTeam() == this.player.getTeam()) {

                                continue;

                            }

                            if (pco.getCurrentInfectedAmount() > 0) {

                                // Energy is spent only while A33 is still inactive.
                                if (!this.player.findIxtabex("A33").isActivated() && this.player.attemptEnergyPurchase(this.player.findIxtabex("A33").getCost())) {

                                    DriftAbility.applyDrift(c, c.getPlayerObject(this.player.getUsername()), connection, connection.getPlayerObject(this.player.getUsername()), this.player);
                                    ((AbilityIxtabex) this.player.findIxtabex("A33")).activateAbility();
                                    // This break leaves only the loop over player objects, but the
                                    // A33 check above then blocks any second purchase this turn.
                                    break;

                                }

                            }

                        }

                    }

                }

            }

        }

        //RESISTANCE BEAM/EMP AI
        //a failed purchase ends the turn
        if (0.25f > MathUtils.random()) {

            // A fresh iterator is needed because the drift stage may already have used up the
            // first one.
            iterator = GameWorld.getInstance().getCountries().iterator();

            while (iterator.hasNext()) {

                Country c = (Country) iterator.next();

                // In each country A4 is checked first, so A6 is tried only where A4 is already
                // active or resistance is 0.6 or lower.
                if (!this.player.findIxtabex("A4").isActivated() && c.getPlayerObject(this.player.getUsername()).getCurrentResistance() > 0.6f) {

                    if (this.player.attemptEnergyPurchase(this.player.findIxtabex("A4").getCost())) {

                        PowerManager.getInstance().resistanceBeam(c, this.player);
                        ((AbilityIxtabex) this.player.findIxtabex("A4")).activateAbility();
                        break;

                    } else {

                        return;

                    }

                } else if (!this.player.findIxtabex("A6").isActivated() && c.getPlayerObject(this.player.getUsername()).getCurrentResearch() > 0.4f) {

                    if (this.player.attemptEnergyPurchase(this.player.findIxtabex("A6").getCost())) {

                        PowerManager.getInstance().emp(c, this.player);
                        ((AbilityIxtabex) this.player.findIxtabex("A6")).activateAbility();
                        break;

                    } else {

                        return;

                    }

                }

            }

        }

        //TRAIT AI
        if (0.05f > MathUtils.random() && this.traitKeys.size() > 0) {

            // A key is picked at random, so on average the trait stage makes a purchase in fewer
            // than 5% of turns.
            String ixtabexKey = this.traitKeys.get(MathUtils.random(0, this.traitKeys.size() - 1));
            Ixtabex t = this.player.findIxtabex(ixtabexKey);

            if (!t.isActivated()) {

                if (this.player.attemptEnergyPurchase(t.getCost())) {

                    t.activate();

                }

            }

        }

    }

}
