package com.velvoria.boxninja.shadows;

import com.badlogic.gdx.backends.android.AndroidGraphics;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the phone's GPU under Robolectric, which has none: libGDX asks it for OpenGL ES 2.0
 * before it builds the game view, and this shadow answers yes.
 */
@Implements(AndroidGraphics.class)
public class ShadowAndroidGraphics {

    @Implementation
    protected boolean checkGL20() {
        // Always true, even where OpenGL ES 2.0 is lacking.
        return true;
    }
}
