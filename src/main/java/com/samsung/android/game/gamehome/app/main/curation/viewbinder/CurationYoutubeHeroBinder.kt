/*
 * Binds one YouTube video tile from a CurationItem.VideoItem. It sets the title flattened from
 * HTML, a width-matched thumbnail, the channel icon, and an info line joining channel, compact
 * view count and a relative publish time. Taps and onStart are forwarded to CurationItemListener
 * with the card position given at construction. loadThumbnail and formatPublishDate are public and
 * take a Context, so they only depend on the values passed in.
 */
package com.samsung.android.game.gamehome.app.main.curation.viewbinder

import evvevex.lib.recyclerview.Bindable
import evvevex.lib.recyclerview.ItemViewBinder2
import evvevex.lib.recyclerview.BindableViewHolder
import android.content.Context
import android.text.Html
import android.view.View
import android.widget.ImageView
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app.detail.adapter.gamer.PlayTimeFormatter
import com.samsung.android.game.gamehome.app.main.curation.CurationItemListener
import com.samsung.android.game.gamehome.app.main.curation.model.CurationItem
import com.samsung.android.game.gamehome.databinding.MainContentsCurationCardVideoItemViewBinding
import com.samsung.android.game.gamehome.util.ImageUrlResolutionHelper
import com.samsung.android.game.gamehome.util.setOnSingleClickListener
import com.samsung.android.game.gamehome.utility.DateUtil
import com.samsung.android.game.gamehome.utility.DisplayUtils2
import com.samsung.android.game.gamehome.utility.image.AppIconLoader
class CurationYoutubeHeroBinder(
    private val actions: CurationItemListener,
    private val cardPosition: Int
) : ItemViewBinder2<CurationItem.VideoItem, MainContentsCurationCardVideoItemViewBinding>() {

    override fun bind(viewHolder: BindableViewHolder, data: CurationItem.VideoItem) {
        val videoInfo = data.videoInfo
        viewHolder.getBinding().apply {
            // The title is parsed as HTML in legacy mode and turned into a plain string, so tags
            // and entities are not shown as raw text.
            val parsedTitle = Html.fromHtml(videoInfo.title, Html.FROM_HTML_MODE_LEGACY).toString()
            videoTitle.text = parsedTitle
            val context = root.context
            loadThumbnail(image, videoInfo.thumbnailUrl, context)
            AppIconLoader.loadUrl(youtubeIcon, videoInfo.channelProfileImageUrl)
            // The view count is shortened by PlayTimeFormatter.formatCompact and then placed into
            // the view-count string resource.
            val viewCount = context.resources.getString(
                R.string.main_home_hero_youtube_item_view_count,
                PlayTimeFormatter.formatCompact(videoInfo.viewCount.toLong())
            )
            val publishDate = formatPublishDate(context, videoInfo.publishDate)
            // Produces channel name, MIDDLE_DOT, view count text, MIDDLE_DOT, relative date, with
            // no spaces added around the separators.
            videoInfoText.text =
                videoInfo.channelName + MIDDLE_DOT + viewCount + MIDDLE_DOT + publishDate
            // A single-click listener is used, and the tap is reported through onHeroClick.
            rootLayout.setOnSingleClickListener { onHeroClick(data, it) }
        }
    }

    /**
     * The base onStart runs first, then the item and card position are reported through
     * actions.onMoreClicked.
     */
    override fun onStart(viewHolder: Bindable, data: CurationItem.VideoItem) {
        super.onStart(viewHolder, data)
        actions.onMoreClicked(data, cardPosition)
    }

    /**
     * A tap on the tile is reported to actions.onMoreLongClicked with the item and card position.
     */
    private fun onHeroClick(data: CurationItem.VideoItem, view: View) {
        actions.onMoreLongClicked(data, cardPosition)
    }

    /**
     * Asks for a thumbnail sized to one column: the display width divided by
     * home_landscape_card_item_count. For example, a 1080 px display with 2 columns requests a 540
     * px image.
     */
    fun loadThumbnail(imageView: ImageView, thumbnailUrl: String, context: Context) {
        val maxSpan = context.resources.getInteger(R.integer.home_landscape_card_item_count)
        val screenWidth = DisplayUtils2.getDisplayWidth(context) / maxSpan

        val videoBaseUrl = ImageUrlResolutionHelper.selectImageUrlForWidth(
            imageUrl = thumbnailUrl,
            targetWidth = screenWidth
        )
        AppIconLoader.loadUrl(imageView, videoBaseUrl)
    }

    /**
     * Parses both the publish time and the current UTC time with the same pattern, subtracts them
     * in milliseconds, and picks the largest unit whose limit the difference is under. For
     * example, 90 minutes is 5,400,000 ms, which is past the hour limit but within a day, giving
     * 5,400,000 / 3,600,000 = 1 with the hours plural.
     */
    fun formatPublishDate(context: Context, publishDateString: String): String {
        val simpleDateFormat = DateUtil.utcFormat("yyyy-MM-dd'T'HH:mm:ss'Z'")
        val currentDate =
            simpleDateFormat.parse(DateUtil.formatUtcNow("yyyy-MM-dd'T'HH:mm:ss'Z'"))
        val fetchedDate = simpleDateFormat.parse(publishDateString)
        val timeDiff = currentDate.time - fetchedDate.time

        val isWithinHour = timeDiff < 1000 * 60 * 60
        val isWithinDay = timeDiff < 1000 * 60 * 60 * 24
        val isWithinWeek = timeDiff < 1000 * 60 * 60 * 24 * 7
        val isWithinMonth = timeDiff < 1000 * 60 * 60 * 24 * 30L
        val isWithinYear = timeDiff < 1000 * 60 * 60 * 24 * 365L
        // Each branch divides by the next smaller unit. For example, 10 days (864,000,000 ms) is
        // past a week but under 30 days, giving 864,000,000 / 604,800,000 = 1 week, and 400 days
        // gives 1 year. Differences under one minute give 0 minutes.
        val (remained, res) = when {
            isWithinHour -> timeDiff / (1000 * 60) to R.plurals.youtube_publish_date_minutes_ago
            isWithinDay -> timeDiff / (1000 * 60 * 60) to R.plurals.youtube_publish_date_hours_ago
            isWithinWeek -> timeDiff / (1000 * 60 * 60 * 24) to R.plurals.youtube_publish_date_days_ago
            isWithinMonth -> timeDiff / (1000 * 60 * 60 * 24 * 7) to R.plurals.youtube_publish_date_weeks_ago
            // Months divide by 31 days, at least 1: 30 days gives 1 month, 40 days gives 1 month.
            isWithinYear -> (timeDiff / (1000 * 60 * 60 * 24 * 31L)).coerceAtLeast(1) to R.plurals.youtube_publish_date_months_ago
            else -> timeDiff / (1000 * 60 * 60 * 24 * 365L) to R.plurals.youtube_publish_date_years_ago
        }
        // The count is passed twice: once to choose the plural form and once as the value inserted
        // into that form.
        return context.resources.getQuantityString(res, remained.toInt(), remained.toInt())
    }

    companion object {
        /**
         * Separator placed between the three parts of the video info line.
         */
        private const val MIDDLE_DOT = "\u318d"
    }
}
