/*
 * Logs the stack trace of any uncaught throwable, then forwards it to the handler that was the
 * default when this instance was created.
 */
package app.log

import android.app.Application
import app.logging.Forest
import java.io.PrintWriter
import java.io.StringWriter

open class CrashHandler(
    val application: Application
) : Thread.UncaughtExceptionHandler {

    val defaultHandler: Thread.UncaughtExceptionHandler? =
        Thread.getDefaultUncaughtExceptionHandler()

    override fun uncaughtException(thread: Thread?, throwable: Throwable) {
        val sw = StringWriter()
        throwable.printStackTrace(PrintWriter(sw))
        val stackTraceString = sw.toString()
        Forest.error("FATAL EXCEPTION : $stackTraceString")
        if (thread != null) {
            // Forwarding is skipped for a null thread, because the default handler expects a
            // non-null one.
            defaultHandler?.uncaughtException(thread, throwable)
        }
    }
}
