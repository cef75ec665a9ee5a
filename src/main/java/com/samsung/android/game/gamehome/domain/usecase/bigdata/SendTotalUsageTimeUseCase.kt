/*
 * Sends each played game's total play time to the analytics logger at most once per calendar day,
 * running on the IO dispatcher. The stored last-send time gates the run, and a new send time is
 * recorded before any data is read. Played game items then become log events sent in batches.
 */
package com.samsung.android.game.gamehome.domain.usecase.bigdata

import com.samsung.android.game.gamehome.bigdata.BigData
import com.samsung.android.game.gamehome.data.repository.game.GameItemRepository
import com.samsung.android.game.gamehome.network.gamelauncher.model.log.TotalPlayTimeLogRequestBody
import com.samsung.android.game.gamehome.settings.respository.SettingRepository
import com.samsung.android.game.gamehome.utility.TimeUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SendTotalUsageTimeUseCase(
    private val settingRepository: SettingRepository,
    private val gameItemRepository: GameItemRepository,
    private val bigData: BigData
) {
    suspend operator fun invoke() = withContext(Dispatchers.IO) {
        // Send at most once a day
        if (TimeUtils.isToday(settingRepository.getLastSendTime())) {
            return@withContext
        }

        // Recording the send time before reading or sending means an exception below does not undo
        // it.
        settingRepository.updateLastSendTime()

        val gameItems = gameItemRepository.getGameItems()
        val logEvents = gameItems
            .filter {
                it.isPlayed()
            }.mapTo(mutableListOf()) {
                TotalPlayTimeLogRequestBody.LogEvent(it.id.toString(), it.playTime)
            }

        // Batches hold at most 20 events: 45 played games give three calls of 20, 20 and 5, and no
        // played games give no call.
        logEvents.chunked(TOTAL_PLAY_TIME_LOG_REQUEST_MAX).forEach {
            bigData.sendTotalPlayTimeLog(it)
        }
    }

    companion object {
        private const val TOTAL_PLAY_TIME_LOG_REQUEST_MAX = 20
    }
}
