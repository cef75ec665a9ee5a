/*
 * Maps a category games response into its cache entity under a key the caller supplies; locale and
 * createTime take their construction-time defaults.
 */
package com.samsung.android.game.gamehome.data.db.cache.entity

import com.samsung.android.game.gamehome.network.gamelauncher.model.instantplays.response.CategoryGamesResponse

fun CategoryGamesResponse.toCategoryGamesEntity(
    key: String
): CategoryGamesEntity = CategoryGamesEntity(
    key = key,
    categoryGamesList = categoryGamesList
)
