/*
 * Gives library items two effects: an endless vertical bob whose animation is kept in one instance
 * field, and a shrink-and-fade press that the static pair starts and undoes through each view's
 * property animator.
 */
package com.samsung.android.game.gamehome.ui.main.library.util

import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import kotlin.jvm.JvmStatic

class LibraryItemAnimation {

    @Suppress("PrivatePropertyName")
    private val bouncingRange = 7 // a range of pixels for floating animation

    @Suppress("PrivatePropertyName")
    private val bouncingDuration = 400L // duration (ms) for one floating

    private var infiniteBounceAnimation: Animation? = null

    /**
     * Cancels any earlier bob first, then moves between offsets 7 px above and below the current
     * translationY; at translationY 0 that is -7 to +7 px, reversing every 400 ms forever.
     */
    fun startBounceAnimation(view: View) {
        stopBounceAnimation()
        val originY: Float = view.translationY
        val floatYA = originY - bouncingRange
        val floatYB = originY + bouncingRange
        infiniteBounceAnimation = TranslateAnimation(0f, 0f, floatYA, floatYB).apply {
            repeatMode = Animation.REVERSE
            repeatCount = Animation.INFINITE
            duration = bouncingDuration
        }
        view.startAnimation(infiniteBounceAnimation)
    }

    /**
     * Cancels only the animation from the last start call and does nothing if none was started.
     */
    fun stopBounceAnimation() {
        infiniteBounceAnimation?.cancel()
    }

    companion object {
        private const val TARGET_SCALE = 0.9f
        private const val TARGET_ALPHA = 0.7f

        private const val INIT_SCALE = 1.0f
        private const val INIT_ALPHA = 1.0f

        @JvmStatic
        fun startTouchFeedbackAnimation(v: View) {
            v.animate()
                .alpha(TARGET_ALPHA)
                .scaleX(TARGET_SCALE)
                .scaleY(TARGET_SCALE)
        }

        /**
         * Animates back to full opacity and scale, undoing the press state set by
         * startTouchFeedbackAnimation.
         */
        @JvmStatic
        fun stopTouchFeedbackAnimation(v: View) {
            v.animate()
                .alpha(INIT_ALPHA)
                .scaleX(INIT_SCALE)
                .scaleY(INIT_SCALE)
        }
    }
}
