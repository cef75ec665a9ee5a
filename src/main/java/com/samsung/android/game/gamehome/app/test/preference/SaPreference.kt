package com.samsung.android.game.gamehome.app.test.preference

import com.samsung.android.game.gamehome.account.setting.SamsungAccountSettingProvider
import com.samsung.android.game.gamehome.account.model.SaChildUserStatus
import com.samsung.android.game.gamehome.account.setting.SamsungAccountSettingProviderImpl
import com.samsung.android.game.gamehome.app.test.TestServerFragment

/**
 * Test SA preference.
 *
 * @property fragment               TestServerFragment instance.
 * @property saSettingProvider      SamsungAccountSettingProvider instance.
 */
class SaPreference(fragment: TestServerFragment, val saSettingProvider: SamsungAccountSettingProvider) :
    BaseTestPreference(fragment) {

    /**
     * Apply the child account state and persist the corresponding status.
     *
     * This combines SamsungAccountSettingProvider.setChildrenUser with writing
     * SaChildUserStatus into settings store under "pref_key_latest_child_status".
     *
     * @param forceChild When true, sets children mode and CHILD status; otherwise UNKNOWN.
     */
    suspend fun applyChildAccountState(forceChild: Boolean) {
        // Children mode is set before the status is written, so the stored status always follows
        // the provider call.
        saSettingProvider.setChildrenUser(forceChild)

        // Only two statuses are ever stored: CHILD when forced, UNKNOWN otherwise, saved by enum
        // name.
        val status = when (forceChild) {
            true -> SaChildUserStatus.CHILD
            false -> SaChildUserStatus.UNKNOWN
        }
        (saSettingProvider as SamsungAccountSettingProviderImpl).settingsStore
            .putString("pref_key_latest_child_status", status.name)
    }
}
