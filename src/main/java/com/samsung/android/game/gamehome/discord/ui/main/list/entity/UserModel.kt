/*
 * Wraps a Discord presence as a list row of type 6, open for subclasses.
 */
package com.samsung.android.game.gamehome.discord.ui.main.list.entity

import com.samsung.android.game.gamehome.discord.network.model.DiscordPresence

open class UserModel(var mPresence: DiscordPresence) : DiscordListModel() {

    var isAccountOwner = false

    override val type: Int get() {
        return 6
    }

    /**
     * Matches any UserModel with the same user id, nested rows included, since they are UserModel
     * subclasses.
     */
    override fun compareWithMe(rhs: Any?): Boolean {
        return if (rhs is UserModel) rhs.mPresence.user.id == mPresence.user.id else false
    }

    fun getUserId(): String = mPresence.user.id

}
