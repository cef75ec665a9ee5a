package com.samsung.android.game.gamehome.ui.main.home

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView

/**
 * Keeps the home background animation sized to the content layout behind the tabs, telling the
 * listener each time the size changes.
 */
class HomeBackgroundController(
    private val rootLayout: ConstraintLayout,
    private val backgroundView: LottieAnimationView,
    private val listener: HomeBackgroundListener
) : View.OnLayoutChangeListener {

    init {
        rootLayout.addOnLayoutChangeListener(this)
    }

    override fun onLayoutChange(
        v: View, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
    ) {
        val width = right - left
        val height = bottom - top
        if (width == oldRight - oldLeft && height == oldBottom - oldTop) return
        backgroundView.layoutParams = backgroundView.layoutParams.apply {
            this.width = width
            this.height = height
        }
        listener.onBackgroundResized(width, height)
    }
}
