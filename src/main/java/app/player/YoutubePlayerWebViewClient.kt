/*
 * Decides where links clicked inside YoutubePlayerFragment's player page go. Share-dialog links
 * and mailto open a share chooser, and video and channel links open the YouTube app or else the
 * browser. Everything else loads in the web view. handledUrl carries a share link from
 * shouldOverrideUrlLoading to onPageFinished, where a finish reported for that same URL skips
 * reloading the video. Any other finish runs the page's loadVideo script with the shared view
 * model's video id, playback position and autoplay flag.
 */
package app.player

import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.samsung.android.game.gamehome.app.main.curation.youtube.YoutubePlayerFragment
import logging.AppLog

class YoutubePlayerWebViewClient(private val fragment: YoutubePlayerFragment) : WebViewClient() {
    /**
     * Last share link passed to the chooser; onPageFinished compares against it and then clears
     * it.
     */
    private var handledUrl: String? = null

    /**
     * Returning true keeps the web view from loading the URL, and super lets it load as usual. A
     * request without a URL returns false.
     */
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        val url = request?.url?.toString() ?: return false

        return if (url.startsWith("https://wa.me/") || // whatsapp
            url.startsWith("https://sharer.kakao.com/") || // KakaoTalk
            url.startsWith("http://www.facebook.com/dialog/share") || // Facebook
            url.startsWith("https://x.com/intent/tweet") // X
        ) {
            // Only these share links are remembered; mailto leaves handledUrl as it was.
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

                // Only a v query parameter supplies the id; without one the URL falls through to
                // the web view.
                if (videoId != null) {
                    // Check multiple possible time parameters
                    val startTime: Int = if (parsedUri.getQueryParameter("time_continue") != null) {
                        // Parameters are tried in the order time_continue, t, start. The first one
                        // present wins even if it does not parse, so ?v=a&t=x&start=30 gives 0.
                        parsedUri.getQueryParameter("time_continue")?.toIntOrNull() ?: 0
                    } else if (parsedUri.getQueryParameter("t") != null) {
                        val timeStr = parsedUri.getQueryParameter("t")
                        // Handle both formats: "t=100" or "t=100s"
                        if (timeStr != null && timeStr.endsWith("s")) {
                            // t=100s gives 100; a value such as 1m30s leaves 1m30, which does not
                            // parse and gives 0.
                            timeStr.removeSuffix("s").toIntOrNull() ?: 0
                        } else {
                            timeStr?.toIntOrNull() ?: 0
                        }
                    } else if (parsedUri.getQueryParameter("start") != null) {
                        parsedUri.getQueryParameter("start")?.toIntOrNull() ?: 0
                    } else {
                        0
                    }

                    // Pair of video id and start seconds.
                    videoId to startTime
                } else {
                    null
                }
            } catch (e: Exception) {
                // Any parse error counts as no id, so the link goes back to the web view.
                AppLog.error("An exception occurred while trying to extract video info $e")
                null
            }

            if (videoInfo != null) {
                val (videoId, startTime) = videoInfo

                // Open YouTube app with timestamp
                if (fragment.isAdded && fragment.activity != null) {
                    // The app URI carries the seconds, e.g. id abc with t=90s becomes
                    // vnd.youtube:abc?t=90.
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
                            // No activity resolves the app URI, so the browser gets a watch URL
                            // with the same id and seconds.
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
                        // Failures to start either activity are logged, not thrown.
                        AppLog.error("An exception occurred while trying to open youtube or browser app $e")
                    }
                } else {
                    AppLog.error("Fragment not attached to Activity, cannot open youtube app or browser")
                }

                // True even when nothing was opened, so the web view never loads a parsed video
                // link itself.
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
                    // A name from a /c/ link goes into the same channel/ slot of the app URI and
                    // browser URL as a channel id.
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

                // Handled whenever an id was found, opened or not.
                true
            } else {
                // If we couldn't parse the channelId, let the WebView handle it
                super.shouldOverrideUrlLoading(view, request)
            }
        } else {
            // Links of every other kind load in the web view.
            super.shouldOverrideUrlLoading(view, request)
        }
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        // The finish matching the last share link skips the reload; handledUrl is cleared either
        // way below.
        if (url != handledUrl) {
            super.onPageFinished(view, url)
            val videoId = fragment.shareViewModel.videoId
            val startPos = fragment.shareViewModel.playbackTime
            // With no video id nothing is injected and autoPlay stays unchanged.
            if (!videoId.isNullOrEmpty()) {
                val autoPlay = fragment.shareViewModel.autoPlay
                // E.g. id abc, position 42, autoplay true gives javascript:loadVideo('abc', 42,
                // true, false).
                val js = "javascript:loadVideo('$videoId', $startPos, $autoPlay, false)"
                fragment.binding.youtubeWebView.evaluateJavascript(js, null)
                // Cleared after one injection, so later page finishes load the video without
                // autoplay.
                fragment.shareViewModel.autoPlay = false
            }
        }
        handledUrl = null
    }
}
