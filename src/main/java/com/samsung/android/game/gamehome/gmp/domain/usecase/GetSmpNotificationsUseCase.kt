package com.samsung.android.game.gamehome.gmp.domain.usecase

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import app.logging.Forest
import smp.SmpProvider
import java.util.concurrent.TimeUnit

class GetSmpNotificationsUseCase(private val smpProvider: SmpProvider) {

    companion object {
        /**
         * 30 days × 86,400,000 ms = 2,592,000,000 ms.
         */
        val THIRTY_DAYS_MILLIS = TimeUnit.DAYS.toMillis(30)
    }

    /**
     * Emits once. If getNotifications throws, the error is logged and the flow completes with no
     * value.
     */
    operator fun invoke(): Flow<SmaxResponse> {
        return flow { emit(smpProvider.getNotifications()) }
            .catch { Forest.error(it) }
            .flowOn(Dispatchers.IO)
    }
}
