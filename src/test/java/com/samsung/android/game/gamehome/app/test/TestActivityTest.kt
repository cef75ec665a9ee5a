package com.samsung.android.game.gamehome.app.test

import android.accounts.Account
import android.accounts.AccountManager
import android.os.Looper
import androidx.preference.EditTextPreference
import androidx.preference.Preference
import androidx.preference.PreferenceCategory
import androidx.preference.SwitchPreferenceCompat
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkManager
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.utility.AppInfoUtil
import com.samsung.android.game.gamehome.worker.PlayLogUpdateScheduler
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The developer settings screen: TestActivity hosts TestServerFragment, injected from the graph.
 * Outside test mode only the storage section is built, with its test-only entries hidden; in test
 * mode every section is added, a changed setting holds the back press for a restart, and the alarm
 * interval sets the play-log update schedule.
 */
@RunWith(RobolectricTestRunner::class)
class TestActivityTest {

    private fun showScreen(): TestServerFragment {
        val activity = Robolectric.buildActivity(TestActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity.supportFragmentManager.findFragmentById(R.id.fragment) as TestServerFragment
    }

    @Test
    fun storageSectionOutsideTestMode() {
        val fragment = showScreen()

        assertNotNull(fragment.settingRepository)
        val version = fragment.findPreference<Preference>(fragment.getString(R.string.PREF_KEY_VERSION))!!
        val packageName = "com.samsung.android.game.gamehome"
        assertEquals(
            AppInfoUtil.getVersionCode(fragment.context, packageName).toString() + " / " +
                AppInfoUtil.getVersionName(fragment.context, packageName),
            version.summary
        )
        assertFalse(fragment.findPreference<Preference>(fragment.getString(R.string.PREF_KEY_TEST_CLEAR_CACHE))!!.isVisible)
        assertFalse(fragment.findPreference<Preference>("pref_key_test_server_category") != null)
        // Nothing changed, so a back press is not held for a restart.
        assertFalse(fragment.applyPendingRestart())
    }

    // Test mode is the flag of the test-mode account.
    private fun enterTestMode() {
        val accountManager = AccountManager.get(ApplicationProvider.getApplicationContext())
        val account = Account("tester", "com.samsung.android.game.gamehome.testmode")
        shadowOf(accountManager).addAccount(account)
        accountManager.setUserData(account, "test_mode_enabled", "true")
    }

    @Test
    fun testModeAddsEverySectionAndHoldsBackAfterAChange() {
        enterTestMode()
        val fragment = showScreen()

        for (key in listOf("sa", "server", "sim", "ads", "state", "database", "dummy_data", "oobe_never_run", "cloudgame", "dashboard", "etc")) {
            assertTrue(key, fragment.findPreference<Preference>("pref_key_test_${key}_category") is PreferenceCategory)
        }
        val forceUpdate = fragment.findPreference<SwitchPreferenceCompat>(fragment.getString(R.string.PREF_KEY_TEST_STATE_FORCE_APP_UPDATE))!!
        forceUpdate.onPreferenceChangeListener!!.onPreferenceChange(forceUpdate, true)
        assertTrue(fragment.applyPendingRestart())
    }

    @Test
    fun alarmIntervalSchedulesThePlayLogUpdate() {
        enterTestMode()
        val fragment = showScreen()
        val context = fragment.requireContext()
        val interval = fragment.findPreference<EditTextPreference>(fragment.getString(R.string.PREF_KEY_TEST_ALARM_INTERVAL_TEXT))!!
        fun scheduled() = WorkManager.getInstance(context).getWorkInfosForUniqueWork("LOG_UPDATE_PERIODIC").get()
            .map { it.periodicityInfo!!.repeatIntervalMillis }

        interval.callChangeListener("30")
        assertEquals("30", interval.summary)
        assertEquals(listOf(30 * 60_000L), scheduled())
        assertTrue(runBlocking { PlayLogUpdateScheduler.isAlive(context) })

        // A text that is no number leaves the summary and the schedule as they were.
        interval.callChangeListener("abc")
        assertEquals("30", interval.summary)
        assertEquals(listOf(30 * 60_000L), scheduled())
    }
}
