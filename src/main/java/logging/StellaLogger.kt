package logging

import android.util.Log

/**
 * Log of the Stella features, written under the "GameHome" tag.
 */
object StellaLogger {

    private const val TAG = "GameHome"

    fun warn(message: String) {
        Log.w(TAG, message)
    }

    fun error(message: String, throwable: Throwable?) {
        Log.e(TAG, message, throwable)
    }
}
