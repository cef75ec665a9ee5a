/*
 * It has no JvmStatic members, so Java reaches it through INSTANCE or logger. log writes at info
 * level and fine at verbose level.
 */
package logging

import android.util.Log

/**
 * Log of app-level events, written under the "GameHome" tag.
 */
object AppLogger {

    private const val TAG = "GameHome"

    val logger: AppLogger
        get() = this

    fun debug(message: String) {
        Log.d(TAG, message)
    }

    fun info(message: String) {
        Log.i(TAG, message)
    }

    fun log(message: String) {
        Log.i(TAG, message)
    }

    fun error(message: String) {
        Log.e(TAG, message)
    }

    fun fine(message: String) {
        Log.v(TAG, message)
    }
}
