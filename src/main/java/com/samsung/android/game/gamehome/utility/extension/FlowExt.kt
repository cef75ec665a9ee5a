/*
 * Collects a flow in a new coroutine of the given scope and runs block for each value; cancelling
 * the returned Job stops the collection.
 */
package com.samsung.android.game.gamehome.utility.extension

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

fun <T> Flow<T>.collectInScope(
    coroutineScope: CoroutineScope,
    block: suspend CoroutineScope.(T) -> Unit
): Job {
    return coroutineScope.launch {
        collect {
            block(this, it)
        }
    }
}
