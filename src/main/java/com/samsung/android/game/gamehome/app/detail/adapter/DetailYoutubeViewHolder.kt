/*
 * Shows one YouTube entry in a detail list: title, channel, description, a locale-formatted view
 * count and a search-result link. bind casts to DetailItem, and bindItem skips any item that is
 * not YoutubeInfo before binding the search link and then the details. bindDetails chooses between
 * a static thumbnail, whose play button goes to VideoActions, and an inline WebView player. The
 * player loads generated HTML and exposes a JavaScript bridge named "Android". Lifecycle callbacks
 * pause, resume and destroy the player through javascript: URLs. customViewCallback links the
 * fullscreen chrome client to onResume and release.
 */
package com.samsung.android.game.gamehome.app.detail.adapter

import com.samsung.android.game.gamehome.app.detail.DetailActions
import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app.detail.DetailFragment
import com.samsung.android.game.gamehome.app.detail.adapter.video.YoutubeJavaScriptInterface
import com.samsung.android.game.gamehome.app.detail.model.DetailItem
import com.samsung.android.game.gamehome.app.detail.model.YoutubeInfo
import com.samsung.android.game.gamehome.app.recyclerview.viewholder.LifeCycleViewHolder
import com.samsung.android.game.gamehome.databinding.DetailYoutubeBinding
import com.samsung.android.game.gamehome.log.logger.AppLogger
import com.samsung.android.game.gamehome.util.AccessibilityUtil
import com.samsung.android.game.gamehome.util.YoutubeHtmlBuilder
import com.samsung.android.game.gamehome.utility.ToastUtils
import com.samsung.android.game.gamehome.utility.extension.ConfigurationUtils
import com.samsung.android.game.gamehome.utility.image.ImageLoader
import java.util.Locale

class DetailYoutubeViewHolder(parent: ViewGroup, private val detailActions: DetailActions, private val videoActions: DetailFragment.VideoActions) : LifeCycleViewHolder(create(parent)) {
    private val detailBinding: DetailYoutubeBinding
        get() = binding as DetailYoutubeBinding

    /**
     * Kept from onShowCustomView so onResume can report the fullscreen view as hidden; release
     * sets it back to null.
     */
    private var customViewCallback: WebChromeClient.CustomViewCallback? = null
    /**
     * The flag lives on the holder, so the data warning toast appears at most once per holder,
     * even across rebinds.
     */
    private var warningShown: Boolean = false

    private fun createWebChromeClient(detailItem: YoutubeInfo, position: Int): WebChromeClient {
        AppLogger.d("createWebChromeClient position $position")
        return object : WebChromeClient() {
            override fun onShowCustomView(view: View, callback: WebChromeClient.CustomViewCallback) {
                super.onShowCustomView(view, callback)
                customViewCallback = callback
                // Reports the adapter position at the moment of the event; the position passed to
                // createWebChromeClient is only logged.
                videoActions.onFullscreen(detailItem, absoluteAdapterPosition)
            }

            override fun onHideCustomView() {
                // Does not call super; it only runs the page's resumeVideoByOffPlayer function.
                detailBinding.content.webView.loadUrl("javascript:resumeVideoByOffPlayer()")
            }
        }
    }

    fun bindDetails(item: YoutubeInfo) {
        detailBinding.actions = detailActions
        detailBinding.info = item

        with(detailBinding.content) {
            titleText.text = item.title
            channelText.text = item.channelTitle
            descriptionText.text = item.description
            // Grouping follows the default locale, so 1234567 becomes "1,234,567" under US
            // English.
            viewCountText.text = String.format(Locale.getDefault(), "%,d", item.viewCount)
        }

         val cfg =  detailBinding.root.resources.configuration
        // Inline playback only when accessibility is off and the configuration allows it; otherwise show the thumbnail.
        if (AccessibilityUtil.isAccessibilityEnabled(detailBinding.root) || !(ConfigurationUtils.isTablet(cfg) && item.isWebPlayable)) {
            bindThumbnail(item)
        } else {
            loadWebVideo(
                item,
                absoluteAdapterPosition,
                item.isDataAllowed
            )
        }
    }

    fun bindSearchResult(item: YoutubeInfo) {
        with(detailBinding.searchResult){
            searchResultText.text = searchResultText.context.getString(R.string.detail_youtube_search_result)
            searchResultContainer.visibility = View.VISIBLE
            searchResultContainer.setOnClickListener{ onSearchResultClick(item, it) }
        }
    }

    fun onSearchResultClick(item: YoutubeInfo, it: View) {
        detailActions.search(item.id, item.query, item.isDataAllowed)
    }

    fun bindThumbnail(item: YoutubeInfo) {
        detailBinding.content.apply {
            // The holder may be recycled from one that played inline, so the WebView is hidden
            // explicitly.
            webView.visibility = View.GONE
            thumbnail.visibility = View.VISIBLE
            ImageLoader.load(thumbnail, item.thumbnail.url)
            playButton.setOnClickListener { onVideoItemClick(item, it) }
            playButton.foreground =
                playButton.resources.getDrawable(R.drawable.ripple_basic_dark_theme_long, null)
        }
    }

    fun onVideoItemClick(item: YoutubeInfo, it: View) {
        videoActions.onVideoClick(item, absoluteAdapterPosition)
    }

    @SuppressLint("SetJavaScriptEnabled")
    fun loadWebVideo(item: YoutubeInfo, position: Int, isDataAllowed: Boolean) {
        detailBinding.content.webView.apply {
            settings.javaScriptEnabled = true
            // Pinning textZoom at 100 keeps the system font scale from resizing the generated
            // page.
            settings.textZoom = 100
            this.setBackgroundColor(context.getColor(R.color.common_000000_100))
            webChromeClient = createWebChromeClient(item, position)
            // Removing before adding replaces a bridge from an earlier bind, which captured
            // another item and isDataAllowed value.
            removeJavascriptInterface("Android")
            addJavascriptInterface(createJavaScriptInterface(context, item, isDataAllowed), "Android")
            loadData(YoutubeHtmlBuilder.build(context, item.url, isDataAllowed), "text/html", "utf-8")
        }
    }

    override fun bind(any: Any) {
        // Throws ClassCastException for anything that is not a DetailItem.
        bindItem(any as DetailItem)
    }

    fun bindItem(any: DetailItem) {
        if(any !is YoutubeInfo) return
        bindSearchResult(any)
        bindDetails(any)
    }

    /**
     * Pauses the page player and detaches the bridge before destroying the WebView.
     */
    override fun release() {
        detailBinding.content.webView.apply {
            loadUrl("javascript:pauseVideoByOffPlayer()")
            removeJavascriptInterface("Android")
            destroy()
        }

        customViewCallback = null
    }

    override fun onPause() {
        detailBinding.content.webView.apply {
            loadUrl("javascript:pauseVideoByOffPlayer()")
            onPause()
        }
    }

    override fun onResume() {
        // The callback is not cleared here, so every resume calls it again until release.
        customViewCallback?.onCustomViewHidden()
        detailBinding.content.webView.onResume()
    }

    override fun onItemClick() {
        // Does nothing if no item has been bound yet.
        val item = detailBinding.info ?: return
        val position = absoluteAdapterPosition
        videoActions.onItemClick(item, position)
    }

     /**
      * startTime refers to the bridge's own property, so each bridge times only its own plays.
      */
     fun createJavaScriptInterface(context: Context, item: YoutubeInfo, isDataAllowed: Boolean) = YoutubeJavaScriptInterface().apply {
        setOnPlayStart {
            startTime = System.currentTimeMillis()
            videoActions.onPlayStart(item)

            if (!isDataAllowed && !warningShown) {
                ToastUtils.show(context, R.string.detail_data_warning)
                warningShown = true
            }
        }

        setOnWatchTimeReport {
            // Watch time runs from the last play start, so a start at 10,000 ms and a report at
            // 70,000 ms gives 60,000 ms.
            val elapsedMillis = (System.currentTimeMillis() - startTime)
            videoActions.reportWatchTime(item.playerId, item.url, isDataAllowed, elapsedMillis)
        }

        // The handler is empty, so the end of a video triggers nothing here.
        setOnVideoEnd{}
    }

    companion object {
        fun create(parent: ViewGroup): DetailYoutubeBinding {
            // attachToRoot is false because RecyclerView attaches item views itself.
            return DetailYoutubeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        }
    }
}
