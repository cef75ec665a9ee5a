package com.samsung.android.game.gamehome.ui.main.home.top.model

/**
 * The top banner's placeholder while banners load (isEmptyState false) or when neither an ad nor a
 * banner came (isEmptyState true).
 */
class LoadingBannerItem : MainBannerItem {
    var isEmptyState = true
}
