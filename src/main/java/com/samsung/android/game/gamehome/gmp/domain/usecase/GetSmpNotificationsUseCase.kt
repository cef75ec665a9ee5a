package com.samsung.android.game.gamehome.gmp.domain.usecase

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import app.logging.Forest
import com.samsung.android.game.gamehome.gmp.domain.data.GmpLocalRepository
import com.samsung.android.game.gamehome.gmp.domain.model.SmpNotificationData
import kotlinx.coroutines.flow.emitAll
import java.util.concurrent.TimeUnit

class GetSmpNotificationsUseCase(private val smpProvider: GmpLocalRepository) {

    companion object {
        /**
         * 30 days × 86,400,000 ms = 2,592,000,000 ms.
         */
        val THIRTY_DAYS_MILLIS = TimeUnit.DAYS.toMillis(30)
    }

    /**
     * Emits the stored notifications (the local repository's flow, which the graph hands in). If
     * it throws, the error is logged and the flow completes.
     */
    operator fun invoke(): Flow<List<SmpNotificationData>> {
        return flow { emitAll(smpProvider.getNotifications()) }
            .catch { Forest.error(it) }
            .flowOn(Dispatchers.IO)
    }
}
