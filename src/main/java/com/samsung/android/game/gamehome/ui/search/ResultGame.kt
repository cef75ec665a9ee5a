/*
 * Game results from SearchResponse groups; totalGameCount becomes totalCount and need not equal
 * list.size.
 */
package com.samsung.android.game.gamehome.ui.search

import com.samsung.android.game.gamehome.network.gamelauncher.model.search.SearchResponse

class ResultGame(val list: List<SearchResponse.GameGroup.Game>, totalGameCount: Int) : ResultType(totalGameCount) {
}
