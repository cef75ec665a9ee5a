/*
 * Scrolls a RecyclerView back and forth without end, using a ValueAnimator only as a timer. Each
 * time the animator starts, it triggers a smoothScrollBy across the full content width. Each time
 * it ends, it restarts while it is still the current animator. The object keeps shared state: the
 * scroll direction and whether the first run, which waits 500 ms, has happened. The loop ends only
 * when stopAnimation is called.
 */
package com.samsung.android.game.gamehome.ui.oobe.welcome

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.Interpolator

import androidx.recyclerview.widget.RecyclerView

import com.samsung.android.game.gamehome.util.AnimationUtil

object WelcomeAnimationHelper {

    /**
     * Only ever set to false, so only the first run after the object loads gets the start delay.
     */
    private var isFirst = true
    private var isForward = true
    private var scrollAnimation: ValueAnimator? = null

    private const val ANIMATION_DELAY: Int = 1000
    private const val DEFAULT_SCROLL_DURATION: Int = 3000

    /**
     * For example, a gameCount of 4 gives a 2000 ms scroll inside a 3000 ms animator run, while
     * counts below 3 or above 5 get 3000 ms.
     */
    fun startInstalledGameAnimation(recyclerView: RecyclerView, gameCount: Int) {
        startAnimation(recyclerView, when (gameCount) {
                        3 -> 1500
                        4 -> 2000
                        5 -> 2500
                        else -> DEFAULT_SCROLL_DURATION
                    }
        )
    }

    fun startInstantGameAnimation(recyclerView: RecyclerView) {
        startAnimation(recyclerView, DEFAULT_SCROLL_DURATION)
    }

    /**
     * The field is cleared before cancel, so the onAnimationEnd that cancel fires sees a different
     * animator and does not restart.
     */
    fun stopAnimation() {
        val animator = scrollAnimation
        scrollAnimation = null
        animator?.cancel()
    }

    private fun startAnimation(view: RecyclerView, inputDuration: Int) {
        stopAnimation()

        scrollAnimation = ValueAnimator()
        scrollAnimation?.apply {
            // Equal start and end values give the animator something to run, so it only measures
            // time.
            setObjectValues(0f, 0f)
            addUpdateListener { }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    super.onAnimationStart(animation)
                    smoothScrollAnimation(view, inputDuration)
                }

                override fun onAnimationEnd(animation: Animator) {
                    if (isFirst) {
                        isFirst = false
                    }
                    // Restart so the list keeps scrolling back and forth
                    if (scrollAnimation === animation) animation.start()
                }
            })
            interpolator = view.sineInOut60()
            startDelay = (if (isFirst) 500 else 0).toLong()
            // The extra 1000 ms beyond the scroll leaves a pause before the next run reverses
            // direction.
            duration = (inputDuration + ANIMATION_DELAY).toLong()
        }?.start()
    }

    private fun smoothScrollAnimation(view: RecyclerView, duration: Int) {
        view.post {
            // Scroll across the whole content, alternating direction each run
            var scrollX = view.computeHorizontalScrollRange() - view.width
            if (!isForward) scrollX = -scrollX
            isForward = !isForward
            view.smoothScrollBy(scrollX, 0, view.sineInOut60(), duration)
        }
    }

    private fun View.sineInOut60(): Interpolator {
        return AnimationUtil.getInterpolator(
            this,
            AnimationUtil.InterpolatorType.SINE_IN_OUT_60
        )
    }
}
