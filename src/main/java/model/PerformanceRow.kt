package model

import com.samsung.android.game.gamehome.gos.response.AppPerformanceInfo

/** A row of the performance list (app/performance/PerformanceFragment): an installed game and its own performance settings. */
data class PerformanceRow(val app: AppPerformanceInfo)
