/*
 * GameItem holds one game's entry: package, type code, sort order, store metadata, install and
 * play timing, and pin and removal codes, and is serializable with kotlinx.serialization. Its
 * fifteen constructor properties define its identity, and equals, hashCode and toString all use
 * exactly those. The properties declared in the body are serialized too but are left out of
 * equality. The predicate methods read the integer codes in itemType, pinned and removed.
 */
package com.samsung.android.game.gamehome.data.db.app.entity

import com.samsung.android.game.gamehome.data.type.LastUsageEventTypeSerializer
import com.samsung.android.game.gamehome.define.PackageLists
import kotlinx.serialization.Serializable

@Serializable
class GameItem(
    val packageName: String,
    var itemType: Int = -1,
    var orderId: Long = 1000000000L,
    var gameName: String? = null,
    var installationSource: String? = null,
    var genre: String? = null,
    var gameId: String? = null,
    var installTime: Long = -1L,
    var addedTime: Long = -1L,
    var lastPlayTime: Long = 0,
    var totalPlayTime: Long = -1L,
    var pinned: Int = 0,
    var removed: Int = 0,
    var gameIconUrl: String? = null,
    var cid: String? = null
) {
    /**
     * Serialized through LastUsageEventTypeSerializer rather than as a plain Int, and, like the
     * other body properties, it is ignored by equals and hashCode.
     */
    @Serializable(with = LastUsageEventTypeSerializer::class)
    var lastUsageEventType: Int = 0

    var link: String? = null

    var isCurrentDeviceItem: Boolean = false

    var isSuspended: Boolean = false

    var isUpdated: Boolean = false

    fun isItemTypeSix(): Boolean {
        return this.itemType == 6
    }

    /**
     * The removed code is read three ways by these predicates: 0 means not removed, 1 means hidden
     * by user and 2 means removed by user, while any other value matches none of them.
     */
    val isRemovedByUser: Boolean
        get() = removed == 2

    /**
     * An item counts as pending when itemType is 10 or 11.
     */
    fun isPendingItem() = isItemTypeTen() || isItemTypeEleven()

    /**
     * True only when installationSource is one of the entries in
     * PackageLists.samsungStorePackages.
     */
    val isFromStore: Boolean
        get() = installationSource in PackageLists.samsungStorePackages

    fun isItemTypeZero() = itemType == 0

    fun isNotRemoved() = removed == 0

    fun isItemTypeTen() = itemType == 10

    fun isItemTypeEleven() = itemType == 11

    fun isItemTypeOne() = itemType == 1

    fun isPinned() = pinned == 1

    fun isHiddenByUser() = removed == 1

    fun isItemTypeTwelve() = itemType == 12

    /**
     * Play time only moves forward: with lastPlayTime 500, a playTime of 400 or 500 returns false
     * and changes nothing, while 600 stores 600 and returns true.
     */
    fun updateLastPlayTime(playTime: Long): Boolean {
        if (playTime <= lastPlayTime) return false

        lastPlayTime = playTime
        return true
    }

    /**
     * Compares the fifteen constructor properties one by one, so two items that differ only in
     * isSuspended, isUpdated, link, isCurrentDeviceItem or lastUsageEventType are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is GameItem) {
            return false
        }

        if (packageName != other.packageName) {
            return false
        }
        if (itemType != other.itemType) {
            return false
        }
        if (orderId != other.orderId) {
            return false
        }
        if (gameName != other.gameName) {
            return false
        }
        if (installationSource != other.installationSource) {
            return false
        }
        if (genre != other.genre) {
            return false
        }
        if (gameId != other.gameId) {
            return false
        }
        if (installTime != other.installTime) {
            return false
        }
        if (addedTime != other.addedTime) {
            return false
        }
        if (lastPlayTime != other.lastPlayTime) {
            return false
        }
        if (totalPlayTime != other.totalPlayTime) {
            return false
        }
        if (pinned != other.pinned) {
            return false
        }
        if (removed != other.removed) {
            return false
        }
        if (gameIconUrl != other.gameIconUrl) {
            return false
        }
        if (cid != other.cid) {
            return false
        }
        return true
    }

    /**
     * Combines the same fields as equals with the factor 31, which keeps equal items' hashes
     * equal; a null string contributes 0 through Kotlin's nullable hashCode.
     */
    override fun hashCode(): Int {
        var result = packageName.hashCode()
        result = 31 * result + itemType.hashCode()
        result = 31 * result + orderId.hashCode()
        result = 31 * result + (gameName.hashCode())
        result = 31 * result + (installationSource.hashCode())
        result = 31 * result + (genre.hashCode())
        result = 31 * result + (gameId.hashCode())
        result = 31 * result + installTime.hashCode()
        result = 31 * result + addedTime.hashCode()
        result = 31 * result + lastPlayTime.hashCode()
        result = 31 * result + totalPlayTime.hashCode()
        result = 31 * result + pinned.hashCode()
        result = 31 * result + removed.hashCode()
        result = 31 * result + (gameIconUrl.hashCode())
        result = 31 * result + (cid.hashCode())
        return result
    }

    /**
     * Lists only the constructor properties, so the body flags never appear in log output.
     */
    override fun toString(): String {
        return "GameItem(packageName=$packageName, itemType=$itemType, orderId=$orderId, gameName=$gameName, installationSource=$installationSource, genre=$genre, gameId=$gameId, installTime=$installTime, addedTime=$addedTime, lastPlayTime=$lastPlayTime, totalPlayTime=$totalPlayTime, pinned=$pinned, removed=$removed, gameIconUrl=$gameIconUrl, cid=$cid)"
    }
}
