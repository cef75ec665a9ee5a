package com.samsung.android.game.gamehome.secret.model.navigation

import androidx.annotation.Keep
import java.io.Serializable

/**
 * Type-safe arguments for the profile viewer.
 */
@Keep
data class ProfileViewerNavArgs(
    val gameId: String,
    val companyId: String = "",
    val subPage: String = "",
    val characterKey: String = "",
    val entryPath: String = "",
    val tab: String = "",
) : Serializable
