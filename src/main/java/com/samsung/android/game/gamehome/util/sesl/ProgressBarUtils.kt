package com.samsung.android.game.gamehome.util.sesl

import android.view.View

/**
 * Shows and hides the screens' loading progress views (a progress bar or the layout that holds one).
 */
object ProgressBarUtils {

    @JvmStatic
    fun show(progressView: View?) {
        progressView?.visibility = View.VISIBLE
    }

    @JvmStatic
    fun hide(progressView: View?) {
        progressView?.visibility = View.GONE
    }

    @JvmStatic
    fun hideProgressBar(progressView: View?) = hide(progressView)
}
