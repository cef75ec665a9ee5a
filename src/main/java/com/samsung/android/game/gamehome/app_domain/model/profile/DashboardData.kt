/*
 * Holds the three parts of a dashboard and compares and hashes them by delegating to each part.
 * Flags such as forced, periodType or checked are left out of those parts' own equality, so they
 * never make two dashboards differ.
 */
package com.samsung.android.game.gamehome.app_domain.model.profile

class DashboardData(
    val commonPlayLogInfo: CommonPlayLogInfo,
    val playGameLogInfo: MyPlayLogSummaryInfo,
    val eachGamePlayLogInfo: EachGamePlayLogInfo,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DashboardData) return false

        if (commonPlayLogInfo != other.commonPlayLogInfo) return false
        if (playGameLogInfo != other.playGameLogInfo) return false
        if (eachGamePlayLogInfo != other.eachGamePlayLogInfo) return false

        return true
    }

    override fun hashCode(): Int {
        var result = commonPlayLogInfo.hashCode()
        result = 31 * result + playGameLogInfo.hashCode()
        result = 31 * result + eachGamePlayLogInfo.hashCode()
        return result
    }

    override fun toString(): String {
        return "DashboardData(commonPlayLogInfo=$commonPlayLogInfo, playGameLogInfo=$playGameLogInfo, eachGamePlayLogInfo=$eachGamePlayLogInfo)"
    }
}
