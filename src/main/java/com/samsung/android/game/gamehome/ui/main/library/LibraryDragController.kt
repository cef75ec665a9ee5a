/*
 * Runs the long-press popup menu of the library grid. One GameLauncherPopupMenu is built at
 * construction. Showing it waits for an async check of whether the pressed item is first in its
 * area. Each chosen option goes to a domain task, an activity launch or a dialog, and every choice
 * is logged to BigData. Pin, unpin and move-to-first also notify the optional onPopupOptionClick
 * callback. Dismissing the popup stops the bounce animation and restores any badge view the caller
 * hid.
 */
package com.samsung.android.game.gamehome.ui.main.library

import android.content.Context
import android.view.View
import android.widget.PopupWindow

import androidx.fragment.app.FragmentActivity

import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.bigdata.BigData
import com.samsung.android.game.gamehome.bigdata.LogData
import com.samsung.android.game.gamehome.data.db.entity.GameItem
import com.samsung.android.game.gamehome.domain.interactor.GetLibraryAreaFirstItemTask
import com.samsung.android.game.gamehome.domain.interactor.GetPinnedCountTask
import com.samsung.android.game.gamehome.domain.interactor.MoveGameItemToTopTask
import com.samsung.android.game.gamehome.domain.interactor.ReleasePinGameItemTask
import com.samsung.android.game.gamehome.domain.interactor.RemoveGameItemTask
import com.samsung.android.game.gamehome.domain.interactor.SetMonitorAppListTask
import com.samsung.android.game.gamehome.domain.interactor.SetPinGameItemToTopTask
import com.samsung.android.game.gamehome.domain.interactor.observeResultOnce
import com.samsung.android.game.gamehome.log.logger.GLog
import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettingProvider
import com.samsung.android.game.gamehome.ui.main.detail.DetailActivity
import com.samsung.android.game.gamehome.ui.main.popup.GameLauncherPopupMenu
import com.samsung.android.game.gamehome.ui.main.popup.PopupItem
import com.samsung.android.game.gamehome.util.ToastUtil
import com.samsung.android.game.gamehome.utility.IntentUtil
import com.samsung.android.game.gamehome.utility.PackageUtil
import com.samsung.android.game.gamehome.utility.resource.Status

/**
 * activity is both the context for tasks and toasts and the source of the fragment manager for the
 * remove dialog; settingProvider supplies the strategy app list checked when removing.
 */
class LibraryDragController(
    private val activity: FragmentActivity,
    private val settingProvider: GameLauncherSettingProvider,
    private var onPopupOptionClick: ((PopupItem.Option) -> Unit)? = null
) {

    /**
     * Only stored here and read back through isPinStatus and isUnpinStatus; nothing in this class
     * branches on it.
     */
    private var itemPinStatus = ItemPinStatus.NONE
    private val context: Context = activity
    /**
     * Held only until the popup is dismissed, then made visible and cleared, so each hidden badge
     * is restored at most once.
     */
    private var hiddenBadgeView: View? = null
    private var gameColumnCount = 0
    /**
     * Assigned in the init block, which runs before any public member can be called, so
     * isPopupShowing and dismissPopup never see it uninitialised.
     */
    private lateinit var gameLauncherPopupMenu: GameLauncherPopupMenu

    val isPinStatus: Boolean
        get() = itemPinStatus == ItemPinStatus.PIN
    val isUnpinStatus: Boolean
        get() = itemPinStatus == ItemPinStatus.UNPIN
    val isPopupShowing: Boolean
        get() = gameLauncherPopupMenu.isShowing

    private val libraryItemAnimation: LibraryItemAnimation = LibraryItemAnimation()

    enum class ItemPinStatus {
        NONE, PIN, UNPIN
    }

    /**
     * Init blocks and property initializers run in declaration order, so libraryItemAnimation
     * above is already set when the dismiss listener that uses it is registered.
     */
    init {
        initLibraryPopupMenu()
    }

    private fun initLibraryPopupMenu() {
        gameLauncherPopupMenu = GameLauncherPopupMenu(context)
        gameLauncherPopupMenu.setOnOptionItemClickListener(object :
            GameLauncherPopupMenu.OnOptionItemClickListener {
            override fun onOptionItemClicked(option: PopupItem.Option?, gameItem: GameItem) {

                val packageName = gameItem.packageName
                // A null option, or one with no branch below, gives an empty target, and the log
                // call on the last line still runs with it.
                val logTarget = if (option != null) {
                    when (option) {
                        PopupItem.Option.PIN -> {
                            setItemPinned(packageName, true)
                            "PinOnTop"
                        }
                        PopupItem.Option.UNPIN -> {
                            setItemPinned(packageName, false)
                            "Unpin"

                        }
                        PopupItem.Option.MOVE_TO_FIRST -> {
                            moveItemToFirst(packageName)
                            "MoveToTheBeginning"

                        }
                        PopupItem.Option.GAME_DETAIL -> {
                            DetailActivity.startActivity(context, gameItem)

                            "GameDetails"

                        }
                        PopupItem.Option.REMOVE -> {
                            showRemoveFromGameLauncherDialog(gameItem)
                            "RemoveFromGameLauncher"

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
                } else {
                    ""
                }
                // Logged right after the action is started, not after it completes, so a failed
                // pin or removal is still recorded under its target name.
                BigData.logEvent(LogData.Library.GameMore, logTarget)
            }

        })

        // Any dismissal, whether by option click, outside touch or dismissPopup, goes through
        // here.
        gameLauncherPopupMenu.setOnDismissListener(object : PopupWindow.OnDismissListener {
            override fun onDismiss() {
                libraryItemAnimation.stopBounceAnimation()
                makeHiddenBadgeViewVisible()
            }
        })
    }

    /**
     * The callback fires at once, without waiting for the pin or unpin task result. The
     * pinned-count query below is not chained to that task either.
     */
    private fun setItemPinned(packageName: String, isPinned: Boolean) {
        if (isPinned) {
            SetPinGameItemToTopTask(packageName).observeResultOnce {
                if (it.isSuccess()) {
                    GLog.i("SetPinGameItemToTopTask DONE")
                } else {
                    GLog.e("SetPinGameItemToTopTask ERROR")
                }
            }
            onPopupOptionClick?.invoke(PopupItem.Option.PIN)
        } else {
            ReleasePinGameItemTask(packageName).observeResultOnce {
                if (it.isSuccess()) {
                    GLog.i("ReleasePinGameItemTask DONE")
                } else {
                    GLog.e("ReleasePinGameItemTask ERROR")
                }
            }
            onPopupOptionClick?.invoke(PopupItem.Option.UNPIN)
        }

        // Only a successful result with non-null data updates the Firebase user property, passing
        // the count as a string; for example 3 pinned items sets the property built from "3". Null
        // results and null data are only logged.
        GetPinnedCountTask(Unit).observeResultOnce { result ->
            result?.let { resource ->
                if (resource.isSuccess()) {
                    GLog.i("GetPinnedCountTask DONE")
                    resource.data?.let {
                        BigData.setFirebaseUserProperty(
                            LogData.FavoriteGameNumPropertyGroup.getUserProperty(
                                it.toString()
                            )
                        )
                    } ?: GLog.e("GetPinnedCountTask result data null")
                } else {
                    GLog.e("GetPinnedCountTask ERROR")
                }
            } ?: GLog.e("GetPinnedCountTask result null")

        }

    }

    private fun moveItemToFirst(packageName: String) {
        MoveGameItemToTopTask(packageName).observeResultOnce {
            if (it.isSuccess()) {
                GLog.i("moveItemToFirst DONE")
            } else {
                GLog.e("moveItemToFirst ERROR")
            }
        }
        // As with pinning, the caller is notified before the move task reports back.
        onPopupOptionClick?.invoke(PopupItem.Option.MOVE_TO_FIRST)
    }

    private fun showRemoveFromGameLauncherDialog(gameItem: GameItem) {

        val gameType = gameItem.itemType
        val packageName = gameItem.packageName
        // Item types 1 and 6 listed by the server as strategy apps are removed directly
        if ((gameType == 1 || gameType == 6)
            && settingProvider.strategyAppList.contains(packageName)
        ) {
            GLog.i("Remove NonGame from server = $packageName")
            removeGameItem(packageName)
        } else {
            // Every other item type, and strategy-list items of other types, goes through a
            // confirmation dialog instead of direct removal.
            LibraryRemoveGamesDialogFragment.newInstance(packageName, gameType)
                .show(activity.supportFragmentManager, "RemoveGamesDialog")
        }
    }
    fun setItemPinStatus(itemPinStatus: ItemPinStatus) {
        this.itemPinStatus = itemPinStatus
    }

    /**
     * Removal and the monitor app list refresh are started independently, not one after the other.
     * A null removal result is ignored, an error shows a toast, and any other status does nothing.
     */
    private fun removeGameItem(packageName: String) {
        RemoveGameItemTask(packageName).observeResultOnce {
            it ?: return@observeResultOnce
            when (it.status) {
                Status.SUCCESS -> {
                    GLog.i("Remove $packageName $it")
                }
                Status.ERROR -> {
                    ToastUtil.showToast(context, R.string.library_remove_from_game_launcher_error)
                }
                else -> {
                }
            }
        }
        // Only a successful refresh is logged; a null or failed result is dropped silently.
        SetMonitorAppListTask(Unit).observeResultOnce {
            if (it?.isSuccess() == true) {
                GLog.i("set monitor app done to ${it.data}")
            }
        }

    }

    fun setColumnCountForPopupMenu(gameColumnCount: Int) {
        this.gameColumnCount = gameColumnCount
    }

    /**
     * The popup opens only after the first-item check reports back. A failed check or null data
     * counts as not first, so the popup still shows. gameColumnCount is 0 unless
     * setColumnCountForPopupMenu was called before this.
     */
    fun popupShow(itemView: View, gameItem: GameItem, gameItemIndex: Int) {
        GetLibraryAreaFirstItemTask(gameItem).observeResultOnce { resource ->
            val isFirst = if (resource.isSuccess()) resource.data ?: false else false
            gameLauncherPopupMenu.showLibraryPopup(
                itemView,
                gameItem,
                gameItemIndex,
                gameColumnCount,
                isFirst
            )
        }
    }

    fun setHiddenNotificationBadgeView(hiddenBadgeView: View) {
        this.hiddenBadgeView = hiddenBadgeView
    }

    /**
     * The null check makes repeated dismissals harmless once the badge has been restored and
     * cleared.
     */
    private fun makeHiddenBadgeViewVisible() {
        if (hiddenBadgeView != null) {
            hiddenBadgeView?.visibility = View.VISIBLE
            hiddenBadgeView = null
        }
    }

    fun startBounceAnimation(itemView: View) {
        libraryItemAnimation.startBounceAnimation(itemView)
    }

    /**
     * Also called from the dismiss listener, so callers need this only to stop the animation
     * without dismissing the popup.
     */
    fun stopBounceAnimation() {
        libraryItemAnimation.stopBounceAnimation()
    }

    /**
     * Triggers the dismiss listener, which stops the bounce animation and restores the hidden
     * badge.
     */
    fun dismissPopup() {
        gameLauncherPopupMenu.dismiss()
    }
}
