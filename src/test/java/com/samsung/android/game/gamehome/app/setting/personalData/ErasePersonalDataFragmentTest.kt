/*
 * Drives the erase page from the settings activity. A stored agreement version is set first, and
 * the page is reached through the navigation action. The erase button and the dialog's positive
 * button are then pressed, and the test waits until the stored version reads 0.
 */
package com.samsung.android.game.gamehome.app.setting.personalData

import com.samsung.android.game.gamehome.app.setting.forgetEarlierTestsActivities
import android.app.AlertDialog
import android.os.Looper
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.samsung.android.game.gamehome.GameLauncherApplication
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app.setting.SettingsActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/** The settings' erase page (its entry's action): the erase button asks first, and Erase resets the user's agreements. */
@RunWith(RobolectricTestRunner::class)
class ErasePersonalDataFragmentTest {

    @Before
    fun forgetEarlierActivities() = forgetEarlierTestsActivities()

    private val app = ApplicationProvider.getApplicationContext<GameLauncherApplication>()

    @Test
    fun eraseAsksThenResetsTheAgreements() {
        // A nonzero version (3) is stored first, so a 0 read afterwards can only come from the
        // erase.
        runBlocking { app.settingsRepository.setPpReadVersion(3, true) }
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val host = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()
        host.navController.navigate(R.id.action_settings_to_erase)
        shadowOf(Looper.getMainLooper()).idle()

        // The page just navigated to is the host's last child fragment, so its view holds the
        // erase button.
        host.childFragmentManager.fragments.last().requireView().findViewById<View>(R.id.erase_button).performClick()
        (ShadowAlertDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The reset completes asynchronously: the loop idles the main looper and polls every 20
        // ms, for up to 10 s.
        val deadline = System.currentTimeMillis() + 10_000
        while (runBlocking { app.settingsRepository.getPpReadVersion() } != 0 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // Checked again because the loop also ends when the deadline passes.
        assertEquals(0, runBlocking { app.settingsRepository.getPpReadVersion() })
    }
}
