/*
 * Factories for framework transitions with fixed durations: slide and fade use the shared 200 ms,
 * and explode uses 500 ms.
 */
package com.telvavan.pawpular.util;

import android.transition.Explode;
import android.transition.Fade;
import android.transition.Slide;
import android.transition.Transition;

public class TransitionUtil {

    private static long duration = 200;

    /**
     * slideEdge is the Gravity edge the views slide from or to, such as Gravity.BOTTOM.
     */
    public static Transition slide(int slideEdge) {
        Slide slide = new Slide(slideEdge);
        slide.setDuration(duration);
        return slide;
    }

    /**
     * mode is a Fade visibility mode such as Fade.IN or Fade.OUT.
     */
    public static Transition fade(int mode) {
        Fade fade = new Fade(mode);
        fade.setDuration(duration);
        return fade;
    }

    public static Transition explode() {
        Explode explode = new Explode();
        explode.setDuration(500);
        return explode;
    }

}
