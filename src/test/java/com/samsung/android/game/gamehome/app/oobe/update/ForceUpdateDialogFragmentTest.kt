/*
 * Each test sets the installed version through Robolectric's package info and stores a minimum
 * version and a server version code in the settings. It then launches the home page and checks
 * whether the start chain reaches ForceUpdateDialogFragment. The dialog shows only when the
 * installed name is below the minimum and the server code is above the installed code.
 */
package com.samsung.android.game.gamehome.app.oobe.update

import android.content.Intent
import android.os.Looper
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app.MainScreens
import com.samsung.android.game.gamehome.app.MainScreens.app
import com.samsung.android.game.gamehome.app.main.MainFragment
import com.samsung.android.game.gamehome.settings.respository.GameLauncherSettingRepositoryImpl
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The start's forced update (StartPopupManager's first step on the home page): shown when this build is
 * below the server's minimum and the store has a newer one; its button opens the store's page.
 */
@RunWith(RobolectricTestRunner::class)
class ForceUpdateDialogFragmentTest {

    /**
     * Changes the package info Robolectric returns for the app itself, so later version reads see
     * this name and code.
     */
    private fun installedVersion(name: String, code: Long) {
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).apply {
            versionName = name
            longVersionCode = code
        }
    }

    @Test
    fun belowTheMinimumVersionTheStartForcesTheUpdateWhichOpensTheStore() {
        // Name 1.0.0 is below the minimum 2.0.0, and code 1 is below the server's "2", so the
        // update is forced.
        installedVersion("1.0.0", 1)
        val settings = app.settingsRepository as GameLauncherSettingRepositoryImpl
        runBlocking {
            settings.saveMinVersion("2.0.0")
            settings.setServerVersion("2")
        }
        val host = MainScreens.launchHome(R.id.ForceUpdateDialogFragment)
        val dialog = host.childFragmentManager.fragments.last() as ForceUpdateDialogFragment
        assertTrue(MainScreens.message(dialog).contains(app.getString(R.string.game_launcher_header)))

        MainScreens.press(dialog, android.R.id.button1)
        val store = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        // The button opens the store's page for this package through an ACTION_VIEW intent.
        assertEquals("samsungapps://ProductDetail/${app.packageName}", store.dataString)
    }

    @Test
    fun versionPartsCompareAsNumbersSoAWiderLastPartIsStillBelowTheMinimum() {
        // Comparing part by part, 3 equals 3 and then 2 is below 3, so 3.2.15 is below the minimum
        // 3.3.0 and the dialog is still shown.
        installedVersion("3.2.15", 1)
        val settings = app.settingsRepository as GameLauncherSettingRepositoryImpl
        runBlocking {
            settings.saveMinVersion("3.3.0")
            settings.setServerVersion("2")
        }
        val host = MainScreens.launchHome(R.id.ForceUpdateDialogFragment)
        assertTrue(host.childFragmentManager.fragments.last() is ForceUpdateDialogFragment)
    }

    @Test
    fun noForcedUpdateWhileTheStoreHasNothingNewer() {
        // Code 2 equals the server's "2", so the store has nothing newer even though 1.0.0 is
        // below 2.0.0.
        installedVersion("1.0.0", 2)
        val settings = app.settingsRepository as GameLauncherSettingRepositoryImpl
        runBlocking {
            settings.saveMinVersion("2.0.0")
            settings.setServerVersion("2")
        }
        val host = MainScreens.launchHome()
        val main = host.childFragmentManager.primaryNavigationFragment as MainFragment
        val deadline = System.currentTimeMillis() + 10_000
        // currentStep stays below 0 until the chain starts; this waits up to 10 seconds for it to
        // begin, so the absence of the dialog is checked only after the chain has run.
        while (main.startPopupManager.currentStep < 0 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(main.startPopupManager.currentStep >= 0)
        assertTrue(host.childFragmentManager.fragments.none { it is ForceUpdateDialogFragment })
    }
}
