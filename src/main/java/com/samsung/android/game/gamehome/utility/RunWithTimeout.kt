package com.samsung.android.game.gamehome.utility

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Runs the suspending block on the calling thread and waits at most timeoutMillis for it;
 * returns null when the time runs out.
 */
fun <T> runWithTimeout(timeoutMillis: Long, block: suspend CoroutineScope.() -> T): T? =
    runBlocking { withTimeoutOrNull(timeoutMillis, block) }
