/*
 * Holds a game character's text fields, property list and optional package info as one immutable
 * value that can be passed wherever the imported profile state type is expected.
 */
package com.samsung.android.game.gamehome.secret.model.game

import androidx.annotation.Keep
import app.stella.model.GameCharacterPropertyInfo
import app.stella.model.GamePackageInfo
import app.profile.StellaProfileState as ProfileState

/**
 * The last three parameters have defaults and can be omitted. isActivationEnabled defaults to
 * null, which is a separate state from false.
 */
@Keep
data class GameCharacterInfo(
    val thumbnailUrl: String,
    val gameId: String,
    val companyId: String,
    val gameName: String,
    val gameBiUrl: String,
    val gameUserId: String,
    val serverCode: String,
    val serverName: String,
    val id: String,
    val name: String,
    val level: String,
    val color: String,
    val propertyInfoList: List<GameCharacterPropertyInfo>,
    val gamePackageInfo: GamePackageInfo?,
    val isActivationEnabled: Boolean? = null,
    val linkedAtMillis: Long = 0L,
    val hasCharacterDetails: Boolean = false,
) : ProfileState
