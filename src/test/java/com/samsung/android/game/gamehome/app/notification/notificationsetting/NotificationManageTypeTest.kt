package com.samsung.android.game.gamehome.app.notification.notificationsetting

import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.TwoStatePreference
import androidx.test.core.app.ApplicationProvider
import com.samsung.android.game.gamehome.GameLauncherApplication
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app.notification.NotificationListActivity
import com.samsung.android.game.gamehome.settings.respository.GameLauncherSettingRepositoryImpl
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The game notification settings page: the radio picked is the manage type that the notification
 * listener reads back through the provider (1 launcher only, 2 panel only, 0 both), and the radios
 * follow the stored type.
 */
@RunWith(RobolectricTestRunner::class)
class NotificationManageTypeTest {
    private val app = ApplicationProvider.getApplicationContext<GameLauncherApplication>()

    @Test
    fun pickedRadioIsTheManageTypeTheListenerReads() {
        val activity = Robolectric.buildActivity(NotificationListActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.primaryNavigationFragment as NavHostFragment
        shadowOf(Looper.getMainLooper()).idle()
        shadowOf(activity).clickMenuItem(R.id.action_settings) // the list's overflow menu item
        shadowOf(Looper.getMainLooper()).idle()
        val page = (host.childFragmentManager.primaryNavigationFragment as NotificationSettingFragment)
            .childFragmentManager.fragments.filterIsInstance<NotificationSettingPreferenceFragment>().single()
        val radios = listOf(R.string.notification_settings_preference_key_radio_button_first_dummy,
            R.string.notification_settings_preference_key_radio_button_second_dummy,
            R.string.notification_settings_preference_key_radio_button_third_dummy)
            .map { page.findPreference<TwoStatePreference>(page.getString(it))!! }
        fun checked() = radios.map { it.isChecked }

        awaitOnMainLooper { checked() == listOf(false, false, true) }
        assertEquals("nothing stored: both", listOf(false, false, true), checked())

        // The last pick (both) also leaves the stored default for the tests that follow.
        for ((index, type) in listOf(0 to 1, 1 to 2, 2 to 0)) {
            radios[index].onPreferenceClickListener!!.onPreferenceClick(radios[index])
            awaitOnMainLooper { storedManageType() == type && checked()[index] }
            assertEquals(type, storedManageType())
            assertEquals(List(3) { it == index }, checked())
        }
    }

    /** The manage type the provider serves NotificationListener (its notisettings row). */
    private fun storedManageType(): Int =
        runBlocking { (app.settingsRepository as GameLauncherSettingRepositoryImpl).getNotificationOnlyShowOnGameLauncher() }

    private fun awaitOnMainLooper(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
