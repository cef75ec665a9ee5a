/*
 * Handles three kinds of test-screen events for TestServerFragment, each chosen by the callback
 * the framework calls. A picked document's result starts a data migration from that file. A
 * preference click runs one fragment action, picked by the fixed action number. A preference
 * change schedules a dashboard notification. Each path reaches the fragment's members and, apart
 * from action 1, does its work in coroutines on the fragment's lifecycleScope.
 */
package com.samsung.android.game.gamehome.app.test

import android.provider.OpenableColumns
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.lifecycleScope
import androidx.preference.Preference
import com.samsung.android.game.gamehome.R
import kotlinx.coroutines.launch
import app.logging.Forest
import androidx.preference.Preference.OnPreferenceChangeListener as PreferenceChangeListener
import androidx.preference.Preference.OnPreferenceClickListener as PreferenceClickListener
import app.util8.TestUtils

class TestServerActionHandler(
    private val fragment: TestServerFragment,
    val action: Int,
) : ActivityResultCallback<ActivityResult>, PreferenceClickListener, PreferenceChangeListener {

    /**
     * The picked document's Uri is result.data.data; if either is null, nothing happens.
     */
    override fun onActivityResult(result: ActivityResult) {
        result.data?.data?.let {
            val contentResolver = fragment.requireActivity().contentResolver
            // The stream is opened and read inside the fragment's lifecycleScope, so the coroutine
            // is cancelled when the fragment's lifecycle is destroyed.
            fragment.lifecycleScope.launch {
                val inputStream = contentResolver.openInputStream(it) ?: run {
                    Forest.error("[DM] TEST input stream is null")
                    return@launch
                }
                // use closes the stream after the restore attempt, and also on the early returns
                // below.
                inputStream.use { testAccess ->
                    Forest.error("[DM] TEST openInputSTream")
                    // A null projection asks for all columns; a null cursor skips the restore
                    // without logging.
                    contentResolver.query(it, null, null, null, null)?.use { cursor ->
                        Forest.error("[DM] TEST get cursor")
                        // getColumnIndex returns -1 when the column is absent, so any negative
                        // index stops here.
                        val idx = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                        if (idx < 0) {
                            Forest.error("[DM] TEST name index failed $idx")
                            return@launch
                        }
                        // The cursor must be moved to its first row before reading; false means
                        // there are no rows.
                        if (!cursor.moveToFirst()) {
                            Forest.error("[DM] TEST cursor is empty")
                            return@launch
                        }
                        // If the name is null, the !! below throws inside runCatching, so it is
                        // logged as a failed restore.
                        val fileName = cursor.getString(idx)
                        Forest.error("[DM] TEST fileName is $fileName")
                        // Any throwable from the migration is only logged; the toast is shown only
                        // when the migration returns normally.
                        kotlin.runCatching {
                            val restoreResult = fragment.dataMigrationUseCase(fileName!!, testAccess)
                            Forest.info("[DM] TEST restore result $restoreResult")
                            TestUtils.showToast(
                                fragment.context,
                                R.string.test_cloudgame_restore_flow_done_toast
                            )
                        }.onFailure {
                            Forest.error("[DM] TEST restore failed $it")
                        }
                    }
                }
            }
        }
    }

    /**
     * Each case other than 1 launches a coroutine and returns at once, without waiting for the
     * fragment method to finish.
     */
    override fun onPreferenceClick(preference: Preference): Boolean {
        fragment.run {
            when (action) {
                2 -> lifecycleScope.launch {
                    fragment.showDatabaseHistory()
                }
                4 -> lifecycleScope.launch {
                    fragment.showDashboardNotificationHistory()
                }
                5 -> lifecycleScope.launch {
                    fragment.showCloudRestoreHistory()
                }
                6 -> lifecycleScope.launch {
                    fragment.sendOobeNeverRun()
                }
                7 -> lifecycleScope.launch {
                    fragment.addFakeNotiItem()
                }
                8 -> lifecycleScope.launch {
                    fragment.deleteAllNotiItems()
                }
                9 -> lifecycleScope.launch {
                    fragment.showDeprecatedToast()
                }
                // deleteDatabase returns true only when the file was deleted, so the restart is
                // scheduled only on success; nothing runs if the fragment is detached.
                1 -> {
                    fragment.activity?.let {
                        if (it.deleteDatabase("gamehome_remote.db")) {
                            TestUtils.showToast(
                                it,
                                R.string.test_network_db_clear_done_toast
                            )
                            fragment.lifecycleScope.launch {
                                fragment.restartProcessDelayed()
                            }
                        } else {
                            TestUtils.showToast(
                                it,
                                R.string.test_network_db_clear_fail_toast
                            )
                        }
                    }
                }
                else -> lifecycleScope.launch {
                    fragment.showDeviceStatus()
                }
            }
        }
        // Returning true marks the click as handled.
        return true
    }

    /**
     * The cast throws if newValue is not a String; a non-numeric string schedules nothing. For
     * example, "15" schedules action 15.
     */
    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        (newValue as String).toIntOrNull()?.let { action ->
            fragment.lifecycleScope.launch {
                scheduleDashboardNotification(fragment, action)
            }
        }
        // The change is still accepted when parsing fails.
        return true
    }
}
