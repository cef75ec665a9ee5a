package com.samsung.android.game.gamehome.account.domain

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/** Runs the given blocks one at a time under a shared mutex. */
class SamsungAccountSignInGate {
    private val mutex = Mutex()

    /**
     * Kotlin's Mutex is not reentrant, so calling serialize from inside a block deadlocks.
     */
    suspend fun <T> serialize(block: suspend () -> T): T {
        return mutex.withLock { block() }
    }
}
