package logging

import android.util.Log

/**
 * Debug-time log of the app, written under the "GameHome" tag.
 */
object DebugLog {

    private const val TAG = "GameHome"

    @JvmStatic
    fun print(message: String) {
        Log.d(TAG, message)
    }

    fun debug(message: String) {
        Log.d(TAG, message)
    }

    fun info(message: String) {
        Log.i(TAG, message)
    }

    fun error(message: String) {
        Log.e(TAG, message)
    }

    /**
     * Appends the value to the given prefix and logs the result.
     */
    @JvmStatic
    fun appendAndLog(message: StringBuilder, value: Any?) {
        message.append(value)
        Log.d(TAG, message.toString())
    }
}
