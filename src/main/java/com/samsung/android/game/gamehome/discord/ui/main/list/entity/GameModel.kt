/*
 * Wraps a Discord activity as a list row of type 3 that holds child rows and reports how many it
 * has.
 */
package com.samsung.android.game.gamehome.discord.ui.main.list.entity

import com.samsung.android.game.gamehome.discord.network.model.DiscordActivity

data class GameModel(val mActivity: DiscordActivity, var childs: List<DiscordListModel>) :
    DiscordListModel() {

    override val type: Int get() {
        return 3
    }

    /**
     * Two game rows match only when their activity ids match; the child lists are not compared.
     */
    override fun compareWithMe(rhs: Any?): Boolean {
        return if (rhs is GameModel) rhs.mActivity.id == mActivity.id else false
    }

    // Register the children and link each of them back to this game
    init {
        this.addAll(childs)
        childs.forEach { it.parentModel = this }
    }

    var mIsInstalled = false
    var mPackageName : String? = null

    fun getItemCount(): Int {
        return this.childList.size
    }

}
