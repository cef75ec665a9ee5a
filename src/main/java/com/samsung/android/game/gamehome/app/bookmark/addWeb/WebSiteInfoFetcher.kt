/*
 * Loads a URL into one private WebView to read either the page title or its favicon, and reports
 * the result through a callback that fires once. Both fetches first pass isLoadableUrl; if the
 * check fails, the receiver gets null right away. Each fetch stops the current load and swaps the
 * WebViewClient, so the two kinds of fetch share the view and the one started later takes over.
 * After a callback runs, its field is cleared, so later page events do not deliver again.
 */
package com.samsung.android.game.gamehome.app.bookmark.addWeb

import android.content.Context
import android.graphics.Bitmap
import android.util.Patterns
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import com.samsung.android.game.gamehome.utility.NetworkUtil

class WebSiteInfoFetcher(context: Context) {
    private val webView = WebView(context)

    private var nameCallback: ((String?) -> Unit)? = null
    private var iconCallback: ((Bitmap?) -> Unit)? = null

    fun isLoadableUrl(url: String): Boolean {
        // The infix `and` does not short-circuit, so the network check runs even when the URL
        // pattern fails.
        return Patterns.WEB_URL.matcher(url).matches() and
                NetworkUtil.isNetworkAvailable(webView.context)
    }

    fun fetchFavicon(url: String, iconReceiver: (Bitmap?) -> Unit) {
        if (!isLoadableUrl(url)) {
            iconReceiver.invoke(null)
            return
        }
        iconCallback = iconReceiver
        // The load still in progress is cancelled before the client is replaced, so the new URL's
        // events drive the new callback.
        webView.stopLoading()
        webView.webViewClient = faviconClient
        // set web chrome client to receive the favicon
        webView.webChromeClient = chromeClient
        webView.loadUrl(url)
    }

    fun destroy() = webView.destroy()

    fun fetchPageTitle(url: String, nameReceiver: (String?) -> Unit) {
        if (!isLoadableUrl(url)) {
            nameReceiver.invoke(null)
            return
        }
        nameCallback = nameReceiver
        webView.stopLoading()
        webView.webViewClient = titleClient
        webView.loadUrl(url)
    }

    // for title
    private val titleClient = object : WebViewClient() {
        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            // The title may be null and is passed on as is. The callback is cleared so that a
            // repeated onPageFinished, such as after a redirect, cannot fire it twice.
            nameCallback?.invoke(view.title)
            nameCallback = null
        }
    }

    // for favicon
    private val faviconClient = object : WebViewClient() {
        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            // No favicon at finish means the receiver gets null. Otherwise the callback is left
            // for chromeClient's onReceivedIcon to complete.
            if (view.favicon == null) {
                iconCallback?.invoke(null)
                iconCallback = null
            }
        }
    }

    private val chromeClient = object : WebChromeClient() {
        override fun onReceivedIcon(view: WebView, icon: Bitmap) {
            super.onReceivedIcon(view, icon)
            // Whichever of this and the null-favicon branch runs first consumes the callback, and
            // the other then finds null and does nothing.
            iconCallback?.invoke(icon)
            iconCallback = null
        }
    }
}
