/*
 * Adds a group sparse array to the users chooser restore state and writes it to the parcel after
 * the parent's fields. The game reads as finished only when the array is non-empty.
 */
package com.samsung.android.game.gamehome.gamelab.gotcha.games.group

import android.os.Parcel
import android.util.SparseArray

import com.samsung.android.game.gamehome.gamelab.gotcha.games.chooser.ChooserUsersGameRestoreData

class GroupUsersGameRestoreData(
    playersJson: String,
    val groups: SparseArray<Int>?
) : ChooserUsersGameRestoreData(playersJson, null) {

    override val isGameFinished: Boolean
        get() = groups != null && groups.size() > 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeSparseArray(groups)
    }
}
