/*
 * Binds one YouTube video to a recycler row. It loads the thumbnail and fills the duration, title,
 * channel, date and a grouped view count, then colours the title by whether the video was viewed.
 * Both colours are resolved once in the constructor; with a null context they stay 0. Tapping a
 * row calls onClick, if set, with the video and its data index, marks the video viewed and
 * recolours the title after a short delay. onShow, if set, is called when a row appears.
 */
package com.samsung.android.game.gamehome.ui.video

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.network.gamelauncher.model.YoutubeVideo
import com.samsung.android.game.gamehome.utility.image.ImageLoader

import java.util.Locale

import evvevex.lib.recyclerview.ItemViewBinder
import evvevex.lib.recyclerview.ViewHolder

class YouTubeViewBinder(context: Context?) : ItemViewBinder<YoutubeVideo>(R.layout.view_detail_youtube_item) {
    var onClick: ((YoutubeVideo, Int) -> Unit)? = null
    var onShow: ((YoutubeVideo, Int) -> Unit)? = null

    private var normalColor = 0
    private var viewedColor = 0

    init {
        if (context != null) {
            val typedValue = TypedValue()
            val theme = context.theme
            theme?.resolveAttribute(android.R.attr.textColorPrimary, typedValue, true)

            // The resolved attribute data is used as a style resource to read textColorPrimary
            // from, falling back to white when it holds no colour.
            val array = context.obtainStyledAttributes(typedValue.data, intArrayOf(android.R.attr.textColorPrimary))
            normalColor = array.getColor(0, Color.WHITE)
            array.recycle()

            viewedColor = ContextCompat.getColor(context, R.color.viewed_video_title_color)
        }
    }

    public override fun bind(viewHolder: ViewHolder, video: YoutubeVideo) {
        val thumbnailLayout = viewHolder.get<View>(R.id.thumbnail_wrapper)
        thumbnailLayout.clipToOutline = true

        val thumbnail = viewHolder.get<ImageView>(R.id.thumbnail)
        val duration = viewHolder.get<TextView>(R.id.duration)
        val title = viewHolder.get<TextView>(R.id.youtube_title)
        val channel = viewHolder.get<TextView>(R.id.channel)
        val date = viewHolder.get<TextView>(R.id.date)
        val viewCount = viewHolder.get<TextView>(R.id.view_count)

        video.thumbnailImage.let { thumbnailImage ->
            ImageLoader.loadImageFromUrl(thumbnail, thumbnailImage.url, thumbnailImage.imageDate)
        }

        duration.text = video.getFormattedPlayTime()
        title.text = video.title
        channel.text = video.streamer
        date.text = video.formattedPostDate
        // Groups digits by the default locale, e.g. 1234567 becomes "1,234,567" in English.
        viewCount.text = String.format(Locale.getDefault(), "%,d", video.viewCount)
        // Set on every bind so a recycled row does not keep the previous video's colour.
        title.setTextColor(if(video.isViewed) viewedColor else normalColor)

        // Captured at bind time, so a click reports this index even if the data shifts later.
        val position = viewHolder.getDataIndex()
        viewHolder.get<View>(R.id.layout).setOnClickListener {
            onClick?.invoke(video, position)
            video.isViewed = true
            // The title recolours 300 ms after the tap, using the title view captured at bind.
            it.postDelayed({
                title.setTextColor(viewedColor)
            }, CHANGE_VIEWED_DELAY_TIME)
        }
    }

    override fun onViewAppeared(viewHolder: ViewHolder, video: YoutubeVideo) {
        super.onViewAppeared(viewHolder, video)
        onShow?.invoke(video, viewHolder.getDataIndex())
    }

    companion object{
        private const val CHANGE_VIEWED_DELAY_TIME = 300L
    }
}
