package com.samsung.android.game.gamehome.app_domain.utility

import android.content.Context
import com.samsung.android.game.gamehome.account.utility.SamsungAccountUtil
import app.flow.switching.SettingsRepositoryOps

object AdsEligibilityPolicy {
    fun isPersonalizedAdsAllowed(context: Context, settingRepository: SettingsRepositoryOps): Boolean {
        return when {
            // An enabled GOS or Game Tools rules out personalized ads before the version code is
            // checked.
            settingRepository.isGosEnabled() -> false

            settingRepository.isGameToolsEnabled() -> false

            // True only while no version code has been stored yet
            else -> settingRepository.getVersionCode() <= 0
        }
    }

    /**
     * Determines if ads are eligible to be shown
     */
    fun isAdsEligible(context: Context, settingRepository: SettingsRepositoryOps): Boolean {
        return when {
            settingRepository.isGosEnabled() -> false

            settingRepository.isGameToolsEnabled() -> false
            
            // A registered Samsung account makes ads ineligible, even when GOS and Game Tools are
            // off.
            SamsungAccountUtil.isSamsungAccountRegistered(context) -> false

            else -> true
        }
    }

}
