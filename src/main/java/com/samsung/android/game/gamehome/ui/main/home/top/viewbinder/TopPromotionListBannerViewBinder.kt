/*
 * Renders a banner row holding its own nested RecyclerView of image and default banners. Each bind
 * builds that inner list from the item's itemList, passing along the shared BannerLogger.
 * Appearance events are turned on so the inner image binders can log impressions, and infinite
 * scrolling is enabled. The spacing between banners comes from MarginItemDecoration.
 */
package com.samsung.android.game.gamehome.ui.main.home.top.viewbinder

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.bigdata.BannerLogger
import com.samsung.android.game.gamehome.ui.main.home.top.model.MainBannerListItem
import com.samsung.android.game.gamehome.utility.ResourceUtil

import evvevex.lib.recyclerview.ItemViewBinder
import evvevex.lib.recyclerview.RecyclerViewBuilder
import evvevex.lib.recyclerview.ViewHolder

/**
 * Home >> Top Banner Recycler View >> [ViewBinder] Image Banner List
 */
class TopPromotionListBannerViewBinder(
    private val bannerLogger: BannerLogger
) : ItemViewBinder<MainBannerListItem>(R.layout.view_top_banner_list) {
    override fun bind(viewHolder: ViewHolder, mainListBannerItem: MainBannerListItem) {
        val recyclerView: RecyclerView = viewHolder.get(R.id.recycler_view)

        val sideSpace = ResourceUtil.getDimension(
            viewHolder.context, R.dimen.top_banner_list_item_side_space
        )

        // The inner list is built fresh on each bind, so the child binders always log through this
        // binder's bannerLogger.
        RecyclerViewBuilder(recyclerView)
            .addViewBinder(TopListImageBannerViewBinder(bannerLogger))
            .addViewBinder(TopDefaultBannerViewBinder())
            .setHorizontalLinearLayout(false)
            .setViewAppearingEventEnabled(true)
            .setInfiniteScrollEnabled(true)
            .addItemDecoration(MarginItemDecoration(sideSpace))
            .build(mainListBannerItem.itemList)
    }

    /**
     * Every child gets sideSpace on both its left and right. With sideSpace 8, neighbouring
     * banners sit 16 apart and the outer edges get 8.
     */
    private class MarginItemDecoration(private val sideSpace: Int): RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            outRect.left = sideSpace
            outRect.right = sideSpace
        }
    }
}
