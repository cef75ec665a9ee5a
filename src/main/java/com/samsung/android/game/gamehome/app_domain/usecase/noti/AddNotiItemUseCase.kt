/*
 * Records incoming notifications as NotiItem rows and exposes them as an ordered stream. invoke
 * runs on the IO dispatcher: it throws when the notification-page setting is 2, stores the app's
 * own notifications directly, and for other packages requires a game entry that is not removed
 * before storing. storeNotification is the single write path: it gets the label from a
 * PackageManager held directly or taken from a Context, skips empty or recently repeated content,
 * and inserts. observeOrderedNotiItems joins the stored items with the tab-position setting to
 * pick the sort order.
 */
package com.samsung.android.game.gamehome.app_domain.usecase.noti

import android.content.Context
import android.content.pm.PackageManager
import com.samsung.android.game.gamehome.data.repository.game.GameRepository
import com.samsung.android.game.gamehome.utility.resource.NoItemsException
import com.samsung.android.game.gamehome.utility.resource.NotSupportedStateException
import com.samsung.android.game.gamehome.data.db.app.entity.NotiItem
import java.io.Serializable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import app.logging.Forest
import app.notification.NotificationInfo
import com.samsung.android.game.gamehome.data.repository.noti.NotiRepository
import repository.GameLauncherSettingRepository
import com.samsung.android.game.gamehome.utility.extension.getLabel

class AddNotiItemUseCase private constructor(
    private val settingRepository: GameLauncherSettingRepository,
    private val notiItemRepository: NotiRepository,
    private val gameItemRepository: GameRepository,
    // Holds the PackageManager, or the Context passed to the Context constructor
    private val platformHandle: Any,
) {

    constructor(
        context: Context,
        notiItemRepository: NotiRepository,
        gameItemRepository: GameRepository,
        settingRepository: GameLauncherSettingRepository,
    ) : this(settingRepository, notiItemRepository, gameItemRepository, context)

    /**
     * The cast to Any makes this delegation resolve to the private primary constructor instead of
     * to this same signature.
     */
    constructor(
        settingRepository: GameLauncherSettingRepository,
        notiItemRepository: NotiRepository,
        gameItemRepository: GameRepository,
        packageManager: PackageManager,
    ) : this(settingRepository, notiItemRepository, gameItemRepository, packageManager as Any)

    /**
     * Existence of Noti Item
     *
     * 알림 아이템이 이미 존재하는지 알려준다.
     */
    private suspend fun existNotification(time: Long, packageName: String): Boolean {
        // True when any item in the list returned by clearAll() has both the same package and the
        // same post time.
        return notiItemRepository
            .clearAll()
            .any { it.packageName == packageName && it.time == time }
    }

    private suspend fun hasSameNotificationInTime(
        packageName: String,
        title: String,
        text: String,
    ): Boolean {
        // Only the newest item for the package is compared, so an older identical item does not
        // count.
        notiItemRepository
            .getNotiByTarget(packageName)
            .maxByOrNull { it.time }
            ?.let {
                val currentTime = System.currentTimeMillis()
                val millTime = 1
                // For example, a last item stored at 1,000 ms with a current time of 50,000 ms
                // gives 49,000 < 60,000, so it counts as within one minute.
                val isInOneMinute = currentTime - it.time < millTime * 60_000L

                if (isInOneMinute && it.title == title && it.text == text) {
                    Forest.debug("${it.packageName} same notification in $millTime min ${it.title}")
                    return true
                }
            }
        return false
    }

    /**
     * One-shot
     *
     * GameItem 를 이미 가지고 있는 Game 에 대한 알림을 저장한다.
     */
    suspend operator fun invoke(notificationInfo: NotificationInfo) {
        // Exceptions thrown by addNotificationBlock reach the caller of invoke.
        withContext(Dispatchers.IO) {
            addNotificationBlock(notificationInfo)
        }
    }

    /**
     * Flow
     *
     * @return Noti Items News Flow
     */
    fun observeOrderedNotiItems(): Flow<List<NotiItem>> =
        notiItemRepository
            .observeAll()
            .combine(
                settingRepository.notificationPageTabPosition,
            ) { notiItems, tabPosition ->
                val orderType =
                    if (tabPosition == 0) {
                        // Tab position 0 sorts by time; any other position sorts by name. combine
                        // emits only after both flows have emitted once, and again on each later
                        // emission of either.
                        OrderType.TIME_ORDER
                    } else {
                        OrderType.NAME_ORDER
                    }
                notiItems.orderedNotiItemListWithOrderType(orderType)
            }.flowOn(Dispatchers.IO)

    private suspend fun storeGameItemNotification(
        notificationInfo: NotificationInfo,
    ): Serializable? {
        val packageName = notificationInfo.packageName

        // Failures are returned rather than thrown, and addNotificationBlock throws them. A null
        // return means no error, whether or not anything was stored.
        gameItemRepository.findGame(packageName).let {
            if (it == null) {
                Forest.error("$packageName is not in GameItemList")
                return NoItemsException()
            }
            if (it.isNotRemoved().not()) {
                Forest.error("$packageName is removed GameItem")
                return NotSupportedStateException()
            }
        }

        // A notification without an intent is dropped without raising an error.
        if (notificationInfo.hasIntent.not()) {
            Forest.info("do not store $packageName but follow store logic")
            return null
        }

        val postTime = notificationInfo.postTime
        // Matching on the exact post time keeps the same notification from being stored twice.
        if (existNotification(postTime, packageName)) {
            Forest.info("do not store $packageName but follow store logic")
            return null
        }

        storeNotification(notificationInfo)

        return null
    }

    /**
     * Nothing is stored while notifications are managed on the notification panel; the app's own
     * notifications skip the game-list checks; a failed check is thrown.
     */
    private suspend fun addNotificationBlock(notificationInfo: NotificationInfo) {
        if (isNotificationManagedInTheNotificationPanel()) {
            throw NotSupportedStateException()
        }
        if (notificationInfo.packageName == PACKAGE_NAME_SELF) {
            storeNotification(notificationInfo)
            return
        }
        (storeGameItemNotification(notificationInfo) as? Exception)?.let { throw it }
    }

    /** TIME_ORDER: newest first; NAME_ORDER: by game name, newest first within one game. */
    private fun List<NotiItem>.orderedNotiItemListWithOrderType(orderType: OrderType): List<NotiItem> =
        when (orderType) {
            OrderType.TIME_ORDER -> sortedByDescending { it.time }
            OrderType.NAME_ORDER -> sortedWith(compareBy<NotiItem> { it.gameName }.thenByDescending { it.time })
        }

    enum class OrderType { TIME_ORDER, NAME_ORDER }

    companion object {
        private const val PACKAGE_NAME_SELF = "com.samsung.android.game.gamehome"
    }

    private suspend fun isNotificationManagedInTheNotificationPanel(): Boolean {
        return settingRepository.getNotificationOnlyShowOnGameLauncher() == 2 // manage on the notification panel
    }

    private suspend fun storeNotification(notificationInfo: NotificationInfo) {
        val packageName: String = notificationInfo.packageName
        val postTime: Long = notificationInfo.postTime

        // With the Context constructor the PackageManager is read from the Context on every call.
        val gameName =
            (platformHandle as? PackageManager ?: (platformHandle as Context).packageManager).getLabel(packageName)

        val title: String
        val text: String

        // For customized notifications the app label replaces the title, and the text is left
        // empty.
        if (notificationInfo.isCustomized) {
            title = gameName
            text = ""
        } else {
            title = notificationInfo.title
            text = notificationInfo.text
        }

        // Nothing is stored when both fields are empty, for example a customized notification
        // whose label is empty.
        if (title.isEmpty() && text.isEmpty()) {
            return
        }

        // The same title and text from one package within a minute of its newest item is skipped.
        val isSameNoti = hasSameNotificationInTime(packageName, title, text)
        if (isSameNoti) {
            return
        }

        // Only packageName goes through the constructor; the other fields are set after the item
        // is built, before it is inserted.
        val notiItem =
            NotiItem(packageName = packageName).also {
                it.gameName = gameName
                it.time = postTime
                it.title = title
                it.text = text
            }

        notiItemRepository.insertNoti(notiItem)

        Forest.info("store success : $packageName")
    }
}
