/*
 * Shakes the one item whose adapter position is marked as highlighted, using an endlessly
 * reversing vertical TranslateAnimation, and clears the animation on every other item. The check
 * runs in getItemOffsets, so setting or clearing the highlight takes effect on the next layout
 * pass that measures the items, not when the setter is called.
 */
package com.samsung.android.game.gamehome.app.recyclerview.itemdecoration

import android.graphics.Rect
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import androidx.recyclerview.widget.RecyclerView

class AnimatingItemDecoration : RecyclerView.ItemDecoration() {
    private val shakeAmplitude = 7
    private val shakeDuration = 400L
    private var animation: Animation? = null
    /**
     * -1 means no item is highlighted; clearHighlightPosition restores it.
     */
    private var highlightPosition = -1

    private fun animateShake(view: View) {
        // The view swings between its translationY minus and plus 7 pixels. For translationY 0
        // that is -7 to 7, each sweep taking 400 ms.
        val shakeAnim = TranslateAnimation(
            0f, 0f, view.translationY - shakeAmplitude, view.translationY + shakeAmplitude
        )

        shakeAnim.repeatMode = Animation.REVERSE
        shakeAnim.repeatCount = Animation.INFINITE
        shakeAnim.duration = shakeDuration

        animation = shakeAnim
        view.startAnimation(shakeAnim)
    }

    fun setHighlightPosition(pos: Int) {
        highlightPosition = pos
    }

    fun clearHighlightPosition() {
        highlightPosition = -1
    }

    fun getHighlightPosition(): Int {
        return highlightPosition
    }

    private fun cancelShake(view: View) {
        view.clearAnimation()
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)
        // This runs whenever offsets are measured, so the highlighted item has its animation
        // started again on each such pass.
        if (highlightPosition != -1 && highlightPosition == position) {
            animateShake(view)
        } else {
            cancelShake(view)
        }
    }
}
