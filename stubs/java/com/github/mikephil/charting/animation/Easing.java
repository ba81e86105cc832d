// Stand-in for MPAndroidChart (not served): a small working replacement with the members the app calls.
package com.github.mikephil.charting.animation;

import android.animation.TimeInterpolator;

/** Easing functions for chart animations. */
public final class Easing {

    public interface EasingFunction extends TimeInterpolator {
    }

    public static final EasingFunction Linear = input -> input;

    private Easing() {
    }
}
