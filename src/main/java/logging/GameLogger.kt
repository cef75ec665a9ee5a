package logging

import android.util.Log

/**
 * Log of game launch flows, written under the "GameHome" tag.
 */
object GameLogger {

    private const val TAG = "GameHome"

    fun debug(message: String) {
        Log.d(TAG, message)
    }

    fun info(message: String) {
        Log.i(TAG, message)
    }

    fun error(message: String) {
        Log.e(TAG, message)
    }

    fun error(throwable: Throwable) {
        Log.e(TAG, throwable.toString(), throwable)
    }

    fun errorMessage(message: String) {
        Log.e(TAG, message)
    }
}
