/*
 * Runs a timed ability. Activating it marks the ability active, raises the owning player's ability
 * cost multiplier and, when no timer is running, starts an active timer and a cooldown timer
 * together. When the active timer ends it calls deactivate and clears the base flag. When the
 * cooldown timer ends it clears itself, hides the view's cooldown indicators and notifies
 * listeners. While either timer exists, isActivated reports true whatever the base flag says, and
 * saveState and restoreState carry both remaining times across a save as a map with fixed keys.
 */
package ixtabex;

import com.badlogic.gdx.math.MathUtils;
import com.telvorio.universepandemicee.models.jsonobjects.UpdatePathogenStats;
import com.telvorio.universepandemicee.models.networkobjects.AbilityActivator;

import app.challenge.StringConstants;
import app.core.GameWorld;
import app.core.MultiplayerManager;
import app.core.PlayerManager;
import app.screens.AbilitySelectScreen;
import app.ui3.ScreenManager;
import app.util.CountdownTimer;
import app.util.GameUtils;

import java.util.HashMap;
import java.util.Map;

public class AbilityIxtabex extends Ixtabex {
    /**
     * Fixed at construction and only read back through getAbilityType.
     */
    private final AbilityType abilityType;
    /**
     * Each timer field is null whenever no countdown runs: its own completion listener nulls it,
     * and reset or a restart kills and nulls it first.
     */
    private CountdownTimer activeTimer = null;
    private CountdownTimer cooldownTimer = null;
    /**
     * Seconds used by activateAbility; restoreState starts the cooldown from a saved remaining
     * time instead.
     */
    private float cooldownDuration;
    /**
     * Seconds the ability stays active; it also sets how long the showMessage icon stays, and
     * applyStats pushes it into the stats when it is positive.
     */
    private float activeDuration;

    /**
     * Tier and attack go to the base constructor; the last parameter is stored as the active
     * duration.
     */
    public AbilityIxtabex(IxtabexType type, AbilityType abilityType, String texture, String id, int level, int tier, int attack, int shards, String name, String description, float cooldownDuration, float contactOnly) {
        super(type, texture, id, level, tier, attack, shards, name, description);
        this.cooldownDuration = cooldownDuration;
        this.activeDuration = contactOnly;
        this.abilityType = abilityType;
    }

    /**
     * Variant without tier and attack, which the base init sets to zero.
     */
    public AbilityIxtabex(IxtabexType type, AbilityType abilityType, String texture, String id, int level, int shards, String name, String description, float cooldownDuration, float activeDuration) {
        super(type, texture, id, level, shards, name, description);
        this.cooldownDuration = cooldownDuration;
        this.activeDuration = activeDuration;
        this.abilityType = abilityType;
    }

    @Override
    public void reset() {
        // Nulling both timers before super.reset makes isActivated fall back to the base flag,
        // which that reset then clears.
        if (activeTimer != null) {
            activeTimer.kill();
            activeTimer = null;
        }

        if (cooldownTimer != null) {
            cooldownTimer.kill();
            cooldownTimer = null;
        }

        if (getView() != null) {
            getView().resetIndicators();
            getView().refreshVisual();
        }

        super.reset();
    }

    public void activateAbility() {
        setActivated(true);

        if (getView() != null) {
            getView().showAsActive();
        }

        // The multiplier grows 8.5% on every activation, even when a timer is still running and no
        // new countdown starts: 1.0 becomes 1.085 after one activation and about 1.177 after two,
        // and getCost applies it.
        getPlayer().multiplyAbilityCostMultiplier(1.085f);

        // Timers start only from idle, so activating during the active or cooldown period sets the
        // flag and visuals but restarts neither countdown.
        if (activeTimer == null && cooldownTimer == null) {
            startActiveTimer(activeDuration);
            startCooldownTimer(cooldownDuration);
        }
    }

    public void showMessage(String stringObjectId) {
        // The icon stays at least 7 seconds: an active duration of 3 shows for 7, one of 12 shows
        // for 12.
        float dur = activeDuration;

        if (dur < 7) {
            dur = 7;
        }

        // Only single player or the hosting side adds the icon; a connected client adds none here.
        if (PlayerManager.getInstance().getMode() == PlayerManager.GameMode.SINGLE_PLAYER || MultiplayerManager.getInstance().isHosting()) {
            GameWorld.getInstance().getAbilitiesScreen().addIcon(getTexture(), dur, stringObjectId, getPlayer());
        }
    }

    public Map<String, Object> saveState() {
        // Returns null when no timer exists and the base flag is clear.
        if (!isActivated()) {
            return null;
        }

        Map<String, Object> data = new HashMap<>();

        // Only timers with time left are written, as the float from getRemaining that restoreState
        // casts back.
        if (activeTimer != null && activeTimer.getRemaining() > 0) {
            data.put("active_time_save", activeTimer.getRemaining());
        }

        if (cooldownTimer != null && cooldownTimer.getRemaining() > 0) {
            data.put("cooldown_time_save", cooldownTimer.getRemaining());
        }

        // The id is added only when at least one timer entry exists, so an activated ability with
        // both timers finished saves null.
        if (data.size() > 0) {
            data.put("id_save", getId());
            return data;
        }

        return null;
    }

    /**
     * -1 means no cooldown; the view's act loop refreshes its label only while this is above zero.
     */
    public float getCooldownTime() {
        if (cooldownTimer != null) {
            return cooldownTimer.getRemaining();
        }

        return -1;
    }

    /**
     * Sends only in a multiplayer mode with a connected client, carrying the owner name and the
     * item id.
     */
    protected void sendToServer() {
        if (PlayerManager.getInstance().getMode() != PlayerManager.GameMode.SINGLE_PLAYER && MultiplayerManager.getInstance().isClientConnected()) {
            AbilityActivator activator = new AbilityActivator(getUsername2(), getId());
            MultiplayerManager.getInstance().getClient().sendObjectToGameServer(activator);
        }
    }

    protected void startActiveTimer(float time) {
        if (activeTimer != null) {
            activeTimer.kill();
            activeTimer = null;
        }

        // activeTimer is nulled before setActivated(false), so the listener notification inside it
        // sees only the cooldown timer, if still running, keeping isActivated true.
        activeTimer = new CountdownTimer(true, time, new CountdownTimer.TimerListener() {
            @Override
            public void countDownComplete() {
                deactivate();
                activeTimer = null;
                setActivated(false);

                if (getView() != null) {
                    getView().refreshVisual();
                }
            }
        });
    }

    @Override
    public void activate() {
        // The base sets the flag; activateAbility then sets it again and starts the timers.
        super.activate();
        activateAbility();
    }
    
    protected void startCooldownTimer(float time) {
        if (cooldownTimer != null) {
            cooldownTimer.kill();
            cooldownTimer = null;
        }

        // The field is cleared before notifying, so listeners see isActivated drop back to the
        // base flag.
        cooldownTimer = new CountdownTimer(true, time, new CountdownTimer.TimerListener() {
            @Override
            public void countDownComplete() {
                cooldownTimer = null;

                if (getView() != null) {
                    getView().resetIndicators();
                }

                notifyListeners();
            }
        });

        // The label is built after the timer is assigned, so getCooldownLabel reads the new
        // remaining time.
        if (getView() != null) {
            getView().showCooldown(getCooldownLabel());
        }
    }

    /**
     * Values must be Float objects, as saveState writes them; the cast unboxes them.
     */
    public synchronized void restoreState(Map<String, Object> typeObjMap, boolean showMsg) {
        if (typeObjMap.get("active_time_save") != null) {
            startActiveTimer((float) typeObjMap.get("active_time_save"));
        }

        if (typeObjMap.get("cooldown_time_save") != null) {
            startCooldownTimer((float) typeObjMap.get("cooldown_time_save"));

            // The message appears only when a cooldown is restored and showMsg is set.
            if (showMsg) {
                showMessage(getDisplayName() + " " + StringConstants.textQa);
            }
        }
    }

    @Override
    public void applyStats(UpdatePathogenStats stats) {
        // A positive active duration overrides the stats' reset time before the owner applies
        // them.
        if (getActiveDuration() > 0) {
            stats.setTimeUntilReset(getActiveDuration());
        }

        super.applyStats(stats);
    }

    @Override
    public void createView() {
        super.createView();

        if (getView() != null) {
            // setScale only stores the ring factor used on the view's next size change; the spin
            // value is negative, whereas energy items use 0.2.
            getView().setScale(1.05f);
            getView().getRing().setSpin(-0.05f);
        }
    }

    @Override
    public boolean isActivated() {
        // Any live timer counts as activated, so during cooldown the item stays activated even
        // after the active timer has cleared the base flag.
        if (activeTimer != null || cooldownTimer != null) {
            return true;
        }

        return super.isActivated();
    }

    public float getActiveDuration() {
        return activeDuration;
    }

    public String getCooldownLabel() {
        // With no cooldown, getCooldownTime gives -1 and that value is what gets formatted.
        String timer = GameUtils.getInstance().formatWhole(getCooldownTime());
        return timer + " " + StringConstants.textRa;
    }

    public AbilityType getAbilityType() {
        return abilityType;
    }

    public void refreshAbilityUi() {
        // Casts the screen looked up for GAME_ABILITIES, which must be an AbilitySelectScreen.
        AbilitySelectScreen abilitiesScreen = (AbilitySelectScreen) ScreenManager.getInstance().getScreen(ScreenManager.ScreenType.GAME_ABILITIES);
        abilitiesScreen.returnToMap();
    }

    public void deactivate() {
       setActivated(false);
    }

    @Override
    public int getCost() {
        // Rounded to the nearest int: base 20 with multiplier 1.085 gives 21.7, returned as 22.
        return MathUtils.round(super.getCost() * getPlayer().getAbilityCostMultiplier());
    }

    public enum AbilityType {Standard, Special, Pathogen}

}
