/*
 * Keeps one Discord now-playing model and a three-way observed state; loading data never changes
 * the state, so callers set observedState themselves.
 */
package com.samsung.android.game.gamehome.ui.detail.model

import com.samsung.android.game.gamehome.discord.network.model.DiscordFriendActivity
import com.samsung.android.game.gamehome.discord.ui.main.userstatus.DiscordNowPlay

class DiscordNowPlayItem {
    var discordNowPlay: DiscordNowPlay? = null
    /**
     * Starts at NONE; each query method below tests exactly one state.
     */
    var observedState: DiscordObservedState = DiscordObservedState.NONE

    fun getPackageName(): String? {
        return discordNowPlay?.packageName
    }

    fun setDiscordNowPlayData(discordUserActivities: DiscordFriendActivity?, pkgName: String?) {
        // A null activity or null presences leaves any earlier model in place rather than clearing
        // it.
        if (discordUserActivities != null && discordUserActivities.presences != null) {
            DiscordNowPlay().apply {
                setModel(discordUserActivities, pkgName)
                // Assigned only after setModel returns, so readers never see an unfilled model.
                this@DiscordNowPlayItem.discordNowPlay = this
            }
        }
    }

    fun isDiscordNowPlayNotObserved(): Boolean {
        return observedState == DiscordObservedState.NONE
    }

    fun isEmptyDiscordNowPlayData(): Boolean {
        return observedState == DiscordObservedState.NO_DATA
    }

    val hasDiscordNowPlayData: Boolean
        get() = observedState == DiscordObservedState.HAS_DATA

    enum class DiscordObservedState {
        NONE, NO_DATA, HAS_DATA
    }
}
