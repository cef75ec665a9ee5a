/*
 * Runs 100 ms linear alpha fades on views, animating from 0 to 1 or from 1 to 0. In a cross-fade,
 * the fade-in starts from the fade-out's end callback, so the two views never animate at once. The
 * expand toggle uses a cross-fade to swap which of two views is shown and fades a third view the
 * other way alongside it.
 */
package com.samsung.android.game.gamehome.app.profile.edit

import android.animation.ValueAnimator
import android.view.View
import android.view.animation.LinearInterpolator

object EditProfileAnimationHelper {

    fun animateAlpha(visible: Boolean, view: View, onEnd: (() -> Unit)? = null) {
        ValueAnimator().apply {
            if (visible) {
                setObjectValues(0f, 1f)
            } else {
                setObjectValues(1f, 0f)
            }
            addUpdateListener { updateViewAlpha(view, it) }
            addListener(AnimationEndListener(onEnd))
            interpolator = LinearInterpolator()
            duration = 100
            start()
        }
    }

    private fun updateViewAlpha(view: View, animation: ValueAnimator) {
        view.alpha = animation.animatedValue as Float
    }

    // Fades the first view out, then fades the second one in.
    fun crossFadeViews(fadeOutView: View, fadeInView: View, onEnd: (() -> Unit)?) {
        animateAlpha(false, fadeOutView) {
            animateAlpha(true, fadeInView) {
                onEnd?.invoke()
            }
        }
    }

    fun toggleExpandAnimation(
        expand: Boolean,
        top5View: View,
        expandView: View,
        textInputLayout: View,
        onEnd: (() -> Unit)?
    ) {
        if (expand) {
            crossFadeViews(top5View, expandView) {
                onEnd?.invoke()
            }
            // This fade starts at the same time as the cross-fade, not after it, so onEnd never
            // waits for it.
            animateAlpha(false, textInputLayout)
        } else {
            crossFadeViews(expandView, top5View) {
                onEnd?.invoke()
            }
            animateAlpha(true, textInputLayout)
        }
    }
}
