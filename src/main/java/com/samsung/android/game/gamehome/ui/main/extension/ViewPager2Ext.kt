/*
 * Animates a ViewPager2 to a target page with a chosen duration and interpolator by driving a fake
 * drag from a ValueAnimator. The animation start begins the drag, each frame feeds the pixel
 * delta, and the animation end finishes the drag.
 */
package com.samsung.android.game.gamehome.ui.main.extension

import android.animation.Animator
import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.viewpager2.widget.ViewPager2

fun ViewPager2.setCurrentItem(
    item: Int,
    duration: Long,
    interpolator: TimeInterpolator = AccelerateDecelerateInterpolator(),
    pagePxWidth: Int = width
): ValueAnimator {
    // The total distance is one page width per page skipped. For example, at width 1000 going from
    // page 1 to page 3, the animator runs from 0 to 2000; going backwards makes it negative.
    val animator = ValueAnimator.ofInt(0, pagePxWidth * (item - currentItem))

    var previousValue = 0
    animator.addUpdateListener { valueAnimator ->
        val currentValue = valueAnimator.animatedValue as Int
        // Only the change since the last frame is dragged, because fakeDragBy is relative rather
        // than absolute.
        val currentPxToDrag = (currentValue - previousValue).toFloat()
        // The value is negated so a positive distance moves toward higher pages, as a leftward
        // finger drag would.
        fakeDragBy(-currentPxToDrag)
        previousValue = currentValue
    }
    animator.addListener(object : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {
            beginFakeDrag()
        }
        override fun onAnimationEnd(animation: Animator) {
            endFakeDrag()
        }
        override fun onAnimationCancel(animation: Animator) = Unit
        override fun onAnimationRepeat(animation: Animator) = Unit
    })
    animator.interpolator = interpolator
    animator.duration = duration
    animator.start()

    return animator
}
