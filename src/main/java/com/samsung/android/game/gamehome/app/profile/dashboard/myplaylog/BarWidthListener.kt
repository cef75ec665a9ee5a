/*
 * Applies the fixed cold-start bar width to one view at its next pre-draw pass.
 */
package com.samsung.android.game.gamehome.app.profile.dashboard.myplaylog

import android.view.View
import android.view.ViewTreeObserver

internal class BarWidthListener(
    private val view: View,
) : ViewTreeObserver.OnPreDrawListener {

    override fun onPreDraw(): Boolean {
        // Unregistering first makes this listener fire only once.
        view.viewTreeObserver.removeOnPreDrawListener(this)
        PlayLogLayouts.instance.applyBarWidth(view)
        return true
    }
}
