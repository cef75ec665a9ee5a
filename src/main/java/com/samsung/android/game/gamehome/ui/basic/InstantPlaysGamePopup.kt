/*
 * Shows an end-aligned popup menu for one instant game with an add-to-library item and a details
 * item. Choosing add starts AddInstantGameItemTask and reacts to its result with a toast, plus an
 * achievement check on success. Choosing details opens the detail screen for the game and then
 * calls the details callback. Both callbacks are optional and are skipped when null.
 */
package com.samsung.android.game.gamehome.ui.basic

import android.content.Context
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.PopupMenu
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.domain.interactor.AddInstantGameItemTask
import com.samsung.android.game.gamehome.network.gamelauncher.model.instant.InstantGame
import com.samsung.android.game.gamehome.ui.instantplays.detail.InstantPlaysDetailActivity
import com.samsung.android.game.gamehome.usecase.observeResultOnce
import com.samsung.android.game.gamehome.util.AchievementUtil
import com.samsung.android.game.gamehome.utility.ToastUtil

object InstantPlaysGamePopup {

    fun show(anchorView: View, instantGame: InstantGame, onAddGameLauncher: (() -> Unit)?, onGameDetails: (() -> Unit)?) {
        PopupMenu(anchorView.context, anchorView, Gravity.END).apply {
            inflate(R.menu.menu_instant_plays_main_item)

            setOnMenuItemClickListener { item ->
                when (item.itemId) {
                    R.id.menu_add -> {
                        AddInstantGameItemTask(instantGame, addToLibrary = true).observeResultOnce {
                            showAddShortcutToLibaryToast(anchorView.context, instantGame, it.isSuccess())
                            if(it.isSuccess()) {
                                // Only a successful add reaches the mission check.
                                AchievementUtil.checkSuccessAchievementMission("C03", anchorView)
                            }
                        }
                        // Called as soon as the task is set up, not from its result callback, so
                        // it runs whether the add succeeds or fails.
                        onAddGameLauncher?.invoke()
                        true
                    }
                    R.id.menu_details -> {
                        InstantPlaysDetailActivity.startActivity(anchorView.context, instantGame)
                        onGameDetails?.invoke()
                        true
                    }
                    else -> true
                }
            }

            show()
        }
    }

    /**
     * Picks the success or failure string, formats it with the game's name and shows it as a
     * toast.
     */
    private fun showAddShortcutToLibaryToast(context: Context, instantGame: InstantGame, isSuccess: Boolean) {
        val message = if (isSuccess) {
            context.getString(R.string.frvr_add_to_library_success, instantGame.name)
        } else {
            context.getString(R.string.frvr_add_to_library_fail, instantGame.name)
        }
        ToastUtil.showToast(context, message)
    }
}
