/*
 * Genre-name results; the total passed in becomes totalCount, separate from list.size.
 */
package com.samsung.android.game.gamehome.ui.search

class ResultGenre(val list: List<String>, totalGenreCount: Int) : ResultType(totalGenreCount) {
}
