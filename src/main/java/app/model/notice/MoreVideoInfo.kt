/*
 * Holds one video entry as immutable values, with equality, copy and toString generated by the
 * data class.
 */
package app.model.notice

data class MoreVideoInfo(
    val id: String,
    val title: String,
    val url: String,
    val thumbnailUrl: String,
    val viewCount: Int,
    val publishDate: String,
    val channelName: String,
    val channelProfileImageUrl: String,
    val utmInfo: String,
    val position: Int
)
