/*
 * Binds DefaultBannerItem rows to the view_top_banner_default layout without setting any view, so
 * the row shows only what that layout declares.
 */
package com.samsung.android.game.gamehome.ui.main.home.top.viewbinder

import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.ui.main.home.top.model.DefaultBannerItem

import evvevex.lib.recyclerview.ItemViewBinder
import evvevex.lib.recyclerview.ViewHolder

class TopDefaultBannerViewBinder : ItemViewBinder<DefaultBannerItem>(R.layout.view_top_banner_default) {
    override fun bind(viewHolder: ViewHolder, defaultBannerItem: DefaultBannerItem) {

    }
}
