/*
 * Its JvmStatic members let Java call each level without an instance, and instance returns the
 * object itself. log writes at info level and d at debug level.
 */
package logging

import android.util.Log

/**
 * The app's log: each level goes to android.util.Log under the "GameHome" tag.
 */
object AppLog {

    private const val TAG = "GameHome"

    @JvmStatic
    val instance: AppLog
        get() = this

    @JvmStatic
    fun debug(message: String) {
        Log.d(TAG, message)
    }

    @JvmStatic
    fun info(message: String) {
        Log.i(TAG, message)
    }

    @JvmStatic
    fun warn(message: String) {
        Log.w(TAG, message)
    }

    @JvmStatic
    @JvmOverloads
    fun error(message: String, throwable: Throwable? = null) {
        // With a null throwable, Log.e writes the message alone.
        Log.e(TAG, message, throwable)
    }

    @JvmStatic
    fun log(message: String) {
        Log.i(TAG, message)
    }

    @JvmStatic
    fun d(message: String) {
        Log.d(TAG, message)
    }
}
