/*
 * Declares the Discord operations the data layer relies on: reporting a package's status, which
 * returns rate-limit details, and fetching the profile, recent activities and friends' activities,
 * each wrapped in Result.
 */
package com.samsung.android.game.gamehome.discord.data

import com.samsung.android.game.gamehome.discord.network.Result
import com.samsung.android.game.gamehome.discord.network.model.DiscordFriendActivity
import com.samsung.android.game.gamehome.discord.network.model.DiscordProfile
import com.samsung.android.game.gamehome.discord.network.model.DiscordRecents

interface DiscordActionManager {
    fun reportPackageStatusImpl(aPkgName: String, status: String): DiscordReportStatusResult

    fun getMe(): Result<DiscordProfile>

    fun getRecentActivities(): Result<List<DiscordRecents>>

    fun getFriendsActivities(): Result<DiscordFriendActivity>
}
