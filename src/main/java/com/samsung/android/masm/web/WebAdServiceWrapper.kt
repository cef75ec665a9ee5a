/*
 * Static entry points that pair WebAdService injection and release with a WebAdManager bound to
 * the WebView and a lifecycle observer that drives it. Both live in the companion object, so only
 * one manager and one observer exist at a time. A second injectWebView replaces both references.
 */
package com.samsung.android.masm.web

import android.webkit.WebView
import androidx.activity.n
import com.samsung.android.mas.ads.web.WebAdService
import androidx.lifecycle.Lifecycle as ObservableLifecycle

class WebAdServiceWrapper {
    companion object {
        private var webAdManager: WebAdManager? = null
        private lateinit var adClientLifecycleObserver: WebAdClientLifecycleObserver

        @JvmStatic
        fun injectWebView(activity: n, lifecycle: ObservableLifecycle, webView: WebView, contentId: String) {
            WebAdService.injectWebView(activity, lifecycle, webView, contentId)
            // The manager is created only after WebAdService has injected the WebView.
            webAdManager = WebAdManager(contentId)
            webAdManager?.attachInterfaces(activity, webView)
            // The !! cannot fail here, because webAdManager was assigned two lines above.
            adClientLifecycleObserver = WebAdClientLifecycleObserver(webAdManager!!)
            lifecycle.addObserver(adClientLifecycleObserver)
        }

        @JvmStatic
        fun releaseResources(lifecycle: ObservableLifecycle, webView: WebView) {
            WebAdService.releaseResources(lifecycle, webView)
            webAdManager?.detachInterfaces(webView)
            // releaseResources must follow injectWebView, because the observer is lateinit and
            // reading it before assignment throws UninitializedPropertyAccessException.
            lifecycle.removeObserver(adClientLifecycleObserver)
        }
    }
}
