/*
 * Profile navigation arguments, constructible with no arguments because their only field has a
 * default.
 */
package com.samsung.android.game.gamehome.app.main.model.navigation

data class MainProfileNavArgs(
    val dummy: String = ""
) : MainContentsNavArgs
