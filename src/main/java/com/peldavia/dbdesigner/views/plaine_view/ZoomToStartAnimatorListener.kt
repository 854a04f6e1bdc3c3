/*
 * Resets DBStructure's stored zoom to 1 when the animation it listens to ends, which also happens
 * after a cancellation.
 */
package com.peldavia.dbdesigner.views.plaine_view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

import com.peldavia.dbdesigner.entities.DBStructure

class ZoomToStartAnimatorListener : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        DBStructure.get().lastZoom = 1f
    }
}
