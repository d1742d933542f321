/*
 * Builds FrameLayout.LayoutParams in one call and passes the sizes straight through.
 */
package com.telvavan.pawpular.util;

import android.widget.FrameLayout;

/**
 * Shorthands for FrameLayout.LayoutParams; sizes are in pixels, -1 and -2 being MATCH_PARENT and
 * WRAP_CONTENT.
 */
public class LayoutHelper {

    public static FrameLayout.LayoutParams createFrame(int width, float height) {
        // The cast truncates, so 48.7f becomes 48 and -2f stays WRAP_CONTENT.
        return new FrameLayout.LayoutParams(width, (int) height);
    }

    public static FrameLayout.LayoutParams createFrame(int width, int height, int gravity) {
        return new FrameLayout.LayoutParams(width, height, gravity);
    }
}
