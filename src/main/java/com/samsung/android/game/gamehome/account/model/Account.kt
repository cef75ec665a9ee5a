package com.samsung.android.game.gamehome.account.model

/** A signed-in Samsung account as the sign-in task hands it on. */
data class Account(val guid: String, val id: String)
