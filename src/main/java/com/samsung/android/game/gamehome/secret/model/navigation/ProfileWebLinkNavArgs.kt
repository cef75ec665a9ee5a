package com.samsung.android.game.gamehome.secret.model.navigation

import androidx.annotation.Keep
import java.io.Serializable

/**
 * Arguments for the profile web-link screen.
 */
@Keep
data class ProfileWebLinkNavArgs(
    val url: String,
    val title: String,
    val tooltip: String = "",
    val gameId: String = "",
    val characterKey: String = "",
    val accessToken: String = "",
    val refreshToken: String = "",
) : Serializable
