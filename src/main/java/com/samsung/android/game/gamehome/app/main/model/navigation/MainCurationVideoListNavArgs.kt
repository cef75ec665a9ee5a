/*
 * Navigation arguments carrying the rcuId for a curation video list.
 */
package com.samsung.android.game.gamehome.app.main.model.navigation

data class MainCurationVideoListNavArgs(
    val rcuId: String
) : MainContentsNavArgs
