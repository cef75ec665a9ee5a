/*
 * Shows one item of the detail gallery either as an embedded video player or as a plain
 * screenshot. For an item with a video id, bind removes and destroys any earlier WebView and
 * builds a new one with scripting and DOM storage turned on. It then loads a bundled HTML page
 * from assets and attaches a YouTubeWebViewClient, which calls back into openExternal for links
 * the page tries to open. An item with no video id but with an image URL shows the image with its
 * own layout watcher and click handler instead. The webView field is the only state carried from
 * one bind to the next.
 */
package app.detail2

import android.content.ActivityNotFoundException
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.core.net.toUri
import androidx.lifecycle.LifecycleOwner
import app.common.viewholder.LifecycleViewHolder
import com.samsung.android.game.gamehome.app.detail.model.VideoAndScreenShot
import app.image.AppIconLoader
import app.logging.Forest
import com.samsung.android.game.gamehome.databinding.DetailVideoScreenShotItemViewBinding
import com.samsung.android.game.gamehome.app.detail.DetailActions
import com.samsung.android.mas.internal.ui.ClickHandler
import kotlin.jvm.internal.Ref
import ui.floating.LifecycleCleanup

class YouTubeViewHolder(
    binding: DetailVideoScreenShotItemViewBinding,
    val viewLifecycleOwner: LifecycleOwner,
    val detailActions: DetailActions
) : LifecycleViewHolder(binding, 0) {
    /**
     * Holds the WebView built by the latest video bind, so the next bind can take it out of the
     * container and destroy it first; it stays null until a video item is bound.
     */
    var webView: WebView? = null

    init {
        // Runs once per holder instance, so a recycled holder keeps a single observer across all
        // its binds.
        viewLifecycleOwner.lifecycle.addObserver(LifecycleCleanup(this, 1))
    }

    override fun bind(item: Any) {
        // Unchecked cast: an item that is not a VideoAndScreenShot throws ClassCastException here.
        bind(item as VideoAndScreenShot)
    }

    fun bind(item: VideoAndScreenShot) {
        val scUrl = item.imageUrl
        val position = Ref.IntRef()
        // The position passed on is one-based, so the first adapter item gives 1; the IntRef box
        // is what ClickHandler receives, while the touch listener receives the plain Int.
        position.element = bindingAdapterPosition + 1
        val videoId = item.videoId

        // The video id wins: an item with both an id and an image URL is shown as video, and the
        // return below keeps the image branch from running.
        if (videoId != null) {
            (binding as DetailVideoScreenShotItemViewBinding).apply {
                youtubeWebViewContainer.visibility = View.VISIBLE
                thumbnailView.visibility = View.VISIBLE
                imageView.visibility = View.GONE
            }

            // Tracking touches on the WebView (container)
            (binding as DetailVideoScreenShotItemViewBinding).youtubeWebViewContainer.setOnTouchListener(
                TrackingTouchListener(viewHolder = this@YouTubeViewHolder,
                                    mutablePosition = position.element)
            )

            // Without this step, rebinding a holder would stack one more player in the container
            // each time and leave the old one alive.
            webView?.let { oldWebView ->
                (binding as DetailVideoScreenShotItemViewBinding).youtubeWebViewContainer.removeView(oldWebView)
                oldWebView.destroy()
            }

            // Initialize a new WebView instance for every bind
            webView = WebView((binding as DetailVideoScreenShotItemViewBinding).root.context).apply {
                // MATCH_PARENT in both directions makes the player fill its container.
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            }

            // Add the WebView to container
            (binding as DetailVideoScreenShotItemViewBinding).youtubeWebViewContainer.addView(webView)

            webView ?.let { webView ->
                val webSettings = webView.settings

                // Settings
                webSettings.apply {
                    javaScriptEnabled = true
                    loadWithOverviewMode = true
                    // Lets the page start media playback without a user gesture.
                    mediaPlaybackRequiresUserGesture = false
                    useWideViewPort = true
                    domStorageEnabled = true
                }

                val webViewClient = YouTubeWebViewClient(videoId, webView, this)

                webView.webViewClient = webViewClient

                // Exposes a VideoPlayerBridge to the page's scripts under the name Android; it is
                // added before loadDataWithBaseURL so the loaded page can see it.
                webView.addJavascriptInterface(VideoPlayerBridge(), "Android")

                val path = "youtube_player.html"

                (binding as DetailVideoScreenShotItemViewBinding).root.context ?.let { context ->
                    val htmlContent = context.assets.open(path).bufferedReader().use {
                        // use closes the asset stream even when reading fails; a missing asset
                        // throws IOException out of bind.
                        it.readText()
                    }

                    // The base URL is https plus the app's package name, so the page's origin and
                    // any relative references resolve against that host; no history URL is given.
                    webView.loadDataWithBaseURL(
                        "https://${context.packageName}",
                        htmlContent,
                        "text/html",
                        "utf-8",
                        null
                    )
                }
            }

            (binding as DetailVideoScreenShotItemViewBinding).root.viewTreeObserver.addOnGlobalLayoutListener(
                GlobalLayoutWatcher(this, initialFlag)
            )
            // Ends the bind here so the screenshot branch does not also run for a video item.
            return
        }

        // With neither a video id nor an image URL nothing is touched, so the visibility and
        // listeners from the holder's previous bind stay in place.
        if (scUrl != null) {
            (binding as DetailVideoScreenShotItemViewBinding).apply {
                youtubeWebViewContainer.visibility = View.GONE
                thumbnailView.visibility = View.GONE
                imageView.visibility = View.VISIBLE
            }

            AppIconLoader.loadGlideUrl((binding as DetailVideoScreenShotItemViewBinding).imageView, scUrl)

            (binding as DetailVideoScreenShotItemViewBinding).imageView.viewTreeObserver.addOnGlobalLayoutListener(
                GlobalLayoutWatcher(viewHolder = this@YouTubeViewHolder,
                                    position = 1)
            )

            (binding as DetailVideoScreenShotItemViewBinding).imageView.setOnClickListener(
                ClickHandler(this@YouTubeViewHolder, position, item, 9)
            )
        }
    }

    /**
     * Opens external content (URL or email) in the default application.
     *
     * This function creates and starts an implicit Intent to view the content.
     *
     * @param url The URL or email address to open (e.g., "https://..." or "mailto:...").
     * @param which "Email" to send to the address, anything else to view the URL.
     */
    fun openExternal(url: String, which: String) {
        // Create an Intent to view the data (the URL or email).
        val intent = if (which == "Email") {
            // For email, we should use a specific intent action.
            Intent(Intent.ACTION_SENDTO).apply {
                data = url.toUri()
            }
        } else {
            // For open other app.
            Intent(Intent.ACTION_VIEW).apply {
                data = url.toUri()
            }
        }

        // Start the activity; with no app to handle it, the failure is logged.
        try {
            (binding as DetailVideoScreenShotItemViewBinding).root.context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Forest.error("openExternal: $e")
        }
    }

    companion object {
        /**
         * Passed as the second argument of the GlobalLayoutWatcher registered for video items.
         */
        const val initialFlag = 0
    }
}
