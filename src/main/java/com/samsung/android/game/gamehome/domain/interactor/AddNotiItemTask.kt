/*
 * Decides whether an incoming notification is saved as a stored notification item and reports the
 * outcome as a Resource2. doTask runs runNotiTask on an IO thread and posts its result to the
 * liveData inherited from UseCase. runNotiTask checks its conditions in a fixed order: the MBA
 * policy flag, then display mode 2, then the fixed package name, then a lookup of the game by
 * package. Both storing paths go through storeNotiItem, which drops items with empty content and
 * items that repeat the newest stored item of the same package within a minute.
 */
package com.samsung.android.game.gamehome.domain.interactor

import android.content.pm.PackageManager
import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.data.db.entity.NotiItem
import com.samsung.android.game.gamehome.data.model.notification.NotificationInfo
import com.samsung.android.game.gamehome.data.repository.game.GameRepository
import com.samsung.android.game.gamehome.data.repository.noti.NotiRepository
import com.samsung.android.game.gamehome.log.logger.Logger
import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettings
import com.samsung.android.game.gamehome.settings.gamelauncher.ext.isMbaPolicyNotShowed
import com.samsung.android.game.gamehome.utility.TimeUtils
import com.samsung.android.game.gamehome.utility.extension.loadAppName
import com.samsung.android.game.gamehome.utility.resource.MbaPolicyNotShowedException
import com.samsung.android.game.gamehome.utility.resource.NoItemsException
import com.samsung.android.game.gamehome.utility.resource.NotSupportedStateException
import com.samsung.android.game.gamehome.utility.resource.Resource2
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class AddNotiItemTask(
    eventValue: NotificationInfo? = null
) : UseCase<Resource2<Unit>, NotificationInfo>(eventValue), KoinComponent {

    private val settings: GameLauncherSettings by inject()
    private val notiRepository: NotiRepository by inject()
    private val gameRepository: GameRepository by inject()
    private val packageManager: PackageManager by inject()

    /**
     * Returns liveData at once; the result arrives later through postResult from the IO thread.
     */
    override fun doTask(eventValue: NotificationInfo): LiveData<Resource2<Unit>> {
        onIoThread {
            postResult(runNotiTask(eventValue))
        }
        return liveData
    }

    /**
     * The first matching branch wins, so a policy or display-mode error is returned even for items
     * from the fixed package name.
     */
    fun runNotiTask(notificationInfo: NotificationInfo) = when {
        settings.isMbaPolicyNotShowed() ->
            error(MbaPolicyNotShowedException())
        isPanelOnlySetting(settings) -> {
            Logger.i("Setting show only in notification panel")
            error(NotSupportedStateException())
        }
        // Items from this package skip the game lookup and always report success, whether or not
        // storeNotiItem actually inserts a row.
        isOwnAppNoti(notificationInfo) -> { //own app noti is stored without game item checks
            storeNotiItem(notificationInfo)
            success(Unit)
        }
        else -> {
            // A null from validateNotiItem means success, even when the item was deliberately not
            // stored.
            validateNotiItem(notificationInfo)?.let {
                error(it)
            } ?: success(Unit)
        }
    }

    /**
     * Returns NoItemsException for an unknown package, NotSupportedStateException for a game that
     * is not available, and null otherwise, storing the item only as a side effect of the null
     * case.
     */
    private fun validateNotiItem(notificationInfo: NotificationInfo): Exception? {
        val packageName = notificationInfo.packageName
        gameRepository.getGameByPackage(packageName).let { gameEntity ->
            return when { //check data
                gameEntity == null -> {
                    Logger.e("$packageName is not in GameItemList")
                    NoItemsException()
                }
                !gameEntity.isAvailable() -> {
                    Logger.e("$packageName is removed GameItem")
                    NotSupportedStateException()
                }
                else -> {
                    // Items with shouldStore false, or with the same package and exact time as an
                    // existing row, still count as success but are not inserted.
                    if (!notificationInfo.shouldStore || hasStoredNotiItem(packageName, notificationInfo.time)) {
                        Logger.i("do not store ${packageName} but follow store logic")
                    } else {
                        storeNotiItem(notificationInfo)
                    }
                    null
                }
            }
        }
    }

    private fun error(e: Exception): Resource2<Unit> {
        return Resource2.error(e)
    }

    private fun success(data: Unit): Resource2<Unit> {
        return Resource2.success(data)
    }

    private fun storeNotiItem(notificationInfo: NotificationInfo) {
        val packageName = notificationInfo.packageName
        val time = notificationInfo.time
        val appName = getAppName(packageName)
        // With useAppName the loaded app name replaces the title and the text becomes empty, so
        // such items are kept whenever the app name is non-empty.
        val title = if (notificationInfo.useAppName) appName else notificationInfo.title
        val text = if (notificationInfo.useAppName) "" else notificationInfo.text

        if (title.isNotEmpty() || text.isNotEmpty()) { //store only if title or text is not empty
            // The duplicate check uses the final title and text, after the app-name substitution.
            val isSameNotiStored = isDuplicateNotification(packageName, title, text)

            if (!isSameNotiStored) { //skip the same noti stored within one minute
                notiRepository.insertNotiItems(NotiItem(packageName).apply {
                    this.appName = appName
                    this.time = time
                    this.title = title
                    this.text = text
                })
                Logger.i("store success : $packageName")
            }
        }
    }

    /**
     * Only the newest stored item of the package is compared; if it was stored 30 seconds ago with
     * equal title and text, the result is true, but an older matching item behind a newer,
     * different one gives false.
     */
    private fun isDuplicateNotification(packageName: String,
                                        title: String?, text: String?): Boolean {
        var isSame = false
        notiRepository.getNotiItemsByPackage(packageName).maxByOrNull { it.time }.also { notiItem ->
            if (notiItem != null) {
                if (TimeUtils.isWithinOneMinute(notiItem.time)) {
                    if (notiItem.title == title && notiItem.text == text) {
                        Logger.d("${notiItem.packageName} same notification in 1 min ${notiItem.title}")
                        isSame = true
                    }
                }
            }
        }
        return isSame
    }

    /**
     * Scans every stored item, not just those of one package, and needs an exact match on both
     * package and time.
     */
    private fun hasStoredNotiItem(packageName: String, time: Long) =
            notiRepository.getAllNotiItems().any {
                (it.packageName == packageName) && (it.time == time)
            }

    private fun isOwnAppNoti(notificationInfo: NotificationInfo) =
            "com.samsung.android.game.gamehome" == notificationInfo.packageName

    // display mode 2: show only in notification panel
    private fun isPanelOnlySetting(settings: GameLauncherSettings) =
            settings.displayMode == 2

    fun getAppName(packageName: String) = packageManager.loadAppName(packageName)
}
