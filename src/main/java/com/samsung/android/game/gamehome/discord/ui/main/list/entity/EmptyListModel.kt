/*
 * Row shown for an empty list, holding message and description ints; compareWithMe treats two as
 * the same when both ints match.
 */
package com.samsung.android.game.gamehome.discord.ui.main.list.entity

data class EmptyListModel(val mMessage: Int, val mDescription: Int) : DiscordListModel() {
    override val type: Int
        get() = DISCORD_LIST_MODEL_EMPTY

    override fun compareWithMe(rhs: Any?): Boolean {
        return rhs is EmptyListModel && rhs.mDescription == mDescription && rhs.mMessage == mMessage
    }
}
