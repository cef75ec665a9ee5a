/*
 * Reports analytics events for the per-game settings screen through BigData. Each function sends
 * one event under LogData.IndividualGameSettings. logApplyOk also turns the chosen mode and the
 * low-resolution flag into text labels and attaches them to the event with the package name and
 * fps value. The mode labels come from PerformanceLogger's public constants, so both loggers
 * report modes with the same strings.
 */
package com.samsung.android.game.gamehome.ui.performance

import android.app.Activity

import com.samsung.android.game.gamehome.bigdata.BigData
import com.samsung.android.game.gamehome.bigdata.LogData
import com.samsung.android.game.gamehome.gos.define.PerformanceMode

object PerformanceDetailLogger {

    /**
     * Text values sent under the LowResolution key.
     */
    private const val PERFORMANCE_DETAIL_LOW_RESOLUTION_OFF = "OFF"
    private const val PERFORMANCE_DETAIL_LOW_RESOLUTION_ON = "ON"

    @JvmStatic
    fun logPageOpen(activity: Activity) {
        BigData.setCurrentScreen(activity, LogData.IndividualGameSettings)
        BigData.logEvent(LogData.IndividualGameSettings.PageOpen)
    }

    @JvmStatic
    fun logNavigateUp() {
        BigData.logEvent(LogData.IndividualGameSettings.NavigateUp)
    }

    @JvmStatic
    fun logApplyOk(packageName: String, performanceMode: PerformanceMode, lowResolution: Boolean, fps: Float) {
        // SAVE_POWER and NORMAL have their own labels; any other mode is reported as
        // HighPerformance.
        val modeStatus = when (performanceMode) {
            PerformanceMode.SAVE_POWER -> PerformanceLogger.PERFORMANCE_DETAIL_PERFORMANCE_MODE_STATUS_SAVE_POWER
            PerformanceMode.NORMAL -> PerformanceLogger.PERFORMANCE_DETAIL_PERFORMANCE_MODE_STATUS_NORMAL
            else -> PerformanceLogger.PERFORMANCE_DETAIL_PERFORMANCE_MODE_STATUS_HIGH
        }
        val lowResolutionStatus = when (lowResolution) {
            true -> PERFORMANCE_DETAIL_LOW_RESOLUTION_ON
            false -> PERFORMANCE_DETAIL_LOW_RESOLUTION_OFF
        }
        // Builds one event with four key-value pairs and sends it with logEvent; fps is passed as
        // the Float given.
        BigData.with(LogData.IndividualGameSettings.ApplyOK)
            .putPackageName(packageName)
            .put("PerformanceModeStatus", modeStatus)
            .put("LowResolution", lowResolutionStatus)
            .put("MaximumFPS", fps)
            .logEvent()
    }

    @JvmStatic
    fun logApplyCancel() {
        BigData.logEvent(LogData.IndividualGameSettings.ApplyCancel)
    }
}
