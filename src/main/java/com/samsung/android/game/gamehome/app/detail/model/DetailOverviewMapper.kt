package com.samsung.android.game.gamehome.app.detail.model

import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app_domain.model.GameType
import com.samsung.android.game.gamehome.app_domain.model.detail.GameDetail
import com.samsung.android.game.gamehome.gmp.domain.model.LocationInfo
import com.samsung.android.game.gamehome.network.gamelauncher.model.type.PriceType
import com.samsung.android.game.gamehome.util.GenreLabels

/**
 * Builds the overview item from game detail. Price type and price text both come from isFree, and
 * the genre is turned into a string resource through GenreLabels.
 */
fun GameDetail.toDetailOverviewInfo(
    isInstalled: Boolean,
    isInstalledFromGalaxyStore: Boolean?,
    gameType: GameType,
    locationInfo: LocationInfo
) = DetailOverviewInfo(
    gameName = title,
    gameGenreResId = GenreLabels.getGenreResId(gameGenre),
    priceType = if (isFree) PriceType.FREE else PriceType.PAID,
    priceResId = if (isFree) R.string.detail_free else R.string.detail_paid,
    companyName = companyName,
    iconUrl = iconUrl,
    packageName = packageName,
    link = link,
    iapSupport = iapSupport,
    gradeDescription = gameGradeDescription,
    gradeImageUrl = gameGradeImageUrl,
    restrictedAge = restrictedAge,
    gameType = gameType,
    storeId = storeId,
    locationInfo = locationInfo,
).apply {
    // The flows start at false from their defaults, so the real install states are written in
    // after construction.
    this.isInstalled.value = isInstalled
    // An unknown Galaxy Store install state counts as not installed.
    this.isInstalledFromGalaxyStore.value = isInstalledFromGalaxyStore ?: false
}
