/*
 * Users chooser restore state keyed by an index map; the parent's id list is always passed as
 * null.
 */
package com.samsung.android.game.gamehome.gamelab.gotcha.ui.games.chooser.group

import android.os.Parcel
import android.util.SparseArray

import com.samsung.android.game.gamehome.gamelab.gotcha.ui.games.chooser.ChooserUsersGameRestoreData

class GroupUsersGameRestoreData(playersJson: String, val indexMap: SparseArray<Int>?) :
    ChooserUsersGameRestoreData(playersJson, null) {
    /**
     * With ids always null the parent check would be false, so the map decides.
     */
    override fun hasData() = indexMap != null && indexMap.size() > 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeSparseArray(indexMap)
    }
}
