/*
 * Converts a network Game into a MoreInstantGameModel. It copies the game's own fields, taking the
 * portrait and landscape images from imageUrls, and adds the placement and tracking values passed
 * in by the caller. The network GameType is translated into the domain GameType of the same name.
 */
package com.samsung.android.game.gamehome.app_domain.model.more

import com.samsung.android.game.gamehome.network.gamelauncher.model.main.constant.DisplayType
import com.samsung.android.game.gamehome.network.gamelauncher.model.main.constant.GameType
import com.samsung.android.game.gamehome.network.gamelauncher.model.main.response.Game

/**
 * Each argument is stored unchanged, and abPlanId must be passed here even though the model
 * defaults it to an empty string.
 */
fun Game.toModel(
    rcuId: String,
    position: Int,
    utmInfo: String,
    algoId: String,
    abPlanId: String,
    loopBack: String,
    displayType: DisplayType,
    slotId: String,
    pcAlgoId: String
): MoreInstantGameModel = MoreInstantGameModel(
    itemId = this.itemId,
    portraitImage = this.imageUrls.portrait,
    landscapeImage = this.imageUrls.landscape,
    title = this.title,
    rcuId = rcuId,
    position = position,
    orientation = this.orientation,
    iconUrl = this.iconUrl,
    link = this.link,
    company = this.company,
    utmInfo = utmInfo,
    algoId = algoId,
    abPlanId = abPlanId,
    loopBack = loopBack,
    // A missing or unknown game type falls back to a store game
    gameType = when (this.gameType) {
        // The domain GameType is written fully qualified because the imported GameType here is the
        // network one; for example network IP_01 becomes domain IP1.
        GameType.IP_01 -> com.samsung.android.game.gamehome.app_domain.model.GameType.IP1
        GameType.IP_02 -> com.samsung.android.game.gamehome.app_domain.model.GameType.IP2
        else -> com.samsung.android.game.gamehome.app_domain.model.GameType.STORE_GAME
    },
    restrictedAge = this.restrictedAge,
    packageId = this.packageId,
    displayType = displayType,
    slotId = slotId,
    pcAlgoId = pcAlgoId
)
