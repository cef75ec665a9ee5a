/*
 * Plain value holder for a background entry; every field defaults, so callers set only what their
 * case needs.
 */
package com.samsung.android.game.gamehome.ui.main.home.model

data class BackgroundInfo(
    val sequence: Int = 0,
    val packageName: String = "",
    val forIconUrl: Boolean = false,
    val iconUrl: String = "",
    val bannerBackgroundColor: String? = null,
)
