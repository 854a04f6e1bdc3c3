/*
 * Coordinator layout behavior that keeps its child clear of a Snackbar by shifting the child up by
 * the part of the bar in view.
 */
package com.peldavia.dbdesigner.fragments.structures;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.Snackbar;

public class SnackBarBehavior extends CoordinatorLayout.Behavior<View> {
    // Moves the child up while a Snackbar is shown

    public SnackBarBehavior() {
    }

    public SnackBarBehavior(Context context, AttributeSet attr) {
        super(context, attr);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        return (dependency instanceof Snackbar.SnackbarLayout);
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        // Subtracting the bar's height from its translation gives how far its top rises. A 120 px
        // bar fully shown (translation 0) gives -120, and a fully hidden one (translation 120)
        // gives 0. min keeps the value at or below 0, so the child never moves down.
        float translationY = Math.min(0, dependency.getTranslationY() - dependency.getHeight());
        child.setTranslationY(translationY);
        return true;
    }
}
