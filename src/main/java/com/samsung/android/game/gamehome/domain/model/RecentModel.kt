/*
 * Immutable record of one app entry with package and item ids, title, type, link, icon URL, play
 * and install times, age rating and game and store flags.
 */
package com.samsung.android.game.gamehome.domain.model

import androidx.annotation.Keep

@Keep
data class RecentModel(
    val packageName: String,
    val itemId: String,
    val title: String,
    val gameType: GameType,
    val link: String,
    val iconUrl: String,
    val lastPlayTime: Long,
    val totalPlayTime: Long,
    val installTime: Long,
    val restrictedAge: Int,
    val isGame: Boolean,
    val isInstantPlay: Boolean,
    val isGalaxyStoreApp: Boolean,
    val isSuspended: Boolean = false,
    val orientation: String = "",
    val company: String = "",
    val utmInfo: String = "",
    val loopBack: String = "",
    val type: HistoryType = HistoryType.MANUAL_IP,
)
