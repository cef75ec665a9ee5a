/*
 * Handles a failed event-data request by logging the throwable and then emitting null downstream.
 */
package com.samsung.android.game.gamehome.app.main.toolbar

import com.samsung.android.game.gamehome.gmp.domain.usecase.GetNewEventsDataUseCase
import com.samsung.android.game.gamehome.log.logger.AppLogger2
import kotlinx.coroutines.flow.FlowCollector

class EventMenuErrorHandler {

    suspend fun handle(
        collector: FlowCollector<GetNewEventsDataUseCase.Response?>,
        throwable: Throwable
    ) {
        AppLogger2.error("GetNewEventsData failed: $throwable")
        // The collector sees null as the value in place of the error.
        collector.emit(null)
    }
}
