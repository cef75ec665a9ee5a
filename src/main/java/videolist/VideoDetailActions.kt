package videolist

import android.content.Intent
import com.samsung.android.game.gamehome.app.video.YouTubeListFragment
import com.samsung.android.game.gamehome.network.gamelauncher.model.YoutubeVideo
import com.samsung.android.game.gamehome.ui.main.video.YouTubePlayerActivity
import com.samsung.android.game.gamehome.util.YouTubeUtil

/**
 * A tap on a video of the game video list: the video is marked watched and played in the player,
 * whose return VideoListCallback receives. Without YouTube the enable dialog shows instead.
 */
internal class VideoDetailActions(private val fragment: YouTubeListFragment) {

    fun onVideoClicked(video: YoutubeVideo, position: Int) {
        val activity = fragment.requireActivity()
        if (!YouTubeUtil.isYouTubeAvailable(activity)) {
            YouTubeUtil.showYouTubeEnableDialog(activity)
            return
        }
        val packageName = fragment.arguments?.getString("packageName") ?: return
        fragment.viewModel.notifyPlayVideo(packageName, video.videoId)
        video.isViewed = true
        fragment.resultLauncher.launch(Intent(activity, YouTubePlayerActivity::class.java).apply {
            putExtra(YouTubePlayerActivity.KEY_VIDEO_ID, video.videoId)
            putExtra(YouTubePlayerActivity.KEY_LOG_KEY, video.logKey)
            putExtra(YouTubePlayerActivity.KEY_POSITION, position)
            putExtra(YouTubePlayerActivity.KEY_LOCATION, "youtube_more")
        })
    }
}
