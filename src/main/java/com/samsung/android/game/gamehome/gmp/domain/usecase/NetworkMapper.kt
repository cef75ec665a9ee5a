/*
 * Maps a GmpReward to a GmpCouponItem, taking issue date and content ids from its first item, and
 * calls reset() when alreadyOpened.
 */
package com.samsung.android.game.gamehome.gmp.domain.usecase

import com.samsung.android.game.gamehome.gmp.DateUtils2
import com.samsung.android.game.gamehome.gmp.domain.model.GmpCouponItem
import com.samsung.android.game.gamehome.gmp.network.GmpReward

internal fun GmpReward.toConsentModel(alreadyOpened: Boolean): GmpCouponItem {
    return GmpCouponItem(
        id = id,
        pageUrl = pageUrl,
        imageUrl = imageUrl,
        expiredDate = expiredDate,
        name = name,
        isUsed = hasUsedItem(),
        issuedDate = items.firstOrNull()?.issuedDate ?: DateUtils2.INSTANCE.now(),
        contentIds = items.firstOrNull()?.contentIds,
    ).apply {
        if (alreadyOpened) reset()
    }
}
