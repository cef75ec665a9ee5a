/*
 * Maps the device's launch conditions to one of three integer codes, checking safe mode first and
 * then the notification setting together with a platform default.
 */
package com.samsung.android.game.gamehome.app_domain.usecase

import android.content.pm.PackageManager
import app.flow.switching.SettingsRepositoryOps
import com.samsung.android.game.gamehome.utility.SamsungPlatformUtils

class LaunchRestrictionChecker(
    private val settingRepository: SettingsRepositoryOps,
    private val packageManager: PackageManager
) {
    fun getRestrictionState(): Int {
        // Safe mode takes priority, so the notification setting is never read in safe mode.
        if (packageManager.isSafeMode) return RESTRICTED_SAFEMODE
        // runBlocking blocks the calling thread until the suspending settings read returns.
        if (kotlinx.coroutines.runBlocking { settingRepository.getNotificationEnabled() })
            // Restriction applies only when the setting is enabled and isEnabledByDefault is
            // false; every other combination falls through to RESTRICTED_NONE.
            if (!SamsungPlatformUtils.isEnabledByDefault())
                return RESTRICTED_NOTIFICATION_DISABLED
        return RESTRICTED_NONE
    }

    companion object {
        const val RESTRICTED_NONE = 0
        const val RESTRICTED_SAFEMODE = 1

        const val RESTRICTED_NOTIFICATION_DISABLED = 2
    }
}
