/*
 * Binds one media entry of a detail list as either an embedded YouTube player or a static image.
 * For a video it builds a fresh WebView in the container and loads the bundled player page. Once
 * that page has loaded, it calls the page's loadVideo function. Link taps inside the player go to
 * share apps, email or the YouTube app, with a browser fallback. The single held WebView is
 * released before each bind and when the view lifecycle is destroyed. Each bind also reports
 * visibility once through detailActions.logClick after a layout pass where the content shows.
 */
package com.samsung.android.game.gamehome.app.detail.adapter

import com.samsung.android.game.gamehome.app.detail.DetailActions
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.webkit.JavascriptInterface
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.view.isVisible
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.samsung.android.game.gamehome.app.detail.DetailFragment
import com.samsung.android.game.gamehome.app.detail.model.VideoAndScreenShot
import com.samsung.android.game.gamehome.app.recyclerview.viewholder.BindingViewHolder
import com.samsung.android.game.gamehome.databinding.DetailVideoScreenShotItemViewBinding
import com.samsung.android.game.gamehome.log.logger.AppLogger2
import com.samsung.android.game.gamehome.utility.image.AppIconLoader
import org.json.JSONObject

/**
 * Registers with the view lifecycle on construction, so the holder can free its player when that
 * lifecycle ends.
 */
class DetailVideoScreenShotItemViewHolder(
    binding: DetailVideoScreenShotItemViewBinding,
    private val viewLifecycleOwner: LifecycleOwner,
    private val detailActions: DetailActions
) : BindingViewHolder<DetailVideoScreenShotItemViewBinding>(binding) {

    /**
     * The player for the current binding; null while an image is shown or after release.
     */
    private var webView: WebView? = null

    /**
     * Frees the player when the view lifecycle is destroyed, then unregisters itself so the
     * lifecycle stops referencing this holder.
     */
    private val lifecycleObserver = object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) {
            webView?.let { releaseWebView() }
            viewLifecycleOwner.lifecycle.removeObserver(this)
        }
    }

    init {
        viewLifecycleOwner.lifecycle.addObserver(lifecycleObserver)
    }

    override fun bind(item: Any?) {
        // A null or any type other than VideoAndScreenShot makes this cast throw.
        bindVideoInfo(item as VideoAndScreenShot)
    }

    fun bindVideoInfo(videoInfo: VideoAndScreenShot) {
        // Drops the player left from an earlier binding, so a recycled holder keeps at most one
        // WebView.
        webView?.let { releaseWebView() }
        // The 1-based position, e.g. adapter position 2 gives 3. A holder with no position (-1)
        // gives 0.
        val totalCount = bindingAdapterPosition + 1
        // A videoId takes precedence over imageUrl. When both are null nothing is bound and the
        // views keep their previous visibility.
        when {
            videoInfo.videoId != null -> {
                showVideoView()
                bindYoutubeContent(videoInfo.thumbnailUrl, videoInfo.videoId, videoInfo.isAutoPlay, totalCount)
                // Fires on the first layout pass in which the root is visible, then removes itself
                // so the log happens once for this bind.
                binding.root.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        if (binding.root.isVisible) {
                            detailActions.logClick()
                            binding.root.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        }
                    }
                })
            }
            videoInfo.imageUrl != null -> {
                showImageView()
                AppIconLoader.loadUrl(binding.imageView, videoInfo.imageUrl)
                // Waits until the image view is visible and already holds a drawable before
                // logging.
                binding.imageView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        if (binding.imageView.isVisible && binding.imageView.drawable != null) {
                            detailActions.logClick()
                            binding.imageView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        }
                    }
                })
                // A tap reports the position, then passes the tapped URL along with the full image
                // list.
                binding.imageView.setOnClickListener {
                    detailActions.logRating(totalCount)
                    detailActions.openScreenshots(videoInfo.imageUrl, videoInfo.imageUrlList)
                }
            }
        }
    }

    /**
     * Keeps the video parameters until the player page has finished loading, because loadVideo
     * only exists once that page has run.
     */
    inner class VideoWebViewClient(
        private val videoId: String,
        private val autoPlay: Boolean,
        private val targetView: WebView
    ) : WebViewClient() {
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            // An empty id skips the call, leaving the player page loaded without a video.
            if (videoId.isNotEmpty()) {
                // JSONObject.quote wraps and escapes the id as a JavaScript string literal.
                // Example: id abc with autoPlay true produces loadVideo("abc", 0.0, true, false).
                val jsCommand = "javascript:loadVideo(${JSONObject.quote(videoId)}, 0.0, $autoPlay, false)"
                targetView.evaluateJavascript(jsCommand, null)
            }
        }

        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            // Without a request URL, returning false lets the WebView handle the navigation
            // itself.
            val urlString = request?.url?.toString() ?: return false
            // Share links are handed over to other apps
            val shareUrlPrefixes = listOf(
                "https://wa.me/",
                "https://sharer.kakao.com/",
                "http://www.facebook.com/dialog/share",
                "https://x.com/intent/tweet"
            )
            // The first matching prefix sends the link out through ACTION_VIEW and blocks in-page
            // navigation.
            for (it in shareUrlPrefixes) {
                if (urlString.startsWith(it)) {
                    startUriIntent(urlString, "Other apps")
                    return true
                }
            }
            if (urlString.startsWith("mailto:")) {
                startUriIntent(urlString, "Email")
                return true
            }
            // Watch links open externally at their timestamp. When extraction yields null, control
            // falls through to the default handling below.
            if (urlString.contains("youtube.com/watch") || urlString.contains("youtu.be")) {
                extractVideoInfo(urlString)?.let { (videoId, timestampSeconds) ->
                    openYoutubeVideo(videoId, timestampSeconds)
                    return true
                }
            } else if (urlString.contains("youtube.com/channel/") || urlString.contains("youtube.com/c/")) {
                extractChannelId(urlString)?.let { channelId ->
                    openYoutubeChannel(channelId)
                    return true
                }
            }
            // The default WebViewClient returns false here, so the page navigates inside the
            // WebView.
            return super.shouldOverrideUrlLoading(view, request)
        }
    }

    /**
     * Returns the path segment after channel or c, e.g. a path /c/abc gives abc. It returns null
     * when the path does not have that shape or when parsing throws.
     */
    private fun extractChannelId(url: String): String? {
        try {
            val uri = Uri.parse(url)
            if (url.contains("/channel/")) {
                return uri.pathSegments.takeIf { it.size >= 2 && it[0] == "channel" }?.get(1)
            }
            if (url.contains("/c/")) {
                return uri.pathSegments.takeIf { it.size >= 2 && it[0] == "c" }?.get(1)
            }
        } catch (e: Exception) {
            AppLogger2.f("An exception occurred while trying to extract channelId $e")
        }
        return null
    }

    /**
     * Priority is time_continue, then t, then start, and a missing or non-numeric value yields 0.
     * Example: a query v=xyz&t=30s gives (xyz, 30). Without a v parameter the result is null.
     */
    private fun extractVideoInfo(url: String): Pair<String, Int>? {
        try {
            val uri = Uri.parse(url)
            val videoId = uri.getQueryParameter("v") ?: return null
            val timestampSeconds = when {
                uri.getQueryParameter("time_continue") != null -> {
                    uri.getQueryParameter("time_continue")?.toIntOrNull() ?: 0
                }
                uri.getQueryParameter("t") != null -> {
                    // "t" may end with a seconds unit, e.g. "30s"
                    val tParam = uri.getQueryParameter("t")
                    // Example: 1m30s becomes 1m30 after dropping the s. Neither that nor the whole
                    // value is an integer, so the result is 0.
                    tParam?.takeIf { it.endsWith("s") }?.dropLast(1)?.toIntOrNull()
                        ?: tParam?.toIntOrNull() ?: 0
                }
                else -> uri.getQueryParameter("start")?.toIntOrNull() ?: 0
            }
            return Pair(videoId, timestampSeconds)
        } catch (e: Exception) {
            AppLogger2.f("An exception occurred while trying to extract video info $e")
        }
        return null
    }

    /**
     * Email links use ACTION_SENDTO with the mailto URI, and all other links use ACTION_VIEW. When
     * no app handles the intent, the failure is logged instead of thrown.
     */
    private fun startUriIntent(url: String, iconContent: String) {
        val intent = if (iconContent == "Email") {
            Intent(Intent.ACTION_SENDTO).apply {
                data = Uri.parse(url)
            }
        } else {
            Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse(url)
            }
        }
        try {
            binding.root.context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            AppLogger2.f("An exception occurred while trying to start uri intent $e")
        }
    }

    /**
     * Exposed to the player page as the Android object by createWebView.
     */
    inner class AndroidBridge {
        @JavascriptInterface
        fun onPlayerReady() {

        }

        @JavascriptInterface
        fun onCurrentTimeReceived(seconds: Float) {

        }

        @JavascriptInterface
        fun onVideoEnded() {

        }
    }

    /**
     * Loads the bundled player asset with an https base URL made from the package name, so the
     * page runs under that origin.
     */
    private fun loadPlayerHtml(view: WebView) {
        val context = binding.root.context ?: return
        val html = context.assets.open("youtube_player.html").bufferedReader().use { it.readText() }
        view.loadDataWithBaseURL("https://${context.packageName}", html, "text/html", "utf-8", null)
    }

    /**
     * Tries the vnd.youtube channel URI first and falls back to the web channel page when no app
     * resolves it. Any failure is logged.
     */
    private fun openYoutubeChannel(channelId: String) {
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:channel/$channelId"))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            val context = binding.root.context ?: return
            if (intent.resolveActivity(context.packageManager) != null) {
                context.startActivity(intent)
            } else {
                val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/channel/$channelId"))
                binding.root.context.startActivity(browserIntent)
            }
        } catch (e: Exception) {
            AppLogger2.f("An exception occurred while trying to open channel in youtube app $e")
        }
    }

    /**
     * Example: (xyz, 30) tries the vnd.youtube URI for xyz with t=30. If no app resolves that, it
     * opens the web watch page with the same id and t.
     */
    private fun openYoutubeVideo(videoId: String, timestampSeconds: Int) {
        try {
            val youtubeIntent = Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:$videoId?t=$timestampSeconds"))
            youtubeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            val context = binding.root.context ?: return
            if (youtubeIntent.resolveActivity(context.packageManager) != null) {
                context.startActivity(youtubeIntent)
            } else {
                val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v=$videoId&t=$timestampSeconds"))
                binding.root.context.startActivity(browserIntent)
            }
        } catch (e: Exception) {
            AppLogger2.f("An exception occurred while trying to open youtube or browser app $e")
        }
    }

    /**
     * Blanks and stops the page before detaching and destroying the view. The finally block clears
     * the field even if a step throws, so no later call reaches a destroyed instance.
     */
    private fun releaseWebView() {
        try {
            webView?.apply {
                loadUrl("about:blank")
                stopLoading()
                binding.youtubeWebViewContainer.removeAllViews()
                destroy()
            }
        } catch (e: Exception) {
            AppLogger2.f("releaseWebView error $e")
        } finally {
            webView = null
        }
    }

    /**
     * Only a non-null thumbnail URL is loaded, and the thumbnail view is shown alongside the
     * player container.
     */
    private fun bindYoutubeContent(thumbnailUrl: String?, videoId: String, isAutoPlay: Boolean, totalCount: Int) {
        thumbnailUrl?.let {
            AppIconLoader.loadUrl(binding.thumbnailView, thumbnailUrl)
        }
        binding.youtubeWebViewContainer.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                detailActions.logRating(totalCount)
            }
            // Returning false leaves the touch unconsumed, so the player still receives it after
            // the position is logged.
            false
        }
        createWebView(videoId, isAutoPlay)
    }

    /**
     * The view is stored and attached to the container before it is configured, so releaseWebView
     * can always reach it. JavaScript and DOM storage let the player page run, and the bridge is
     * registered before the page loads.
     */
    private fun createWebView(videoId: String, isAutoPlay: Boolean) {
        val newWebView = WebView(binding.root.context).also {
            it.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            webView = it
            binding.youtubeWebViewContainer.addView(it)
        }
        newWebView.settings.javaScriptEnabled = true
        newWebView.settings.loadWithOverviewMode = true
        // Allows playback to start without a tap, which autoplay needs.
        newWebView.settings.mediaPlaybackRequiresUserGesture = false
        newWebView.settings.useWideViewPort = true
        newWebView.settings.domStorageEnabled = true
        newWebView.webViewClient = VideoWebViewClient(videoId, isAutoPlay, newWebView)
        newWebView.addJavascriptInterface(AndroidBridge(), "Android")
        loadPlayerHtml(newWebView)
    }

    private fun showImageView() {
        binding.youtubeWebViewContainer.isVisible = false
        binding.thumbnailView.isVisible = false
        binding.imageView.isVisible = true
    }

    private fun showVideoView() {
        binding.youtubeWebViewContainer.isVisible = true
        binding.thumbnailView.isVisible = true
        binding.imageView.isVisible = false
    }

    companion object {
        /**
         * Inflates without attaching to the parent, because RecyclerView adds the item view
         * itself.
         */
        fun create(
            parent: ViewGroup,
            lifecycleOwner: LifecycleOwner,
            detailActions: DetailActions
        ): DetailVideoScreenShotItemViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding = DetailVideoScreenShotItemViewBinding.inflate(inflater, parent, false)
            return DetailVideoScreenShotItemViewHolder(binding, lifecycleOwner, detailActions)
        }
    }
}
