/*
 * Bundles play time, play count, favorite genre and most-played-time data in one immutable record.
 */
package com.samsung.android.game.gamehome.app_domain.model.profile.eachplaylogdetail

data class MyPlayLogDetailInfo(
    val myPlayTimeData: PlayTimeData,
    val myGamesPlayCountData: PlayCountData,
    val myFavoriteGenreData: FavoriteGenreInfo,
    val mostPlayedTimeList : List<MostPlayedTime>
)
