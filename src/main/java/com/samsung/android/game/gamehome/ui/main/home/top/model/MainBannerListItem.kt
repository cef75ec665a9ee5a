/*
 * Banner item holding child items, typed Any, plus an infinite-scroll flag.
 */
package com.samsung.android.game.gamehome.ui.main.home.top.model

class MainBannerListItem(
    val itemList: List<Any>,
    val isInfiniteScroll: Boolean
) : MainBannerItem
