package com.samsung.android.game.gamehome.ui.main.home

import com.airbnb.lottie.LottieAnimationView

/** The main screen's side of HomeBackgroundController: a resized background restarts its animation. */
class HomeBackgroundListener(private val activity: MainActivity) {

    fun onBackgroundResized(width: Int, height: Int) {
        if (width > 0 && height > 0) {
            activity.findViewById<LottieAnimationView>(com.samsung.android.game.gamehome.R.id.main_background)
                ?.playAnimation()
        }
    }
}
