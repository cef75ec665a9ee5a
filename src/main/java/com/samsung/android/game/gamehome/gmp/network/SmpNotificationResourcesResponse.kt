package com.samsung.android.game.gamehome.gmp.network

/**
 * Plain holder of three resource paths and text data, with no SerializedName annotations.
 */
data class SmpNotificationResourcesResponse(
    val bannerPath: String,
    val bigPicturePath: String,
    val largeIconPath: String,
    val txtData: String,
)
