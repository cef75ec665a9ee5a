package com.samsung.android.game.gamehome.app.setting

import android.os.Looper
import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.Preference
import androidx.preference.SwitchPreferenceCompat
import androidx.test.core.app.ApplicationProvider
import com.samsung.android.game.gamehome.GameLauncherApplication
import com.samsung.android.game.gamehome.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Locale

/**
 * The settings screen as the program starts it (the manifest's Application and graph, SettingsActivity's
 * nav graph): its title shows no format placeholder, its list shows the signed-out account row and opens the about page from its entry;
 * its switch for autoplaying videos on mobile data lets the videos play where there is no Wi-Fi;
 * its help entry opens the web help page in the device's language, British English included.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsPrefFragmentTest {

    @Before
    fun forgetEarlierActivities() = forgetEarlierTestsActivities()

    @Test
    fun listShowsAccountStateAndOpensAbout() {
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val host = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()
        val settings = host.childFragmentManager.fragments.filterIsInstance<SettingsFragment>().single()
        val list = settings.childFragmentManager.fragments.filterIsInstance<SettingsPrefFragment>().single()
        // the title's placeholder is filled by the app's name; none shows as text
        val title = settings.requireView().findViewById<Toolbar>(R.id.collapsing_toolbar).title.toString()
        assertEquals(list.getString(R.string.settings_header, list.getString(R.string.game_launcher_header)), title)
        assertEquals(false, title.contains('%'))

        val account = list.findPreference<Preference>(list.getString(R.string.settings_preference_key_sync_samsung_account))!!
        assertEquals(list.getString(R.string.settings_samsung_account_summary), account.summary)

        val about = list.findPreference<Preference>(list.getString(R.string.settings_preference_key_about))!!
        about.onPreferenceClickListener!!.onPreferenceClick(about)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.SettingsAboutFragment, host.navController.currentDestination?.id)
    }

    @Test
    fun helpOpensTheBritishPageForABritishDevice() {
        val before = Locale.getDefault()
        Locale.setDefault(Locale.UK)
        try {
            val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
            shadowOf(Looper.getMainLooper()).idle()
            val list = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()
                .childFragmentManager.fragments.filterIsInstance<SettingsFragment>().single()
                .childFragmentManager.fragments.filterIsInstance<SettingsPrefFragment>().single()
            // Without the members app, help is the web page, whose language follows the device's locale.
            val help = list.findPreference<Preference>(list.getString(R.string.settings_preference_key_contact_us))!!
            help.onPreferenceClickListener!!.onPreferenceClick(help)
            assertEquals("en_gb", shadowOf(activity).nextStartedActivity.data!!.getQueryParameter("_common_lang"))
        } finally {
            Locale.setDefault(before)
        }
    }

    @Test
    fun autoplaySwitchLetsVideosPlayWithoutWifi() {
        val app = ApplicationProvider.getApplicationContext<GameLauncherApplication>()
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        val list = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()
            .childFragmentManager.fragments.filterIsInstance<SettingsFragment>().single()
            .childFragmentManager.fragments.filterIsInstance<SettingsPrefFragment>().single()
        val autoplay = list.findPreference<SwitchPreferenceCompat>(list.getString(R.string.settings_preference_key_autoplay_videos_using_mobile_data))!!
        fun await(condition: () -> Boolean): Boolean {
            repeat(500) {
                shadowOf(Looper.getMainLooper()).idle()
                if (condition()) return true
                Thread.sleep(20)
            }
            return false
        }
        await { autoplay.onPreferenceChangeListener != null }
        // The test device's network is no Wi-Fi: the videos wait for one.
        assertEquals(false, runBlocking { app.settingsRepository.isVideoAutoPlayEnabled() })

        autoplay.performClick()
        val played = await { runBlocking { app.settingsRepository.isVideoAutoPlayEnabled() } }
        // The stored setting outlives this test in the run: it is turned back off.
        autoplay.performClick()
        await { !runBlocking { app.settingsRepository.isAutoPlayVideosOnMobileData() } }
        assertEquals(true, played)
    }
}
