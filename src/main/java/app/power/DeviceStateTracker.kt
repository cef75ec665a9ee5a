/*
 * Callers set the flags and then call updateState, which logs an open (1) or a close (0) only when
 * the combined condition changes.
 */
package app.power

import stella.client.ServerLogger

class DeviceStateTracker(
    val logger: ServerLogger,
) {
    var isPending: Boolean = false
    var isRunning: Boolean = false
    var isAllowed: Boolean = false
    var isActive: Boolean = false

    fun updateState() {
        val shouldBeActive = isRunning && isAllowed && logger.isLoggingEnabled()

        if (isActive == shouldBeActive) return  // No change

        if (shouldBeActive) {
            // Activation holds only if the log call returns true; otherwise isActive stays false
            // and the next updateState tries again.
            isActive = if (logger.isLoggingEnabled()) logger.logPageOpenClose(1) else false
        } else {
            isActive = false
            logger.logPageOpenClose(0)
        }
    }
}
