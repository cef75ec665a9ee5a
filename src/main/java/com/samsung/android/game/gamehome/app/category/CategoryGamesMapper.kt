/*
 * Converts a domain CategoryGamesModel into the UI CategoryGamesInfo by copying every field by
 * name, and turns a CategoryGamesInfo into a LaunchInstantGameModel.
 */
package com.samsung.android.game.gamehome.app.category

import com.samsung.android.game.gamehome.app_domain.model.CategoryGamesModel
import com.samsung.android.game.gamehome.app_domain.model.LaunchInstantGameModel

fun CategoryGamesModel.toCategoryGamesInfo(): CategoryGamesInfo {
    return CategoryGamesInfo(
            itemId = itemId,
            image = image,
            title = title,
            categoryId = categoryId,
            position = position,
            orientation = orientation,
            iconUrl = iconUrl,
            link = link,
            company = company,
            utmInfo = utmInfo,
            restrictedAge = restrictedAge,
            gameType = gameType,
            packageName = packageName,
    )
}

fun CategoryGamesInfo.toGameDetail(): LaunchInstantGameModel {
    // Arguments are positional, so their order must match the LaunchInstantGameModel constructor;
    // image, categoryId and position are dropped, and two slots get fixed empty strings.
    return LaunchInstantGameModel(
            packageName,
            itemId,
            title,
            orientation,
            iconUrl,
            link,
            "",
            company,
            utmInfo,
            gameType,
            restrictedAge,
            ""
    )
}
