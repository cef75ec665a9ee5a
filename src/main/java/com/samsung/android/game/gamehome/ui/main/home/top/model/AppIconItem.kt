/*
 * Pairs a native app-icon ad with an app icon in one value object.
 */
package com.samsung.android.game.gamehome.ui.main.home.top.model

import com.samsung.android.mas.ads.AppIcon
import com.samsung.android.mas.ads.NativeAppIconAd

data class AppIconItem(
    val nativeAppIconAd: NativeAppIconAd,
    val appIcon: AppIcon
)
