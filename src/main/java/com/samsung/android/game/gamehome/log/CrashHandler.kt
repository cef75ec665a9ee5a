/*
 * Logs an uncaught throwable's full stack trace as an error, then hands it on to the default
 * handler captured when this object was built.
 */
package com.samsung.android.game.gamehome.log

import android.app.Application
import com.samsung.android.game.gamehome.log.logger.AppLogger2
import java.io.PrintWriter
import java.io.StringWriter

open class CrashHandler constructor(
    val application: Application
) : Thread.UncaughtExceptionHandler {
    /**
     * This is read once at construction, so a default handler installed later is not forwarded to.
     */
    private val defaultHandler = Thread.getDefaultUncaughtExceptionHandler()

    override fun uncaughtException(thread: Thread?, throwable: Throwable) {
        val writer = StringWriter()
        throwable.printStackTrace(PrintWriter(writer))
        AppLogger2.logError("FATAL EXCEPTION : $writer")
        // Pass the crash on to the handler that was installed before this one
        if (thread != null) {
            // When thread is null, nothing is forwarded.
            defaultHandler?.uncaughtException(thread, throwable)
        }
    }
}
