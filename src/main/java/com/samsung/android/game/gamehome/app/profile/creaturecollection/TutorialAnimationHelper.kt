/*
 * Cross-fades between two views one after the other: the first view fades out, and only when that
 * animation ends does the second fade in, followed by the optional callback. Each fade creates its
 * own linear 100 ms animator, so no state is shared between calls.
 */
package com.samsung.android.game.gamehome.app.profile.creaturecollection

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.LinearInterpolator

internal object TutorialAnimationHelper {
    fun changeAnimation(fromView: View, toView: View, onEnd: (() -> Unit)?) {
        fade(false, fromView) {
            fade(true, toView) {
                onEnd?.invoke()
            }
        }
    }

    fun triggerAnimation(step1View: View, step2View: View, onEnd: (() -> Unit)?) {
        changeAnimation(step1View, step2View) {
            onEnd?.invoke()
        }
    }

    /**
     * The next step is chained from onAnimationEnd, so it starts only after this fade finishes.
     * With duration 100, each full switch takes about 200 ms.
     */
    private fun fade(fadeIn: Boolean, targetView: View, onEnd: (() -> Unit)?) {
        val animator = ValueAnimator().apply {
            if (fadeIn) setObjectValues(0F, 1F) else setObjectValues(1F, 0F)
            addUpdateListener { animation ->
                targetView.alpha = animation.animatedValue as Float
            }
            addListener(AnimationEndListener(onEnd))
            interpolator = LinearInterpolator()
            duration = 100
        }
        animator.start()
    }

    private class AnimationEndListener(val onEnd: (() -> Unit)?) : AnimatorListenerAdapter() {

        override fun onAnimationEnd(animation: Animator) {
            onEnd?.invoke()
        }
    }
}
