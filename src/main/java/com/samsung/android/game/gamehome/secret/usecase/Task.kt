package com.samsung.android.game.gamehome.secret.usecase

import kotlinx.coroutines.flow.FlowCollector

/** One run of a use case's work for an event of type [T], emitting its results to [collector]. */
interface Task<T, R> {
    suspend fun doTask(collector: FlowCollector<R>)
}
