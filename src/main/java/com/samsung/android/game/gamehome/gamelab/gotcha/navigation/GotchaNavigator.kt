package com.samsung.android.game.gamehome.gamelab.gotcha.navigation

import androidx.fragment.app.Fragment
import com.samsung.android.game.gamehome.gamelab.gotcha.intro.GotchaIntroHelper

/**
 * Opens the gotcha screens that a fragment leads to. With no game given, that is the gotcha
 * intro, as the settings' intro preference opens it.
 */
class GotchaNavigator {
    fun navigate(fragment: Fragment) {
        // A detached fragment has no activity to start the intro from, so nothing opens.
        fragment.activity?.let { GotchaIntroHelper.startIntro(it) }
    }
}
