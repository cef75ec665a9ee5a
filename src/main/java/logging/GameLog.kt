/*
 * Wraps android.util.Log so each call writes under one shared tag; d and debug, and e(String) and
 * error, log identically, and e(Throwable) also prints the stack trace.
 */
package logging

import android.util.Log

/**
 * Log of game-related flows, written under the "GameHome" tag.
 */
object GameLog {

    private const val TAG = "GameHome"

    fun d(message: String) {
        Log.d(TAG, message)
    }

    fun debug(message: String) {
        Log.d(TAG, message)
    }

    fun info(message: String) {
        Log.i(TAG, message)
    }

    fun e(message: String) {
        Log.e(TAG, message)
    }

    fun e(throwable: Throwable) {
        Log.e(TAG, throwable.toString(), throwable)
    }

    fun error(message: String) {
        Log.e(TAG, message)
    }

    fun warn(message: String) {
        Log.w(TAG, message)
    }
}
