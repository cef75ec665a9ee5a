/*
 * Decides for a list differ whether two my-games entries are the same item and whether their
 * contents match; contents always compare with equals.
 */
package com.samsung.android.game.gamehome.app.main.mygames

import com.samsung.android.game.gamehome.app_domain.model.main.mygames.MyGamesItemInfo
import evvevex.lib.recyclerview.DiffCallback

class MyGamesDiffCallback : DiffCallback {
    override fun areContentsTheSame(oldData: Any, newData: Any): Boolean {
        return oldData == newData
    }

    // Game items are the same item when they share a package name
    override fun areItemsTheSame(oldData: Any, newData: Any): Boolean {
        return if (oldData is MyGamesItemInfo && newData is MyGamesItemInfo) {
            oldData.gamePackageName == newData.gamePackageName
        } else {
            // Any pair that is not two game items, such as a game item next to another type, falls
            // back to equality.
            oldData == newData
        }
    }
}
