/*
 * Handles each Boolean emitted for the other-settings group: true hides the category, while false
 * decides whether the auto hybrid option is visible. Visibility comes from the repository override
 * if set, otherwise from shell APK presence plus Android 14 or later. When visible, the auto
 * hybrid switch is refreshed on the fragment's lifecycle scope and then wired for turn-off
 * confirmation.
 */
package com.samsung.android.game.gamehome.app.setting

import androidx.lifecycle.lifecycleScope
import androidx.preference.SwitchPreferenceCompat
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.utility.SamsungPlatformUtils
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/** Collects the Flow<Boolean> state of the "other settings" group and updates its preferences. */
internal class OtherPreferenceCollector(
    private val fragment: SettingsPrefFragment
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            // hide the preference
            fragment.getOtherPreferenceCategory()?.isVisible = false
        } else {
            val isAutoHybridAlreadyEnabled = fragment.settingRepository.isAutoHybridOverridden()

            val isEnabled = if (isAutoHybridAlreadyEnabled) {
                true
            } else {
                // Only runs without an override, and the result is saved back, so a present shell
                // on Android 13 stores false.
                val isInstalled = fragment.checkShellApkPresenceUseCase.isPresent()
                val is14OrHigher = SamsungPlatformUtils.isAndroid14OrLater()
                (isInstalled && is14OrHigher).also { enabled ->
                    fragment.settingRepository.setAutoHybridEnabled(enabled)
                }
            }

            fragment.getOtherPreferenceCategory()?.isVisible = isEnabled
            if (isEnabled) {
                // check switch state after auto hybrid initialised
                val autoHybridPreference =
                    fragment.findPreference<SwitchPreferenceCompat>(
                        fragment.getString(
                            R.string.settings_preference_key_ip2_auto_hybrid_setting
                        )
                    )
                autoHybridPreference?.let {
                    // Launched without waiting, so emit can return while the switch task is still
                    // running.
                    fragment.lifecycleScope.launch {
                        fragment.AutoHybridSettingTask(it)()
                    }
                }
                fragment.setTurnOffConfirmPreference(autoHybridPreference)
            }
        }
    }
}
