/*
 * Turns a stream of trigger events into one data flow: emit pushes a parameter, and the flow
 * returned by invoke switches to a fresh createFlow for the latest parameter, logging the start,
 * each item and any failure. The flow is built once and cached, so later invoke calls only emit
 * their event and return the same instance.
 */
package com.samsung.android.game.gamehome.usecase

import event.UseCaseEvent
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import com.samsung.android.game.gamehome.log.logger.Logger

abstract class UseCase<EventModel, DataModel> {

    protected abstract fun createFlow(event: EventModel): Flow<DataModel>

    val tag = "${javaClass.simpleName}[${hashCode().toString(16).uppercase()}]"

    /**
     * A replay of one lets a late collector start from the last trigger; with DROP_OLDEST, tryEmit
     * never fails and a newer trigger replaces an unconsumed one.
     */
    private val events = MutableSharedFlow<UseCaseEvent<EventModel>>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    private var cachedFlow: Flow<DataModel>? = null

    @OptIn(ExperimentalCoroutinesApi::class)
    operator fun invoke(
        event: EventModel? = null,
    ): Flow<DataModel> {
        cachedFlow?.let { flow ->
            event?.let { emit(it) }
            return flow
        }
        event?.let { emit(it) }
        return events
            .flatMapLatest {
                createFlow(it.param)
            }
            .onStart {
                Logger.debug("$tag STARTED")
            }
            .onEach {
                Logger.debug("$tag $it")
            }
            .onCompletion { cause ->
                if (cause != null) {
                    Logger.debug("$tag EXCEPTION $cause")
                }
            }
            .also {
                cachedFlow = it
            }
    }

    fun emit(param: EventModel) {
        val event = UseCaseEvent(param)
        Logger.debug("$tag TRIGGERED by $param")
        events.tryEmit(event)
    }
}
