/*
 * Connects a WebView to its GmpWebActivity: page start and finish switch the activity's progress
 * indicator on and off, page start also runs the activity's linkCallback, and HTTP errors are
 * logged with reason, status and URL. shouldOverrideUrlLoading decides where each navigation goes.
 * Intent URLs whose inner scheme is in externalSchemes go to openExternalUri, and other intent
 * URLs get the default handling. Remaining URLs go through DeepLinkRouter: a mapped URL is loaded
 * in the same WebView, and otherwise a resolved Intent is started. Unresolved samsungapps links
 * are opened externally.
 */
package app.web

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
import app.consent3.NavigationHelper
import com.samsung.android.game.gamehome.gmp.ui.web.GmpWebActivity
import java.util.Locale

/**
 * GMP WebView için web istemcisi.
 * URL yönlendirmeleri, SSL hataları ve sayfa durumlarını yönetir.
 */
class GmpWebViewClient(private val callback: GmpWebActivity) : WebViewClient() {

    companion object {
        /**
         * Matched against a lowercased scheme prefix, so entries must be lowercase.
         */
        private val externalSchemes: Set<String> = setOf(
                "kakaolink",
                "samsungapps",
                "vnd.youtube"
        )
    }

    /**
     * Sayfa yükleme tamamlandığında çağrılır.
     */
    override fun onPageFinished(view: WebView, url: String) {
        super.onPageFinished(view, url)
        app.logging.Forest.debug(url)
        callback.showProgress(false)
    }

    /**
     * Sayfa yükleme başladığında çağrılır.
     */
    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        app.logging.Forest.debug(url)
        callback.showProgress(true)
        // linkCallback is optional and runs on every page start, after the progress indicator is
        // shown.
        callback.linkCallback?.invoke()
    }

    /**
     * Web kaynak hatalarında çağrılır.
     */
    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        super.onReceivedError(view, request, error)
        app.logging.Forest.broadcastTree.d("")
    }

    /**
     * HTTP hatalarında çağrılır.
     */
    override fun onReceivedHttpError(view: WebView, request: WebResourceRequest, errorResponse: WebResourceResponse) {
        super.onReceivedHttpError(view, request, errorResponse)
        app.logging.Forest.error("${errorResponse.reasonPhrase}, code = ${errorResponse.statusCode}, request = ${request.url}")
    }

    /**
     * SSL hatalarında çağrılır.
     */
    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
        super.onReceivedSslError(view, handler, error)
        app.logging.Forest.broadcastTree.d("")
    }

    /**
     * URL yönlendirmelerini yönetir.
     */
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val urlToOpen = request.url.toString()

        app.logging.Forest.debug(urlToOpen)

        val scheme = request.url.scheme
        val uri = request.url

        // The default handling returns false, so the WebView loads the URL itself.
        if (scheme == null || uri == null) {
            return super.shouldOverrideUrlLoading(view, request)
        }

        // '@' içeren URL'ler varsayılan işleme bırakılır
        if (uri.toString().contains("@")) {
            return super.shouldOverrideUrlLoading(view, request)
        }

        val isIntentScheme = "intent".equals(scheme, true)
        val isExternalScheme = isIntentScheme &&
                uri.scheme?.lowercase(Locale.ROOT) == "intent" &&
                uri.schemeSpecificPart?.let { externalSchemes.contains(it.substringBefore("://").lowercase(Locale.ROOT)) } ?: false

        return when {
            isExternalScheme -> {
                // Only the authorities "instantplays" and "cloudgame" get a new, cleared task;
                // every other external URI is opened with no flags.
                val flags = if (uri.authority == "instantplays" || uri.authority == "cloudgame") Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK else 0
                callback.openExternalUri(uri, flags)
                true
            }
            isIntentScheme -> super.shouldOverrideUrlLoading(view, request)
            else -> {
                // A non-null result means the link maps to a page that is loaded in this WebView
                // instead of the requested URL.
                var targetUrl: String? = app.deeplink.DeepLinkRouter.getGmpUrl(uri)
                if (targetUrl != null) {
                    
                    if (callback.isUrlAllowed(targetUrl)) {
                        // Koyu mod açıksa URL'ye "drkmd=y" parametresi eklenir
                        if (!targetUrl.isBlank() && !targetUrl.contains("drkmd") && NavigationHelper.isDarkMode(view.context)) {
                            targetUrl = Uri.parse(targetUrl).buildUpon().appendQueryParameter("drkmd", "y").build().toString()
                        }
                    }
                    view.loadUrl(targetUrl!!)
                    // Returning true cancels the original navigation, since loadUrl has already
                    // started the replacement.
                    true
                } else {
                    val context = view.context
                    // A null Intent means the router has no activity for this link, and the scheme
                    // checks below decide what happens.
                    val intent = app.deeplink.DeepLinkRouter.toIntent(context, uri)
                    app.logging.Forest.debug("$intent")
                    if (intent != null) {
                        callback.startActivity(intent)
                        true
                    } else if ("samsungapps".equals(scheme, true)) {
                        val flags = if (uri.authority == "instantplays" || uri.authority == "cloudgame") Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK else 0
                        callback.openExternalUri(uri, flags)
                        true
                    } else {
                        super.shouldOverrideUrlLoading(view, request)
                    }
                }
            }
        }
    }
}
