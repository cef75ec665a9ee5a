/*
 * Declares the callbacks a search screen exposes to helpers such as the autocomplete list:
 * reacting to game, developer and tag selections, handling typed and submitted queries, switching
 * the display mode and managing recent search words.
 */
package com.samsung.android.game.gamehome.dex.search;

import android.view.View;

import com.samsung.android.game.gamehome.common.network.model.search.response.SearchResult;

import java.util.ArrayList;

public interface ISearchWindow {

    void onGameClick(View view ,SearchResult.SearchGameItem data);

    void onDeveloperClick(View view ,String developerStr);

    void onTagClick(View view ,String tagStr);

    void onSubmitSearchText(String queryStr);

    void onTypingSearchText(String queryStr);

    void changeViewMode(SearchViewMode viewMode);

    void setSearchQuery(String queryStr);

    void addRecentSearchWord(String word);

    void clearRecentSearchWords();

    void removeRecentSearchWord(String word);

    ArrayList<String> getRecentSearchWords();

}
