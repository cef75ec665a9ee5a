package com.samsung.android.game.gamehome.app_domain.utility

import android.content.Context
import com.samsung.android.game.gamehome.account.utility.SamsungAccountUtil
import app.flow.switching.SettingsRepositoryOps
import kotlinx.coroutines.runBlocking

object AdsEligibilityPolicy {
    fun isPersonalizedAdsAllowed(context: Context, settingRepository: SettingsRepositoryOps): Boolean {
        return when {
            // A retail demo device (LDU or RDU) rules out personalized ads before the version code
            // is checked.
            settingRepository.isLduMode() -> false

            settingRepository.isRduMode() -> false

            // True only while no version code has been stored yet (the store's suspend read,
            // awaited here: the callers are plain functions)
            else -> runBlocking { settingRepository.getVersionCode() } <= 0
        }
    }

    /**
     * Determines if ads are eligible to be shown
     */
    fun isAdsEligible(context: Context, settingRepository: SettingsRepositoryOps): Boolean {
        return when {
            settingRepository.isLduMode() -> false

            settingRepository.isRduMode() -> false
            
            // A registered Samsung account makes ads ineligible, even on a device that is not a
            // retail demo unit.
            SamsungAccountUtil.isSamsungAccountRegistered(context) -> false

            else -> true
        }
    }

}
