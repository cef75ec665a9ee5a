/*
 * Waits two seconds, then ends the whole process with status 0.
 */
package com.samsung.android.game.gamehome.app.test

import kotlinx.coroutines.delay
import kotlin.system.exitProcess

suspend fun TestServerFragment.restartProcessDelayed() {
    delay(2 * 1000L)
    exitProcess(0)
}
