/*
 * Sets up a mobile-data autoplay switch depending on whether NetworkUtil reports the device as
 * Wi-Fi only.
 */
package com.samsung.android.game.gamehome.app.setting

import androidx.preference.SwitchPreferenceCompat
import com.samsung.android.game.gamehome.utility.NetworkUtil

class AutoplayMobileDataLoader(
    private val preference: SwitchPreferenceCompat,
    private val fragment: SettingsPrefFragment
) {

    suspend fun run() {
        if (NetworkUtil.isWifiOnly()) {
            preference.T0(false)
        } else {
            preference.T0(true)
            // The stored value is read and the fragment's change listener attached only when the
            // device is not Wi-Fi only.
            val autoplay = fragment.settingRepository.isAutoPlayVideosUsingMobileData()
            preference.b1(autoplay)
            preference.M0(fragment.changeListener)
        }
    }
}
