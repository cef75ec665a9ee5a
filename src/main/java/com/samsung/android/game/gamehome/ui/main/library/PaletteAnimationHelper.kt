package com.samsung.android.game.gamehome.ui.main.library

import android.view.View

/**
 * The library palette's open and close animations: the background, the close button and the colour
 * items fade in (or out) together; onEnd runs once all of them are done.
 */
object PaletteAnimationHelper {
    private const val DURATION_MS = 200L

    fun triggerShowAnimation(background: View, closeView: View, colorItems: List<View>, onEnd: () -> Unit) {
        animate(listOf(background, closeView) + colorItems, 0f, 1f, onEnd)
    }

    fun triggerHideAnimation(background: View, closeView: View, colorItems: List<View>, onEnd: () -> Unit) {
        val views = listOf(background, closeView) + colorItems
        animate(views, 1f, 0f) {
            onEnd()
            // Faded views are made opaque again for the next show without animation.
            views.forEach { it.alpha = 1f }
        }
    }

    private fun animate(views: List<View>, from: Float, to: Float, onEnd: () -> Unit) {
        var running = views.size
        views.forEach { view ->
            view.alpha = from
            view.animate().alpha(to).setDuration(DURATION_MS).withEndAction {
                if (--running == 0) onEnd()
            }.start()
        }
    }
}
