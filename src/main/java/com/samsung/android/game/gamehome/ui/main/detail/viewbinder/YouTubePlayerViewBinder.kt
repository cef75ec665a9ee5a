package com.samsung.android.game.gamehome.ui.main.detail.viewbinder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.network.gamelauncher.model.YoutubeVideo
import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettingProvider
import com.samsung.android.game.gamehome.utility.image.ImageLoader
import evvevex.lib.recyclerview.ItemViewBinder
import evvevex.lib.recyclerview.ViewHolder

/**
 * The video row of the game detail page and of the recent-game card: the game's featured YouTube
 * video (thumbnail, title, channel) and a "more" link to the game's video list.
 *
 * No inline player plays here (the YouTube player API is a stand-in whose player never initializes),
 * so a video never auto-plays: the appearance and "more" callbacks report isAutoPlay = false, and a tap
 * on the video opens it (onClickItem) and counts it as watched (onWatchVideo). onPauseVideo and
 * onFullScreenVideo belong to the inline player and are kept for its callers.
 */
class YouTubePlayerViewBinder(
    activity: AppCompatActivity,
    settingProvider: GameLauncherSettingProvider
) : ItemViewBinder<YoutubeVideo>(R.layout.view_detail_youtube_player) {

    var onClickItem: ((video: YoutubeVideo, position: Int) -> Unit)? = null
    var onAppearedItem: ((video: YoutubeVideo, position: Int, isAutoPlay: Boolean) -> Unit)? = null
    var onClickMore: ((isAutoPlay: Boolean) -> Unit)? = null
    var onWatchVideo: ((videoId: String) -> Unit)? = null
    var onPauseVideo: ((logKey: String, videoId: String, isAutoPlay: Boolean, playTime: Long) -> Unit)? = null
    var onFullScreenVideo: ((video: YoutubeVideo, currentSecond: Int) -> Unit)? = null

    private val isAutoPlay = false

    override fun bind(viewHolder: ViewHolder, video: YoutubeVideo) {
        ImageLoader.loadImageFromUrl(viewHolder.get<ImageView>(R.id.thumbnail), video.thumbnailImage.url)
        viewHolder.get<TextView>(R.id.youtube_title).text = video.title
        viewHolder.get<TextView>(R.id.channel).text = video.streamer

        val position = viewHolder.dataIndex
        viewHolder.get<View>(R.id.thumbnail).setOnClickListener {
            onClickItem?.invoke(video, position)
            video.isViewed = true
            onWatchVideo?.invoke(video.videoId)
        }
        viewHolder.get<View>(R.id.more).setOnClickListener {
            onClickMore?.invoke(isAutoPlay)
        }
    }

    override fun onViewAppeared(viewHolder: ViewHolder, video: YoutubeVideo) {
        super.onViewAppeared(viewHolder, video)
        onAppearedItem?.invoke(video, viewHolder.dataIndex, isAutoPlay)
    }
}
