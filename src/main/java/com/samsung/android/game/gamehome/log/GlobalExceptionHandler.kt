/*
 * Logs the full stack trace of any uncaught exception through GLog as an error. It then passes the
 * thread and throwable to the default handler that was saved at construction, so the usual crash
 * handling still runs.
 */
package com.samsung.android.game.gamehome.log

import android.app.Application

import com.samsung.android.game.gamehome.log.logger.GLog

import java.io.PrintWriter
import java.io.StringWriter

class GlobalExceptionHandler(val application: Application) : Thread.UncaughtExceptionHandler {

    /**
     * Read once when the instance is constructed, so it holds whatever default handler existed at
     * that moment; if that was null, the crash is only logged.
     */
    private val defaultUncaughtExceptionHandler: Thread.UncaughtExceptionHandler? = Thread.getDefaultUncaughtExceptionHandler()

    override fun uncaughtException(thread: Thread?, throwable: Throwable) {
        val errors = StringWriter()
        throwable.printStackTrace(PrintWriter(errors))

        GLog.e("FATAL EXCEPTION : $errors")

        // Forwarding happens only when a thread is supplied.
        thread?.let {
            defaultUncaughtExceptionHandler?.uncaughtException(thread, throwable)
        }
    }
}
