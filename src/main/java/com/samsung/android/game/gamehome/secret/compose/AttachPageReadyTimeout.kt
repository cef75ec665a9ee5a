package com.samsung.android.game.gamehome.secret.compose

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import logging.AppLog

/**
 * Waits out the timeout, then gives up on the page only if PAGE_READY has not arrived.
 */
internal class AttachPageReadyTimeout(private val controller: StellaProfileWebController) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Gives the page ten seconds to report PAGE_READY before giving up on it.
        delay(10000L)
        // PageReadyAction sets pageReady, so an earlier PAGE_READY makes this timeout do nothing.
        if (!controller.pageReady) {
            AppLog.warn("[Stella] PAGE_READY timed out")
            controller.finishPageReady(false)
        }
    }
}
