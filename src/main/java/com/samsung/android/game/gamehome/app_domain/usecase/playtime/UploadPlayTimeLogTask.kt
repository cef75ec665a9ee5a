/*
 * Builds a one-shot flow that, under a mutex, finds the latest end time among recent usage items
 * for the game repository's packages and stores it as the new upload timestamp. It then emits
 * whether that step produced a value. Before filtering, usage items that fail a validity check are
 * removed from the usage repository. The stored timestamp bounds which items the next run
 * considers, so runs must not overlap.
 */
package com.samsung.android.game.gamehome.app_domain.usecase.playtime

import com.samsung.android.game.gamehome.account.setting.AccountSettingService
import com.samsung.android.game.gamehome.data.repository.game.GameRepository
import com.samsung.android.game.gamehome.usecase.UseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withTimeoutOrNull
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.GameLauncherServiceRepository
import app.logging.Forest
import app.flow.switching.SettingsRepositoryOps
import com.samsung.android.game.gamehome.data.repository.usage.UsageRepository as StellaActivityStore
import com.samsung.android.game.gamehome.data.db.app.entity.UsageItem
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class UploadPlayTimeLogTask(
    private val gameLauncherServiceRepository: GameLauncherServiceRepository,
    private val usageItemRepository: StellaActivityStore,
    private val accountSettingService: AccountSettingService,
    private val settingRepository: SettingsRepositoryOps,
    private val gameItemRepository: GameRepository,
) : UseCase<String, Boolean>() {

    /**
     * Makes runs take turns, so two collections never read and advance uploadTimestamp at once. A
     * second collector suspends until the first one releases the lock.
     */
    private val mutex: Mutex = Mutex()

    /**
     * Last accepted end time in epoch milliseconds. It starts at 0, so the first run considers
     * every item in the window. It changes only when a run returns a value, and that value is
     * never smaller than the current one.
     */
    @Volatile
    private var uploadTimestamp: Long = 0

    override fun createFlow(param: String): Flow<Boolean> {
        return flow {
            val start = System.currentTimeMillis()
            Forest.info("start uploading")
            var isUploadSuccess = false

            mutex.withLock {
                // 1. 서버로 업로드 시도
                val result = try {
                    // Five minutes, which is 300,000 ms. On timeout this yields null, so the
                    // timestamp stays unchanged and false is emitted.
                    withTimeoutOrNull(5 * 60 * 1000L) {
                        forceUpload(param)
                    }
                } catch (e: Exception) {
                    // Failures are logged and mapped to null, so the flow emits false instead of
                    // failing.
                    Forest.error("exception in upload task", e)
                    Forest.error(e)
                    null
                }

                // 2. 업로드 성공 시 타임스탬프 갱신
                result?.let { time ->
                    uploadTimestamp = time
                    Forest.info("uploaded : ${uploadTimestamp.toYMDHMS()}")
                    isUploadSuccess = true
                }
            }

            // 4. 완료 로그 및 결과 반환
            val duration = System.currentTimeMillis() - start
            Forest.info("finish uploading result : [$isUploadSuccess], elapsed : ${duration}ms")

            // Exactly one value is emitted per collection, after the lock has been released.
            emit(isUploadSuccess)
        }.flowOn(Dispatchers.Default)
    }

    /**
     * Returns the current timestamp unchanged when no target item exists, otherwise the largest
     * endTime among the target items. For example, uploadTimestamp 1000 with targets ending at
     * 1500 and 2000 returns 2000. The argument is only written to the log.
     */
    private suspend fun forceUpload(corpIdFilePath: String?): Long {
        val gamePackages = gameItemRepository.clearAll().map { it.packageName }.toSet()
        val gameUsageList = getUploadTargetItemList(gamePackages, uploadTimestamp)
        val msg = StringBuilder()

        msg.append("forceUpload\n")
        msg.append("corpIdFilePath is '").append(corpIdFilePath).append("'\n")
        msg.append("uploadTimestamp is ").append(uploadTimestamp.toYMDHMS())
        val lastLogUploadTimeStamp = if (gameUsageList.isEmpty()) {
            msg.append(" (none)\n")
            uploadTimestamp
        } else {
            val now = System.currentTimeMillis() + (60 * 1000) // 현재 시각 + 1분
            msg.append("\n\t")
            // The log shows each package name cut to five characters. The filter applies the same
            // one-minute tolerance on end time that was used when the list was built.
            val result = gameUsageList
                .onEach { msg.append(it.packageName.substring(0, 5)).append("*").append(it.beginTime.toYMDHMS()).append(" - ").append(it.endTime.toYMDHMS()).append("\n\t") }
                .filter { it.beginTime < it.endTime && it.endTime <= now }
                .maxOf { it.endTime }
            msg.append(result.toYMDHMS())
            result
        }

        Forest.debug("StellaTest : $msg")
        return lastLogUploadTimeStamp
    }

    /**
     * Splits all usage items into valid ones (begin before end, end at most one minute past now)
     * and the rest, and deletes the rest from the repository. Valid items are kept only if their
     * package is in userGameList, they ended after uploadTimestamp and they ended no earlier than
     * the cutoff.
     */
    private suspend fun getUploadTargetItemList(userGameList: Set<String>, uploadTimestamp: Long): List<UsageItem> {
        // Items that ended more than 30 days before now are skipped.
        val maxDayCount = 30
        val now = System.currentTimeMillis()
        // The cutoff uses calendar subtraction, which keeps the same wall-clock time. For example,
        // now on March 31 gives March 1 at the same hour.
        val day365ms = Calendar.getInstance().also { it.timeInMillis = now }.apply { add(Calendar.DAY_OF_YEAR, -maxDayCount) }.timeInMillis

        return usageItemRepository.clearAll()
            .partition { it.beginTime < it.endTime && it.endTime <= now + 60000 }
            .also {
                if (it.second.isNotEmpty()) {
                    Forest.error("delete invalid usage items ${it.second.size}")
                    usageItemRepository.removeAll(it.second)
                }
            }
            .first
            .filter { userGameList.contains(it.packageName) }
            .filter { it.endTime > uploadTimestamp && it.endTime >= day365ms }
    }

    /**
     * Formats epoch milliseconds in the default time zone, with milliseconds and the zone offset,
     * for logging. A new formatter is created on each call.
     */
    private fun Long.toYMDHMS(): String {
        val time = Date(this)
        return SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS Z", Locale.US).format(time)
    }
}
