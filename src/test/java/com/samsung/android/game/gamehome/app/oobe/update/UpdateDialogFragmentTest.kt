package com.samsung.android.game.gamehome.app.oobe.update

import android.os.Looper
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app.MainScreens
import com.samsung.android.game.gamehome.app.MainScreens.app
import com.samsung.android.game.gamehome.app.main.MainFragment
import com.samsung.android.game.gamehome.app.setting.SettingsActivity
import com.samsung.android.game.gamehome.settings.respository.GameLauncherSettingRepositoryImpl
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The start chain's update popup on the home page, started from a built-in game while the store has a newer
 * version (stored as CheckUpdateUseCase stores it): the ad consent agreed at the start resumes the chain at it.
 * Update opens the settings, Later doesn't; either answer hands the chain on to the marketing popup.
 */
@RunWith(RobolectricTestRunner::class)
class UpdateDialogFragmentTest {

    private fun answer(button: Int): List<String?> {
        val installed = app.packageManager.getPackageInfo(app.packageName, 0).longVersionCode
        val settings = app.settingsRepository as GameLauncherSettingRepositoryImpl
        runBlocking {
            settings.saveServerVersionCode("${installed + 1}")
            settings.saveServerVersionName("9.9.9")
        }
        val host: NavHostFragment = MainScreens.launchHome(extras = bundleOf("BuiltInGame" to true))
        val chain = (host.childFragmentManager.primaryNavigationFragment as MainFragment).startPopupManager
        val deadline = System.currentTimeMillis() + 10_000
        while (chain.currentStep < 2 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(2, chain.currentStep)
        chain.onAdConsentResult(true, true)
        MainScreens.await(host, R.id.UpdateDialogFragment)

        MainScreens.press(host.childFragmentManager.fragments.last() as UpdateDialogFragment, button)
        MainScreens.await(host, R.id.MarketingAgreementFragment)
        return generateSequence { shadowOf(app).nextStartedActivity }.map { it.component?.className }.toList()
    }

    @Test
    fun updateOpensTheSettingsAndTheChainGoesOn() {
        assertEquals(listOf(SettingsActivity::class.java.name), answer(android.R.id.button1))
    }

    @Test
    fun laterHandsTheChainOnWithoutTheSettings() {
        assertEquals(emptyList<String?>(), answer(android.R.id.button2))
    }
}
