/*
 * Swaps two views by animating only their alpha: the first fades from 1 to 0, and when that fade
 * ends the second fades from 0 to 1. Each fade lasts 100 ms on a linear curve. Visibility is never
 * changed here, and the optional callback runs only after both fades finish.
 */
package com.samsung.android.game.gamehome.ui.gamerprofile.creaturecollection

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.LinearInterpolator

object TutorialAnimationHelper {

    private const val TRANSITION_ALPHA_DURATION = 100L

    fun triggerAnimation(step1View: View, step2View: View, animationEnd: (() -> Unit)? = null) {
        changeAnimation(step1View, step2View) { animationEnd?.invoke() }
    }

    // Fades the closing view out, then fades the opening view in
    private fun changeAnimation(closeView: View, openView: View, animationEnd: (() -> Unit)? = null) {
        alphaAnimation(false, closeView) {
            alphaAnimation(true, openView) {
                animationEnd?.invoke()
            }
        }
    }

    /**
     * Each call builds and starts a new animator. Its end listener starts the next step, which is
     * why changeAnimation runs the two fades one after the other and not at the same time.
     */
    internal fun alphaAnimation(isShowAnimation: Boolean, view: View, animationEnd: (() -> Unit)? = null) =
        ValueAnimator()
            .apply {
                if (isShowAnimation) {
                    setObjectValues(0f, 1f)
                } else {
                    setObjectValues(1f, 0f)
                }
                addUpdateListener { animation ->
                    view.alpha = animation.animatedValue as Float
                }
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        animationEnd?.invoke()
                    }
                })
                interpolator = LinearInterpolator()
                duration = TRANSITION_ALPHA_DURATION
            }
            .start()
}
