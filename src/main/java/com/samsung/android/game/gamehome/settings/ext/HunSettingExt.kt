package com.samsung.android.game.gamehome.settings.ext

import com.samsung.android.game.gamehome.log.logger.GameHomeLogger
import com.samsung.android.game.gamehome.settings.respository.SettingRepository

/**
 * True only with no first-run timestamp while backup, play log and content personalization are all
 * enabled.
 */
suspend fun SettingRepository.checkNeverRunUserHunDefaultConditionEnabled(): Boolean {
    val neverRunFromInstallFixTime = this.getFirstRunTimeStamp() == 0L
    val isBackupOn = this.isBackupEnabled()
    val isPlayLogOn = this.isPlayLogEnabled()
    val isContentPersonalizedServiceOn = this.isContentPersonalizedServiceEnabled()

    GameHomeLogger.log(
        "$neverRunFromInstallFixTime $isBackupOn $isPlayLogOn $isContentPersonalizedServiceOn ",
    )

    return neverRunFromInstallFixTime && isBackupOn && isPlayLogOn && isContentPersonalizedServiceOn
}
