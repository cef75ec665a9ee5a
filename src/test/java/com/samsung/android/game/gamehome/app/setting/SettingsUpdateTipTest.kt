package com.samsung.android.game.gamehome.app.setting

import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.Preference
import androidx.test.core.app.ApplicationProvider
import com.samsung.android.game.gamehome.GameLauncherApplication
import com.samsung.android.game.gamehome.app.setting.preference.UpdateCheckPreference
import com.samsung.android.game.gamehome.settings.respository.GameLauncherSettingRepositoryImpl
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The settings list's update tip: shown while the server has a newer version, gone for good once
 * closed, and back when the server announces a version newer still.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsUpdateTipTest {

    @Before
    fun forgetEarlierActivities() = forgetEarlierTestsActivities()

    private val app = ApplicationProvider.getApplicationContext<GameLauncherApplication>()

    @Test
    fun closedTipStaysClosedUntilANewerServerVersion() {
        shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false) // as on a device
        val settings = app.settingsRepository as GameLauncherSettingRepositoryImpl
        @Suppress("DEPRECATION")
        val current = app.packageManager.getPackageInfo(app.packageName, 0).versionCode
        runBlocking { settings.setServerVersion((current + 1).toString()) }
        try {
            val tip = updateTipOfANewSettingsList { it != null }
            assertNotNull("a newer server version shows the tip", tip)
            (tip as UpdateCheckPreference).closeListener!!.invoke()
            // the dismissal is written on the store's own thread: the next visit waits until the
            // store that the settings list reads holds it
            fun dismissed() = runBlocking { !settings.preferenceSource.getBoolean("available_displaying_update_card", true).first() }
            val end = System.currentTimeMillis() + 10_000
            while (!dismissed() && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
            assertNull("closed again on the next visit", updateTipOfANewSettingsList { false })

            runBlocking { settings.setServerVersion((current + 2).toString()) }
            assertNotNull("a still newer version shows it again", updateTipOfANewSettingsList { it != null })
        } finally {
            // No newer version left behind for the screens of later tests.
            runBlocking { settings.setServerVersion("0") }
        }
    }

    /** Opens the settings screen and returns its update tip once [done] holds, or after 3 s. */
    private fun updateTipOfANewSettingsList(done: (Preference?) -> Boolean): Preference? {
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val host = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()
        val list = host.childFragmentManager.fragments.filterIsInstance<SettingsFragment>().single()
            .childFragmentManager.fragments.filterIsInstance<SettingsPrefFragment>().single()
        val end = System.currentTimeMillis() + 3_000
        var tip: Preference? = null
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            tip = list.findPreference("pref_update_check_preference_key")
            if (done(tip)) break
            Thread.sleep(20)
        }
        return tip
    }
}
