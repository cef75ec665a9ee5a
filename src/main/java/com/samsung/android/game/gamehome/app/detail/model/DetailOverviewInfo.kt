/*
 * Data for the overview item: name, genre, price, company, store links and grading. The install
 * states are MutableStateFlows, so they can be changed and observed after the item is built
 * without creating a new one. Fields the overview may lack default to null or false.
 */
package com.samsung.android.game.gamehome.app.detail.model

import com.samsung.android.game.gamehome.app_domain.model.GameType
import com.samsung.android.game.gamehome.gmp.domain.model.LocationInfo
import com.samsung.android.game.gamehome.network.gamelauncher.model.type.PriceType
import kotlinx.coroutines.flow.MutableStateFlow

data class DetailOverviewInfo(
    val gameName: String,
    val gameGenreResId: Int,
    val priceType: PriceType,
    val priceResId: Int,
    val companyName: String,
    val iconUrl: String,
    val packageName: String,
    val link: String,
    val isInstalled: MutableStateFlow<Boolean> = MutableStateFlow(false),
    val isInstalledFromGalaxyStore: MutableStateFlow<Boolean> = MutableStateFlow(false),
    val iapSupport: Boolean = false,
    val gradeDescription: String? = null,
    val gradeImageUrl: String? = null,
    val restrictedAge: Int? = null,
    val gameType: GameType? = null,
    val storeId: Int? = null,
    val locationInfo: LocationInfo? = null,
) : DetailInfo(VIEW_TYPE_OVERVIEW)
