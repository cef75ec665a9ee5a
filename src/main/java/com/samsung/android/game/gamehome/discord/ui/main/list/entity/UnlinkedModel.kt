/*
 * A list row of type 7 that matches any other unlinked row.
 */
package com.samsung.android.game.gamehome.discord.ui.main.list.entity

class UnlinkedModel : DiscordListModel() {
    override val type: Int = 7
    override fun compareWithMe(rhs: Any?): Boolean = (rhs is UnlinkedModel)
}
