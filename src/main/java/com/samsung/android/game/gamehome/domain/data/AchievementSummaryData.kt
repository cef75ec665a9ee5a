/*
 * Bundles a list of achievement items with one nullable mission item and a nullable last success
 * time.
 */
package com.samsung.android.game.gamehome.domain.data

import com.samsung.android.game.gamehome.data.db.entity.AchievementItem

data class AchievementSummaryData(
    val achievementItemList: List<AchievementItem>,
    val progressMissionItem: AchievementItem.MissionItem?,
    val lastSuccessTime: Long?,
)
