/*
 * Base for every row model in the Discord list, adding a type code, a parent link, divider and
 * ripple flags, and a background status to IExpandableItem.
 */
package com.samsung.android.game.gamehome.discord.ui.main.list.entity

import evvevex.lib.recyclerview.IExpandableItem

abstract class DiscordListModel : IExpandableItem() {
    /**
     * Starts as UNKNOWN (-1) until set; TOP, MID, BOTTOM and TOP_BOTTOM mark the row's place
     * within a grouped block.
     */
    var backgroundStatus = BACKGROUND_STATUS_UNKNOWN
    var parentModel: DiscordListModel? = null
    var isNeedToShowDivider = true
    var isNeedToPlayRipple = false

    abstract val type: Int

    companion object {
        @JvmField
        var BACKGROUND_STATUS_UNKNOWN = -1
        const val BACKGROUND_STATUS_TOP = 0
        @JvmField
        var BACKGROUND_STATUS_BOTTOM = 1
        @JvmField
        var BACKGROUND_STATUS_TOP_BOTTOM = 2
        @JvmField
        var BACKGROUND_STATUS_MID = 3
    }
}
