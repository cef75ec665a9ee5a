/*
 * Hands the splash exit to MainActivity.animateSplashExit, launched in the activity's
 * lifecycleScope so the suspending animation is cancelled with the activity.
 */
package com.samsung.android.game.gamehome.app

import android.window.SplashScreen
import android.window.SplashScreenView
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class SplashExitListener(val activity: MainActivity) : SplashScreen.OnExitAnimationListener {
    override fun onSplashScreenExit(splashScreenView: SplashScreenView) {
        activity.lifecycleScope.launch { activity.animateSplashExit(splashScreenView) }
    }
}
