/*
 * Saves incoming notifications as NotiItemEntity rows, either for this app's own package or for an
 * available game item. invoke runs on the IO dispatcher and throws when the MBA policy has not
 * been shown or the panel state is 2. It then sends own-package notifications straight to
 * storeNotification. All others go through storeGameItemNotification, which returns an exception
 * for invoke to throw rather than throwing it. storeNotification builds the title and text, then
 * drops empty notifications and repeats of the newest stored item for the package.
 */
package com.samsung.android.game.gamehome.domain.usecase.noti

import android.content.pm.PackageManager
import com.samsung.android.game.gamehome.data.db.app.entity.NotiItemEntity
import com.samsung.android.game.gamehome.data.model.notification.NotificationInfo
import com.samsung.android.game.gamehome.data.repository.game.GameItemRepository
import com.samsung.android.game.gamehome.data.repository.noti.NotiItemRepository
import com.samsung.android.game.gamehome.log.logger.AppLogger
import com.samsung.android.game.gamehome.settings.respository.SettingRepository
import com.samsung.android.game.gamehome.utility.TimeUtils
import com.samsung.android.game.gamehome.utility.extension.getLabel
import com.samsung.android.game.gamehome.utility.resource.MbaPolicyNotShowedException
import com.samsung.android.game.gamehome.utility.resource.NoItemsException
import com.samsung.android.game.gamehome.utility.resource.NotSupportedStateException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AddNotiItemUseCase(
    private val settingRepository: SettingRepository,
    private val notiItemRepository: NotiItemRepository,
    private val gameItemRepository: GameItemRepository,
    private val packageManager: PackageManager
) {
    companion object {
        /**
         * Notifications whose package equals this constant skip the game-item checks in invoke.
         */
        private const val PACKAGE_NAME_SELF = "com.samsung.android.game.gamehome"
    }

    internal fun isOwnPackage(notificationInfo: NotificationInfo): Boolean =
        notificationInfo.packageName == PACKAGE_NAME_SELF

    /**
     * Only a stored state of exactly 2 counts; invoke then rejects the notification with
     * NotSupportedStateException.
     */
    internal suspend fun isNotificationManagedInTheNotificationPanel() =
        settingRepository.getNotificationPanelState() == 2

    /**
     * Loads every stored item and scans them all. A match needs the same package and the exact
     * same time, so a repost with a new timestamp is not found here.
     */
    internal suspend fun existNotification(pkgName: String, time: Long): Boolean {
        val notiItems = notiItemRepository.getAllNotiItems()
        return notiItems.find {
            (it.packageName == pkgName) &&
            (it.time == time)
        } != null
    }

    /**
     * Compares only against the newest item (largest time) for the package. With no stored items,
     * maxByOrNull gives null and the result is false.
     */
    internal suspend fun hasSameNotificationInTime(pkgName: String, title: String, msg: String): Boolean {
        val notiItems = notiItemRepository.getNotiItemsByPackage(pkgName)
        val latestItem = notiItems.maxByOrNull { it.time }
        if (latestItem == null || TimeUtils.isWithinOneMinute(latestItem.time).not()) return false
        if (latestItem.title != title || latestItem.text != msg) return false

        AppLogger.debug("${latestItem.packageName} same notification in 1 min ${latestItem.title}")

        return true
    }

    suspend operator fun invoke(notificationInfo: NotificationInfo) {
        // Every repository call inside runs on IO. Exceptions thrown in this block reach the
        // caller of invoke.
        withContext(Dispatchers.IO) {
            if (settingRepository.isMbaPolicyNotShowed()) {
                throw MbaPolicyNotShowedException()
            }

            if (isNotificationManagedInTheNotificationPanel()) {
                throw NotSupportedStateException()
            }

            AppLogger.info("Setting show only in notification panel")

            if (isOwnPackage(notificationInfo)) {
                storeNotification(notificationInfo)
                // Leaves only the withContext block; invoke has nothing after it, so the game-item
                // path is skipped.
                return@withContext
            }

            // A null result covers both a stored notification and a deliberately skipped one, and
            // both complete normally.
            storeGameItemNotification(notificationInfo)?.let {
                throw it
            }
        }
    }

    internal suspend fun storeGameItemNotification(notificationInfo: NotificationInfo): Exception? {
        val packageName = notificationInfo.packageName
        val gameItemEntity = gameItemRepository.getGameItem(packageName)
        if (gameItemEntity == null) {
            AppLogger.error("$packageName is not in GameItemList")
            return NoItemsException()
        }

        if (gameItemEntity.isAvailable.not()) {
            AppLogger.error("$packageName is removed GameItem")
            return NotSupportedStateException()
        }

        // A notification that is not storable, or one already stored with the same package and
        // time, falls through and still returns null, so invoke does not fail.
        if (notificationInfo.isStorable && !existNotification(packageName, notificationInfo.time)) {
            storeNotification(notificationInfo)
            return null
        }
        AppLogger.info("do not store $packageName but follow store logic")

        return null
    }

    internal suspend fun storeNotification(notificationInfo: NotificationInfo) {
        with(notificationInfo) {
            val appPackage = packageName
            val notiTime = time
            val appName = packageManager.getLabel(appPackage)
            // With isAppNameOnly, a label "Game" gives the title "Game" and empty text, whatever
            // the notification's own title and text were.
            val notiTitle = if (isAppNameOnly) appName else title
            val notiMsg = if (isAppNameOnly) "" else text

            // For example, isAppNameOnly with an empty label leaves both values empty, and nothing
            // is stored.
            if (notiTitle.isEmpty() && notiMsg.isEmpty()) {
                return
            }

            // The duplicate check uses the derived title and text, not the raw notification
            // fields.
            if (hasSameNotificationInTime(appPackage, notiTitle, notiMsg)) {
                return
            }

            val newItem = NotiItemEntity(appPackage)
            newItem.appName = appName
            newItem.time = notiTime
            newItem.title = notiTitle
            newItem.text = notiMsg

            notiItemRepository.insertNotiItem(newItem)
            AppLogger.info("store success : ${appPackage}")
        }
    }
}
