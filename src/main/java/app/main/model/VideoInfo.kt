/*
 * Holds one video's metadata: view count, id, title, links, publish date kept as text, channel
 * name and image, and tracking info. equals and hashCode cover all nine properties, so two
 * instances match only when every value agrees, including viewCount.
 */
package app.main.model

class VideoInfo (
    val viewCount: Int,
    val id: String,
    val title: String,
    val url: String,
    val thumbnailUrl: String,
    val publishDate: String,
    val channelName: String,
    val channelProfileImageUrl: String,
    val utmInfo: String,
) {
    /**
     * The checks begin with id although viewCount comes first in the constructor; the order only
     * affects how early a mismatch returns, not the result.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VideoInfo) return false
        if (id != other.id) return false
        if (title != other.title) return false
        if (url != other.url) return false
        if (thumbnailUrl != other.thumbnailUrl) return false
        if (viewCount != other.viewCount) return false
        if (publishDate != other.publishDate) return false
        if (channelName != other.channelName) return false
        if (channelProfileImageUrl != other.channelProfileImageUrl) return false
        if (utmInfo != other.utmInfo) return false
        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + url.hashCode()
        result = 31 * result + thumbnailUrl.hashCode()
        // viewCount is mixed in as its raw Int, fifth in the chain; a running value of 100 with 7
        // views gives 31*100+7 = 3107.
        result = 31 * result + viewCount
        result = 31 * result + publishDate.hashCode()
        result = 31 * result + channelName.hashCode()
        result = 31 * result + channelProfileImageUrl.hashCode()
        result = 31 * result + utmInfo.hashCode()
        return result
    }

    override fun toString(): String {
        return "MainVideoInfo(" +
                "id=$id," +
                " title=$title," +
                " url=$url," +
                " thumbnailUrl=$thumbnailUrl," +
                " viewCount=$viewCount," +
                " publishDate=$publishDate," +
                " channelName=$channelName," +
                " channelProfileImageUrl=$channelProfileImageUrl," +
                " utmInfo=$utmInfo" +
                ")"
    }
}
