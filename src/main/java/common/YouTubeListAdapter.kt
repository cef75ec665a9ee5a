/*
 * Shows one row per video in currentList, followed by a single loading footer while footerVisible
 * is true. Positions below the list size are video rows, and the position equal to the size is the
 * footer. submitList swaps the whole list, hides the footer and redraws everything. Changing
 * footerVisible directly does not notify the adapter, so the caller must do that. A click on a
 * video row reports the video and its position to actions.
 */
package common

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.network.gamelauncher.model.YoutubeVideo
import com.samsung.android.game.gamehome.utility.image.ImageLoader
import java.util.Locale
import videolist.VideoDetailActions

/**
 * The game video list of app/video/YouTubeListFragment: a row a video (the detail page's video row,
 * view_detail_youtube_item), then, while [footerVisible], the loading row of the next page. A new
 * list drops the footer.
 */
internal class YouTubeListAdapter(
    private val actions: VideoDetailActions
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Only submitList replaces the list, so the footer reset always comes with a new list.
     */
    var currentList: List<YoutubeVideo> = emptyList()
        private set

    var footerVisible = false

    fun submitList(list: List<YoutubeVideo>) {
        currentList = list
        footerVisible = false
        // There is no diffing: every row is rebound.
        notifyDataSetChanged()
    }

    /**
     * For example, 10 videos with the footer shown gives 11 items, and the footer sits at position
     * 10.
     */
    override fun getItemCount() = currentList.size + if (footerVisible) 1 else 0

    override fun getItemViewType(position: Int) = if (position < currentList.size) VIDEO else FOOTER

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layout = if (viewType == VIDEO) R.layout.view_detail_youtube_item else R.layout.item_footer_loading
        val view = LayoutInflater.from(parent.context).inflate(layout, parent, false)
        // The footer holder is an empty anonymous holder; it binds nothing.
        return if (viewType == VIDEO) VideoHolder(view) else object : RecyclerView.ViewHolder(view) {}
    }

    /**
     * Footer holders fail the safe cast, so only video rows index currentList.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? VideoHolder)?.bind(currentList[position], position)
    }

    private inner class VideoHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val thumbnail = view.findViewById<ImageView>(R.id.thumbnail)
        private val duration = view.findViewById<TextView>(R.id.duration)
        private val title = view.findViewById<TextView>(R.id.youtube_title)
        private val channel = view.findViewById<TextView>(R.id.channel)
        private val date = view.findViewById<TextView>(R.id.date)
        private val viewCount = view.findViewById<TextView>(R.id.view_count)
        /**
         * The title's layout colour is captured once per holder. A recycled holder that showed a
         * watched video can then be set back to it.
         */
        private val normalColor: ColorStateList = title.textColors

        fun bind(video: YoutubeVideo, position: Int) {
            ImageLoader.loadImageFromUrl(thumbnail, video.thumbnailImage.url, video.thumbnailImage.imageDate)
            duration.text = video.getFormattedPlayTime()
            title.text = video.title
            channel.text = video.streamer
            date.text = video.formattedPostDate
            // "%,d" adds the locale's grouping separators; in an English locale, 1234567 becomes
            // "1,234,567".
            viewCount.text = String.format(Locale.getDefault(), "%,d", video.viewCount)
            // A watched video's title is drawn in the viewed colour.
            if (video.isViewed) {
                title.setTextColor(ContextCompat.getColor(itemView.context, R.color.viewed_video_title_color))
            } else {
                title.setTextColor(normalColor)
            }
            // Each bind replaces the click listener, so the position reported is the one from the
            // latest bind.
            itemView.findViewById<View>(R.id.layout).setOnClickListener { actions.onVideoClicked(video, position) }
        }
    }

    private companion object {
        /**
         * These view types are compared in onCreateViewHolder to choose the layout and the holder.
         */
        const val VIDEO = 0
        const val FOOTER = 1
    }
}
