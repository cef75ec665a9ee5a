/*
 * Shows the backup data preferences: a status description with a progress indicator, an auto
 * backup switch, a backup-now entry and a drop-down for the backup method. onCreatePreferences
 * inflates the XML, then initPreferences binds the four preferences to fields and attaches
 * listeners, and then observeBackupState subscribes to the view model's backupState. Each status
 * integer becomes description text. While the status is 0, backup-now is disabled and the progress
 * circle is visible. The drop-down's summary mirrors the label of the selected entry.
 */
package com.samsung.android.game.gamehome.ui.settings.sync

import android.os.Bundle
import androidx.annotation.StringRes
import androidx.preference.DropDownPreference
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreferenceCompat
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettings
import com.samsung.android.game.gamehome.settings.gamelauncher.ext.getCloudBackupTime
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class BackupDataPreferenceFragment : PreferenceFragmentCompat() {
    /**
     * These fields stay null if a key is missing from the XML, and every use goes through ?.
     */
    private var descriptionPreference: DescriptionWithProgressPreference? = null
    private var autoBackupPreference: SwitchPreferenceCompat? = null
    private var backupNowPreference: Preference? = null
    private var backupUsingPreference: DropDownPreference? = null

    private val gameLauncherSettings: GameLauncherSettings by inject()

    private val backupViewModel: BackupDataViewModel by viewModel()

    // -1: idle, 0: backing up, 1: backup failed, otherwise: last backup info
    private fun getBackupStatusText(status: Int): String {
        // Any value other than -1, 0 or 1 (for example 2) shows the last cloud backup time, which
        // is formatted from settings rather than from the status value itself.
        return when (status) {
            -1 -> "[TEMP] BACKUP YOUR GAME DATA SO THAT YOU CAN RESTORE WITH YOUR OTHER DEVICES"
            0 -> "[TEMP] BACKING UP..."
            1 -> "[TEMP] COULDN'T BACKUP DATA."
            else -> BackupStatusFormatter.format(requireContext(),
                gameLauncherSettings.getCloudBackupTime())
        }
    }

    private fun initPreferences() {
        descriptionPreference =
            findPreferenceByResId(R.string.settings_backup_data_preference_key_description)
        autoBackupPreference =
            findPreferenceByResId(R.string.settings_backup_data_preference_key_auto_backup)
        backupNowPreference =
            findPreferenceByResId(R.string.settings_backup_data_preference_key_backup_now)
        backupUsingPreference =
            findPreferenceByResId(R.string.settings_backup_data_preference_key_backup_using)

        autoBackupPreference?.setOnPreferenceClickListener { onAutoBackupClicked(it) }
        backupNowPreference?.setOnPreferenceClickListener { onBackupNowClicked(it) }

        backupUsingPreference?.setOnPreferenceChangeListener{ preference, newValue ->
            onBackupUsingChanged(this@BackupDataPreferenceFragment, preference, newValue)
        }

        // The summary is applied for the saved value at startup, because the change listener fires
        // only when the user changes the value.
        backupUsingPreference?.value?.let {
            selectBackupUsingValue(it)
        }
    }

    private fun selectBackupUsingValue(value: String) {
        backupUsingPreference?.apply {
            // entryValues and entries are parallel arrays. A value found at index 1, for example,
            // gets entries[1] as its summary. An unknown value gives -1, which leaves the summary
            // unchanged.
            val idx = entryValues.indexOf(value)
            if(idx >= 0) {
                summary = entries[idx]
            }
        }
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.settings_backup_data_preference, rootKey)
        initPreferences()
        observeBackupState()
    }

    /**
     * The preference found by the key is cast to whatever type the receiving field declares. A
     * missing key yields null, which a nullable T accepts. A preference of a different class would
     * fail at the assignment.
     */
    private fun <T: Preference?> findPreferenceByResId(@StringRes resId: Int): T {
        @Suppress("UNCHECKED_CAST")
        return findPreference<Preference>(getString(resId)) as T
    }

    private fun onAutoBackupClicked(it: Preference): Boolean {
        return true
    }

    private fun onBackupNowClicked(it: Preference): Boolean {
        return true
    }

    private fun onBackupUsingChanged(fragment: BackupDataPreferenceFragment, preference: Preference, newValue: Any): Boolean {
        fragment.selectBackupUsingValue(newValue.toString())
        // Returning true lets the DropDownPreference store newValue.
        return true
    }

    private fun observeBackupState() {
        // The fragment itself is the lifecycle owner, so updates arrive only while it is active.
        backupViewModel.backupState.observe(this) {
            updateBackupState(this, it)
        }
    }

    private fun updateBackupState(fragment: BackupDataPreferenceFragment, status: Int?) {
        // status must not be null; the !! throws if backupState emits null.
        fragment.descriptionPreference?.summary = fragment.getBackupStatusText(status!!)
        // Only status 0 disables backup-now and shows the progress circle. A status of -1, 1 or
        // any other value re-enables the entry and hides the circle.
        val isBackingUp = (status == 0)
        fragment.backupNowPreference?.isEnabled = !isBackingUp
        fragment.descriptionPreference?.setProgressVisible(isBackingUp)
    }
}
