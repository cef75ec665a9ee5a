/*
 * Cycles two views with a vertical fade. After a 2500 ms delay, currentView fades out while moving
 * up by a resource distance, and nextView fades in while rising from below to its resting offset,
 * both over 600 ms. When currentView's animation ends, the callback runs, the views snap back to
 * their start state, and a new cycle begins unless `end()` was called. `start()` must be called to
 * begin, and `end()` only prevents the next cycle, not the running one.
 */
package com.samsung.android.game.gamehome.ui.main.home.maincontents.util

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.view.View
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.util.AnimationUtil
import android.animation.AnimatorListenerAdapter

class PromotionMessagesContentItemViewAnimator(
    private val currentView: View,
    private val nextView: View,
    private val onAnimationEnd: () -> Unit
) {
    companion object {
        private const val ALPHA_GONE = 0f
        private const val ALPHA_VISIBLE = 1f
        private const val ANIMATION_DURATION = 600L
        private const val ROTATION_DELAY = 2500L
    }

    private var currentViewAnimator: ObjectAnimator? = null
    private var nextViewAnimator: ObjectAnimator? = null

    /**
     * Never changed, so the resting translationY is 0 and the other two positions are -distance
     * and +distance.
     */
    private var positionOrigin = 0f
    private val distance = currentView.resources.getDimension(R.dimen.main_promotion_message_text_animation_distance)
    private val interpolator = AnimationUtil.getInterpolator(currentView, AnimationUtil.InterpolatorType.SINE_IN_OUT_80)
    private val positionUp = -distance
    private val positionDown = distance

    /**
     * Read only when a cycle finishes, so the cycle already running still completes after `end()`.
     */
    private var needToRepeat = true

    private val currentViewAnimatorListener = object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animator: Animator) {
            onAnimationEnd.invoke()

            // Stops the next-view animator before the reset, so it cannot write over the reset
            // values.
            nextViewAnimator?.cancel()

            // Runs after the callback, while currentView is still faded out.
            resetToStartPosition()

            if (needToRepeat) {
                startDelayedAnimation()
            }
        }
    }

    fun start() {
        needToRepeat = true

        // Resetting first keeps both views in their start state during the delay.
        resetToStartPosition()
        startDelayedAnimation()
    }

    fun end() {
        needToRepeat = false
    }

    private fun resetToStartPosition() {
        currentView.apply {
            alpha = ALPHA_VISIBLE
            translationY = positionOrigin
        }

        nextView.apply {
            alpha = ALPHA_GONE
            translationY = positionDown
        }
    }

    private fun startDelayedAnimation() {
        // Listeners are removed before cancel because cancelling still fires onAnimationEnd, which
        // would run the callback and start another cycle.
        currentViewAnimator?.apply {
            removeAllListeners()
            cancel()
        }

        nextViewAnimator?.apply {
            cancel()
        }

        currentViewAnimator = ObjectAnimator.ofPropertyValuesHolder(
            currentView,
            PropertyValuesHolder.ofFloat("alpha", ALPHA_VISIBLE, ALPHA_GONE),
            PropertyValuesHolder.ofFloat("translationY", positionOrigin, positionUp)
        ).apply {
            duration = ANIMATION_DURATION
            startDelay = ROTATION_DELAY
            interpolator = this@PromotionMessagesContentItemViewAnimator.interpolator
            // Only currentView's animator has the listener; the equal delay and duration keep
            // nextView in step with it.
            addListener(currentViewAnimatorListener)
        }

        nextViewAnimator = ObjectAnimator.ofPropertyValuesHolder(
            nextView,
            PropertyValuesHolder.ofFloat("alpha", ALPHA_GONE, ALPHA_VISIBLE),
            PropertyValuesHolder.ofFloat("translationY", positionDown, positionOrigin)
        ).apply {
            duration = ANIMATION_DURATION
            startDelay = ROTATION_DELAY
            interpolator = this@PromotionMessagesContentItemViewAnimator.interpolator
        }

        currentViewAnimator?.start()
        nextViewAnimator?.start()
    }
}
