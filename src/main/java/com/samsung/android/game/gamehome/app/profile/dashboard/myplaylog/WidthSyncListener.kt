/*
 * Defers syncWidths for one bar pair to the next pre-draw pass, when measured widths are
 * available. The listener removes itself first so it fires once, and it returns true so the frame
 * still draws.
 */
package com.samsung.android.game.gamehome.app.profile.dashboard.myplaylog

import android.view.View
import android.view.ViewTreeObserver

internal class WidthSyncListener(
    private val view: View,
    private val otherView: View,
    private val ratio: Float,
    private val width: Int,
) : ViewTreeObserver.OnPreDrawListener {

    override fun onPreDraw(): Boolean {
        view.viewTreeObserver.removeOnPreDrawListener(this)
        PlayLogLayouts.syncWidths(
            widerBar = view,
            narrowerBar = otherView,
            minRatio = ratio,
            minWidthPx = width
        )
        return true
    }
}
