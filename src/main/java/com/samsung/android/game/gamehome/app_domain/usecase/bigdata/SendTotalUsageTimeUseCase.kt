/*
 * Reports the total game play time to the big-data logger only once it has grown by at least five
 * minutes over a stored value, or when no earlier data is flagged. execute reads the stored total
 * and the has-data flag from settings, then compares them with the current total from the game
 * item repository. After sending, it saves the sent total through setPreviousUsageTime and sets
 * the flag.
 */
package com.samsung.android.game.gamehome.app_domain.usecase.bigdata

import com.samsung.android.game.gamehome.bigdata.BigDataActionLog
import com.samsung.android.game.gamehome.bigdata.BigDataLogger
import com.samsung.android.game.gamehome.data.repository.game.GameItemRepositoryImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.flow.switching.SettingsRepositoryOps

class SendTotalUsageTimeUseCase(
    private val settingRepository: SettingsRepositoryOps,
    private val gameItemRepository: GameItemRepositoryImpl,
    private val bigData: BigDataLogger,
) {
    suspend fun execute() {
        withContext(Dispatchers.IO) {
            val lastUsageTimeMillis = settingRepository.getLastTotalUsageTimeMillis()
            val hasData = settingRepository.hasPreviousUsageTimeData()

            val usageTime = gameItemRepository.getTotalPlayTimeMillisForBigData()
            val diff = usageTime - lastUsageTimeMillis

            // The threshold is 5 * 60 * 1000 = 300,000 ms. For example, a stored 1,000,000 and a
            // current 1,250,000 give a diff of 250,000, so nothing is sent unless the has-data
            // flag is false.
            if (diff >= (5 * 60 * 1000L) || !hasData) {
                bigData.sendBigDataLog(BigDataActionLog.PLAY_TOTAL, usageTime)
                settingRepository.setPreviousUsageTime(usageTime)
                settingRepository.setHasPreviousUsageTimeData(true)
            }
        }
    }

}
