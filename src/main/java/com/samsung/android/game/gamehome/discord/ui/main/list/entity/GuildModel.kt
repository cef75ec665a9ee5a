/*
 * Wraps a top guild as a list row of type 5 that shows a divider.
 */
package com.samsung.android.game.gamehome.discord.ui.main.list.entity

import com.samsung.android.game.gamehome.network.gamelauncher.model.discord.TopGuilds

data class GuildModel(val mDiscordGuild: TopGuilds) : DiscordListModel() {

    init {
        this.isNeedToShowDivider = true
    }

    override val type: Int get() {
        return 5
    }

    /**
     * Rows match by guild id alone, not by data-class equality.
     */
    override fun compareWithMe(rhs: Any?): Boolean {
        return if (rhs is GuildModel) rhs.mDiscordGuild.id == mDiscordGuild.id else false
    }
}
