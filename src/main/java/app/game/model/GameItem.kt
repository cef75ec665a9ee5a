/*
 * Holds one game entry as a serializable record whose fields map to Room columns: package name,
 * type and ordering, names and install source, install, added and play timestamps, pin and removed
 * values, icon URL, ids and instant-game info. Getters and setters expose the private state, and
 * small predicates compare itemType, removed and pinned against fixed values. Serialization has
 * two halves that must agree: the companion write emits elements 0 to 18 in declaration order and
 * skips any element still at its default, and the bit-mask constructor rebuilds an item by
 * applying only the elements whose bit is set. The three flags declared in the class body are
 * outside the primary constructor, so the data class's equals, hashCode, toString and copy ignore
 * them.
 */
package app.game.model

import androidx.room.ColumnInfo
import app.store.PackageLists
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder

/**
 * The primary-constructor defaults (-1, 1000000000L, 0, null) are repeated as the isDefault tests
 * in write. If one changes without the other, a value that differs from the new default can be
 * skipped on writing and then decoded back as the default.
 */
@Serializable
data class GameItem(
    @ColumnInfo(name = "package_name")
    private val packageName: String,
    @ColumnInfo(name = "item_type")
    private var itemType: Int = -1,
    @ColumnInfo(name = "order_id")
    private var orderId: Long = 1000000000L,
    @ColumnInfo(name = "game_name")
    private var gameName: String? = null,
    @ColumnInfo(name = "installation_source")
    private var installationSource: String? = null,
    private var genre: String? = null,
    @ColumnInfo(name = "game_provider_id")
    private var gameId: String? = null,
    @ColumnInfo(name = "install_time")
    private var installTime: Long = -1,
    @ColumnInfo(name = "added_time")
    private var addedTime: Long = -1,
    @ColumnInfo(name = "last_play_time")
    private var lastPlayTime: Long = 0,
    @ColumnInfo(name = "total_play_time")
    private var totalPlayTime: Long = -1,
    private var pinned: Int = 0,
    private var removed: Int = 0,
    @ColumnInfo(name = "game_icon_url")
    private var gameIconUrl: String? = null,
    private var cid: String? = null,
    @ColumnInfo(name = "instant_info")
    private var instantInfo: InstantGameInfo? = null,
) {
    /**
     * Because it is outside the primary constructor, it is not part of equals, hashCode, toString
     * or either copy. In this class it is assigned only by the decoding constructor under bit
     * 0x10000.
     */
    @ColumnInfo(name = "is_current_device_item")
    private var isCurrentDeviceItem = false

    /**
     * Like isCurrentDeviceItem, it is outside equals and copy, and setSuspended can change it
     * either way.
     */
    @ColumnInfo(name = "is_suspended")
    private var isSuspended = false

    /**
     * Outside equals and copy; markUpdated can only turn it on, so once set it stays true for this
     * instance.
     */
    @ColumnInfo(name = "is_updated")
    private var isUpdated = false

    /**
     * Built by GameItemSerializer from decoded elements: bit n of seen is set when element n was
     * read, and an element that was not read keeps its default. packageName (bit 0) is required.
     */
    constructor(
        seen: Int, packageName: String?, itemType: Int, orderId: Long, gameName: String?,
        installationSource: String?, genre: String?, gameId: String?, installTime: Long,
        addedTime: Long, lastPlayTime: Long, totalPlayTime: Long, pinned: Int, removed: Int,
        gameIconUrl: String?, cid: String?, instantInfo: InstantGameInfo?,
        isCurrentDeviceItem: Boolean, isSuspended: Boolean, isUpdated: Boolean,
    ) : this(packageName ?: throw MissingFieldException("packageName", "GameItem")) {
        // Element n uses bit 1 shl n, so 0x2 is element 1. For seen = 0x5 (elements 0 and 2), only
        // orderId is taken and itemType keeps -1. Bit 0 is never tested because a null packageName
        // has already thrown.
        if (seen and 0x2 != 0) this.itemType = itemType
        if (seen and 0x4 != 0) this.orderId = orderId
        if (seen and 0x8 != 0) this.gameName = gameName
        if (seen and 0x10 != 0) this.installationSource = installationSource
        if (seen and 0x20 != 0) this.genre = genre
        if (seen and 0x40 != 0) this.gameId = gameId
        if (seen and 0x80 != 0) this.installTime = installTime
        if (seen and 0x100 != 0) this.addedTime = addedTime
        if (seen and 0x200 != 0) this.lastPlayTime = lastPlayTime
        if (seen and 0x400 != 0) this.totalPlayTime = totalPlayTime
        if (seen and 0x800 != 0) this.pinned = pinned
        if (seen and 0x1000 != 0) this.removed = removed
        if (seen and 0x2000 != 0) this.gameIconUrl = gameIconUrl
        if (seen and 0x4000 != 0) this.cid = cid
        if (seen and 0x8000 != 0) this.instantInfo = instantInfo
        // These three body fields get their false initializers during primary construction and are
        // overwritten only here, after it.
        if (seen and 0x10000 != 0) this.isCurrentDeviceItem = isCurrentDeviceItem
        if (seen and 0x20000 != 0) this.isSuspended = isSuspended
        if (seen and 0x40000 != 0) this.isUpdated = isUpdated
    }

    fun getPackageName() = packageName

    fun getItemType() = itemType

    fun setItemType(itemType : Int) {
        this.itemType = itemType
    }

    fun getOrderId() = orderId

    fun setOrderId(orderId: Long) {
        this.orderId = orderId
    }

    fun getGameName() = gameName

    fun setGameName(gameName: String?) {
        this.gameName = gameName
    }

    fun getInstallationSource() = installationSource

    fun setInstallationSource(installationSource: String?) {
        this.installationSource = installationSource
    }

    fun getGenre() = genre
    fun setGenre(genre: String?) {
        this.genre = genre
    }

    fun getGameId() = gameId

    fun setGameId(gameId: String?) {
        this.gameId = gameId
    }

    fun getInstallTime() = installTime

    fun setInstallTime(installTime: Long) {
        this.installTime = installTime
    }

    fun setAddedTime(time: Long) {
        addedTime = time
    }

    fun getAddedTime() = addedTime

    fun getLastPlayTime(): Long {
        return lastPlayTime
    }

    /**
     * Only moves the time forward and reports whether it did. With 500 stored, 400 or 500 returns
     * false and keeps 500, while 600 stores 600 and returns true.
     */
    fun updateLastPlayTime(lastPlayTime: Long): Boolean {
        if (lastPlayTime > this.lastPlayTime) {
            this.lastPlayTime = lastPlayTime
            return true
        }
        return false
    }

    fun getTotalPlayTime(): Long = totalPlayTime
    fun setTotalPlayTime(total: Long) {
        totalPlayTime = total
    }

    fun getPinned() = pinned

    fun setPinned(pinned: Int) {
        this.pinned = pinned
    }

    fun getRemoved() = removed

    fun setRemoved(removed: Int) {
        this.removed = removed
    }

    fun getGameIconUrl(): String? = gameIconUrl

    fun setGameIconUrl(url: String?) {
        gameIconUrl = url
    }

    fun getInstantInfo() = instantInfo

    fun setInstantInfo(info: InstantGameInfo?) {
        instantInfo = info
    }

    fun isSuspended(): Boolean {
        return isSuspended
    }

    fun setSuspended(value: Boolean) {
        isSuspended = value
    }

    fun isUpdated(): Boolean {
        return isUpdated
    }

    fun markUpdated() {
        isUpdated = true
    }

    /**
     * True only for pinned == 1; any other value, such as 2 or -1, reads as not pinned.
     */
    fun isPinned() = pinned == 1

    /**
     * Turns a null name into the empty string and returns any other name unchanged.
     */
    fun getGameNameOrEmpty() = gameName ?: ""

    /**
     * True when installationSource is a member of PackageLists.knownSourcePackages; the nullable
     * source is passed to contains as it is.
     */
    fun isFromKnownSource() =
        PackageLists.knownSourcePackages.contains(installationSource)

    fun isItemType0() = itemType == 0

    fun isItemType1() = itemType == 1

    fun isItemType11() = itemType == 11

    fun isItemType10() = itemType == 10

    fun isItemType6() = itemType == 6

    fun isItemType10Or11() = isItemType10() || isItemType11()

    /**
     * Each removed predicate tests one exact value, so a removed value outside 0 to 2 makes all
     * three false.
     */
    fun isRemovedZero() = removed == 0

    fun isRemovedOne() = removed == 1

    fun isRemovedTwo() = removed == 2

    fun getCid(): String? = cid

    fun setCid(cid: String?) {
        this.cid = cid
    }

    fun isItemType12(): Boolean = itemType == 12

    /**
     * The copy below passes only primary-constructor values, so isCurrentDeviceItem, isSuspended
     * and isUpdated start false in it whatever the source held.
     */
    companion object {
        // Copies the item with its total play time reset to zero.
        fun copy(item: GameItem) = GameItem(
            packageName = item.packageName,
            itemType = item.itemType,
            orderId = item.orderId,
            gameName = item.gameName,
            installationSource = item.installationSource,
            genre = item.genre,
            gameId = item.gameId,
            installTime = item.installTime,
            addedTime = item.addedTime,
            lastPlayTime = item.lastPlayTime,
            totalPlayTime = 0L,
            pinned = item.pinned,
            removed = item.removed,
            gameIconUrl = item.gameIconUrl,
            cid = item.cid,
            instantInfo = item.instantInfo,
        )

        /**
         * A null item gives false instead of throwing.
         */
        fun isItemType10Or11(launcherUpdateItem: GameItem?): Boolean {
            return launcherUpdateItem?.isItemType10Or11() ?: false
        }

        /**
         * GameItemSerializer's writer: packageName always, every other element only when it
         * differs from its default or the format asks for defaults.
         */
        @JvmStatic
        fun write(self: GameItem, output: CompositeEncoder, desc: SerialDescriptor) {
            // An element is written when its value differs from the default or the encoder asks
            // for defaults. With itemType at -1 and defaults skipped, element 1 is omitted, its
            // bit stays clear on decoding and the constructor keeps -1, so the round trip returns
            // the same value.
            fun wanted(index: Int, isDefault: Boolean) = !isDefault || output.shouldEncodeElementDefault(desc, index)
            // Written with no default test because decoding requires it and throws
            // MissingFieldException without it.
            output.encodeStringElement(desc, 0, self.packageName)
            if (wanted(1, self.itemType == -1)) output.encodeIntElement(desc, 1, self.itemType)
            if (wanted(2, self.orderId == 1000000000L)) output.encodeLongElement(desc, 2, self.orderId)
            // Nullable strings go through encodeNullableSerializableElement so that a null can
            // still be written when the encoder asks for defaults.
            if (wanted(3, self.gameName == null)) output.encodeNullableSerializableElement(desc, 3, String.serializer(), self.gameName)
            if (wanted(4, self.installationSource == null)) output.encodeNullableSerializableElement(desc, 4, String.serializer(), self.installationSource)
            if (wanted(5, self.genre == null)) output.encodeNullableSerializableElement(desc, 5, String.serializer(), self.genre)
            if (wanted(6, self.gameId == null)) output.encodeNullableSerializableElement(desc, 6, String.serializer(), self.gameId)
            if (wanted(7, self.installTime == -1L)) output.encodeLongElement(desc, 7, self.installTime)
            if (wanted(8, self.addedTime == -1L)) output.encodeLongElement(desc, 8, self.addedTime)
            if (wanted(9, self.lastPlayTime == 0L)) output.encodeLongElement(desc, 9, self.lastPlayTime)
            if (wanted(10, self.totalPlayTime == -1L)) output.encodeLongElement(desc, 10, self.totalPlayTime)
            if (wanted(11, self.pinned == 0)) output.encodeIntElement(desc, 11, self.pinned)
            if (wanted(12, self.removed == 0)) output.encodeIntElement(desc, 12, self.removed)
            if (wanted(13, self.gameIconUrl == null)) output.encodeNullableSerializableElement(desc, 13, String.serializer(), self.gameIconUrl)
            if (wanted(14, self.cid == null)) output.encodeNullableSerializableElement(desc, 14, String.serializer(), self.cid)
            if (wanted(15, self.instantInfo == null)) output.encodeNullableSerializableElement(desc, 15, InstantGameInfoSerializer, self.instantInfo)
            // The flags default to false, so the negated flag is the default test. Indices 16 to
            // 18 match bits 0x10000 to 0x40000 in the decoding constructor.
            if (wanted(16, !self.isCurrentDeviceItem)) output.encodeBooleanElement(desc, 16, self.isCurrentDeviceItem)
            if (wanted(17, !self.isSuspended)) output.encodeBooleanElement(desc, 17, self.isSuspended)
            if (wanted(18, !self.isUpdated)) output.encodeBooleanElement(desc, 18, self.isUpdated)
        }
    }

}
