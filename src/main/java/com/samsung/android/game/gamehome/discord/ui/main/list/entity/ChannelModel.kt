/*
 * Voice channel row of a guild whose children are the rows nested under it. On construction the
 * children are passed to addAll and each one's parentModel is set to this channel, which the
 * binder reads when a bottom child disappears.
 */
package com.samsung.android.game.gamehome.discord.ui.main.list.entity

import com.samsung.android.game.gamehome.discord.network.model.DiscordVoiceChannel
import com.samsung.android.game.gamehome.discord.network.model.DiscordVoiceGuild

data class ChannelModel(
    var mVoiceGuild: DiscordVoiceGuild,
    var mVoiceChannel: DiscordVoiceChannel,
    var childs: List<DiscordListModel>
) : DiscordListModel() {
    override val type: Int
        get() = DISCORD_LIST_MODEL_CHANNEL

    /**
     * Identity uses only guild id and channel id, so changed children still match.
     */
    override fun compareWithMe(rhs: Any?): Boolean {
        return rhs is ChannelModel && rhs.mVoiceGuild.guildId == mVoiceGuild.guildId &&
                rhs.mVoiceChannel.channelId == mVoiceChannel.channelId
    }

    init {
        addAll(childs)
        for (model in childs) {
            model.parentModel = this
        }
    }
}
