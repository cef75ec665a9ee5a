/*
 * Decides whether to show a tip, passing its checks at most once per instance. It counts launches
 * in settings up to 15 and returns true only when the new count is 5, 10 or 15.
 */
package com.samsung.android.game.gamehome.domain.usecase

import com.samsung.android.game.gamehome.log.logger.AppLogger
import com.samsung.android.game.gamehome.settings.respository.SettingRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CheckHeroIP2TipUseCase(private val settingRepository: SettingRepository) {

    /**
     * Set after the first call that passes the checks, even when no milestone is hit. Later calls
     * on the same instance return false without changing the count.
     */
    var hasShownTip = false

    suspend fun shouldShowTip(): Boolean = withContext(Dispatchers.IO) {
        if (settingRepository.isTipDismissed()) {
            return@withContext false
        }

        if (hasShownTip) {
            return@withContext false
        }

        // The stored count plus one; for example, stored 4 gives 5, a milestone, so the result is
        // true. Once the stored count is 15, the computed 16 exceeds the limit and counting stops.
        val appLaunchCount = settingRepository.getAppLaunchCount() + 1

        if (appLaunchCount > 15) {
            return@withContext false
        }
        AppLogger.i("addAppLaunchCount")
        settingRepository.increaseAppLaunchCount()

        hasShownTip = true

        return@withContext milestones.contains(appLaunchCount)
    }

    companion object {
        private val milestones = listOf(5, 10, 15)
    }
}
