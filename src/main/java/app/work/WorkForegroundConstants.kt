package app.work

import app.work.logger.WorkLogger

/**
 * Shared constants related to Work and Foreground operations
 */
object WorkForegroundConstants {
    private val TAG = WorkLogger.tagWithPrefix("WorkForegroundRunnable")

    const val DEFAULT_ID = 0
}
