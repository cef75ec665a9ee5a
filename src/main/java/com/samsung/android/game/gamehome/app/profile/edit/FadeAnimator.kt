/*
 * A small set of alpha fades for the profile edit screen that swaps two panels and fades a text
 * input alongside them. animateAlpha is the one animation primitive. switchPanels fades one panel
 * out and then, from that fade's end callback, fades the other panel in. Its onEnd therefore runs
 * only after both fades have finished. The fades change only alpha, so a faded-out view stays laid
 * out at alpha 0.
 */
package com.samsung.android.game.gamehome.app.profile.edit

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.LinearInterpolator

object FadeAnimator {

    /**
     * Always animates the full range from 1 to 0 or from 0 to 1 over 100 ms, whatever alpha the
     * view has when the call is made. onEnd is optional and is run by EndActionListener when the
     * animator ends.
     */
    fun animateAlpha(fadeIn: Boolean, view: View, onEnd: (() -> Unit)? = null) {

        val objectValues: Array<Float> = if (fadeIn) {
            arrayOf(0f, 1f)
        } else {
            arrayOf(1f, 0f)
        }

        ValueAnimator().apply {
            setObjectValues(*objectValues)
            addUpdateListener {
                // Each animation frame writes the current value straight into the view's alpha.
                applyAnimatedAlpha(view, it)
            }
            addListener(EndActionListener(onEnd))
            interpolator = LinearInterpolator()
            duration = 100L
            start()
        }
    }

    private fun applyAnimatedAlpha(view: View, animation: ValueAnimator) {
        view.alpha = animation.animatedValue as Float
    }

    /**
     * Chains the two fades through end callbacks, so the second one starts only after the first
     * has ended, about 200 ms in total.
     */
    private fun fadeOutThenIn(fadingOut: View, fadingIn: View, onEnd: (() -> Unit)?) {
        animateAlpha(false, fadingOut) { invokeAfterFadeOut(fadingIn, onEnd) }
    }

    private fun invokeAfterFadeOut(fadingIn: View, onEnd: (() -> Unit)?) {
        animateAlpha(true, fadingIn) { invokeIfPresent(onEnd) }
    }

    fun switchPanels(
        expanded: Boolean,
        top5View: View,
        expandView: View,
        textInputLayout: View,
        onEnd: (() -> Unit)?,
    ) {
        // The text input fade starts together with the first panel fade and is not awaited. onEnd
        // depends only on the panel chain.
        if (expanded) {
            fadeOutThenIn(top5View, expandView) { invokeAfterFadeIn(onEnd) }
            animateAlpha(false, textInputLayout)
        } else {
            fadeOutThenIn(expandView, top5View) { invokeIfPresent(onEnd) }
            animateAlpha(true, textInputLayout)
        }
    }

    private fun invokeIfPresent(action: (() -> Unit)?) {
        action?.invoke()
    }

    private fun invokeAfterFadeIn(onEnd: (() -> Unit)?) {
        invokeIfPresent(onEnd)
    }

    private class EndActionListener(private val onEnd: (() -> Unit)?) : AnimatorListenerAdapter() {

        override fun onAnimationEnd(animation: Animator) {
            onEnd?.invoke()
        }
    }
}
