package com.samsung.android.game.gamehome.discord.ui.main.userstatus

import android.content.res.Resources
import com.samsung.android.game.gamehome.discord.network.model.DiscordFriendActivity
import com.samsung.android.game.gamehome.discord.network.model.DiscordPresence

/**
 * The Discord friends of one game for a "now playing" card: the friends playing it now (a presence
 * with a status), or, when none is, the friends who played it recently.
 */
class DiscordNowPlay {
    var packageName: String? = null
        private set
    var friends: List<DiscordPresence> = emptyList()
        private set

    fun setModel(activity: DiscordFriendActivity, packageName: String?) {
        this.packageName = packageName
        val presences = activity.presences ?: emptyList()
        val online = presences.filter { it.status != null }
        friends = online.ifEmpty { presences }
    }

    fun setModel(res: Resources?, activity: DiscordFriendActivity, packageName: String?) {
        setModel(activity, packageName)
    }

    fun hasOnlinePlayers(): Boolean = friends.any { it.status != null }

    fun getFirstFriendName(): String? = friends.firstOrNull()?.user?.userName
}
