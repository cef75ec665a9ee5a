/*
 * Stores a received push notification: its numeric id, the SmpContentLang text, local banner,
 * image and icon paths, and a creation time. It reports readStatus through StateHolder.getState,
 * and readStatus is the only mutable field.
 */
package app.bigdata

class SmpNotificationData(
    val id: Long,
    val info: SmpContentLang,
    val bannerPath: String,
    val imagePath: String,
    val iconPath: String,
    val createTime: Long
):StateHolder {
    /**
     * Starts at 1 for every new instance. As a public var it can change after construction, and
     * getState always returns the current value.
     */
    var readStatus: Int = 1
    override fun getState(): Int =
            readStatus

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SmpNotificationData) return false
        if (id != other.id) return false
        if (info != other.info) return false
        if (bannerPath != other.bannerPath) return false
        if (imagePath != other.imagePath) return false
        if (iconPath != other.iconPath) return false
        if (createTime != other.createTime) return false
        // Read status is part of equality, so the same notification compares unequal and hashes
        // differently once its status changes.
        if (readStatus != other.readStatus) return false
        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + info.hashCode()
        result = 31 * result + bannerPath.hashCode()
        result = 31 * result + imagePath.hashCode()
        result = 31 * result + iconPath.hashCode()
        result = 31 * result + createTime.hashCode()
        result = 31 * result + readStatus
        return result
    }

    override fun toString(): String {
        return "SmpNotificationData(id=$id, info=$info, bannerPath=$bannerPath, imagePath=$imagePath, iconPath=$iconPath, createTime=$createTime, readStatus=$readStatus)"
    }
}
