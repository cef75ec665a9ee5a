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
import com.samsung.android.game.gamehome.app.main.curation.youtube.YoutubePlayerFragment
import com.samsung.android.game.gamehome.app.setting.terms.TermsFragment
import java.net.URISyntaxException
import java.util.Locale

/**
 * Loads pages whose scheme is in allowedSchemes inside the WebView and hands every other scheme to
 * an outside app. lifecycle runs only when a main-frame load fails.
 */
class ExternalSchemeWebViewClient(
    private val lifecycle: () -> Unit,
    private val onNavStateChange: (Boolean) -> Unit
) : WebViewClient() {
    override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
        super.doUpdateVisitedHistory(view, url, isReload)
        // With a null view, back navigation is reported as unavailable.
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
        // Failures of sub-resources such as images or scripts are only logged; only a main-frame
        // failure triggers lifecycle.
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
        // The default WebViewClient cancels the load on an SSL error, so this only adds a log line
        // before that happens.
        super.onReceivedSslError(view, handler, error)
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        // With a null view or request, returning false leaves the load to the WebView.
        val context = view?.context ?: return false
        val uri = request?.url ?: return false
        // Lowercasing with Locale.ROOT makes the allowedSchemes check case-insensitive and
        // independent of the device locale.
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
            // Every non-allowed scheme returns true, even when nothing handles it, so the WebView
            // never tries to load it itself.
            true
        } catch (e: ActivityNotFoundException) {
            AppLog.warn("[Stella] WebView external scheme not handled scheme=$scheme")
            true
        } catch (e: URISyntaxException) {
            AppLog.warn("[Stella] WebView invalid intent uri scheme=$scheme")
            true
        }
    }

    companion object {
        @JvmStatic
        fun openIntentUrl(context: Context, url: String) {
            // Throws URISyntaxException on a malformed intent URL, which shouldOverrideUrlLoading
            // catches.
            val intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
            // Only activities that declare BROWSABLE can be resolved for a link coming from a
            // page.
            intent.addCategory(Intent.CATEGORY_BROWSABLE)
            // Keep the intent implicit so the page cannot target a specific component
            intent.component = null
            // A selector, if left in place, would be resolved instead of the intent itself, so it
            // is cleared too.
            intent.selector = null
            try {
                context.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                // Fall back to the page's fallback URL or to the store page of the target package
                val fallbackUri = intent.getStringExtra("browser_fallback_url")?.let { Uri.parse(it) }
                // A missing fallback has a null scheme, which is not in basicSchemes, so the
                // package branch is used.
                val fallbackScheme = fallbackUri?.scheme?.lowercase(Locale.ROOT)
                val target = if (fallbackScheme in basicSchemes) {
                    fallbackUri
                } else {
                    intent.`package`?.let { Uri.parse("market://details?id=$it") }
                }
                // With no usable fallback, the original exception goes back to the caller, which
                // logs it. A failing second startActivity also reaches the caller.
                if (target == null) throw e
                context.startActivity(
                    Intent(Intent.ACTION_VIEW, target).addCategory(Intent.CATEGORY_BROWSABLE)
                )
            }
        }
    }
}

class YoutubePlayerWebViewClient(private val fragment: YoutubePlayerFragment) : WebViewClient() {
    /**
     * Holds the URL sent to a share intent so the next onPageFinished for that URL skips the video
     * reload. mailto links do not set it.
     */
    private var handledUrl: String? = null

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        val url = request?.url?.toString() ?: return false

        // These are case-sensitive prefix matches, so the Facebook rule matches only the http
        // form.
        return if (url.startsWith("https://wa.me/") || // whatsapp
            url.startsWith("https://sharer.kakao.com/") || // KakaoTalk
            url.startsWith("http://www.facebook.com/dialog/share") || // Facebook
            url.startsWith("https://x.com/intent/tweet") // X
        ) {
            handledUrl = url
            YoutubePlayerFragment.startShareIntent(fragment, url, "Other apps")
            true
        } else if (url.startsWith("mailto:")) {
            YoutubePlayerFragment.startShareIntent(fragment, url, "Email")
            true
        } else if (url.contains("youtube.com/watch") || url.contains("youtu.be")) {
            val videoInfo = try {
                val parsedUri = Uri.parse(url)
                val videoId = parsedUri.getQueryParameter("v")

                if (videoId != null) {
                    // Check multiple possible time parameters
                    val startTime: Int = if (parsedUri.getQueryParameter("time_continue") != null) {
                        parsedUri.getQueryParameter("time_continue")?.toIntOrNull() ?: 0
                    } else if (parsedUri.getQueryParameter("t") != null) {
                        val timeStr = parsedUri.getQueryParameter("t")
                        // Handle both formats: "t=100" or "t=100s"
                        if (timeStr != null && timeStr.endsWith("s")) {
                            timeStr.removeSuffix("s").toIntOrNull() ?: 0
                        } else {
                            timeStr?.toIntOrNull() ?: 0
                        }
                    } else if (parsedUri.getQueryParameter("start") != null) {
                        parsedUri.getQueryParameter("start")?.toIntOrNull() ?: 0
                    } else {
                        0
                    }

                    // The pair holds the video id and the start time in whole seconds.
                    videoId to startTime
                } else {
                    null
                }
            } catch (e: Exception) {
                AppLog.error("An exception occurred while trying to extract video info $e")
                null
            }

            if (videoInfo != null) {
                val (videoId, startTime) = videoInfo

                // Open YouTube app with timestamp
                if (fragment.isAdded && fragment.activity != null) {
                    try {
                        // Try YouTube app intent first
                        val appIntent = Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("vnd.youtube:$videoId?t=$startTime")
                        ).apply {
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        }
                        val context = fragment.binding.root.context
                        if (context != null) {
                            // If no app resolves vnd.youtube, the same id and start time are
                            // opened as a web URL.
                            if (appIntent.resolveActivity(context.packageManager) != null) {
                                fragment.startActivity(appIntent)
                            } else {
                                // Fallback to browser with timestamp
                                val browserIntent = Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse("https://www.youtube.com/watch?v=$videoId&t=$startTime")
                                )
                                fragment.startActivity(browserIntent)
                            }
                        }
                    } catch (e: Exception) {
                        AppLog.error("An exception occurred while trying to open youtube or browser app $e")
                    }
                } else {
                    AppLog.error("Fragment not attached to Activity, cannot open youtube app or browser")
                }

                true
            } else {
                // If we couldn't parse the video ID, let the WebView handle it
                super.shouldOverrideUrlLoading(view, request)
            }
        } else if (url.contains("youtube.com/channel/") || url.contains("youtube.com/c/")) {
            // Handle YouTube channel links
            val channelId = try {
                val uri = Uri.parse(url)
                when {
                    // The branch is chosen by a substring of the whole URL, but the id is taken
                    // only when the first path segment is exactly channel or c.
                    url.contains("/channel/") -> {
                        // Extract channel ID from URL like: https://www.youtube.com/channel/CHANNEL_ID
                        uri.pathSegments.let { segments ->
                            if (segments.size >= 2 && segments[0] == "channel") segments[1] else null
                        }
                    }
                    url.contains("/c/") -> {
                        // Extract channel ID from URL like: https://www.youtube.com/c/ChannelName
                        uri.pathSegments.let { segments ->
                            if (segments.size >= 2 && segments[0] == "c") segments[1] else null
                        }
                    }
                    else -> null
                }
            } catch (e: Exception) {
                AppLog.error("An exception occurred while trying to extract channelId $e")
                null
            }
            
            if (channelId != null) {
                if (fragment.isAdded && fragment.activity != null) {
                    try {
                        // Try to open in YouTube app first
                        val appIntent = Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:channel/$channelId")).apply {
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        }
                        val context = fragment.binding.root.context
                        if (context != null) {
                            if (appIntent.resolveActivity(context.packageManager) != null) {
                                fragment.startActivity(appIntent)
                            } else {
                                // Fallback to browser
                                val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/channel/$channelId"))
                                fragment.startActivity(browserIntent)
                            }
                        }
                    } catch (e: Exception) {
                        AppLog.error("An exception occurred while trying to open channel in youtube app $e")
                    }
                } else {
                    AppLog.error("Fragment not attached to Activity, cannot open channel in youtube app")
                }

                true
            } else {
                // If we couldn't parse the channelId, let the WebView handle it
                super.shouldOverrideUrlLoading(view, request)
            }
        } else {
            super.shouldOverrideUrlLoading(view, request)
        }
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        // A page finishing for a handled share URL must not restart the video.
        if (url != handledUrl) {
            super.onPageFinished(view, url)
            val videoId = fragment.shareViewModel.videoId
            val startPos = fragment.shareViewModel.playbackTime
            if (!videoId.isNullOrEmpty()) {
                val autoPlay = fragment.shareViewModel.autoPlay
                // Resumes the stored video at playbackTime and passes the current autoPlay flag.
                val js = "javascript:loadVideo('$videoId', $startPos, $autoPlay, false)"
                fragment.binding.youtubeWebView.evaluateJavascript(js, null)
                // Only the first load after autoPlay is set plays by itself; later page loads keep
                // the video paused.
                fragment.shareViewModel.autoPlay = false
            }
        }
        // Cleared after every finish, so the skip applies to a single page finish only.
        handledUrl = null
    }
}

internal class TermsWebViewClient(
    private val fragment: TermsFragment,
    private val webView: WebView
) : WebViewClient() {

    /**
     * Every link opens outside the app and always returns true, so the WebView never navigates
     * away from the terms page. A null URL yields an intent with no data.
     */
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        try {
            val intent = Intent(Intent.ACTION_VIEW, request?.url)
            fragment.startActivity(intent)
        } catch (e: IllegalStateException) {
            // Fragment.startActivity throws IllegalStateException when the fragment is not
            // attached to an activity.
            AppLog.error(e.toString(), e)
        }
        return true
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)

        fragment.binding?.progressBar?.progressBar?.hide()
        // Posted so the focus request runs after this callback returns rather than during it.
        view?.post { webView.requestFocus() }
    }
}
