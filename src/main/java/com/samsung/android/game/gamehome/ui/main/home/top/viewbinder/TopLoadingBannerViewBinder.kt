package com.samsung.android.game.gamehome.ui.main.home.top.viewbinder

import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.ui.main.home.top.model.LoadingBannerItem

import evvevex.lib.recyclerview.ItemViewBinder
import evvevex.lib.recyclerview.ViewHolder

/**
 * The top banner's placeholder page (LoadingBannerItem: while banners load, or when neither an ad
 * nor a banner came): the default banner's empty page.
 */
class TopLoadingBannerViewBinder : ItemViewBinder<LoadingBannerItem>(R.layout.view_top_banner_default) {
    override fun bind(viewHolder: ViewHolder, loadingBannerItem: LoadingBannerItem) {
    }
}
