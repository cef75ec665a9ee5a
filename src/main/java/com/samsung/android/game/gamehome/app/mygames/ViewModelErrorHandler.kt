/*
 * Logs uncaught coroutine exceptions through AppLogger2.logError. It is keyed as a
 * CoroutineExceptionHandler, so placing it in a coroutine context sends those exceptions here.
 */
package com.samsung.android.game.gamehome.app.mygames

import com.samsung.android.game.gamehome.log.logger.AppLogger2
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

internal class ViewModelErrorHandler :
    AbstractCoroutineContextElement(CoroutineExceptionHandler),
    CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        AppLogger2.logError(exception)
    }
}
