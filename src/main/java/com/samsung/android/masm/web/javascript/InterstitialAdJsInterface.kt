/*
 * JavaScript-facing interface for non-rewarded interstitial ads. It adds one extra page-callable
 * method, which registers a listener for the onAdSkipTimeElapsed event, and reports itself as not
 * a reward type.
 */
package com.samsung.android.masm.web.javascript

import android.app.Activity
import android.webkit.JavascriptInterface
import com.samsung.android.mas.web.javascript.JSEventHandler

class InterstitialAdJsInterface internal constructor(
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
    @JavascriptInterface
    fun setOnSkipTimeElapsedListener(listener: String) {
        addEventListener("onAdSkipTimeElapsed", listener)
    }

    override fun isRewardType(): Boolean {
        return false
    }

    companion object {
        const val AD_INTERFACE: String = "SamsungInterstitialAdsManager"
    }
}
