/*
 * Handles the end of a YouTube video on the UI thread. When a video ID is known, it logs an ENDED
 * event with the playback time. It then advances the shared playback index and, if another queued
 * video is allowed, loads that video into the web player and resets the shared video ID and time.
 */
package app.player

import com.samsung.android.game.gamehome.app.main.curation.youtube.YoutubePlayerFragment
import com.samsung.android.game.gamehome.logger.entity.VideoEventType

class VideoEndedTask(
    val bridge: YoutubePlayerJsBridge,
    val time: Float,
    val fragment: YoutubePlayerFragment
) : Runnable  {

    override fun run() {
        val videoId = bridge.viewModel.videoId
        if (!videoId.isNullOrEmpty()) {
            // time is in seconds, so 12.5 becomes 12500 ms.
            val playbackTimeMs = (1000f * time).toLong()
            // The nav args the fragment was opened with (what its navArgs() reads).
            val args = YoutubePlayerFragmentArgs.fromBundle(fragment.requireArguments())
            fragment.urecaLogger.logVideoEvent(
                VideoEventType.ENDED,
                videoId,
                args.rcuId,
                args.videoPosition,
                args.displayOrder,
                args.cardPosition,
                playbackTimeMs,
                args.algoId,
                args.loopback,
                args.utmInfo,
                args.slotId,
                args.pcAlgoId
            )
        }
        // The index advances even when nothing is logged or loaded. Once it reaches 5 or the size
        // of the list, no further video is loaded.
        fragment.shareViewModel.playbackIndex += 1
        // play the next queued video, at most five in a row
        if (!fragment.shareViewModel.videoIds.isEmpty() && fragment.shareViewModel.playbackIndex < 5 &&
            fragment.shareViewModel.playbackIndex < fragment.shareViewModel.videoIds.size) {
            val nextVideoId = fragment.shareViewModel.videoIds[fragment.shareViewModel.playbackIndex]
            val webView = fragment.binding.youtubeWebView
            // Starts the next video through the page's loadVideo script function, with its ID
            // written into the script text; no result callback is used.
            webView.evaluateJavascript("javascript:loadVideo('$nextVideoId', 0, true, false)", null)
            fragment.shareViewModel.videoId = nextVideoId
            fragment.shareViewModel.playbackTime = 0f
        }
    }
}
