/*
 * Holds a title, content id and WebView hash code for debugging, and reads the page URL live from
 * a weakly held WebView.
 */
package com.samsung.android.masm.web.javascript

import android.webkit.WebView
import java.lang.ref.WeakReference

class InterstitialStoreDebuggingData internal constructor(
    webView: WebView,
    val webViewHashCode: Int?,
) {
    var title: String? = null
    var contentId: String? = null
    private val webViewRef: WeakReference<WebView?> = WeakReference<WebView?>(webView)

    val url: String?
        get() {
            val webView = webViewRef.get()
            if (webView != null) {
                // getUrl can itself return null when no page is loaded.
                return webView.getUrl()
            }
            return null
        }
}
