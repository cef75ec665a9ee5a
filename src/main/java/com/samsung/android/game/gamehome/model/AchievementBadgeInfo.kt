/*
 * Maps mission IDs to their badges over a fixed set of four badges. getBadgeIdByMissionId returns
 * the first badge listing the ID, or null if none does.
 */
package com.samsung.android.game.gamehome.model

class AchievementBadgeInfo private constructor(val badgeId: String, vararg val missionIds: String) {

    companion object {
        val badges = arrayOf(
            AchievementBadgeInfo("A", "A01", "A02"),
            AchievementBadgeInfo("B", "B01", "B02", "B03"),
            AchievementBadgeInfo("C", "C01", "C02", "C03"),
            AchievementBadgeInfo("D", "D01", "D02", "D03"),
        )

        fun getBadgeIdByMissionId(missionId: String): String? {
            return badges.firstOrNull { badge -> badge.missionIds.contains(missionId) }?.badgeId
        }
    }
}
