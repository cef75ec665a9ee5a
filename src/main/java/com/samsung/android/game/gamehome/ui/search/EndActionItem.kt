package com.samsung.android.game.gamehome.ui.search

/**
 * The action row at the end of a list, such as clearing the search history.
 */
data class EndActionItem(val text: String)
