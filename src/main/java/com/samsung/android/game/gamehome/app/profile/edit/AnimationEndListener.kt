/*
 * Wraps an optional callback as an Animator listener that runs it when the animation ends; a null
 * callback does nothing.
 */
package com.samsung.android.game.gamehome.app.profile.edit

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class AnimationEndListener constructor(
    private val callback: (() -> Unit)?
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        callback?.invoke()
    }
}
