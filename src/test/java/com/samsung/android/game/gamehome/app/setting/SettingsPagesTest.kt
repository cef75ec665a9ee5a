package com.samsung.android.game.gamehome.app.setting

import android.accounts.Account
import android.accounts.AccountManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.SeslSwitchBar
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.DropDownPreference
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkManager
import com.samsung.android.game.gamehome.GameLauncherApplication
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app.MainScreens
import com.samsung.android.game.gamehome.app.setting.permission.PermissionsFragment
import com.samsung.android.game.gamehome.settings.respository.GameLauncherSettingRepositoryImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * The settings list's pages, each opened from its entry as the user does (SettingsActivity's graph): news and
 * offers records the marketing agreement from its switch, the permissions page lists the app's permissions, and
 * the hide-games page hides the launcher's games from Home and Apps; leaving news and offers on a signed-in device
 * queues the agreement's sync to the server; the theme chosen in the list becomes the app's
 * night mode.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsPagesTest {

    @Before
    fun forgetEarlierActivities() = forgetEarlierTestsActivities()

    private val app = ApplicationProvider.getApplicationContext<GameLauncherApplication>()
    private lateinit var host: NavHostFragment
    private lateinit var settings: ActivityController<SettingsActivity>

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Opens the settings, waits for the entry [key] to show, clicks it and gives the page it opens. */
    private fun open(key: Int, page: Int): Fragment {
        settings = Robolectric.buildActivity(SettingsActivity::class.java).setup()
        val activity = settings.get()
        idle()
        host = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()
        val list = host.childFragmentManager.fragments.filterIsInstance<SettingsFragment>().single()
            .childFragmentManager.fragments.filterIsInstance<SettingsPrefFragment>().single()
        val entry = list.findPreference<Preference>(list.getString(key))!!
        val deadline = System.currentTimeMillis() + 10_000
        while (!(entry.isVisible && entry.onPreferenceClickListener != null) && System.currentTimeMillis() < deadline) {
            idle()
            Thread.sleep(20)
        }
        entry.onPreferenceClickListener!!.onPreferenceClick(entry)
        idle()
        assertEquals(page, host.navController.currentDestination?.id)
        return host.childFragmentManager.fragments.last()
    }

    @Test
    fun newsAndOffersSwitchRecordsTheMarketingAgreement() {
        val page = open(R.string.settings_privacy_preference_key_about_news_offers, R.id.NewsAndOffersFragment)
        val switch = page.requireView().findViewById<SeslSwitchBar>(R.id.setting_switch_bar)
        assertEquals(false, app.settingsRepository.isGameMarketingAgreed())

        switch.isChecked = true
        val deadline = System.currentTimeMillis() + 10_000
        while (!app.settingsRepository.isGameMarketingAgreed() && System.currentTimeMillis() < deadline) {
            idle()
            Thread.sleep(20)
        }
        assertTrue(app.settingsRepository.isGameMarketingAgreed())
        assertEquals(app.getString(R.string.on), (switch.getChildAt(0) as TextView).text.toString())
    }

    @Test
    fun leavingNewsAndOffersQueuesTheAgreementForTheServer() {
        AccountManager.get(app).let { shadowOf(it).addAccount(Account("player@example.com", "com.sybebex.app.signin")) }
        val page = open(R.string.settings_privacy_preference_key_about_news_offers, R.id.NewsAndOffersFragment)
        page.requireView().findViewById<SeslSwitchBar>(R.id.setting_switch_bar).isChecked = true
        settings.pause()
        fun queued() = WorkManager.getInstance(app).getWorkInfosForUniqueWork("marketing_sync").get()
        val deadline = System.currentTimeMillis() + 10_000
        while (queued().isEmpty() && System.currentTimeMillis() < deadline) {
            idle()
            Thread.sleep(20)
        }
        val count = queued().size
        // The sync itself is MarketingSyncServerWorkerTest's: no request leaves this test.
        WorkManager.getInstance(app).cancelUniqueWork("marketing_sync").result.get()
        assertEquals(1, count)
    }

    @Test
    fun permissionsPageListsMediaAndNotifications() {
        val page = open(R.string.settings_privacy_preference_key_permissions, R.id.PermissionsFragment) as PermissionsFragment
        val view = page.requireView()
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.media_layout).visibility)
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.notification_layout).visibility)
        assertEquals(View.GONE, view.findViewById<View>(R.id.storage_layout).visibility)
    }

    @Test
    fun hideGamesHidesTheLaunchersGames() {
        val page = open(R.string.settings_preference_key_hide_games, R.id.ShowGamesFragment)
        idle()
        val prefs = page.childFragmentManager.fragments.filterIsInstance<PreferenceFragmentCompat>().single()
        val hide = prefs.findPreference<Preference>(prefs.getString(R.string.library_settings_preference_key_radio_button_second_dummy))!!
        val settings = app.settingsRepository as GameLauncherSettingRepositoryImpl
        assertEquals(false, settings.isGameHomeHidden())

        hide.onPreferenceClickListener!!.onPreferenceClick(hide)
        assertTrue(settings.isGameHomeHidden())
    }

    /** Opens the settings, chooses [value] in the list's theme drop-down, waits for the night mode [mode] and closes them. */
    private fun chooseTheme(value: String, mode: Int) {
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup()
        idle()
        val list = settings.get().supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()
            .childFragmentManager.fragments.filterIsInstance<SettingsFragment>().single()
            .childFragmentManager.fragments.filterIsInstance<SettingsPrefFragment>().single()
        val theme = list.findPreference<DropDownPreference>(list.getString(R.string.settings_preference_key_theme))!!
        val deadline = System.currentTimeMillis() + 10_000
        while (theme.onPreferenceChangeListener == null && System.currentTimeMillis() < deadline) {
            idle()
            Thread.sleep(20)
        }
        theme.callChangeListener(value)
        while (AppCompatDelegate.getDefaultNightMode() != mode && System.currentTimeMillis() < deadline) {
            idle()
            Thread.sleep(20)
        }
        settings.pause().stop().destroy()
    }

    @Test
    fun chosenThemeBecomesTheNightMode() {
        chooseTheme("DARK", AppCompatDelegate.MODE_NIGHT_YES)
        val mode = AppCompatDelegate.getDefaultNightMode()
        // The stored theme and the night mode outlive this test in the run: the system's theme is chosen back.
        chooseTheme("SYSTEM", AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, mode)
    }

    @Test
    fun chosenThemeHoldsFromTheNextStart() {
        fun nextStartIsNight(): Boolean {
            // A store write waits on what the closed settings posted to the main thread.
            idle()
            // A new process: no activity, no night mode set, the app's configuration the system's (not night).
            forgetEarlierTestsActivities()
            AppCompatDelegate::class.java.getDeclaredField("sDefaultNightMode").apply { isAccessible = true }
                .setInt(null, AppCompatDelegate.MODE_NIGHT_UNSPECIFIED)
            RuntimeEnvironment.setQualifiers("notnight")
            MainScreens.launchHome()
            val deadline = System.currentTimeMillis() + 10_000
            while (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_UNSPECIFIED && System.currentTimeMillis() < deadline) {
                idle()
                Thread.sleep(20)
            }
            return MainScreens.started.get().resources.configuration.isNightModeActive
        }
        chooseTheme("DARK", AppCompatDelegate.MODE_NIGHT_YES)
        val dark = nextStartIsNight()
        chooseTheme("SYSTEM", AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        assertEquals(listOf(true, false), listOf(dark, nextStartIsNight()))
    }
}
