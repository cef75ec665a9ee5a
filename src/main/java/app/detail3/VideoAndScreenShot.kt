/*
 * A media entry with an optional thumbnail, video id, image URL and image list, plus an autoplay
 * flag. Value equality is written by hand.
 */
package app.detail3

class VideoAndScreenShot(
    val thumbnailUrl: String? = null,
    val videoId: String? = null,
    val imageUrl: String? = null,
    val imageUrlList: List<String>? = null,
    val isAutoPlay: Boolean = false,
) {
    /**
     * Compares all five properties; lists compare by contents, so entries with equal URL lists are
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VideoAndScreenShot) return false
        return thumbnailUrl == other.thumbnailUrl &&
            videoId == other.videoId &&
            imageUrl == other.imageUrl &&
            imageUrlList == other.imageUrlList &&
            isAutoPlay == other.isAutoPlay
    }

    /**
     * Combines the same five properties as equals with multiplier 31, using 0 for each null, so
     * equal entries hash alike.
     */
    override fun hashCode(): Int {
        var result = thumbnailUrl?.hashCode() ?: 0
        result = 31 * result + (videoId?.hashCode() ?: 0)
        result = 31 * result + (imageUrl?.hashCode() ?: 0)
        result = 31 * result + (imageUrlList?.hashCode() ?: 0)
        result = 31 * result + isAutoPlay.hashCode()
        return result
    }

    /**
     * Prints every property, showing null for absent ones.
     */
    override fun toString(): String =
        "VideoAndScreenShot(thumbnailUrl=$thumbnailUrl, videoId=$videoId, imageUrl=$imageUrl, " +
            "imageUrlList=$imageUrlList, isAutoPlay=$isAutoPlay)"
}
