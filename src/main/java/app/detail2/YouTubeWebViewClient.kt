/*
 * Drives the embedded player page and decides which link clicks leave the WebView. When the page
 * finishes loading, the client calls the page's loadVideo function with the escaped video id. Link
 * navigations are sorted by URL pattern. Share-dialog and mailto links go to the holder's
 * openExternal. Watch and channel links are parsed for an id and opened in the YouTube app through
 * a vnd.youtube URI, falling back to a web URL when no app resolves it, and anything else is left
 * to the default WebViewClient handling.
 */
package app.detail2

import android.content.Intent
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.net.toUri
import app.logging.Forest

/**
 * Keeps the WebView it is attached to and the holder whose context and openExternal it uses;
 * YouTubeViewHolder builds one per video bind.
 */
class YouTubeWebViewClient(
    val videoId: String,
    val webView: WebView,
    val holder: YouTubeViewHolder
) : WebViewClient() {

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)

        // An empty id skips the call, leaving the page loaded with no video requested.
        if (videoId.isNotEmpty()) {
            // The id is placed inside a single-quoted JavaScript string
            val escapedVideoId = videoId.replace("\\", "\\\\").replace("'", "\\'")
            val javascriptCall = "javascript:loadVideo('$escapedVideoId', 0.0, false, false)"

            webView.evaluateJavascript(javascriptCall, null)
        }
    }

    override fun shouldOverrideUrlLoading(
        view: WebView?,
        request: WebResourceRequest?
    ): Boolean {
        // A null request or URL returns false, which lets the WebView load it itself.
        val url = request?.url?.toString() ?: return false

        // Some URLs acting as intent URLs.
        if (url.startsWith("https://wa.me/") || url.startsWith("https://sharer.kakao.com/") || url.startsWith(
                "http://www.facebook.com/dialog/share"
            ) || url.startsWith("https://x.com/intent/tweet")
        ) {
            // The label only has to differ from Email, which makes openExternal use ACTION_VIEW;
            // returning true keeps the WebView from loading the share page too.
            holder.openExternal(url, "Other apps")
            return true
        } else if (url.startsWith("mailto:")) {
            holder.openExternal(url, "Email")
            return true
        } else if (url.contains("youtube.com/watch") || url.contains("youtu.be")) {
            var videoId: String? = null
            var startSeconds = 0

            try {
                val uri = url.toUri()
                // Only the v query parameter supplies the id; a URL without it leaves videoId
                // null.
                videoId = uri.getQueryParameter("v")

                // Handle time_continue
                if (uri.getQueryParameter("time_continue") != null) {
                    uri.getQueryParameter("time_continue") ?.toIntOrNull()?.let {
                        startSeconds = it
                    }
                } /* Handle the 't' parameter (e.g., t=3s or t=120) */
                else if (uri.getQueryParameter("t") != null) {
                    val timeParam = uri.getQueryParameter("t")

                    // t=3s drops the suffix and gives 3, and t=120 gives 120, while t=1m30s
                    // becomes 1m30, fails toIntOrNull and leaves 0.
                    if (timeParam != null && timeParam.endsWith("s")) {
                        timeParam.removeSuffix("s").toIntOrNull()?.let {
                            startSeconds = it
                        }
                    } else {
                        timeParam?.toIntOrNull()?.let {
                            startSeconds = it
                        }
                    }
                } else { // Handle 'start' parameter
                    uri.getQueryParameter("start") ?.toIntOrNull()?.let {
                        startSeconds = it
                    }
                }
            } catch (e: Exception) {
                // Parse failures are only logged; any id already read before the throw is still
                // used below.
                Forest.error("An exception occurred while trying to extract video info $e")
            }

            // With no id the block ends without returning, so the URL falls through to the default
            // handling at the end.
            videoId?.let { id ->
                try {
                    // Youtube deep link URI direct
                    val intent = Intent(
                        Intent.ACTION_VIEW,
                        "vnd.youtube:$id?t=$startSeconds".toUri()
                    ).apply {
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }

                    holder.binding.root.context?.let { context ->
                        // Check if app is installed
                        if (intent.resolveActivity(context.packageManager) != null) {
                            holder.binding.root.context.startActivity(intent)
                        }
                        else {
                            // Fallback
                            val webIntent = Intent(
                                Intent.ACTION_VIEW,
                                "https://www.youtube.com/watch?v=$id&t=$startSeconds".toUri()
                            )
                            holder.binding.root.context.startActivity(webIntent)
                        }
                    }
                } catch (e: Exception) {
                    // A launch failure is logged, and the URL is still reported as handled.
                    Forest.error("An exception occurred while trying to open youtube or browser app $e")
                }

                // Prevent the WebView from attempting to navigate to this "unsupported" URL.
                return true
            }
        } else if (url.contains("youtube.com/channel/") || url.contains("youtube.com/c/")) {
            var channelId: String? = null

            try {
                val uri = url.toUri()

                // Look for '/channel/' followed by ID
                if (url.contains("/channel/")) {
                    // Path segments exclude the host, so /channel/UCabc gives [channel, UCabc] and
                    // the id is the second segment; a URL where channel is not the first segment
                    // leaves channelId null.
                    uri.pathSegments.let { segments ->
                        if (segments.size >= 2 && segments[0] == "channel") {
                            channelId = segments[1]
                        }
                    }
                } /* Look for '/c/' (custom handle or old custom URL) */
                else if (url.contains("/c/")) {
                    uri.pathSegments.let { segments ->
                        if (segments.size >= 2 && segments[0] == "c") {
                            channelId = segments[1] // This is for the "c/" name, not a standard ID
                        }
                    }
                }
            } catch (e: Exception) {
                Forest.error("An exception occurred while trying to extract channelId $e")
            }

            // With no id found the request falls to the default handling instead of returning
            // true.
            channelId ?.let { id ->
                try {
                    val youtubeAppIntent = Intent(
                        Intent.ACTION_VIEW,
                        "vnd.youtube:channel/$id".toUri()
                    ).apply {
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) // Important if context is not an Activity
                    }

                    holder.binding.root.context?.let { context ->
                        // Check if app is installed
                        if (youtubeAppIntent.resolveActivity(context.packageManager) != null) {
                            // YouTube app is installed, launch it
                            holder.binding.root.context.startActivity(youtubeAppIntent)
                        }
                        else {
                            // Fallback to Web Intent
                            val webIntent = Intent(
                                Intent.ACTION_VIEW,
                                 "https://www.youtube.com/channel/$id".toUri()
                            )
                            holder.binding.root.context.startActivity(webIntent)
                        }
                    }
                } catch (e: Exception) {
                    Forest.error("An exception occurred while trying to open channel in youtube app $e")
                }

                // Prevent the WebView from attempting to navigate to this "unsupported" URL.
                return true
            }
        }

        // Unmatched URLs get the base class decision, which lets the WebView load them in place.
        return super.shouldOverrideUrlLoading(view, request)
    }
}
