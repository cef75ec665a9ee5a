/*
 * Wraps one grid page of library game items for page diffing.
 */
package com.samsung.android.game.gamehome.ui.main.home.maincontents.model

class GridGameListPageItem(val libraryGameItemList: List<LibraryGameItem>)
