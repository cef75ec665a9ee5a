package logging

import android.util.Log

/**
 * Log helper; the two-argument info takes its own tag.
 */
object LogUtil {

    private const val TAG = "GameHome"

    @JvmStatic
    fun debug(message: String) {
        Log.d(TAG, message)
    }

    @JvmStatic
    fun info(message: String) {
        Log.i(TAG, message)
    }

    @JvmStatic
    fun info(tag: String, message: String) {
        Log.i(tag, message)
    }

    @JvmStatic
    fun warn(message: String) {
        Log.w(TAG, message)
    }

    @JvmStatic
    fun error(message: String) {
        Log.e(TAG, message)
    }

    /**
     * Appends the error's message to the given prefix and logs it under the given tag.
     */
    @JvmStatic
    fun logError(throwable: Throwable, message: StringBuilder, tag: String) {
        message.append(throwable.message)
        Log.e(tag, message.toString())
    }

    @JvmStatic
    fun logError(throwable: Throwable) {
        Log.e(TAG, throwable.toString(), throwable)
    }

    @JvmStatic
    fun d(message: String) {
        Log.d(TAG, message)
    }

    @JvmStatic
    fun i(message: String) {
        Log.i(TAG, message)
    }

    @JvmStatic
    fun e(message: String?) {
        Log.e(TAG, message.toString())
    }

    @JvmStatic
    fun log(message: String) {
        Log.i(TAG, message)
    }

    /**
     * Logs the name of the calling method.
     */
    @JvmStatic
    fun trace() {
        val caller = Throwable().stackTrace.getOrNull(1)
        Log.v(TAG, caller?.methodName ?: "trace")
    }
}
