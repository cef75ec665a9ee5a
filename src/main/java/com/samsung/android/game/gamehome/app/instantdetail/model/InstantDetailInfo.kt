package com.samsung.android.game.gamehome.app.instantdetail.model

import com.samsung.android.game.gamehome.app_domain.model.GameType
import com.samsung.android.game.gamehome.app_domain.model.detail.Ip1GameDetail as GameDetail3
import com.samsung.android.game.gamehome.gmp.domain.model.LocationInfo

/**
 * Detail-screen state for one instant game. When built by toInstantDetailInfo, restrictedAgeValid
 * and gameGradeValid are never both true, so only one age row shows.
 */
data class InstantDetailInfo(
    val itemId: String,
    val packageName: String,
    val title: String,
    val orientation: String,
    val company: String,
    val genre: String,
    val iconUrl: String,
    val restrictedAgeValid: Boolean,
    val restrictedAge: Int,
    val gameGradeValid: Boolean,
    val gameGradeImageUrl: String,
    val gameGradeDescription: String,
    val genreAndAgeValid: Boolean,
    val gameType: GameType,
    val inAppPurchase: Boolean,
    val link: String,
    val description: String,
    val ppUrl: String,
    val tcUrl: String,
    val sellerContact: String,
    val isFree: Boolean,
    val videoUrls: GameDetail3.VideoUrls?,
    val eachPlayTime: GameDetail3.EachPlayTime?,
    val locationInfo: LocationInfo?,
)
