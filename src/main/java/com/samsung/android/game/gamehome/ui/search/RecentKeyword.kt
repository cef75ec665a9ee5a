package com.samsung.android.game.gamehome.ui.search

/**
 * A keyword the user searched before, listed under the search box.
 */
data class RecentKeyword(val keyword: String)
