// Stand-in for the device's OpenGL ES 2.0 support, which libGDX's AndroidGraphics checks through native EGL (none under Robolectric).
package com.telvorio.universepandemicee.android;

import com.badlogic.gdx.backends.android.AndroidGraphics;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The device supports GL ES 2.0, so AndroidGraphics builds its GLSurfaceView as on a phone.
 * The surface never comes up under Robolectric, so the game itself is not created or rendered.
 */
@Implements(AndroidGraphics.class)
public class ShadowAndroidGraphics {

    @Implementation
    protected boolean checkGL20() {
        // Fixed true in this shadow, whereas libGDX asks EGL for a config that can render GL ES
        // 2.0.
        return true;
    }
}
