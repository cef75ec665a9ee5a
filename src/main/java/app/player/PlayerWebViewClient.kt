/*
 * Two WebViewClient subclasses decide where WebView navigation goes. ExternalSchemeWebViewClient
 * logs page events and errors, and reports back-navigation state after each history update. It
 * calls the lifecycle callback when a main-frame load fails. It hands any link whose scheme is not
 * in allowedSchemes to another app, routing intent: URLs through openIntentUrl. openIntentUrl
 * parses the intent and strips its component and selector; if no app can take it, it falls back to
 * a browser fallback URL or a store page. TermsWebViewClient sends every link to an ACTION_VIEW
 * activity through its fragment, and hides the fragment's progress bar once a page finishes.
 */
package app.player

import android.content.ActivityNotFoundException
import android.content.Context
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
import logging.AppLog
import app.ui.hide
import app.web.bridge.allowedSchemes
import app.web.bridge.basicSchemes
import com.samsung.android.game.gamehome.app.setting.terms.TermsFragment
import java.net.URISyntaxException
import java.util.Locale

class ExternalSchemeWebViewClient(
    private val lifecycle: () -> Unit,
    private val onNavStateChange: (Boolean) -> Unit
) : WebViewClient() {
    override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
        super.doUpdateVisitedHistory(view, url, isReload)
        // A null view counts as having no history, so the owner is told false.
        val canGoBack = view?.canGoBack() ?: false
        onNavStateChange(canGoBack)
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        AppLog.info("[Stella] WebView page started url=$url")
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        AppLog.info("[Stella] WebView page finished url=$url")
    }

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        super.onReceivedError(view, request, error)
        AppLog.error(
            "[Stella] WebView load error mainFrame=${request?.isForMainFrame} " +
            "url=${request?.url} errorCode=${error?.errorCode} description=${error?.description}"
        )
        // Only main-frame failures trigger lifecycle(); failed subresources such as images or
        // scripts are logged and the page stays in place.
        if (request?.isForMainFrame == true) {
            lifecycle()
        }
    }

    override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
        super.onReceivedHttpError(view, request, errorResponse)
        AppLog.error(
            "[Stella] WebView http error mainFrame=${request?.isForMainFrame} " +
            "url=${request?.url} statusCode=${errorResponse?.statusCode} reason=${errorResponse?.reasonPhrase}"
        )
        if (request?.isForMainFrame == true) {
            lifecycle()
        }
    }

    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
        AppLog.error("[Stella] WebView SSL error primaryError=${error?.primaryError} url=${error?.url}")
        // The super call keeps the default SSL handling; this override only adds the log line
        // before it.
        super.onReceivedSslError(view, handler, error)
    }

    /**
     * Returning false lets the WebView load the URL itself, and true means this method dealt with
     * it. A missing view, URL or scheme falls through to false. Example: a lowercased scheme found
     * in allowedSchemes stays in the WebView, while mailto:x (if not listed) is opened as a
     * BROWSABLE ACTION_VIEW intent.
     */
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        val context = view?.context ?: return false
        val uri = request?.url ?: return false
        val scheme = uri.scheme?.lowercase(Locale.ROOT) ?: return false
        if (scheme in allowedSchemes) return false
        AppLog.info("[Stella] WebView external scheme scheme=$scheme")
        return try {
            if (scheme == "intent") {
                openIntentUrl(context, uri.toString())
            } else {
                context.startActivity(
                    Intent(Intent.ACTION_VIEW, uri).addCategory(Intent.CATEGORY_BROWSABLE)
                )
            }
            true
        } catch (e: ActivityNotFoundException) {
            // Failures still return true, so the WebView does not try to load a scheme it was not
            // allowed to handle.
            AppLog.warn("[Stella] WebView external scheme not handled scheme=$scheme")
            true
        } catch (e: URISyntaxException) {
            // Raised by Intent.parseUri inside openIntentUrl for a malformed intent: URL.
            AppLog.warn("[Stella] WebView invalid intent uri scheme=$scheme")
            true
        }
    }

    companion object {
        @JvmStatic
        fun openIntentUrl(context: Context, url: String) {
            // Throws URISyntaxException on a malformed URL; shouldOverrideUrlLoading catches it.
            val intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
            intent.addCategory(Intent.CATEGORY_BROWSABLE)
            // Keep the intent implicit so the page cannot target a specific component
            intent.component = null
            intent.selector = null
            try {
                context.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                // Fall back to the page's fallback URL or to the store page of the target package
                val fallbackUri = intent.getStringExtra("browser_fallback_url")?.let { Uri.parse(it) }
                val fallbackScheme = fallbackUri?.scheme?.lowercase(Locale.ROOT)
                // The page's fallback URL is used only when its lowercased scheme is in
                // basicSchemes. Otherwise the target package's store page is used, if the intent
                // names a package.
                val target = if (fallbackScheme in basicSchemes) {
                    fallbackUri
                } else {
                    intent.`package`?.let { Uri.parse("market://details?id=$it") }
                }
                // With neither a usable fallback nor a package, the original
                // ActivityNotFoundException propagates to shouldOverrideUrlLoading, which logs it
                // and returns true.
                if (target == null) throw e
                context.startActivity(
                    Intent(Intent.ACTION_VIEW, target).addCategory(Intent.CATEGORY_BROWSABLE)
                )
            }
        }
    }
}

/**
 * Never lets the WebView follow a link itself: shouldOverrideUrlLoading returns true whether or
 * not the external launch succeeded.
 */
internal class TermsWebViewClient(
    private val fragment: TermsFragment,
    private val webView: WebView
) : WebViewClient() {

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        try {
            val intent = Intent(Intent.ACTION_VIEW, request?.url)
            fragment.startActivity(intent)
        } catch (e: IllegalStateException) {
            // Fragment.startActivity throws IllegalStateException when the fragment is not
            // attached to an activity; that case is logged and the link is dropped.
            AppLog.error(e.toString(), e)
        }
        return true
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)

        fragment.binding?.progressBar?.progressBar?.hide()
        // Posted to the view's queue, so focus is requested after the current callback returns.
        view?.post { webView.requestFocus() }
    }
}
