/*
 * Swaps two views with chained alpha fades while fading a third view the opposite way.
 * triggerAnimation picks which view closes and which opens from expand. changeAnimation fades the
 * closing view out and, only when that ends, fades the opening view in before calling the end
 * callback. Each fade is a new linear ValueAnimator of 100 ms, so a full swap takes about 200 ms,
 * while the text input fade runs alongside the first step.
 */
package com.samsung.android.game.gamehome.ui.gamerprofile.editprofile

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.LinearInterpolator

object EditProfileAnimationHelper {

    /**
     * Length of one fade in milliseconds; a swap runs two in a row.
     */
    private const val TRANSITION_ALPHA_DURATION = 100L

    fun triggerAnimation(
        expand: Boolean,
        top5View: View,
        expandView: View,
        textInputLayout: View,
        animationEnd: (() -> Unit)? = null
    ) {
        // Expanding hides the top five view for the expanded one and fades the text input out;
        // collapsing reverses both.
        if (expand) {
            changeAnimation(
                closeView = top5View,
                openView = expandView,
                animationEnd = {
                    animationEnd?.invoke()
                }
            )
            // Started right after the first fade begins, so both run together; it is not part of
            // the end callback chain.
            alphaAnimation(false, textInputLayout)
        } else {
            changeAnimation(
                closeView = expandView,
                openView = top5View,
                animationEnd = {
                    animationEnd?.invoke()
                }
            )
            alphaAnimation(true, textInputLayout)
        }
    }

    private fun changeAnimation(closeView: View, openView: View, animationEnd: (() -> Unit)? = null) {
        // Nesting the open fade in the close fade's end callback starts it only once the closing
        // view has reached alpha 0.
        alphaAnimation(false, closeView) {
            alphaAnimation(true, openView) {
                animationEnd?.invoke()
            }
        }
    }

    /**
     * Fades view.alpha from 0 to 1 when isShowAnimation is true and from 1 to 0 otherwise.
     * Visibility is not changed, so a faded-out view still takes its layout space.
     */
    private fun alphaAnimation(isShowAnimation: Boolean, view: View, animationEnd: (() -> Unit)? = null) {
        val valueAnimator = ValueAnimator()
        val START_ALPHA = 0f
        val END_ALPHA = 1f

        if (isShowAnimation) {
            valueAnimator.setObjectValues(START_ALPHA, END_ALPHA)
        } else {
            valueAnimator.setObjectValues(END_ALPHA, START_ALPHA)
        }

        valueAnimator.addUpdateListener { animation ->
            val animAlpha: Float = animation.animatedValue as Float
            view.alpha = animAlpha
        }

        valueAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                animationEnd?.invoke()
            }
        })
        valueAnimator.interpolator = LinearInterpolator()
        valueAnimator.duration = TRANSITION_ALPHA_DURATION

        valueAnimator.start()
    }
}
