/*
 * Immutable guid and access token pair, compared by value as a data class.
 */
package com.samsung.android.game.gamehome.account.model

data class SignInData(
    val guid: String,
    val accessToken: String,
)
