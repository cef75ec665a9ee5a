/*
 * Copies the banner response's fields into a flat model that the ranking banner binder uses for
 * the image, the link target and the logging fields.
 */
package com.samsung.android.game.gamehome.ui.main.home.maincontents.galaxyranking

import com.samsung.android.game.gamehome.network.gamelauncher.model.banner.RankBannersResponse

class GalaxyRankingBannerItem(banner: RankBannersResponse.Banner) {
    val id: String = banner.id
    val position: String = banner.position
    val title: String = banner.title
    val linkType: String = banner.linkType
    val bannerImageUrl: String = banner.imageUrl
    val link: String = banner.link
    val algorithmId: String = banner.algorithmId
    val loopBack: String = banner.loopBack
}
