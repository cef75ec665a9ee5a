/*
 * Drives the long-press popup menu for a game item in the library. popupShow runs two lookups
 * together, then opens the menu with whether the item is first in its area and whether it can be
 * uninstalled. When an option is picked, the listener starts the matching action (detail screen,
 * reorder, pin or unpin, remove dialog, multi-select, uninstall, app info) and then logs one
 * BigData event labelled with that option. Dismissing the menu stops the bounce animation and
 * shows again the badge view registered through setHiddenNotificationBadgeView. Pin status and
 * column count are only stored here when set from outside and are read later.
 */
package com.samsung.android.game.gamehome.ui.main.library.controller

import android.content.Context
import android.view.View
import android.widget.PopupWindow
import androidx.fragment.app.FragmentActivity
import com.samsung.android.game.gamehome.bigdata.BigData
import com.samsung.android.game.gamehome.bigdata.LogData
import com.samsung.android.game.gamehome.data.db.entity.GameItem
import com.samsung.android.game.gamehome.domain.interactor.CheckGameItemUninstallableTask
import com.samsung.android.game.gamehome.domain.interactor.GetLibraryAreaFirstItemTask
import com.samsung.android.game.gamehome.domain.interactor.GetPinnedCountTask
import com.samsung.android.game.gamehome.domain.interactor.MoveGameItemToTopTask
import com.samsung.android.game.gamehome.domain.interactor.ReleasePinGameItemTask
import com.samsung.android.game.gamehome.domain.interactor.SetPinGameItemToTopTask
import com.samsung.android.game.gamehome.log.logger.GLog
import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettingProvider
import com.samsung.android.game.gamehome.ui.main.detail.DetailActivity
import com.samsung.android.game.gamehome.ui.instantplays.detail.InstantPlaysDetailActivity
import com.samsung.android.game.gamehome.ui.main.library.util.LibraryItemAnimation
import com.samsung.android.game.gamehome.ui.main.library.util.RemoveUtil
import com.samsung.android.game.gamehome.ui.main.popup.GameLauncherPopupMenu
import com.samsung.android.game.gamehome.ui.main.popup.PopupItem
import com.samsung.android.game.gamehome.usecase.combineLatestResultOnceWith
import com.samsung.android.game.gamehome.usecase.observeResultOnce
import com.samsung.android.game.gamehome.utility.IntentUtil
import com.samsung.android.game.gamehome.utility.PackageUtil

/**
 * The lateinit menu is assigned in init, so isPopupShowing, popupShow and dismissPopup find it set
 * from construction on.
 */
class LibraryDragController(
    private val activity: FragmentActivity,
    private val settingProvider: GameLauncherSettingProvider,
    private var onPopupOptionClick: ((PopupItem.Option) -> Unit)? = null
) {
    private val context: Context = activity
    private val libraryItemAnimation: LibraryItemAnimation = LibraryItemAnimation()
    /**
     * Starts as NONE, so isPinStatus and isUnpinStatus both read false until setItemPinStatus is
     * called.
     */
    private var itemPinStatus: ItemPinStatus = ItemPinStatus.NONE
    private lateinit var gameLauncherPopupMenu: GameLauncherPopupMenu
    /**
     * Stays 0 until setColumnCountForPopupMenu is called, and is passed unchanged to
     * showLibraryPopup.
     */
    private var gameColumnCount: Int = 0
    /**
     * Kept only until the next dismissal of the popup, which makes it visible and drops the
     * reference.
     */
    private var hiddenBadgeView: View? = null

    init {
        initLibraryPopupMenu()
    }

    val isPinStatus: Boolean
        get() = itemPinStatus == ItemPinStatus.PIN
    val isUnpinStatus: Boolean
        get() = itemPinStatus == ItemPinStatus.UNPIN

    var onClickMultiSelectMode: ((GameItem) -> Unit)? = null
    /**
     * Takes Unit only to fit the function type, and is called after the popup has been asked to
     * show.
     */
    var onLongPressPopupShown: ((Unit) -> Unit)? = null

    val isPopupShowing: Boolean
        get() = gameLauncherPopupMenu.isShowing

    private fun initLibraryPopupMenu() {
        gameLauncherPopupMenu = GameLauncherPopupMenu(context).apply {
            setOnOptionItemClickListener(object :
                GameLauncherPopupMenu.OnOptionItemClickListener {
                override fun onOptionItemClicked(option: PopupItem.Option?, item: GameItem) {
                    val packageName: String = item.packageName

                    // Each branch starts its action and yields the label for the log event; a null
                    // or unmatched option yields an empty label, and the event is still logged.
                    val detail = when (option) {
                        PopupItem.Option.GAME_DETAIL -> {
                            goToDetailActivity(item)
                            "GameDetails"
                        }

                        PopupItem.Option.MOVE_TO_FIRST -> {
                            moveItemToFirst(packageName)
                            "MoveToTheBeginning"
                        }

                        PopupItem.Option.PIN -> {
                            setItemPinned(packageName, true)
                            "PinOnTop"
                        }

                        PopupItem.Option.UNPIN -> {
                            setItemPinned(packageName, false)
                            "Unpin"
                        }

                        PopupItem.Option.REMOVE -> {
                            RemoveUtil.showRemoveFromGameLauncherDialog(item, activity)
                            "RemoveFromGameLauncher"
                        }

                        PopupItem.Option.SELECT_ITEMS -> {
                            onClickMultiSelectMode?.invoke(item)
                            "SelectItems"
                        }

                        PopupItem.Option.UNINSTALL -> {
                            PackageUtil.uninstallApp(context, packageName)
                            "Uninstall"
                        }

                        PopupItem.Option.APP_INFO -> {
                            IntentUtil.openAppInfo(context, packageName)
                            "AppInfo"
                        }

                        else -> ""
                    }

                    // Logged for every click, after the action has started; InstantGame is Y for
                    // URL-type items and N otherwise.
                    BigData.with(
                        LogData.Library.GameMore
                    )
                        .putPackageName(packageName)
                        .put(
                            "InstantGame",
                            if (item.isUrlType()) "Y" else "N"
                        )
                        .put("Detail", detail)
                        .logEvent()
                }
            })

            // Runs on every dismissal, so the bounce started by startBounceAnimation and the
            // hidden badge are both undone here.
            setOnDismissListener(object : PopupWindow.OnDismissListener {
                override fun onDismiss() {
                    libraryItemAnimation.stopBounceAnimation()
                    makeHiddenBadgeViewVisible()
                }
            })
        }
    }

    private fun goToDetailActivity(gameItem: GameItem) {
        // URL-type items open the instant-play detail with name, link and icon URL, while other
        // items hand the whole GameItem to DetailActivity.
        if (gameItem.isUrlType()) {
            InstantPlaysDetailActivity.startActivity(
                context, gameItem.packageName,
                gameItem.safeGameName, gameItem.link, gameItem.gameIconUrl
            )
        } else {
            DetailActivity.startActivity(context, gameItem)
        }
    }

    private fun setItemPinned(packageName: String, isPinned: Boolean) {
        if (isPinned) {
            // The task result is only logged; nothing here is rolled back on error.
            SetPinGameItemToTopTask(packageName).observeResultOnce { resource ->
                if (!resource.isSuccess()) {
                    GLog.e("SetPinGameItemToTopTask ERROR")
                } else {
                    GLog.i("SetPinGameItemToTopTask DONE")
                }
            }
            // Called right after the task is started, without waiting for its result, so the
            // listener may run before the pin is stored.
            onPopupOptionClick?.invoke(PopupItem.Option.PIN)
        } else {
            ReleasePinGameItemTask(packageName).observeResultOnce { resource ->
                if (!resource.isSuccess()) {
                    GLog.e("ReleasePinGameItemTask ERROR")
                } else {
                    GLog.i("ReleasePinGameItemTask DONE")
                }
            }
            onPopupOptionClick?.invoke(PopupItem.Option.UNPIN)
        }

        // Queried after every pin or unpin, and runs on its own apart from the pin task above.
        GetPinnedCountTask(Unit).observeResultOnce { resource ->
            if (resource == null) {
                GLog.e("GetPinnedCountTask result null")
                return@observeResultOnce
            }
            if (!resource.isSuccess()) {
                GLog.e("GetPinnedCountTask ERROR")
            } else {
                GLog.i("GetPinnedCountTask DONE")
                val result = resource.data

                if (result == null) {
                    GLog.e("GetPinnedCountTask result data null")
                    return@observeResultOnce
                }

                // The count is turned into a string to choose the favorite-game-number user
                // property, for example a count of 3 is passed as "3".
                BigData.setFirebaseUserProperty(
                    LogData.FavoriteGameNumPropertyGroup.getUserProperty(result.toString())
                )
            }
        }
    }

    private fun moveItemToFirst(packageName: String) {
        MoveGameItemToTopTask(packageName).observeResultOnce { resource ->
            if (!resource.isSuccess()) {
                GLog.e("moveItemToFirst ERROR")
            } else {
                GLog.i("moveItemToFirst DONE")
            }
        }
        // Fired right after the move task starts, whatever its outcome.
        onPopupOptionClick?.invoke(PopupItem.Option.MOVE_TO_FIRST)
    }

    fun setItemPinStatus(itemPinStatus: ItemPinStatus) {
        this.itemPinStatus = itemPinStatus
    }

    fun setColumnCountForPopupMenu(gameColumnCount: Int) {
        this.gameColumnCount = gameColumnCount
    }

    fun popupShow(itemView: View, gameItem: GameItem, gameItemIndex: Int) {
        // Both lookups are combined into one result whose pair holds area-first as first and
        // uninstallable as second.
        GetLibraryAreaFirstItemTask(gameItem).combineLatestResultOnceWith(
            CheckGameItemUninstallableTask(listOf(gameItem))
        ).observeResultOnce { resource ->
            if (!resource.hasResult() || resource.data == null) return@observeResultOnce

            // A null member of the pair falls back to false, so that option set is treated as not
            // first and not uninstallable.
            val isAreaFirstItem = resource.data!!.first ?: false
            val isItemUninstallable = resource.data!!.second ?: false
            gameLauncherPopupMenu.showLibraryPopup(
                itemView, gameItem, gameItemIndex,
                gameColumnCount, isAreaFirstItem, isItemUninstallable
            )
            // Runs only after showLibraryPopup has been called in this callback.
            onLongPressPopupShown?.invoke(Unit)
        }
    }

    fun setHiddenNotificationBadgeView(hiddenBadgeView: View) {
        this.hiddenBadgeView = hiddenBadgeView
    }

    /**
     * Clearing the reference makes the restore one-shot; a later dismissal leaves the view
     * untouched unless it is registered again.
     */
    private fun makeHiddenBadgeViewVisible() {
        hiddenBadgeView?.visibility = View.VISIBLE
        hiddenBadgeView = null
    }

    fun startBounceAnimation(itemView: View) {
        libraryItemAnimation.startBounceAnimation(itemView)
    }

    fun stopBounceAnimation() {
        libraryItemAnimation.stopBounceAnimation()
    }

    fun dismissPopup() {
        gameLauncherPopupMenu.dismiss()
    }

    /**
     * NONE is the initial value; PIN and UNPIN are only stored here when set from outside and read
     * back through the two status properties.
     */
    enum class ItemPinStatus {
        NONE,
        PIN,
        UNPIN
    }
}
