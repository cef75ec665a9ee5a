/*
 * Holds one app's library entry: identity by packageName, a type code, sort order, install and
 * removal status, play-time counters, and pin and hidden flags. Every predicate compares an
 * integer field with a companion constant, so stored values must use those codes or all the checks
 * return false. Only the constructor parameters take part in equals, hashCode, toString and copy.
 * initPlayTime resets the playtime fields, and isGalaxyStoreApp checks the install source against
 * HardCodingAppList.
 */
package com.samsung.android.game.gamehome.data.db.entity

import com.samsung.android.game.gamehome.define.HardCodingAppList

data class GameItem(
    val packageName: String,
    var itemType: Int = -1,
    var orderId: Long = ITEM_ORDER_ID,
    var gameName: String? = null,
    var installationSource: String? = null,
    var genre: String? = null,
    var gameId: String? = null,
    var installTime: Long = -1,
    var addedTime: Long = -1,
    var lastPlayTime: Long = 0,
    var todayPlayTime: Long = -1,
    var totalPlayTime: Long = -1,
    var playDayCombo: Long = 0,
    var pinned: Int = 0,
    var removed: Int = REMOVED_STATUS_INSTALLED,
    var foregroundTimeStamp: Long = FOREGROUND_NOT_YET,
    var gameIconUrl: String? = null,
    var hiddenStatus: Int = 0,
) {

    /**
     * Properties declared in the body are left out of equals, hashCode, toString and copy, so two
     * items that differ only here compare equal, and a copy gets these defaults back.
     */
    var link: String? = null

    var playCount: Long = 0

    var isDummy: Boolean = false

    var packageSize: Long = -1

    var yesterdayPlayTime: Long = 0

    var threeDaysPlayTime: Long = 0

    var weekPlayTime: Long = 0

    var isSuspended: Boolean = false

    var versionName: String? = null

    var iconPath: String? = null

    var isGenreEdited: Boolean = false

    val safeGameName: String
        get() = gameName ?: ""

    fun isPinned(): Boolean = (pinned == 1)

    fun hasForegroundTimeStamp(): Boolean = (foregroundTimeStamp != FOREGROUND_NOT_YET)

    fun isInstalled(): Boolean = (removed == REMOVED_STATUS_INSTALLED)

    fun isRemoved(): Boolean = (removed == REMOVED_STATUS_REMOVED)

    fun isUninstalled(): Boolean = (removed == REMOVED_STATUS_UNINSTALL)

    fun isNonGame(): Boolean = (itemType == TYPE_NON_GAME)

    fun isStrategy(): Boolean = (itemType == TYPE_STRATEGY)

    fun isGame(): Boolean = (itemType == TYPE_GAME)

    fun isFrvr(): Boolean = (itemType == TYPE_APP_FRVR)

    /**
     * Both TYPE_APP_FRVR (7) and TYPE_APP_URL (8) count, so every item where isFrvr is true also
     * has isUrlType true.
     */
    fun isUrlType(): Boolean = ((itemType == TYPE_APP_FRVR) || (itemType == TYPE_APP_URL))

    fun noAddedTime(): Boolean = (addedTime == ADDED_TIME_NONE)

    /**
     * Only strictly positive totals count: the constructor default of -1 and PLAY_TIME_NONE (0)
     * both give false.
     */
    fun hasPlayTime(): Boolean = (totalPlayTime > 0)

    /**
     * Both checks use equality, not bit tests: 3 (HIDDEN_ALL) hides the item in both places, 1
     * only in the library, 2 only in recent, and 0 or any other value in neither.
     */
    fun isHiddenOnLibrary(): Boolean =
        (hiddenStatus == HIDDEN_ON_LIBRARY || hiddenStatus == HIDDEN_ALL)

    fun isHiddenOnRecent(): Boolean =
        (hiddenStatus == HIDDEN_ON_RECENT || hiddenStatus == HIDDEN_ALL)

    /**
     * Sets lastPlayTime to -1 and today and total to 0, which is the reverse of the constructor
     * defaults (0 and -1). The yesterday, three-day, week and playCount fields are left as they
     * are, and hasPlayTime returns false afterwards.
     */
    fun initPlayTime() {
        lastPlayTime = NEVER_PLAY_TIME
        todayPlayTime = PLAY_TIME_NONE
        totalPlayTime = PLAY_TIME_NONE
    }

    fun isGalaxyStoreApp(): Boolean =
        HardCodingAppList.galaxyStoreVending.contains(installationSource)

    companion object {
        const val ITEM_ORDER_ID = 1000000000L

        const val TYPE_GAME = 0
        const val TYPE_NON_GAME = 1
        const val TYPE_STRATEGY = 6
        const val TYPE_APP_FRVR = 7
        const val TYPE_APP_URL = 8

        const val REMOVED_STATUS_INSTALLED = 0
        const val REMOVED_STATUS_REMOVED = 1
        const val REMOVED_STATUS_UNINSTALL = 2

        const val PLAY_TIME_NONE = 0L
        const val ADDED_TIME_NONE = -1L
        const val NEVER_PLAY_TIME = -1L
        // Private, so callers outside this class must use hasForegroundTimeStamp instead of
        // comparing with -1 themselves.
        private const val FOREGROUND_NOT_YET = -1L

        const val HIDDEN_ON_LIBRARY = 1
        const val HIDDEN_ON_RECENT = 2
        const val HIDDEN_ALL = 3
    }
}
