/*
 * Converts a network instant-plays Game into the domain CategoryGamesModel, adding the category
 * id, list position and utm info that the caller supplies.
 */
package com.samsung.android.game.gamehome.app_domain.model

import com.samsung.android.game.gamehome.network.gamelauncher.model.instantplays.constant.GameType as InstantGameType
import com.samsung.android.game.gamehome.network.gamelauncher.model.instantplays.subresponse.instantplays2.Game

/**
 * A missing landscape image or package id becomes an empty string, and orientation is turned into
 * text by string interpolation.
 */
fun Game.toCategoryGamesModel(
    categoryId: String,
    position: Int,
    utmInfo: String
) = CategoryGamesModel(
    itemId = itemId,
    image = imageUrls?.landscape ?: "",
    title = title,
    categoryId = categoryId,
    position = position,
    orientation = "${orientation}",
    iconUrl = iconUrl,
    link = link,
    company = company,
    utmInfo = utmInfo,
    restrictedAge = restrictedAge,
    // Anything that is not an instant-play type is treated as a store game
    gameType = when (gameType) {
        // IP1 and IP2 map onto the domain GameType entries of the same name.
        InstantGameType.IP1 -> com.samsung.android.game.gamehome.app_domain.model.GameType.IP1
        InstantGameType.IP2 -> com.samsung.android.game.gamehome.app_domain.model.GameType.IP2
        else -> com.samsung.android.game.gamehome.app_domain.model.GameType.STORE_GAME
    },
    packageName = packageId ?: ""
)
