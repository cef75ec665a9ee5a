/*
 * Stores each event-data response in the view model and sets the new-events flag from it.
 */
package com.samsung.android.game.gamehome.app.main.toolbar

import com.samsung.android.game.gamehome.gmp.domain.usecase.GetNewEventsDataUseCase
import kotlinx.coroutines.flow.FlowCollector

class EventMenuCollector(
    private val model: MainToolbarViewModel
) : FlowCollector<GetNewEventsDataUseCase.Response?> {

    override suspend fun emit(value: GetNewEventsDataUseCase.Response?) {
        emitEventsData(value)
    }

    suspend fun emitEventsData(data: GetNewEventsDataUseCase.Response?) {
        model.newEventsData.value = data
        // A null response yields false, the same as hasNew being false.
        model.hasNewEvents.value = data?.hasNew == true
    }
}
