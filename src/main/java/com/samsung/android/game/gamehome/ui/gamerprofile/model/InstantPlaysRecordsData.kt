/*
 * Holds a user's instant-play score list, where a null or empty list counts as no data.
 */
package com.samsung.android.game.gamehome.ui.gamerprofile.model

import com.samsung.android.game.gamehome.network.gamelauncher.model.user.UserScoresResponse

class InstantPlaysRecordsData(
    val scoreList: List<UserScoresResponse.Score>?
) {
    var isInProgress: Boolean = false
    fun hasData() = !scoreList.isNullOrEmpty()
}
