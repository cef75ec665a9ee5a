/*
 * Pairs a search type string with a query string, compared by value.
 */
package com.samsung.android.game.gamehome.domain.data

data class SearchData(
    val type: String,
    val query: String
)
