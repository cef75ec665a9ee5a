package com.samsung.android.game.gamehome.app.oobe.update

import android.os.Looper
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app.MainScreens
import com.samsung.android.game.gamehome.app.MainScreens.app
import com.samsung.android.game.gamehome.app.main.MainFragment
import com.samsung.android.game.gamehome.app.setting.SettingsActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The start chain's optional update popup on the home page: Update opens the settings, and the answer hands the chain on. */
@RunWith(RobolectricTestRunner::class)
class UpdateDialogFragmentTest {

    @Test
    fun updatePopupOpensSettingsAndTheChainGoesOn() {
        val host = MainScreens.launchHome()
        val main = host.childFragmentManager.primaryNavigationFragment as MainFragment
        val dialog = MainScreens.navigate(host, R.id.action_global_to_updatePopup) as UpdateDialogFragment

        MainScreens.press(dialog, android.R.id.button1)
        val started = generateSequence { shadowOf(app).nextStartedActivity }.map { it.component?.className }.toList()
        assertTrue(started.toString(), SettingsActivity::class.java.name in started)
        // Closed, the popup reports its step (3); the home page resumes the chain after it.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(main.startPopupManager.currentStep > 3)
    }
}
