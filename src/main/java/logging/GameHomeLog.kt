package logging

import android.util.Log

/**
 * Log of use cases, written under the "GameHome" tag.
 */
object GameHomeLog {

    private const val TAG = "GameHome"

    fun debug(message: String) {
        Log.d(TAG, message)
    }

    fun info(message: String) {
        Log.i(TAG, message)
    }
}
