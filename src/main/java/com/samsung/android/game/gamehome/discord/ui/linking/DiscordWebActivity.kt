/*
 * Base activity for web sign-in flows. It builds a WebView from the activity's layout and lets
 * subclasses supply the URL, the headers and whether web data is wiped. An inner client routes
 * WebView events back to the subclass: finished pages go to handleUrlError, while main-frame and
 * SSL errors go to handleRedirectUri as null. URIs claimed by shouldHandleUri also go to
 * handleRedirectUri, and the WebView does not load them. loadUrl uses the webView field that
 * initWebView sets in onCreate, so it does nothing until then. When shouldClearWebData is true,
 * storage is wiped on create, and cookies, cache and storage are wiped on destroy.
 */
package com.samsung.android.game.gamehome.discord.ui.linking

import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.view.View
import android.webkit.CookieManager
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebStorage
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.widget.SeslProgressBar
import androidx.lifecycle.lifecycleScope
import com.samsung.android.game.gamehome.discord.R
import com.samsung.android.game.gamehome.discord.ui.BaseDiscordActivity
import com.samsung.android.game.gamehome.log.logger.Logger
import kotlinx.coroutines.launch

abstract class DiscordWebActivity : BaseDiscordActivity() {

    private var webView: WebView? = null

    private var progressBar: SeslProgressBar? = null

    private val webClient = WebClient()

    inner class WebClient : WebViewClient() {

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            Logger.log("onPageFinished ")
            // The subclass inspects each finished page's URL and may finish the activity.
            handleUrlError(view, url)
            // After a 500 ms delay, the WebView's alpha is set to 1 and the progress bar is
            // hidden.
            view.postDelayed({ resetLoadingViews(this@DiscordWebActivity) }, 500)
        }

        override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
            Logger.logError("onReceivedError: ${error.description}")
            super.onReceivedError(view, request, error)
            // Failed subresources are ignored. Only a failed main page ends the flow, through a
            // null URI.
            if (request.isForMainFrame) {
                handleRedirectUri(null)
            }
        }

        override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
            Logger.logError("onReceivedSslError: ${error}")
            // The default WebViewClient handling cancels the request, and the flow then ends as a
            // failure.
            super.onReceivedSslError(view, handler, error)
            handleRedirectUri(null)
        }

        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            val uri = request.url
            Logger.log("shouldOverrideUrlLoading2: ")
            // Returning true stops the WebView from loading the URI. Returning false lets it
            // navigate normally.
            if (shouldHandleUri(uri)) {
                handleRedirectUri(uri)
                return true
            }
            return false
        }

        // Both views are nullable, so this does nothing for a view that was never found.
        private fun resetLoadingViews(activity: DiscordWebActivity) {
            activity.webView?.alpha = 1f
            activity.progressBar?.visibility = View.GONE
        }

    }

    /**
     * Only logs whether removeAllCookies reported success. The result does not change the flow.
     */
    class ClearAllCallback : ValueCallback<Boolean> {
        override fun onReceiveValue(result: Boolean) {
            onClearAllResult(result)
        }

        private fun onClearAllResult(result: Boolean) {
            Logger.log("clear all $result, ${this@ClearAllCallback}")
        }
    }

    /**
     * Only logs the result of removeSessionCookies.
     */
    class ClearSessionCallback : ValueCallback<Boolean> {
        override fun onReceiveValue(result: Boolean) {
            onClearSessionResult(result)
        }

        private fun onClearSessionResult(result: Boolean) {
            Logger.log("clear session $result, ${this@ClearSessionCallback}")
        }
    }

    /**
     * Read on every loadUrl call, so the URL must be ready before the first load.
     */
    abstract fun getRedirectUrl(): String

    /**
     * A null map makes loadUrl use the overload without extra headers.
     */
    abstract fun getExtraHeaders(): Map<String, String>?

    abstract fun shouldClearWebData(): Boolean

    abstract fun handleUrlError(view: WebView, url: String?)

    /**
     * Receives a URI claimed by shouldHandleUri, or null after a main-frame or SSL error.
     */
    abstract fun handleRedirectUri(uri: Uri?)


    /**
     * Headers and URL are read again on every call, so a subclass can change them between loads.
     */
    open fun loadUrl() {
        val headers = getExtraHeaders()
        val url = getRedirectUrl()
        if (headers != null) {
            webView?.loadUrl(url, headers)
        } else {
            webView?.loadUrl(url)
        }
    }

    fun initWebView() {
        val view = findViewById<WebView>(R.id.webview)
        webView = view
        // setAcceptCookie changes the shared CookieManager, while third-party cookies are enabled
        // only for this view.
        val cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptCookie(true)
        cookieManager.setAcceptThirdPartyCookies(view, true)
        val webSettings = view.settings
        webSettings.setJavaScriptEnabled(true)
        // Replaces the whole user agent string rather than adding to it.
        webSettings.setUserAgentString("GameLauncher")
        webSettings.setSupportMultipleWindows(true)
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true)
        webSettings.setDomStorageEnabled(true)
        view.setWebViewClient(webClient)
        progressBar = findViewById(R.id.progress_bar)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A subclass may call finish() before super.onCreate. In that case no content view or
        // WebView is created, and webView stays null.
        if (isFinishing) {
            return
        }
        if (shouldClearWebData()) {
            // Wiping storage before setup means a flow does not start with storage left over from
            // an earlier one.
            WebStorage.getInstance().deleteAllData()
        }
        setDarkThemeState();
        setContentView(R.layout.activity_discord_oauth2)
        initWebView()
    }

    /**
     * By default no URI is claimed, so all navigation stays inside the WebView.
     */
    open fun shouldHandleUri(uri: Uri?): Boolean {
        Logger.log("${uri?.toString()}")
        return false
    }

    override fun onDestroy() {
        // Runs before super.onDestroy so the WebView can still be cleared and destroyed.
        if (shouldClearWebData()) {
            clearWeb()
        }
        super.onDestroy()
    }

    fun clearWeb() {
        val cookieManager = CookieManager.getInstance()
        // Clears nothing when the WebView was never created, as when onCreate stopped early.
        val webView = webView ?: return
        cookieManager.setAcceptThirdPartyCookies(webView, false)
        cookieManager.flush()

        // The auth host lookup is suspending, so its cookie reset runs in a coroutine and can
        // finish after the steps below.
        lifecycleScope.launch {
            val baseUrl: String? = getDiscordRepository().getAuthHostName()
            if(baseUrl != null) {
                cookieManager.setCookie(baseUrl, null)
            }
        }

        cookieManager.setCookie(".discordapp.com", null)

        val setting = webView.settings
        // History, cache files, SSL choices, find-in-page matches and form data are cleared on
        // this view, then storage for all origins.
        setting.cacheMode = WebSettings.LOAD_NO_CACHE
        webView.clearHistory()
        webView.clearCache(true)
        webView.clearSslPreferences()
        webView.clearMatches()
        webView.clearFormData()
        WebStorage.getInstance().deleteAllData()

        // Both removals report asynchronously to logging-only callbacks. flush then writes the
        // cookie store.
        cookieManager.removeAllCookies(ClearAllCallback())
        cookieManager.removeSessionCookies(ClearSessionCallback())
        cookieManager.flush()
        // Destroyed last because every step above uses the view.
        webView.destroy()
    }
}
