/*
 * Keeps the player's current video, its id list, playback time, index and autoplay flag in an
 * AndroidViewModel.
 */
package app.player

import android.app.Application
import androidx.lifecycle.AndroidViewModel

class YoutubePlayerViewModel(application: Application) : AndroidViewModel(application) {
    var videoId: String? = null
    var videoIds: List<String> = listOf()
    var playbackTime: Float = 0.0f
    var playbackIndex: Int = 0
    var autoPlay: Boolean = true
}
