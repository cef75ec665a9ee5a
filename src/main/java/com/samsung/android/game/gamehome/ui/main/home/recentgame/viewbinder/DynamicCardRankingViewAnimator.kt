/*
 * Swaps a dynamic card's content with a fade-and-slide transition. The first start call swaps at
 * once. Each later call fades the view out while moving it down by the distance dimension. When
 * that hide animation ends, this object, as its listener, swaps the content and fades the view
 * back in from the same distance above. Each animation step first cancels the view's running
 * animator.
 */
package com.samsung.android.game.gamehome.ui.main.home.recentgame.viewbinder

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.animation.Interpolator

import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.util.AnimationUtil

class DynamicCardRankingViewAnimator(
    private val view: View,
    private val swapView: () -> Unit
) : AnimatorListenerAdapter() {
    private var isFirst = true
    private val distance: Float = view.resources.getDimension(R.dimen.main_home_dynamic_card_animation_distance)
    private val interpolator: Interpolator = AnimationUtil.getInterpolator(view, AnimationUtil.InterpolatorType.SINE_IN_OUT_33)

    init {
        resetView()
    }

    fun start() {
        if (isFirst) {
            swapView()
            isFirst = false
        } else {
            startHideAnimation()
        }
    }

    private fun resetView() {
        // The listener is cleared before cancel so that cancelling a running hide animation does
        // not reach onAnimationEnd and swap the content a second time.
        view.animate().setListener(null).cancel()
        view.alpha = 1f
        view.translationY = 0f
    }

    private fun startShowAnimation() {
        // Drops the hide listener so the end of the show animation does not trigger another swap.
        view.animate().setListener(null).cancel()
        view.alpha = 0f
        view.translationY = -distance
        view.animate()
            .alpha(1f)
            .translationY(0f)
            .setDuration(DYNAMIC_CARD_ANIMATION_DURATION)
            .setInterpolator(interpolator)
            .start()
    }

    private fun startHideAnimation() {
        resetView()
        view.animate()
            .alpha(0f)
            .translationY(distance)
            .setDuration(DYNAMIC_CARD_ANIMATION_DURATION)
            .setInterpolator(interpolator)
            .setListener(this)
            .start()
    }

    /**
     * Reached only from the hide animation, since only startHideAnimation registers this listener.
     */
    override fun onAnimationEnd(animation: Animator?) {
        swapView()
        startShowAnimation()
    }

    companion object {
        private const val DYNAMIC_CARD_ANIMATION_DURATION = 200L
    }
}
