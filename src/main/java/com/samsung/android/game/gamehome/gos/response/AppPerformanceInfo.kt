/*
 * Describes an app's performance settings: frame rate, performance level and resolution, each with
 * an availability flag. Resolution checks and changes need a Context. The companion holds the
 * frame bounds and the keys and type values for the settings.
 */
package com.samsung.android.game.gamehome.gos.response

import android.content.Context

import com.samsung.android.game.gamehome.gos.define.PerformanceMode

interface AppPerformanceInfo {
    var frame: Float
    val isFrameAvailable: Boolean
    var performanceLevel: PerformanceMode
    val isPerformanceAvailable: Boolean
    val packageName: String

    fun isResolutionAvailable(context: Context): Boolean
    val isLowResolution: Boolean
    fun setResolution(context: Context, toLow: Boolean)
    fun adjustValuesDependsOnCoverage(context: Context)

    companion object {
        // The frame range runs from 15 to 60 in steps of 5, which gives 10 values: 15, 20, and so
        // on up to 60.
        const val MIN_FRAME = 15f
        const val MAX_FRAME = 60f
        const val STEP_FRAME = 5f

        const val RESOLUTION_TYPE_KEY = "resolution_type"
        const val RESOLUTION_TYPE_LOW = 3
        const val RESOLUTION_TYPE_DEFAULT = 1
        // NONE is -1, which differs from both real resolution types, 1 and 3.
        const val RESOLUTION_TYPE_NONE = -1

        const val DFS_KEY = "dfs"
        const val DSS_KEY = "dss"

        const val MODE_KEY = "mode"
    }
}
