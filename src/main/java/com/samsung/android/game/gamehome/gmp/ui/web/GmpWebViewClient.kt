/*
 * Manages navigation for the GMP web screen. Page start and finish show and hide the progress
 * indicator through the GmpWebNavigator callback, and errors are only logged.
 * shouldOverrideUrlLoading decides for each URL whether the WebView loads it or the callback opens
 * it some other way. Intent URLs are checked against a fixed list of prefixes. Any other URL is
 * tried as a GMP web URL, then as an Activity intent, then as a samsungapps link, before default
 * handling takes over.
 */
package com.samsung.android.game.gamehome.gmp.ui.web

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

import com.samsung.android.game.gamehome.gmp.ui.GmpDeepLinkUtil
import com.samsung.android.game.gamehome.log.logger.GameLogger

internal class GmpWebViewClient(private val gmpWebClientCallback: GmpWebNavigator) : WebViewClient() {
    companion object {
        // Intent URLs with these prefixes are handed to the callback instead of the WebView
        private val INTENT_SCHEMES = arrayOf(
            "intent:kakaolink://",
            "intent:samsungapps://",
            "intent:vnd.youtube://"
        )
    }

    /**
     * Returns NEW_TASK plus CLEAR_TASK only when the authority is exactly instantplays or
     * cloudgame, so that target starts in a fresh task. For example, authority cloudgame gives
     * both flags, while any other authority or a null one gives 0.
     */
    fun getLaunchFlags(uri: Uri): Int {
        val knownAuthority = uri.authority == "instantplays" || uri.authority == "cloudgame"
        return if (knownAuthority) Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK else 0
    }

    fun hasKnownIntentScheme(uri: Uri): Boolean = INTENT_SCHEMES.any { uri.toString().startsWith(it) }

    fun isSamsungAppsScheme(scheme: String): Boolean = "samsungapps".equals(scheme, ignoreCase = true)

    fun loadResolvedUrl(view: WebView, resolvedUrl: String) {
        // Only URLs that the callback allows get the dark-mode change from WebUrlHelper; all other
        // URLs load unchanged.
        val url = if (gmpWebClientCallback.isAllowedUrl(resolvedUrl)) with(WebUrlHelper) { view.context.applyDarkMode(resolvedUrl) } else resolvedUrl
        view.loadUrl(url)
    }

    override fun onPageFinished(view: WebView, url: String) {
        super.onPageFinished(view, url).apply {
            GameLogger.debug(url)
            // Hides the progress indicator that onPageStarted showed.
            gmpWebClientCallback.setProgressVisible(false)
        }
    }

    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon).apply {
            GameLogger.debug(url)
            gmpWebClientCallback.setProgressVisible(true)
        }
    }

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        super.onReceivedError(view, request, error).apply { GameLogger.errorTrace() }
    }

    override fun onReceivedHttpError(view: WebView, request: WebResourceRequest, errorResponse: WebResourceResponse) {
        super.onReceivedHttpError(view, request, errorResponse).apply {
            GameLogger.error(errorResponse.reasonPhrase + ", code = " + errorResponse.statusCode + ", request = " + request.url)
        }
    }

    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
        super.onReceivedSslError(view, handler, error).apply { GameLogger.errorTrace() }
    }

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        GameLogger.debug(request.url.toString())
        // A null scheme or any '@' in the URL leaves the decision to the default WebViewClient.
        return if (request.url.scheme == null || request.url == null || request.url.toString().contains("@"))
            super.shouldOverrideUrlLoading(view, request) else {
            val scheme = request.url.scheme!!
            val uri = request.url
            // Returning true tells the WebView that this code handled the URL, so the WebView does
            // not load it. Each branch falls back to super when nothing claims the URL.
            when {
                "intent".equals(scheme, ignoreCase = true) -> {
                    if (hasKnownIntentScheme(uri)) {
                        gmpWebClientCallback.openUri(uri, getLaunchFlags(uri))
                        true
                    } else {
                        super.shouldOverrideUrlLoading(view, request)
                    }
                }

                else -> {
                    // When GmpDeepLinkUtil finds a GMP URL for this deep link, that URL is loaded
                    // in the same WebView instead.
                    GmpDeepLinkUtil.getGmpUrl(uri)?.let { resolvedUrl ->
                        loadResolvedUrl(view, resolvedUrl)
                        true
                    } ?: run {
                        val intent = GmpDeepLinkUtil.handleUri(view.context, uri)
                        GameLogger.debug(intent.toString())
                        intent?.let {
                            gmpWebClientCallback.startActivityFromIntent(it)
                            true
                        } ?: run {
                            // Reached only when GmpDeepLinkUtil gave neither a GMP URL nor an
                            // intent. The scheme comparison ignores case.
                            if (isSamsungAppsScheme(scheme)) {
                                gmpWebClientCallback.openUri(uri, getLaunchFlags(uri))
                                true
                            } else {
                                super.shouldOverrideUrlLoading(view, request)
                            }
                        }
                    }
                }
            }
        }
    }
}
