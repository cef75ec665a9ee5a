/*
 * Builds a BenefitItem from a DynamicCardInfo, converting expiredDate with toLong and always
 * setting type to 3.
 */
package com.samsung.android.game.gamehome.data.db.app.entity

import com.samsung.android.game.gamehome.network.gamelauncher.model.basic.DynamicCardInfo

fun DynamicCardInfo.toBenefitItem(): BenefitItem {
    return BenefitItem(
        dynamicCardId,
        image,
        action,
        text,
        expiredDate.toLong(),
        postDate,
        3,
    )
}
