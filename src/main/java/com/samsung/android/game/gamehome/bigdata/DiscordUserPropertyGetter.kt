package com.samsung.android.game.gamehome.bigdata

import com.samsung.android.game.gamehome.discord.data.DiscordRepository

/**
 * Maps the repository flags to fixed Yes/No and Enable/Disable values. They are read on each
 * access, so changes show up at once.
 */
class DiscordUserPropertyGetter(private val discordRepository: DiscordRepository) {
    /**
     * Whether the user has linked a Discord account.
     */
    val discordLinked: LogData.UserProperty
        get() = if (discordRepository.isDiscordLinked) {
            LogData.DiscordLinkedPropertyGroup.Yes
        } else {
            LogData.DiscordLinkedPropertyGroup.No
        }

    /**
     * Whether the user has enabled information sharing.
     */
    val shareMyInfo: LogData.UserProperty
        get() = if (discordRepository.isEnabledInformationShare) {
            LogData.ShareMyInfoPropertyGroup.Enable
        } else {
            LogData.ShareMyInfoPropertyGroup.Disable
        }
}
