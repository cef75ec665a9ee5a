/*
 * A user row of type 8 that hides its divider and carries a now-playing flag.
 */
package com.samsung.android.game.gamehome.discord.ui.main.list.entity

import com.samsung.android.game.gamehome.discord.network.model.DiscordPresence

class UserModelNested(mPresence: DiscordPresence, val isNowPlaying: Boolean): UserModel(mPresence) {

    init {
        isNeedToShowDivider = false
    }

    override val type: Int get() {
        return 8
    }

    /**
     * Matches only another nested row with the same user id and the same now-playing flag.
     */
    override fun compareWithMe(rhs: Any?): Boolean {
        return if (rhs is UserModelNested) {
            rhs.mPresence.user.id == mPresence.user.id
                    && rhs.isNowPlaying == isNowPlaying
        } else {
            false
        }
    }
}
