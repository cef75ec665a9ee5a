/*
 * Removes games or apps from the library, either at once or after a confirmation dialog, and
 * reports the outcome. Each public entry point first decides whether a dialog is needed, and
 * otherwise calls removeGameItem directly. removeGameItem runs RemoveGameItemTask once and, on
 * success, starts a refresh of the monitored app list through SetMonitorAppListTask; an error
 * result shows a toast. The multi-item path builds its summary toast up front and shows it only
 * when removal ends.
 */
package com.samsung.android.game.gamehome.ui.main.library.util

import android.content.Context
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.data.db.entity.GameItem
import com.samsung.android.game.gamehome.domain.interactor.RemoveGameItemTask
import com.samsung.android.game.gamehome.domain.interactor.SetMonitorAppListTask
import com.samsung.android.game.gamehome.log.logger.GLog
import com.samsung.android.game.gamehome.ui.main.library.dialog.RemoveMultiGamesDialogFragment
import com.samsung.android.game.gamehome.ui.main.library.dialog.RemoveOneGameDialogFragment
import com.samsung.android.game.gamehome.usecase.observeResultOnce
import com.samsung.android.game.gamehome.utility.PlatformUtil
import com.samsung.android.game.gamehome.utility.ToastUtil
import com.samsung.android.game.gamehome.utility.resource.Status

object RemoveUtil {
    /**
     * The dialog is skipped when no item's isGame() is true, or on JDM. In that case removal runs
     * directly and the toast appears only after a successful result.
     */
    fun showRemoveFromGameLauncherDialog(gameItemList: List<GameItem>, activity: FragmentActivity) {
        val packageNameList = ArrayList(gameItemList.map { it.packageName })
        val toast = makeToastAfterMultiRemove(gameItemList, activity)

        if (getGameCount(gameItemList) == 0 || PlatformUtil.isJdm()) {
            removeGameItem(packageNameList, activity) {
                toast.show()
            }
        } else {
            RemoveMultiGamesDialogFragment.newInstance(packageNameList).run {
                setOnRemoveEnd {
                    toast.show()
                }
                show(activity.supportFragmentManager, "RemoveMultiGamesDialog")
            }
        }
    }

    /**
     * With exactly two items the toast names both. Otherwise it names the first item and counts
     * the rest: five items give apps = 4, and the plural form is chosen for 4.
     */
    private fun makeToastAfterMultiRemove(gameItemList: List<GameItem>, context: Context): Toast {
        val removedGameCount = getGameCount(gameItemList)
        val removedTotal = gameItemList.size
        val apps = gameItemList.size - 1
        GLog.d("removedTotal : $removedTotal, removedGameCount : $removedGameCount")
        return if (gameItemList.size == 2) {
            Toast.makeText(
                context,
                context.getString(
                    R.string.library_multi_select_dialog_removed_toast_two_items,
                    gameItemList.first().gameName,
                    gameItemList[1].gameName
                ),
                Toast.LENGTH_LONG
            )
        } else {
            Toast.makeText(
                context,
                context.resources.getQuantityString(
                    R.plurals.library_multi_select_after_remove_toast,
                    apps,
                    gameItemList.first().gameName,
                    apps
                ),
                Toast.LENGTH_LONG
            )
        }
    }

    /**
     * Only item type 0 off JDM gets a confirmation dialog. Every other case is removed at once,
     * with no toast on success.
     */
    fun showRemoveFromGameLauncherDialog(gameItem: GameItem, activity: FragmentActivity) {
        val itemType = gameItem.itemType
        val packageName = gameItem.packageName
        if (itemType != 0 || PlatformUtil.isJdm()) {
            removeGameItem(packageName, activity)
        } else {
            RemoveOneGameDialogFragment.newInstance(packageName, itemType)
                .show(activity.supportFragmentManager, "RemoveOneGameDialog")
        }
    }

    /**
     * Returns silently when either argument is null. The observer receives the task's data only on
     * SUCCESS, after the monitor-list update has been started but not awaited.
     */
    fun removeGameItem(
        packageNameList: ArrayList<String>?,
        context: Context?,
        observer: Observer<in Unit?>
    ) {
        if (packageNameList == null || context == null) {
            return
        }
        RemoveGameItemTask(packageNameList).observeResultOnce { resource ->
            when (resource.status) {
                Status.SUCCESS -> {
                    GLog.i("Remove $packageNameList $resource")
                    // The monitor update runs without waiting: its result is only logged, and it
                    // does not change the removal outcome.
                    SetMonitorAppListTask(Unit).observeResultOnce {
                        if (it?.isSuccess() == true) {
                            GLog.i("set monitor app done to ${it.data}")
                        }
                    }
                    observer.onChanged(resource.data)
                }
                Status.ERROR -> {
                    ToastUtil.showToast(
                        context,
                        R.string.library_remove_from_game_launcher_error
                    )
                }
                else -> {
                    // do nothing
                }
            }
        }
    }

    /**
     * Follows the same flow as the list overload for one package, but takes no callback, so the
     * caller is not told of success.
     */
    fun removeGameItem(packageName: String?, context: Context?) {
        if (packageName == null || context == null) return
        RemoveGameItemTask(listOf(packageName)).observeResultOnce {
            when (it.status) {
                Status.SUCCESS -> {
                    GLog.i("Remove $packageName $it")
                    SetMonitorAppListTask(Unit).observeResultOnce { res ->
                        if (res?.isSuccess() == true) {
                            GLog.i("set monitor app done to ${res.data}")
                        }
                    }
                }
                Status.ERROR -> {
                    ToastUtil.showToast(
                        context,
                        R.string.library_remove_from_game_launcher_error
                    )
                }
                else -> {
                    // do nothing
                }
            }
        }
    }

    /**
     * Counts the items whose isGame() is true. The count picks the dialog path and is also logged.
     */
    private fun getGameCount(gameItemList: List<GameItem>) = gameItemList.count { it.isGame() }
}
