/*
 * Binds a paged list whose items are all of one kind, fixed when the adapter is built: YouTube
 * video cards or category game cards. Each public constructor sets a mode number, the
 * click-handler object and the diff callback together. onCreateViewHolder and onBindViewHolder
 * both switch on that stored mode, not on a per-item view type. Video cards get a title, a sized
 * thumbnail, a channel icon and a line with the view count and date. Game cards get a title, a
 * thumbnail, a game-type icon, an adult badge and click handlers.
 */
package app.player

import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import app.analytics.DelegatingHandler
import app.category.list.CategoryGamesInfo
import app.category.list.CategoryHeaderViewHolder
import app.config.AppConfig
import app.database.DispatchFunction
import app.flow.DiffCallback
import app.gamehome.callbacks.DispatchLambda
import app.image.loadGlideUrl
import app.model.notice.MoreVideoInfo
import app.notification.bitmaps.CompactNumberFormat
import app.consent3.NavigationHelper
import com.samsung.android.game.gamehome.databinding.CategoryListItemViewBinding
import app.ui.binding2.VideoItemViewBinding
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app.category.LaunchInstantGameAction

/**
 * The constructor is private so that viewType and the runtime type of actions can only be paired
 * as the public constructors pair them, and the casts in onCreateViewHolder rely on that pairing.
 * Video cards read itemWidth at bind time, so changing it affects only the cards bound afterwards.
 */
class CurationListAdapter private constructor(
    val viewType: Int,
    val actions: Any,
    var itemWidth: Int,
    diffCallback: DiffCallback,
) : PagingDataAdapter<Any, RecyclerView.ViewHolder>(diffCallback) {

    constructor(actions: DelegatingHandler, itemWidth: Int) : this(1, actions, itemWidth, DiffCallback(6))

    constructor(actions: AppConfig, itemWidth: Int) : this(0, actions, itemWidth, DiffCallback(5))

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // The switch uses the adapter's mode rather than the item, so each holder is cast to the
        // one holder class that this mode creates.
        when (viewType) {
            0 -> (holder as YoutubeViewHolder).apply {
                (b(position) as MoreVideoInfo?)?.let { m_info ->
                    val title = Html.fromHtml(m_info.title, 0).toString()
                    binding.videoTitle.text = title

                    val context = binding.root.context
                    itemWidth.let { width ->
                        binding.image.let { image ->
                            // setting image size
                            image.layoutParams = image.layoutParams.apply {
                                this.width = width
                            }
                            // The thumbnail's layout width is set to itemWidth first, and the same
                            // width selects the sized image URL, so the requested image matches
                            // the drawn size.
                            image.loadGlideUrl(com.samsung.android.game.gamehome.util.ImageUrlHelper.getSizedUrl(m_info.thumbnailUrl, width))
                        }

                        binding.youtubeIcon.loadGlideUrl(url = m_info.channelProfileImageUrl)

                        val viewCount = context.resources.getString(
                            R.string.main_home_hero_youtube_item_view_count, CompactNumberFormat.formatCompact(m_info.viewCount))

                        val publishDate = NavigationHelper.formatPublishDate(context, m_info.publishDate)

                        // Channel name, formatted view count and publish date are joined with the
                        // middle dot; for example, channel A, count text V and date D give
                        // "AㆍVㆍD".
                        val videoInfo = "${m_info.channelName}ㆍ$viewCount" + "ㆍ" + "$publishDate"
                        binding.videoInfoText.text = videoInfo

                        // Video change
                        com.bumptech.glide.c_2.K(binding.container, DispatchLambda(29, this, m_info))
                    }
                }
            }

            else -> (holder as CategoryHeaderViewHolder).apply {
                (b(position) as CategoryGamesInfo?)?.let { item ->
                    binding.title.text = item.title
                    com.bumptech.glide.c_2.K(binding.header, DispatchFunction(5, this, item))
                    // The spoken description is the title, a comma, then the game-details label.
                    binding.header.contentDescription = "${item.title}, ${binding.header.context.getString(R.string.main_contents_game_item_game_details)}"
                    val url = item.image
                    val thumbnailUrl = com.samsung.android.game.gamehome.util.ImageUrlHelper.getSizedUrl(url, itemIndex)
                    // full image with the original as fallback request
                    com.bumptech.glide.b_2.d(binding.thumbnail.context).n(thumbnailUrl)
                        .E(com.bumptech.glide.b_2.d(binding.thumbnail.context).n(url))
                        .F(binding.thumbnail)
                    binding.typeIcon.setImageResource(
                        when (item.gameType.ordinal) {
                            0 -> R.drawable.ic_apps_circle_grid_2x2_download
                            1 -> R.drawable.instantplay
                            2 -> R.drawable.ic_welcome_message_cloud
                            3, 4, 5 -> R.drawable.ic_download_arrow_down_to_line
                            else -> throw NoWhenBranchMatchedException()
                        }
                    )
                    // The badge shows only when the age rating is exactly 18. INVISIBLE, unlike
                    // GONE, keeps the badge's space, so the card layout does not shift from one
                    // item to the next.
                    binding.adultBadge.visibility = if (item.ageRating == 18) View.VISIBLE else View.INVISIBLE
                    com.bumptech.glide.c_2.K(binding.container, LaunchInstantGameAction(this, item))
                    binding.container.contentDescription = item.title
                }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // The viewType argument is ignored and the adapter's own mode decides. The casts of
        // actions hold because of the pairing fixed by the public constructors.
        when (this.viewType) {
            0 -> return YoutubeViewHolder(
                VideoItemViewBinding.inflateWithParent(
                    LayoutInflater.from(parent.context), parent, false
                ), actions as AppConfig, parent, itemWidth
            )

            else -> return CategoryHeaderViewHolder(
                CategoryListItemViewBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                actions as DelegatingHandler,
                itemWidth
            )
        }
    }
}
