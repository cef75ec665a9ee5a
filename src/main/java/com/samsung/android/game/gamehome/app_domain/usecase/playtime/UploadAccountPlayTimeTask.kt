/*
 * Uploads the stored game items' play time to the game launcher service and records the outcome in
 * settings. createFlow checks the Boolean parameter first: a migration run always goes ahead,
 * while any other run stops early when uploadThrottle says the interval has not passed. Items with
 * positive total play time are mapped to PlayTime entries and sent in one refreshGames call. A
 * failure saves a dated reason and is rethrown; a success saves timestamps and clears that reason.
 * The flow never emits a value; it only completes or fails.
 */
package com.samsung.android.game.gamehome.app_domain.usecase.playtime

import android.content.Context
import android.content.pm.PackageManager
import app.flow.switching.SettingsRepositoryOps
import com.samsung.android.game.gamehome.account.setting.AccountSettingService
import com.samsung.android.game.gamehome.data.db.app.entity.GameItem
import app.logging.Forest
import com.samsung.android.game.gamehome.data.repository.game.GameRepository
import com.samsung.android.game.gamehome.data.repository.playtime.PlaytimeRepository
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.playtime.PlayTime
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

class UploadAccountPlayTimeTask(
    private val context: Context,
    private val gameItemRepository: GameRepository,
    private val localPlayTimeRepository: PlaytimeRepository,
    private val accountSettingService: AccountSettingService,
    private val serviceRepository: GameLauncherServiceRepository,
    private val settingRepository: SettingsRepositoryOps,
    private val packageManager: PackageManager,
) : UseCase<Boolean, Unit>() {
    private val uploadThrottle = PrefIntervalUtil(settingRepository, UPLOAD_INTERVAL)

    override fun createFlow(param: Boolean): Flow<Unit> = flow<Unit> {
        Forest.info("invoking $this")

        val isMigration = param
        // A migration run (param true) skips the throttle check entirely. When a normal run is
        // skipped, the flow completes with no value and nothing in settings changes.
        if (isMigration.not() && uploadThrottle.isInTime()) {
            Forest.info("update interval not satisfied")
            return@flow
        }

        val allLocalPlayTimeList = gameItemRepository.clearAll()

        // Items with zero or negative play time are dropped. If no item qualifies, the call below
        // is still made, with an empty list.
        val playTimeList = ArrayList(allLocalPlayTimeList.filter { it.totalPlayTime > 0 })
        tryUploadPlayTimeThenRefreshUploadTime(playTimeList)
    }.flowOn(Dispatchers.IO)

    private suspend fun tryUploadPlayTimeThenRefreshUploadTime(
        playTimeList: ArrayList<GameItem>,
    ) {
        val result = runCatching {
            serviceRepository.refreshGames(playTimeList.map { it.toPlayTime() }, false)
        }

        if (result.isFailure) {
            // requireNotNull cannot fail here, because a failed Result always holds its exception.
            val cause = requireNotNull(result.exceptionOrNull())
            Forest.error("upload failed with $cause")
            // The stored reason is the formatted current date, a space, then the exception's text.
            // A later successful upload overwrites it with an empty string.
            settingRepository.setStringPreference(
                "pref_key_last_upload_playtime_failed_reason",
                "${TimeFormatter.formatDate(System.currentTimeMillis())} $cause",
            )
            throw cause
        }

        result.getOrThrow().also {
            val now = System.currentTimeMillis()
            settingRepository.setLongValue(now, "pref_key_timestamp_upload_account_playtime")
            settingRepository.run {
                // The last-upload play time comes from the server response's updateTime. The
                // timestamp key above gets the device clock instead.
                setLastUploadPlaytime(it.updateTime)
                setStringPreference("pref_key_last_upload_playtime_failed_reason", "")
            }
        }
    }

    // The stored game item as the server's play time entry, with UploadTotalPlayTimeTask's fields.
    private fun GameItem.toPlayTime() = PlayTime(
        gamePackageName = packageName,
        gameTitle = gameName ?: "",
        genre = genre ?: "ETC",
        installed = removed != 2,
        totalTime = totalPlayTime,
        lastPlayTime = lastPlayTime,
        installedTime = installTime,
        iconUrl = gameIconUrl,
        isGame = isItemTypeZero(),
    )

    companion object {
        // This is one day, 86,400,000 ms. It is passed to uploadThrottle as the spacing between
        // non-migration uploads.
        private val UPLOAD_INTERVAL = TimeUnit.DAYS.toMillis(1)

    }
}
