package com.samsung.android.game.gamehome.utility.extension

import com.samsung.android.game.gamehome.utility.model.LoadState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.last

/**
 * 흐름이 끝날 때까지 수집하며, [LoadState.Loading] 값은 건너뛰고 [LoadState.Success] 값은 무시한다.
 * [LoadState.Error] 를 만나면 그 예외를 던진다.
 */
suspend fun <T> Flow<LoadState<T>>.awaitSuccess() {
    successFlow().collect()
}

/** Collects to the end and returns the last success's data; an Error throws its exception. */
suspend fun <T> Flow<LoadState<T>>.collectSuccess(): T {
    return successFlow().last()
}

suspend fun <T> Flow<LoadState<T>>.awaitFirstNonLoading(): LoadState<T> {
    // This throws NoSuchElementException if the flow completes having emitted only Loading.
    return first { it !is LoadState.Loading }
}

fun AbortFlowException.rethrowUnlessOwner(owner: FlowCollector<*>) {
    // The check is by identity, so an abort raised for a different collector keeps propagating.
    if (this.owner !== owner) {
        throw this
    }
}

fun <T> Flow<LoadState<T>>.successFlow(): Flow<T> {
    // A new upstream state cancels the inner flow of the previous one. An Error ends the whole
    // flow by throwing.
    return flatMapLatest {
        flow<T> {
            when (it) {
                is LoadState.Error -> throw it.exception
                is LoadState.Loading -> {
                }
                is LoadState.Success -> emit(it.data)
            }
        }
    }
}
