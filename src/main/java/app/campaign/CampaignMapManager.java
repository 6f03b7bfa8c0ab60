/*
 * Passes every getInstance call straight on to MelkarPlanet.getInstance; the private constructor
 * keeps this class itself from being instantiated.
 */
package app.campaign;

import melkar.MelkarPlanet;

/**
 * CampaignSetupScreen's name for the campaign planet, MelkarPlanet.
 */
public class CampaignMapManager {

    private CampaignMapManager() {
    }

    public static MelkarPlanet getInstance() {
        return MelkarPlanet.getInstance();
    }
}
