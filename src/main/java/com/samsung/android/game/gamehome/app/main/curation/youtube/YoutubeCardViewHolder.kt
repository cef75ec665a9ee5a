/*
 * Binds one video entry to a curation card row. The title is decoded from HTML. The thumbnail is
 * sized to a fixed item width and loaded from a URL chosen for that width. A subtitle line is
 * built from the channel name, a compact view count and a relative publish age. create inflates
 * the row layout and builds the holder, and the adapter then calls bind for each position,
 * possibly many times on one recycled holder.
 */
package com.samsung.android.game.gamehome.app.main.curation.youtube

import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app.detail.adapter.gamer.PlayTimeFormatter
import com.samsung.android.game.gamehome.app_domain.model.more.MoreVideoInfo
import com.samsung.android.game.gamehome.databinding.MainContentsCurationCardVideoItemViewBinding
import com.samsung.android.game.gamehome.util.ImageUrlResolutionHelper
import com.samsung.android.game.gamehome.util.setOnSingleClickListener
import com.samsung.android.game.gamehome.utility.DateUtil
import com.samsung.android.game.gamehome.utility.image.AppIconLoader

/**
 * itemWidth is assigned straight to the thumbnail's LayoutParams width, so it is in pixels, and it
 * stays fixed for the life of the holder.
 */
class YoutubeCardViewHolder(
    private val binding: MainContentsCurationCardVideoItemViewBinding,
    private val actions: YoutubeItemCallback,
    private val parent: ViewGroup,
    private val itemWidth: Int
) : RecyclerView.ViewHolder(binding.root) {

    companion object ViewHolderFactory {
        fun create(
            parent: ViewGroup,
            actions: YoutubeItemCallback,
            itemWidth: Int
        ): YoutubeCardViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            // attachToRoot is false because RecyclerView attaches item views itself; parent still
            // supplies the layout params type.
            val binding = MainContentsCurationCardVideoItemViewBinding.inflate(inflater, parent, false)
            return YoutubeCardViewHolder(binding, actions, parent, itemWidth)
        }
    }

    fun bind(videoInfo: MoreVideoInfo) {
        // The title can carry HTML entities, e.g. "&amp;" becomes "&". toString() drops any spans.
        val videoTitle = Html.fromHtml(videoInfo.title, Html.FROM_HTML_MODE_LEGACY).toString()
        binding.videoTitle.text = videoTitle
        val context = binding.root.context

        // The width is applied before loading, so the view's size matches the width that is used
        // to choose the image URL.
        setThumbWidth(itemWidth)
        loadThumbnail(binding.image, videoInfo.thumbnailUrl, context, itemWidth)
        AppIconLoader.loadUrl(binding.youtubeIcon, videoInfo.channelProfileImageUrl)

        // viewCount is widened to Long for formatCompact, and the compact text fills the format
        // argument of the view-count string.
        val viewCountFormat = context.resources.getString(
            R.string.main_home_hero_youtube_item_view_count,
            PlayTimeFormatter.formatCompact(videoInfo.viewCount.toLong())
        )
        val formattedDate = formatRelativeDate(context, videoInfo.publishDate)
        // The parts appear in this order: channel, views, age, joined by the "ㆍ" separator.
        binding.videoInfoText.text = videoInfo.channelName + "ㆍ" + viewCountFormat + "ㆍ" + formattedDate

        // The listener captures the videoInfo of this bind call, so a recycled holder reports the
        // item it currently shows.
        binding.rootLayout.setOnSingleClickListener { actions.onItemSelected(videoInfo) }
    }

    private fun loadThumbnail(view: ImageView, url: String, context: Context, witdth: Int) {
        val bestFitImageUrl = ImageUrlResolutionHelper.selectImageUrlForWidth(url, witdth)
        AppIconLoader.loadUrl(view, bestFitImageUrl)
    }

    private fun formatRelativeDate(context: Context, publishDate: String): String {
        val utcFormat = "yyyy-MM-dd'T'HH:mm:ss'Z'"
        val sdf = DateUtil.utcFormat(utcFormat)
        // Now is formatted and parsed back with the same UTC pattern, so both instants go through
        // one parser and now is cut to whole seconds.
        val now = sdf.parse(DateUtil.formatUtcNow(utcFormat))
        val targetDate = sdf.parse(publishDate)

        val diffTime = now.time - targetDate.time
        val isAnHourAgo = diffTime < 60 * 60 * 1000L
        val isAnDayAgo = diffTime < 24 * 60 * 60 * 1000L
        val isAnWeekAgo = diffTime < 7 * 24 * 60 * 60 * 1000L
        val isAnMonthAgo = diffTime < 30 * 24 * 60 * 60 * 1000L
        val isAnYearAgo = diffTime < 365 * 24 * 60 * 60 * 1000L

        val date: Int
        val pluralRes: Int

        // Branches are tested in order, so the first limit that diffTime is under picks the unit.
        // For example, 90 minutes (5,400,000 ms) is not under one hour but is under one day, which
        // gives 1 hour.
        when {
            isAnHourAgo -> {
                date = (diffTime / 60000).toInt()
                pluralRes = R.plurals.youtube_publish_date_minutes_ago
            }

            isAnDayAgo -> {
                date = (diffTime / (60 * 60 * 1000)).toInt()
                pluralRes = R.plurals.youtube_publish_date_hours_ago
            }

            isAnWeekAgo -> {
                date = (diffTime / (24 * 60 * 60 * 1000)).toInt()
                pluralRes = R.plurals.youtube_publish_date_days_ago
            }

            isAnMonthAgo -> {
                date = (diffTime / (7 * 24 * 60 * 60 * 1000)).toInt()
                pluralRes = R.plurals.youtube_publish_date_weeks_ago
            }

            isAnYearAgo -> {
                // Months divide by 31 days, while this branch starts at 30 days. So 30 days
                // (2,592,000,000 ms) divided by 2,678,400,000 gives 0, and coerceAtLeast(1) turns
                // that into 1 month.
                date = (diffTime / (31 * 24 * 60 * 60 * 1000L)).toInt().coerceAtLeast(1)
                pluralRes = R.plurals.youtube_publish_date_months_ago
            }

            else -> {
                date = (diffTime / (365 * 24 * 60 * 60 * 1000L)).toInt()
                pluralRes = R.plurals.youtube_publish_date_years_ago
            }
        }
        // date is passed twice: once to choose the plural form and once as the format argument.
        return context.resources.getQuantityString(pluralRes, date, date)
    }

    private fun setThumbWidth(width: Int) {
        binding.image.updateLayoutParams { this.width = width }
    }
}
