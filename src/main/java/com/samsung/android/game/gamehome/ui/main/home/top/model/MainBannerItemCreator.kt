/*
 * Turns banner responses into banner items: one banner maps by its type code, and a non-empty list
 * maps each entry the same way and wraps the results in a list item.
 */
package com.samsung.android.game.gamehome.ui.main.home.top.model

import com.samsung.android.game.gamehome.network.gamelauncher.model.banner.MainBannersResponse

object MainBannerItemCreator {

    fun create(banner: MainBannersResponse.Banner): MainBannerItem {
        // Any other type code gives a DefaultBannerItem, so a list may mix image and default
        // entries.
        return when (banner.type) {
            "24" -> {
                // Banner type "24" is shown as an image banner
                MainImageBannerItem(
                    id = banner.id,
                    position = banner.position,
                    title = banner.title,
                    linkType = banner.linkType,
                    link = banner.link,
                    imageUrl = banner.imageUrl,
                    loopBack = banner.loopBack,
                    algorithmId = banner.algorithmId
                )
            }
            else -> DefaultBannerItem()
        }
    }
    fun create(bannerList: List<MainBannersResponse.Banner>): MainBannerItem {
        return if (bannerList.isEmpty()) {
            DefaultBannerItem()
        } else {
            // Entries keep their response order, and infinite scroll is always off for lists built
            // here.
            MainBannerListItem(bannerList.map { create(it) }, false)
        }
    }
}
