/*
 * Reports analytics events for the game performance screen through BigData, with each function
 * sending one LogData.GamePerformance event. Enum and boolean inputs are mapped to fixed text
 * labels before logging. logApply and logIndividualGameSettings pass the label as an extra
 * argument to logEvent, while logGameDetail builds a keyed event with the package name. The three
 * public mode-status constants are also read by PerformanceDetailLogger.
 */
package com.samsung.android.game.gamehome.ui.performance

import android.app.Activity

import com.samsung.android.game.gamehome.bigdata.BigData
import com.samsung.android.game.gamehome.bigdata.LogData
import com.samsung.android.game.gamehome.gos.define.PerformanceMode

@Suppress("unused")
object PerformanceLogger {

    /**
     * Labels for the individual-game-settings toggle state.
     */
    private const val PERFORMANCE_INDIVIDUAL_GAME_SETTINGS_DETAIL_OFF = "OFF"
    private const val PERFORMANCE_INDIVIDUAL_GAME_SETTINGS_DETAIL_ON = "ON"
    /**
     * Labels sent by logApply; their text matches the public status constants below.
     */
    private const val PERFORMANCE_APPLY_DETAIL_SAVE_POWER = "SavePower"
    private const val PERFORMANCE_APPLY_DETAIL_NORMAL = "NormalPerformance"
    private const val PERFORMANCE_APPLY_DETAIL_HIGH = "HighPerformance"
    /**
     * Public so PerformanceDetailLogger can send the same labels; changing them changes what both
     * loggers send.
     */
    const val PERFORMANCE_DETAIL_PERFORMANCE_MODE_STATUS_SAVE_POWER = "SavePower"
    const val PERFORMANCE_DETAIL_PERFORMANCE_MODE_STATUS_NORMAL = "NormalPerformance"
    const val PERFORMANCE_DETAIL_PERFORMANCE_MODE_STATUS_HIGH = "HighPerformance"

    @JvmStatic
    fun logPageOpen(activity: Activity) {
        BigData.setCurrentScreen(activity, LogData.GamePerformance)
        BigData.logEvent(LogData.GamePerformance.PageOpen)
    }

    @JvmStatic
    fun logApply(performanceMode: PerformanceMode) {
        // Any mode other than SAVE_POWER and NORMAL is logged as HighPerformance.
        val param = when (performanceMode) {
            PerformanceMode.SAVE_POWER -> PERFORMANCE_APPLY_DETAIL_SAVE_POWER
            PerformanceMode.NORMAL -> PERFORMANCE_APPLY_DETAIL_NORMAL
            else -> PERFORMANCE_APPLY_DETAIL_HIGH
        }
        BigData.logEvent(LogData.GamePerformance.Apply, param)
    }

    @JvmStatic
    fun logGameDetail(packageName: String, performanceMode: PerformanceMode) {
        val performanceDetail = when(performanceMode) {
            PerformanceMode.SAVE_POWER -> PERFORMANCE_DETAIL_PERFORMANCE_MODE_STATUS_SAVE_POWER
            PerformanceMode.NORMAL -> PERFORMANCE_DETAIL_PERFORMANCE_MODE_STATUS_NORMAL
            else -> PERFORMANCE_DETAIL_PERFORMANCE_MODE_STATUS_HIGH
        }
        // Sent under the key PerformanceModeStatus, the same key PerformanceDetailLogger uses.
        BigData.with(LogData.GamePerformance.GameDetails).putPackageName(packageName)
            .put("PerformanceModeStatus", performanceDetail).logEvent()
    }

    @JvmStatic
    fun logIndividualGameSettings(isChecked: Boolean) {
        val param = when (isChecked) {
            true -> PERFORMANCE_INDIVIDUAL_GAME_SETTINGS_DETAIL_ON
            false -> PERFORMANCE_INDIVIDUAL_GAME_SETTINGS_DETAIL_OFF
        }
        BigData.logEvent(LogData.GamePerformance.IndividualGameSettings, param)
    }

    @JvmStatic
    fun logNavigationUp() {
        BigData.logEvent(LogData.GamePerformance.NavigateUp)
    }

    @JvmStatic
    fun logCancel() {
        BigData.logEvent(LogData.GamePerformance.Cancel)
    }

    @JvmStatic
    fun logOk() {
        BigData.logEvent(LogData.GamePerformance.OK)
    }
}
