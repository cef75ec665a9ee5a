/*
 * Times a named stretch of code with the wall clock and writes start, lap and stop lines through
 * GLog.d, each starting with the name and a bar. lap and stop do nothing until start has run: lap
 * measures from the previous lap or from start, while stop measures from start and ends the run.
 * The companion start builds and starts a stopwatch in one call.
 */
package com.samsung.android.game.gamehome.log.utility

import android.annotation.SuppressLint
import com.samsung.android.game.gamehome.log.logger.GLog
import java.util.Locale

class Stopwatch(name: String) {

    private enum class LogType {
        START, LAP, STOP
    }

    private var startTime: Long = 0
    private var lastLapTime: Long = 0
    private val logPrefix: String
    var isRunning: Boolean = false
        private set

    init {
        this.logPrefix = String.format(LOG_PREFIX_FORMAT, name)
    }

    fun start() {
        startTime = currentTime
        lastLapTime = startTime
        isRunning = true
        log(LogType.START, null, 0L)
    }

    /**
     * Logs the time since the previous lap, or since start for the first lap, then moves the lap
     * mark to now.
     */
    fun lap(tag: String? = null) {
        if (isRunning) {
            val currentTime = currentTime
            val elapsedTime = currentTime - lastLapTime
            log(LogType.LAP, tag, elapsedTime)
            lastLapTime = currentTime
        }
    }

    fun stop() {
        if (isRunning) {
            val currentTime = currentTime
            val elapsedTime = currentTime - startTime
            log(LogType.STOP, "total elapsed time", elapsedTime)
            isRunning = false
        }
    }

    private fun log(logType: LogType, tag: String?, elapsedTime: Long) {
        when (logType) {
            LogType.START -> {
                // take(50) applies only to the literal, so "Start " plus 50 dashes is cut to 50
                // characters and the prefix is kept whole.
                val logMessage = logPrefix + "Start $LOG_MESSAGE_DIVIDER".take(50)
                log(logMessage)
                log("$logPrefix$LOG_MESSAGE_HEADER")
                log("$logPrefix$LOG_MESSAGE_DIVIDER")
            }

            LogType.LAP -> log("$logPrefix$LOG_MESSAGE_FORMAT", timeToString(elapsedTime), tag)
            LogType.STOP -> {
                log("$logPrefix$LOG_MESSAGE_DIVIDER")
                val logMessage = "$logPrefix$LOG_MESSAGE_FORMAT"
                log(logMessage, timeToString(elapsedTime), tag)
                log(logPrefix)
            }
        }
    }

    private fun log(format: String, vararg args: Any?) {
        GLog.d(format, *args)
    }

    companion object {
        private const val ELAPSED_TIME_FORMAT = "%02d:%02d.%03d"
        private const val LOG_MESSAGE_HEADER = "elapsed time | tag"
        private const val LOG_MESSAGE_DIVIDER = "--------------------------------------------------"
        private const val LOG_MESSAGE_FORMAT = "%12s | %s"
        private const val LOG_PREFIX_FORMAT = "%s | "

        fun start(name: String): Stopwatch {
            val stopwatch = Stopwatch(name)
            stopwatch.start()
            return stopwatch
        }

        private val currentTime: Long
            get() = System.currentTimeMillis()

        @SuppressLint("DefaultLocale")
        private fun timeToString(elapsedTime: Long): String {
            // For 125430 ms this gives millis 430, seconds 125 and minutes 2, printed as
            // 02:05.430. Minutes do not wrap, so 3600000 ms prints as 60:00.000.
            val millis = elapsedTime % 1000L
            val seconds = elapsedTime / 1000L
            val minutes = seconds / 60
            return String.format(
                Locale.getDefault(), ELAPSED_TIME_FORMAT,
                minutes, seconds % 60, millis,
            )
        }
    }
}
