/*
 * Wraps a GotchaPlayerExt with the row type for the winner list; selection, color, name and avatar
 * are read through to the wrapped player on each access. The companion builds header and search
 * rows around a placeholder player, which the binder never reads for those types.
 */
package com.samsung.android.game.gamehome.gamelab.gotcha.games.chooser.winner

import com.samsung.android.game.gamehome.gamelab.gotcha.data.GotchaPlayer
import com.samsung.android.game.gamehome.gamelab.gotcha.data.GotchaPlayerExt

data class WinnerListModel(
    val type: WinnerListModelType,
    val player: GotchaPlayerExt
) {
    val selected: Boolean get() = player.selected
    val backgroundColor: Int get() = player.gotchaPlayer.backgroundColor
    val name: String get() = player.gotchaPlayer.name
    val uriAvatarStr: String get() = player.gotchaPlayer.uriAvatarStr

    /**
     * Returns a new model with the same type and the same gotchaPlayer but the given selection,
     * leaving this one unchanged; since this is a data class, models that differ in selection are
     * not equal.
     */
    fun create(isSelected: Boolean): WinnerListModel {
        return WinnerListModel(
            type,
            GotchaPlayerExt(player.gotchaPlayer, isSelected)
        )
    }

    companion object {
        fun createHeaderPlayers(): WinnerListModel {
            return WinnerListModel(
                WinnerListModelType.HeaderPlayers,
                createStubPlayer()
            )
        }

        fun createHeaderContacs(): WinnerListModel {
            return WinnerListModel(
                WinnerListModelType.HeaderContacts,
                createStubPlayer()
            )
        }

        fun createSearch(): WinnerListModel {
            return WinnerListModel(
                WinnerListModelType.Search,
                createStubPlayer()
            )
        }

        private fun createStubPlayer(): GotchaPlayerExt {
            return GotchaPlayerExt(
                GotchaPlayer.createNewPlayer("", "", -1),
                false
            )
        }
    }
}
