/*
 * Streams stored notifications from the repository, dropping ones older than 30 days and emitting
 * the rest sorted by timestamp; when stale entries exist, it saves the trimmed list instead of
 * emitting for that batch.
 */
package com.samsung.android.game.gamehome.gmp.domain.usecase

import com.samsung.android.game.gamehome.gmp.domain.data.GmpRepository
import com.samsung.android.game.gamehome.gmp.domain.model.GmpNotification
import com.samsung.android.game.gamehome.log.logger.AppLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import java.util.concurrent.TimeUnit

class GetGmpNotificationsUseCase(private val gmpProvider: GmpRepository) {
    private val retentionMillis = TimeUnit.DAYS.toMillis(30)

    operator fun invoke(): Flow<List<GmpNotification>> = flow {
        gmpProvider.notifications().collect { notifications ->
            val now = System.currentTimeMillis()
            // An entry aged exactly 30 days fails the strict less-than check and is dropped.
            val filtered = notifications.filter { now - it.timestamp < retentionMillis }
            // DB auto-cleanup일 경우 save 실행하여 DB 갱신
            if (filtered.size != notifications.size) {
                // Nothing is emitted for this batch.
                gmpProvider.save(filtered)
            } else {
                // timestamp을 기반으로 정렬
                emit(notifications.sortedBy { it.timestamp })
            }

        }
    }.catch {
        AppLogger.error(it)
        // Any failure ends the flow with a single empty list.
        emit(emptyList())
    }.flowOn(Dispatchers.IO)
}
