/*
 * Flow helpers: an ownership check for AbortFlowException, a read of the first non-null element,
 * and a flatMapLatest that wraps each value in a one-item flow.
 */
package com.samsung.android.game.gamehome.utility.extension

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch

fun rethrowIfNotOwner(exception: AbortFlowException, owner: FlowCollector<*>) {
    // Owners are compared by identity, so an abort raised by any other collector, even an equal
    // one, propagates unchanged.
    if (exception.owner !== owner) throw exception
}

/** The same, in the receiver form most callers use. */
@JvmName("rethrowIfNotOwnerOf")
fun AbortFlowException.rethrowIfNotOwner(owner: FlowCollector<*>) = rethrowIfNotOwner(this, owner)

suspend fun <T> Flow<T>.firstResult(): T = first { it != null }

fun <T> Flow<T>.successFlow(): Flow<T> = flatMapLatest {
    flowOf(it)
}
