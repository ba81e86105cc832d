/*
 * Keeps the attached view above a Snackbar by translating it upward as the Snackbar moves,
 * reacting only to Snackbar layouts.
 */
package com.sa90.materialarcmenu;

import android.os.Build;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.Snackbar;

public class MoveUpwardBehaviour extends CoordinatorLayout.Behavior<View> {

    public static final boolean isApi11OrLater = Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        return isApi11OrLater && dependency instanceof Snackbar.SnackbarLayout;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        // Height 120 at translation 0 gives -120, and translation 40 gives -80; min keeps the
        // result at or below 0.
        float translationY = Math.min(0, dependency.getTranslationY() - dependency.getHeight());

        child.setTranslationY(translationY);
        return true;
    }

}
