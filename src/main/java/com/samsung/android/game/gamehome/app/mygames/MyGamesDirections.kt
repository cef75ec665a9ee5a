/*
 * Builds the navigation actions that lead away from the my-games screen. The sound dialog and
 * continuous-play activity actions carry no arguments, so they are plain ActionOnlyNavDirections.
 * The two removal dialogs get data classes whose arguments go into a Bundle, and each destination
 * must read those arguments under the same string keys.
 */
package com.samsung.android.game.gamehome.app.mygames

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.samsung.android.game.gamehome.R

abstract class MyGamesDirections {
    companion object {
        fun toGameSoundDialog(): NavDirections =
            ActionOnlyNavDirections(R.id.action_my_games_to_game_sound_dialog)

        fun toContinuousPlayActivity(): NavDirections =
            ActionOnlyNavDirections(R.id.action_my_games_to_continuous_play_activity)

        fun actionToRemoveMultiItemsDialog(
            packageNameList: Array<String>,
            doneMessage: String
        ): NavDirections = ActionMyGamesToRemoveMultiItemsDialog(packageNameList, doneMessage)

        fun actionToRemoveOneItemDialog(packageName: String, isGame: Boolean): NavDirections =
            ActionMyGamesToRemoveOneItemDialog(packageName, isGame)
    }

    data class ActionMyGamesToRemoveOneItemDialog(
        val packageName: String,
        val isGame: Boolean
    ) : NavDirections {
        override val actionId: Int = R.id.action_my_games_to_remove_one_item_dialog

        override val arguments: Bundle
            get() = Bundle().apply {
                putString("packageName", packageName)
                putBoolean("isGame", isGame)
            }
    }

    data class ActionMyGamesToRemoveMultiItemsDialog(
        val packageNameList: Array<String>,
        val doneMessage: String
    ) : NavDirections {
        override val actionId: Int = R.id.action_my_games_to_remove_multi_items_dialog

        override val arguments: Bundle
            get() = Bundle().apply {
                // The package names go in as one string array under a single key, so the dialog
                // receives every name it needs to remove together.
                putStringArray("packageNameList", packageNameList)
                putString("doneMessage", doneMessage)
            }
    }
}
