/*
 * Converts between the domain models and InstantGameInfo. toInstantGameInfo copies fields by
 * position and sets is18Age only when restrictedAge is exactly 18; 18 gives true, while 19 or 0
 * gives false. toAppGameInfo keeps only the launch-related fields and fills two slots with empty
 * strings.
 */
package com.samsung.android.game.gamehome.app.bravefen

import com.samsung.android.game.gamehome.app_domain.model.LaunchInstantGameModel
import com.samsung.android.game.gamehome.app_domain.model.more.MoreInstantGameModel

/**
 * packageId fills packageName. Arguments are positional, so their order must match
 * InstantGameInfo's constructor.
 */
fun MoreInstantGameModel.toInstantGameInfo(): InstantGameInfo {
    return InstantGameInfo(
        itemId,
        packageId,
        portraitImage,
        landscapeImage,
        title,
        rcuId,
        position,
        orientation,
        iconUrl,
        link,
        company,
        utmInfo,
        algoId,
        abPlanId,
        loopBack,
        gameType,
        restrictedAge,
        restrictedAge == 18,
        displayType,
        slotId,
        pcAlgoId
    )
}

/**
 * Images, rcuId, position and the algo, slot and plan ids are not carried into the launch model.
 */
fun InstantGameInfo.toAppGameInfo(): LaunchInstantGameModel {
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
