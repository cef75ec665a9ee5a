/*
 * JavaScript interface for rewarded ads. It is identical to the WebAdJsInterface base except that
 * it reports a reward type, and unlike the interstitial variant it exposes no skip-time listener.
 */
package com.samsung.android.masm.web.javascript

import android.app.Activity
import com.samsung.android.mas.web.javascript.JSEventHandler

class RewardedInterstitialAdJsInterface internal constructor(
    activity: Activity,
    jsEventHandler: JSEventHandler,
    interstitialAdRequester: InterstitialAdRequester,
    contentId: String,
) : WebAdJsInterface(
    activity,
    jsEventHandler,
    interstitialAdRequester,
    contentId
) {
    override fun isRewardType(): Boolean {
        return true
    }

    companion object {
        const val AD_INTERFACE: String = "SamsungRewardedAdsManager"
    }
}
