/*
 * Builds the profile settings activity, records every fragment whose view is created, and finds
 * the preference fragment and its play-log notification switch. It clicks the switch and polls the
 * settings repository until the stored value turns on. A local helper idles the main looper before
 * each check, so work the fragment posts to the main thread can run in between.
 */
package com.samsung.android.game.gamehome.app.profile.setting

import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.preference.SwitchPreferenceCompat
import androidx.test.core.app.ApplicationProvider
import com.samsung.android.game.gamehome.GameLauncherApplication
import com.samsung.android.game.gamehome.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The profile settings screen: GamerProfileSettingsActivity hosts GamerProfileSettingsFragment,
 * whose play-log notification switch is stored through GamerProfileSettingsViewModel into the
 * app's settings repository.
 */
@RunWith(RobolectricTestRunner::class)
class GamerProfileSettingsPrefFragmentTest {

    @Test
    fun tappingThePlayLogNotificationSwitchStoresIt() {
        val app = ApplicationProvider.getApplicationContext<GameLauncherApplication>()
        // buildActivity without setup, so the callback is registered before any fragment is made.
        val controller = Robolectric.buildActivity(GamerProfileSettingsActivity::class.java)
        val shown = mutableListOf<Fragment>()
        controller.get().supportFragmentManager.registerFragmentLifecycleCallbacks(
            object : FragmentManager.FragmentLifecycleCallbacks() {
                override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) {
                    shown += f
                }
            },
            true
        )
        controller.setup()
        shadowOf(Looper.getMainLooper()).idle()

        // single() fails if the preference fragment was recorded zero times or more than once.
        val fragment = shown.filterIsInstance<GamerProfileSettingsPrefFragment>().single()
        // findPreference returns null when the key is missing from the screen; the !! turns that
        // into an immediate NullPointerException.
        val switch = fragment.findPreference<SwitchPreferenceCompat>(
            fragment.getString(R.string.settings_preference_key_play_log_notification_switch)
        )!!
        // The fragment reads the stored value and sets its change listener in a coroutine.
        awaitOnMainLooper { switch.onPreferenceChangeListener != null }
        // No notification permission is granted under Robolectric, so the switch starts off.
        assertFalse(switch.isChecked)

        // performClick toggles the switch and calls its change listener. That is why the wait for
        // a non-null listener has to come first.
        switch.performClick()
        // Each check runs the suspend repository read with runBlocking on the test thread. stored
        // is false if 250 tries never see the value on.
        val stored = awaitOnMainLooper { runBlocking { app.settingsRepository.isPlayLogNotificationSwitchOn() } }

        assertTrue(switch.isChecked)
        assertTrue(stored)
    }

    /**
     * Returns true as soon as the condition holds after an idle, or false after 250 tries with 20
     * ms sleeps (about 5 s). Callers that ignore the result rely on a later assertion to fail.
     */
    private fun awaitOnMainLooper(condition: () -> Boolean): Boolean {
        repeat(250) {
            // Idling before the first check means even a condition that already holds is seen only
            // after pending main-looper work has run.
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return true
            Thread.sleep(20)
        }
        return false
    }
}
