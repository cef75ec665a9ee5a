/*
 * Store game results with a caller-supplied total kept in totalCount, independent of list.size.
 */
package com.samsung.android.game.gamehome.ui.search

import com.samsung.android.game.gamehome.network.gamelauncher.model.search.SearchResponse

class ResultGalaxyStore(val list: List<SearchResponse.GameGroup.Game>, totalAppCount: Int) : ResultType(totalAppCount) {
}
