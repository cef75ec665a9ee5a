package app.work

import androidx.work.Logger

/**
 * Shared constants related to Work and Foreground operations
 */
object WorkForegroundConstants {
    private val TAG = Logger.tagWithPrefix("WorkForegroundRunnable")

    const val DEFAULT_ID = 0
}
