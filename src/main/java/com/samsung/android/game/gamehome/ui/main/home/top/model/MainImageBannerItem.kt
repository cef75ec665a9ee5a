/*
 * Image banner whose fields are all strings, which the creator copies unchanged from the response.
 */
package com.samsung.android.game.gamehome.ui.main.home.top.model

data class MainImageBannerItem(
    val id: String,
    val position: String,
    val title: String,
    val linkType: String,
    val link: String,
    val imageUrl: String,
    val loopBack: String,
    val algorithmId: String
) : MainBannerItem
