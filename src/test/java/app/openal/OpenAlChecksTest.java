/*
 * Checks that OpenAlChecks.checkDevice lets a live ALCdevice pass and throws OpenAlException once
 * that same device is marked invalid. The exception message must carry the device's own string
 * form.
 */
package app.openal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

import org.junit.Test;
import org.lwjgl.openal.ALCdevice;

public class OpenAlChecksTest {

    @Test
    public void onlyAnInvalidDeviceIsRefused() throws Exception {
        // LWJGL makes devices itself (from native handles); a closed one is marked invalid.
        Constructor<ALCdevice> constructor = ALCdevice.class.getDeclaredConstructor(long.class);
        constructor.setAccessible(true);
        // The handle is never used natively here. The test only needs an object whose invalid flag
        // setInvalid can flip.
        ALCdevice device = constructor.newInstance(1L);
        OpenAlChecks.checkDevice(device);

        Method setInvalid = ALCdevice.class.getDeclaredMethod("setInvalid");
        setInvalid.setAccessible(true);
        setInvalid.invoke(device);
        try {
            OpenAlChecks.checkDevice(device);
            fail("an invalid device passed");
        } catch (OpenAlException e) {
            assertEquals("Invalid device: " + device, e.getMessage());
        }
    }
}
