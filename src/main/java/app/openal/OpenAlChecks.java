/*
 * Static guards that throw the unchecked OpenAlException when an ALC device reports an error or
 * when a device or context is not valid.
 */
package app.openal;

import org.lwjgl.openal.AL;
import org.lwjgl.openal.ALC10;
import org.lwjgl.openal.ALCcontext;
import org.lwjgl.openal.ALCdevice;

public final class OpenAlChecks {

    /**
     * alcGetError also clears the device's error state, so each error is reported only once.
     */
    public static void checkError(ALCdevice device) {
        int errorCode = ALC10.alcGetError(device);
        if (errorCode != ALC10.ALC_NO_ERROR)
            throw new OpenAlException(ALC10.alcGetString(AL.getDevice(), errorCode));
    }

    public static void checkContext(ALCcontext context) {
        if (!context.isValid())
            throw new OpenAlException("Invalid context: " + context);
    }

    public static void checkDevice(ALCdevice device) {
        if (!device.isValid())
            throw new OpenAlException("Invalid device: " + device);
    }
}
