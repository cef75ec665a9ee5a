/*
 * Bundles the common, summary and per-game play log data into one value.
 */
package app.model.profile

data class DashboardData(
    val commonPlayLogInfo: CommonPlayLogInfo,
    val playGameLogInfo: MyPlayLogSummaryInfo,
    val eachGamePlayLogInfo: EachGamePlayLogInfo
)
