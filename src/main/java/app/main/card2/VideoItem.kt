/*
 * Wraps a single VideoInfo as a card item printed as Video(...).
 */
package app.main.card2

import app.common2.AppUtils
import app.main.model.VideoInfo

data class VideoItem(
    val videoInfo: VideoInfo
) : AppUtils(27) {
    override fun toString(): String = "Video(videoInfo=$videoInfo)"
}
