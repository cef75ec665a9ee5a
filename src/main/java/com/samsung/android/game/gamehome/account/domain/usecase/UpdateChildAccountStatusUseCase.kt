/*
 * Reads the child status from the Samsung account, stores its name as the latest status, and
 * mirrors CHILD or ADULT into the children-user setting. The latest-status string is written for
 * every outcome, UNKNOWN included. On UNKNOWN the children flag is left untouched, so any
 * previously known value survives.
 */
package com.samsung.android.game.gamehome.account.domain.usecase

import android.content.Context
import com.samsung.android.game.gamehome.account.model.SaChildUserStatus
import com.samsung.android.game.gamehome.account.utility.SamsungAccountUtil
import logging.AppLog
import com.samsung.android.game.gamehome.account.setting.SamsungAccountSettingProvider

class UpdateChildAccountStatusUseCase(
    private val context: Context,
    private val settingProvider: SamsungAccountSettingProvider,
) {
    /**
     * Check Samsung Accounts child user status and update.
     *
     * return child user status from Samsung Account API
     */
    suspend operator fun invoke(): SaChildUserStatus {
        val saUserStatus = SamsungAccountUtil.getSaChildStatus(context)

        settingProvider.settingsStore.putString("pref_key_latest_child_status", saUserStatus.name)

        when (saUserStatus) {
            SaChildUserStatus.UNKNOWN -> AppLog.info("Skip child account sync: unknown sa status")

            SaChildUserStatus.CHILD -> {
                settingProvider.setChildrenUser(true)
            }
            SaChildUserStatus.ADULT -> {
                settingProvider.setChildrenUser(false)
            }
        }

        // The status is returned even when UNKNOWN, so callers can choose their own reaction.
        return saUserStatus
    }
}
