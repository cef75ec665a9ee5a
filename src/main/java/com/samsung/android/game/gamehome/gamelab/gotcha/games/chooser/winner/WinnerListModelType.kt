/*
 * Lists the row kinds; the binder uses each ordinal as the view type.
 */
package com.samsung.android.game.gamehome.gamelab.gotcha.games.chooser.winner

enum class WinnerListModelType {
    Search, HeaderPlayers, HeaderContacts, Player, Contact
}
