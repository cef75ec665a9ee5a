/*
 * Mutable record of one mission's success time and status; status 1 counts as success.
 */
package com.samsung.android.game.gamehome.data.model.gamification

import androidx.annotation.Keep

@Keep
data class MissionData(
    val missionId: String,
    var successTime: Long,
    var missionStatus: Int
) {
    fun isSuccess() = missionStatus == 1
}
