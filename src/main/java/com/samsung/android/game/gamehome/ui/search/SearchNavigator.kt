package com.samsung.android.game.gamehome.ui.search

import android.view.View

/**
 * Implemented by the search screen: the search view models forward taps on results here, and with
 * no navigator set they do nothing.
 */
interface SearchNavigator {
    fun onStartGame(packageName: String, anchorView: View)

    fun onStartInstantGame(contentId: String, link: String)

    fun onStartDetail(packageName: String, imageUrl: String)

    fun onStartInstantPlaysDetail(item: AutoCompleteItem)

    fun onStartGroupList(type: String, id: String)

    fun onStartGalaxyStoreDownloadPage(packageName: String)

    fun onStartGalaxyStoreSearchResult(query: String)
}
