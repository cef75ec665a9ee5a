/*
 * Wraps a list of GameGenre entries in one holder object.
 */
package com.samsung.android.game.gamehome.app_domain.model.profile.eachplaylogdetail

class GenreList(
    val list: List<GameGenre>
)
