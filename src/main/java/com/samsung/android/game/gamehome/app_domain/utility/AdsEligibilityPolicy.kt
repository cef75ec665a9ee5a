package com.samsung.android.game.gamehome.app_domain.utility

import android.content.Context
import com.samsung.android.game.gamehome.account.utility.SamsungAccountUtil
import app.flow.switching.SettingsRepositoryOps

object AdsEligibilityPolicy {
    fun isPersonalizedAdsAllowed(context: Context, settingRepository: SettingsRepositoryOps): Boolean {
        return when {
            // A retail demo device (LDU or RDU) rules out personalized ads before the privacy
            // notice's read version is checked.
            settingRepository.isLduMode() -> false

            settingRepository.isRduMode() -> false

            // True only while the privacy notice has not been read on this device
            else -> settingRepository.getPpReadVersion() <= 0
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
