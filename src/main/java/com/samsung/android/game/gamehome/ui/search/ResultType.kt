/*
 * Sealed base of the search result groups; totalCount is mutable and defaults to 0.
 */
package com.samsung.android.game.gamehome.ui.search

sealed class ResultType(var totalCount: Int = 0) {
}
