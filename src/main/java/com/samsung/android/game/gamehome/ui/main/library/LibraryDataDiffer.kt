/*
 * Tells a recycler view differ whether two library entries match, using one field comparison for
 * both the identity check and the content check. Items count as equal only when both are GameItem
 * and their package name, icon URL, game name and suspend state all match. TextUtils.equals treats
 * two null strings as equal.
 */
package com.samsung.android.game.gamehome.ui.main.library

import android.text.TextUtils
import com.samsung.android.game.gamehome.data.db.entity.GameItem
import evvevex.lib.recyclerview.DataDiffer

class LibraryDataDiffer : DataDiffer {

    override fun areDataTheSame(oldData: Any, newData: Any): Boolean {
        return areSame(oldData, newData)
    }

    override fun areDataContentsTheSame(oldData: Any, newData: Any): Boolean {
        return areSame(oldData, newData)
    }

    private fun areSame(oldItem: Any, newItem: Any): Boolean {
        // Any data that is not a GameItem is reported as different, even two identical objects.
        if (oldItem !is GameItem || newItem !is GameItem) {
            return false
        }

        // The checks stop at the first mismatching field. For example, the same package with a new
        // icon URL returns false before the name is compared.
        if (!isPackageNameSame(oldItem, newItem)) {
            return false
        }

        if (!isIconUrlSame(oldItem, newItem)) {
            return false
        }

        if (!isGameNameSame(oldItem, newItem)) {
            return false
        }

        if (!isSuspendStateSame(oldItem, newItem)) {
            return false
        }

        return true
    }

    private fun isPackageNameSame(oldItem: GameItem, newItem: GameItem): Boolean {
        return TextUtils.equals(oldItem.packageName, newItem.packageName)
    }

    private fun isIconUrlSame(oldItem: GameItem, newItem: GameItem): Boolean {
        return TextUtils.equals(oldItem.gameIconUrl, newItem.gameIconUrl)
    }

    private fun isSuspendStateSame(oldItem: GameItem, newItem: GameItem): Boolean {
        return (oldItem.isSuspended == newItem.isSuspended)
    }

    private fun isGameNameSame(oldItem: GameItem, newItem: GameItem): Boolean {
        return TextUtils.equals(oldItem.gameName, newItem.gameName)
    }
}
