/*
 * Bundles a top genre label with two GameGenre lists, the second held in favoriteGenreListOthers.
 */
package com.samsung.android.game.gamehome.app_domain.model.profile.eachplaylogdetail

class FavoriteGenreInfo(
    val topFavoriteGenre: String,
    val favoriteGenreList: List<GameGenre>,
    val favoriteGenreListOthers: List<GameGenre>
)
