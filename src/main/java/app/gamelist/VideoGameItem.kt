/*
 * Holds a video entry for the game list that implements only PositionedItem and keeps its slot in
 * itemPosition. The interface's id, label and position getters throw on every read. Equality and
 * hashing are written by hand so that they also cover videoIdList, which is assigned after
 * construction.
 */
package app.gamelist

import com.samsung.android.game.gamehome.network.gamelauncher.model.main.constant.DisplayType
import app.main.model.VideoInfo

data class VideoGameItem(
    val itemPosition: Int,
    val rcuId: String,
    val displayOrder: Int,
    val displayType: DisplayType,
    val algoId: String,
    val loopback: String,
    val slotId: String,
    val pcAlgoId: String,
    val videoInfo: VideoInfo
) : PositionedItem {
    /**
     * videoIdList starts as null and may be assigned later. Because equals and hashCode read it,
     * assigning it changes the hash of an item already stored in a hash-based collection.
     */
    var videoIdList: ArrayList<String>? = null

    // The item accessors are not supported for video items.
    override val id: Int
        get() = throw NullPointerException()

    override val label: String
        get() = throw NullPointerException()

    override val position: Int
        get() = throw NullPointerException()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VideoGameItem) return false
        return itemPosition == other.itemPosition &&
            rcuId == other.rcuId &&
            displayOrder == other.displayOrder &&
            displayType == other.displayType &&
            algoId == other.algoId &&
            loopback == other.loopback &&
            slotId == other.slotId &&
            pcAlgoId == other.pcAlgoId &&
            videoInfo == other.videoInfo &&
            videoIdList == other.videoIdList
    }

    override fun hashCode(): Int {
        var result = itemPosition.hashCode()
        result = 31 * result + rcuId.hashCode()
        result = 31 * result + displayOrder.hashCode()
        result = 31 * result + displayType.hashCode()
        result = 31 * result + algoId.hashCode()
        result = 31 * result + loopback.hashCode()
        result = 31 * result + slotId.hashCode()
        result = 31 * result + pcAlgoId.hashCode()
        result = 31 * result + videoInfo.hashCode()
        // A null list adds 0 to the hash, and null equals null, so two items that never set
        // videoIdList are equal when all their constructor fields match.
        result = 31 * result + (videoIdList?.hashCode() ?: 0)
        return result
    }

    /**
     * Prints itemPosition under the label position.
     */
    override fun toString(): String =
        "Video(position=$itemPosition, rcuId=$rcuId, displayOrder=$displayOrder, displayType=$displayType, " +
            "algoId=$algoId, loopback=$loopback, slotId=$slotId, pcAlgoId=$pcAlgoId, " +
            "videoInfo=$videoInfo, videoIdList=$videoIdList)"
}
