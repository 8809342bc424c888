package com.sysaza.photovideomixer;

import org.robolectric.annotation.Implements;

/** Makes android.graphics.Camera call its real native code under native graphics (test only). */
@Implements(value = android.graphics.Camera.class, callNativeMethodsByDefault = true)
public class ShadowGraphicsCamera {
}
