/*
 * Forwards each call to android.util.Log under one shared tag; many names are aliases (d/debug,
 * info/logInfo/log, warn/w, e/error), and @JvmStatic lets Java callers reach them as static
 * methods.
 */
package logging

import android.util.Log

/**
 * Short-form log of the app (d/e beside debug/error), written under the "GameHome" tag.
 */
object Logger {

    private const val TAG = "GameHome"

    @JvmStatic
    fun d(message: String) {
        Log.d(TAG, message)
    }

    @JvmStatic
    fun debug(message: String) {
        Log.d(TAG, message)
    }

    @JvmStatic
    fun info(message: String) {
        Log.i(TAG, message)
    }

    @JvmStatic
    fun logInfo(message: String) {
        Log.i(TAG, message)
    }

    @JvmStatic
    fun log(message: String) {
        Log.i(TAG, message)
    }

    @JvmStatic
    fun warn(message: String) {
        Log.w(TAG, message)
    }

    @JvmStatic
    fun e(message: String) {
        Log.e(TAG, message)
    }

    @JvmStatic
    fun e(throwable: Throwable) {
        // The line is the throwable's toString (class name and message), and passing the throwable
        // makes logcat print its stack trace too.
        Log.e(TAG, throwable.toString(), throwable)
    }

    @JvmStatic
    fun e(message: String, throwable: Throwable) {
        Log.e(TAG, message, throwable)
    }

    @JvmStatic
    fun error(message: String) {
        Log.e(TAG, message)
    }

    @JvmStatic
    fun error(throwable: Throwable) {
        Log.e(TAG, throwable.toString(), throwable)
    }

    @JvmStatic
    fun d(throwable: Throwable) {
        // Unlike e and error, this throwable form logs at debug level.
        Log.d(TAG, throwable.toString(), throwable)
    }

    @JvmStatic
    fun w(message: String) {
        Log.w(TAG, message)
    }

    /**
     * Logs the name of the calling method.
     */
    @JvmStatic
    fun trace() {
        // Element 0 of a fresh stack trace is trace itself, so element 1 is its caller; on a
        // shorter trace getOrNull gives null and the line reads trace.
        val caller = Throwable().stackTrace.getOrNull(1)
        Log.v(TAG, caller?.methodName ?: "trace")
    }

    @JvmStatic
    fun logError(throwable: Throwable) {
        Log.e(TAG, throwable.toString(), throwable)
    }
}
