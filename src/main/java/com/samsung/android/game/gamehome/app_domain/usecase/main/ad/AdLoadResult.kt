package com.samsung.android.game.gamehome.app_domain.usecase.main.ad

import com.google.android.gms.ads.AdView
import com.samsung.android.mas.ads.BannerHtmlAd
import com.samsung.android.mas.ads.NativeAd
import com.samsung.android.mas.ads.NativeAppIconAd

/**
 * What a main-screen ad task hands the ad cards: the loaded ad to show, or that none loaded.
 */
sealed class AdLoadResult {
    class MasBanner(val ad: BannerHtmlAd) : AdLoadResult()

    class AdMobView(val view: AdView) : AdLoadResult()

    object ErrorState : AdLoadResult()

    /** A MAS native ad of the multi-ad card (GetMultiAdTask). */
    class MasNativeAd(val ad: NativeAd) : AdLoadResult()

    /** The AdMob native ad the multi-ad card falls back to (GetMultiAdTask). */
    class AdMobNativeAd(val ad: com.google.android.gms.ads.nativead.NativeAd) : AdLoadResult()
}

/** An app icon ad that loaded (GetAppIconAdTask). */
class LoadSuccess(val ad: NativeAppIconAd) : AdLoadResult()

/** An app icon ad request that failed (GetAppIconAdTask). */
class LoadError(val exception: Throwable) : AdLoadResult()
