/*
 * Receives calls from the YouTube player page through WebView JavaScript interface methods. It
 * stores the current playback time, logs a PAUSE event with the fragment's navigation arguments,
 * and hands the handling of a video's end to VideoEndedTask on the UI thread.
 */
package app.player

import android.webkit.JavascriptInterface
import com.samsung.android.game.gamehome.app.main.curation.youtube.YoutubePlayerFragment
import com.samsung.android.game.gamehome.logger.entity.VideoEventType

class YoutubePlayerJsBridge(
    val fragment: YoutubePlayerFragment,
    val viewModel: YoutubePlayerViewModel
) {
    @JavascriptInterface
    fun onCurrentTimeReceived(time: Float) {
        // Times from the page are in seconds; the logging code multiplies them by 1000 to get
        // milliseconds.
        viewModel.playbackTime = time
    }

    @JavascriptInterface
    fun onPlayerReady() {}

    @JavascriptInterface
    fun onVideoEnded(time: Float) {
        // JavaScript interface methods run off the UI thread, so the end handling, which touches
        // the WebView, is posted to the activity's UI thread. requireActivity throws if the
        // fragment is detached.
        fragment.requireActivity().runOnUiThread(
            VideoEndedTask(this, time, fragment)
        )
    }

    @JavascriptInterface
    fun onVideoPaused(time: Float) {
        val videoId = viewModel.videoId
        if (!videoId.isNullOrEmpty()) {
            val durationTimeInMillis = (1000f * time).toLong()
            // The nav args the fragment was opened with (what its navArgs() reads).
            val args = YoutubePlayerFragmentArgs.fromBundle(fragment.requireArguments())

            fragment.urecaLogger.logVideoEvent(
                VideoEventType.PAUSE,
                videoId,
                args.rcuId,
                args.videoPosition,
                args.displayOrder,
                args.cardPosition,
                durationTimeInMillis,
                args.algoId,
                args.loopback,
                args.utmInfo,
                args.slotId,
                args.pcAlgoId
            )
        }
    }
}
