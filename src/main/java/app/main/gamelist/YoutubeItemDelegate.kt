/*
 * Binds one video row of a video curation card. The HTML title is turned into plain text. A
 * thumbnail sized for one card of the row is loaded along with the channel image. The channel
 * name, compact view count and publish date are shown on one line. onStart logs an impression on
 * each holder start, and bind attaches a DispatchLambda built from this binder and the item to the
 * container.
 */
package app.main.gamelist

import android.text.Html
import app.consent3.NavigationHelper
import app.game.GameInfo
import app.gamehome.callbacks.DispatchLambda
import app.gamelist.VideoGameItem
import app.image.AppIconLoader
import app.main.model.VideoInfo
import app.notification.bitmaps.CompactNumberFormat
import app.support.GameCardTracker
import app.ui.binding2.VideoItemViewBinding
import com.bumptech.glide.c_2
import com.samsung.android.game.gamehome.util.ImageUrlHelper
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.logger.UrecaLogger2
import evvevex.lib.recyclerview.ItemViewBinder2
import evvevex.lib.recyclerview.Bindable
import evvevex.lib.recyclerview.BindableViewHolder
class YoutubeItemDelegate(private val actions: GameCardTracker, private val sectionId: Int) : ItemViewBinder2<VideoGameItem, VideoItemViewBinding>() {
    override fun onStart(viewHolder: Bindable, data: VideoGameItem) {
        super.onStart(viewHolder, data)
        // Impression event.
        (actions.dependencies.logger as UrecaLogger2).logImpression(sectionId, data)
    }

    override fun bind(viewHolder: BindableViewHolder, item: VideoGameItem) {
        val videoInfo: VideoInfo = item.videoInfo
        // Legacy mode turns tags and entities in the title into plain text, so &amp; shows as &.
        val title = Html.fromHtml(videoInfo.title, Html.FROM_HTML_MODE_LEGACY).toString()
        val binding = ItemViewBinder2.bindingOf(viewHolder) as VideoItemViewBinding
        binding.videoTitle.text = title
        val context = binding.rootLayout.context
        val view = binding.image
        val str = videoInfo.thumbnailUrl
        // The image width is the screen width divided by this configured count: a 1080-pixel
        // screen and a count of 3 request a 360-pixel thumbnail.
        val dimen = context.resources.getInteger(R.integer.home_landscape_card_item_count)
        // Thumbnail sized to the width of one card in the row
        AppIconLoader.loadGlideUrl(view, ImageUrlHelper.getSizedUrl(str, GameInfo.screenSize(context).x / dimen))
        AppIconLoader.loadGlideUrl(binding.youtubeIcon, videoInfo.channelProfileImageUrl)
        val res = context.resources
        // The raw view count is shortened by CompactNumberFormat before being put into the
        // localized view-count string.
        val formatCompact = CompactNumberFormat.formatCompact(videoInfo.viewCount)
        val view_count = res.getString(R.string.main_home_hero_youtube_item_view_count, formatCompact)
        val str2 = NavigationHelper.formatPublishDate(context, videoInfo.publishDate)
        // Channel, view count and publish date are joined with the same separator character
        // between each pair.
        binding.videoInfoText.text = videoInfo.channelName + "\u318d" + view_count + "\u318d" + str2
        c_2.K(binding.container, DispatchLambda(26, this, item))
    }

}
