/*
 * Fills one list row for a YoutubeVideo and tells the owner about taps and appearances through two
 * optional callbacks. The constructor resolves the normal and viewed title colours once. bind sets
 * the thumbnail, the texts and the title colour for each row. Tapping a row calls onClick, marks
 * the video as viewed and recolours the title after a short delay. onViewAppeared forwards each
 * appearance to onShow.
 */
package com.samsung.android.game.gamehome.ui.main.video

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.network.gamelauncher.model.YoutubeVideo
import com.samsung.android.game.gamehome.utility.image.ImageLoader
import java.util.Locale
import evvevex.lib.recyclerview.ItemViewBinder
import evvevex.lib.recyclerview.ViewHolder

class YouTubeViewBinder (context : Context?) : ItemViewBinder<YoutubeVideo>(R.layout.view_detail_youtube_item){

    /**
     * Resolved from the theme's textColorPrimary; stays 0 when the constructor gets a null
     * context.
     */
    @ColorInt
    private var normalColor : Int = 0

    @ColorInt
    private var viewedColor : Int = 0
    /**
     * Receives the tapped video and its data index; when null, a tap only marks the video as
     * viewed.
     */
    var onClick: ((detailInfo : YoutubeVideo, position: Int) -> Unit)? = null
    var onShow: ((detailInfo : YoutubeVideo, position: Int) -> Unit)? = null

    init {
        context?.let{
            val typedValue = TypedValue()
            it.theme?.run {
                // The resolved data is then used as the style for obtainStyledAttributes, and
                // Color.WHITE is the fallback when that style gives no colour.
                resolveAttribute(android.R.attr.textColorPrimary, typedValue, true)
            }

            val attrs = it.obtainStyledAttributes(
                typedValue.data,
                intArrayOf(android.R.attr.textColorPrimary)
            )
            normalColor = attrs.getColor(0, Color.WHITE)
            attrs.recycle()
            viewedColor = ContextCompat.getColor(it,R.color.viewed_video_title_color)
        }
    }

    override fun bind(viewHolder: ViewHolder, video: YoutubeVideo) {
        val thumbnail = viewHolder.get<ImageView>(R.id.thumbnail)
        val duration = viewHolder.get<TextView>(R.id.duration)
        val title = viewHolder.get<TextView>(R.id.youtube_title)
        val channel = viewHolder.get<TextView>(R.id.channel)
        val date = viewHolder.get<TextView>(R.id.date)
        val viewCount = viewHolder.get<TextView>(R.id.view_count)

        with(video.thumbnailImage) {
            ImageLoader.loadImageFromUrl(thumbnail, url, imageDate)
        }
        duration.text = video.getFormattedPlayTime()
        title.text = video.title
        channel.text = video.streamer
        date.text = video.formattedPostDate
        // The pattern "%,d" groups digits by the default locale; for example, 1234567 becomes
        // "1,234,567" in English.
        viewCount.text = String.format(Locale.getDefault(), "%,d", video.viewCount)

        // The colour is set on every bind because a reused row may still carry the previous item's
        // colour.
        title.setTextColor(if(video.isViewed) viewedColor else normalColor)

        // The index is captured at bind time, and each tap reports this index.
        val position = viewHolder.dataIndex
        viewHolder.get<View>(R.id.layout).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                onClick?.invoke(video, position)
                // The flag is set on the model so that a later bind of this item keeps the viewed
                // colour.
                video.isViewed = true
                // The title changes to the viewed colour after CHANGE_VIEWED_DELAY_TIME, which is
                // 300 ms.
                view.postDelayed(
                    Runnable { title.setTextColor(viewedColor) },
                    CHANGE_VIEWED_DELAY_TIME
                )

            }
        })
    }

    override fun onViewAppeared(viewHolder: ViewHolder, video: YoutubeVideo) {
        super.onViewAppeared(viewHolder, video)
        // Invoked with the row's current data index each time the row appears, if a listener is
        // set.
        onShow?.invoke(video, viewHolder.dataIndex)
    }


    companion object{
        private const val CHANGE_VIEWED_DELAY_TIME = 300L
    }



}
