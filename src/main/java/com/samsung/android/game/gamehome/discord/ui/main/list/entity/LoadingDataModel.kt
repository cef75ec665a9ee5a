/*
 * A list row of type 4 that matches any other loading row.
 */
package com.samsung.android.game.gamehome.discord.ui.main.list.entity

class LoadingDataModel : DiscordListModel() {
    override val type: Int = 4
    override fun compareWithMe(rhs: Any?): Boolean = (rhs is LoadingDataModel)
}
