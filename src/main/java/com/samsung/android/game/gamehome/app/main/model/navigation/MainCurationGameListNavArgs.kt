/*
 * Navigation arguments carrying the rcuId for a curation game list.
 */
package com.samsung.android.game.gamehome.app.main.model.navigation

data class MainCurationGameListNavArgs(
    val rcuId: String
) : MainContentsNavArgs
