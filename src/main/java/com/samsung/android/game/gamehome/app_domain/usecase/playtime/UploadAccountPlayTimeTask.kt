package com.samsung.android.game.gamehome.app_domain.usecase.playtime

import android.content.Context
import app.flow.switching.SettingsRepositoryOps
import com.samsung.android.game.gamehome.data.db.app.entity.GameItem
import app.logging.Forest
import failure.PlayTimeFailureRepository
import com.samsung.android.game.gamehome.data.repository.game.GameItemRepositoryImpl
import com.samsung.android.game.gamehome.settings.util.PrefIntervalUtil
import com.samsung.android.game.gamehome.usecase.UseCase
import com.samsung.android.game.gamehome.utility.extension.successFlow
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.GameLauncherServiceRepository
import com.samsung.android.game.gamehome.util.TimeFormatter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import java.util.concurrent.TimeUnit

/**
 * The parameter marks a migration upload, which ignores the one-day interval between regular
 * uploads.
 */
class UploadAccountPlayTimeTask(
    private val context: Context,
    private val gameItemRepository: GameItemRepositoryImpl,
    private val localPlayTimeRepository: PlayTimeGuidResolver,
    private val serviceRepository: GameLauncherServiceRepository,
    private val settingRepository: SettingsRepositoryOps,
    private val playTimeFailureRepository: PlayTimeFailureRepository,
) : UseCase<Boolean, Unit>() {
    private val uploadThrottle = PrefIntervalUtil(settingRepository, UPLOAD_INTERVAL)

    override fun createFlow(param: Boolean): Flow<Unit> = flow<Unit> {
        Forest.info("invoking $this")

        val isMigration = param
        if (isMigration.not() && uploadThrottle.isAvailable.not()) {
            Forest.info("update interval not satisfied")
            return@flow
        }

        val allLocalPlayTimeList = gameItemRepository.getAllItems()

        // Only items with valid play time are sent.
        val playTimeList = ArrayList(allLocalPlayTimeList.filter { it.isValidPlayTime })
        tryUploadPlayTimeThenRefreshUploadTime(playTimeList)
    }.flowOn(Dispatchers.IO)

    private suspend fun tryUploadPlayTimeThenRefreshUploadTime(
        playTimeList: ArrayList<GameItem>,
    ) {
        val result = runCatching {
            serviceRepository.refreshGames(playTimeList, false)
        }

        // The failure time and cause are stored for display. The throttle timestamp is left
        // unchanged, so the next call may retry at once.
        if (result.isFailure) {
            val cause = requireNotNull(result.exceptionOrNull())
            Forest.error("upload failed with $cause")
            settingRepository.setStringPreference(
                "pref_key_last_upload_playtime_failed_reason",
                "${TimeFormatter.formatTime(System.currentTimeMillis())} $cause",
            )
            throw cause
        }

        // Only a successful upload restarts the interval, stores the returned play time and clears
        // the stored failure reason.
        result.getOrThrow().also {
            val now = System.currentTimeMillis()
            uploadThrottle.updateTimestamp(now)
            settingRepository.run {
                setLastUploadPlaytime(it)
                setStringPreference("pref_key_last_upload_playtime_failed_reason", "")
            }
        }
    }

    companion object {
        /**
         * One day is 86,400,000 ms.
         */
        private val UPLOAD_INTERVAL = TimeUnit.DAYS.toMillis(1)

    }
}
