/*
 * Extends the anonymous chooser restore state with a group sparse array, which is written to the
 * parcel after the parent's fields. A game counts as finished only when that array is present and
 * non-empty.
 */
package com.samsung.android.game.gamehome.gamelab.gotcha.games.group

import android.graphics.Bitmap
import android.graphics.Point
import android.os.Parcel
import android.util.SparseArray

import com.samsung.android.game.gamehome.gamelab.gotcha.games.chooser.ChooserAnonymousGameRestoreData

class GroupAnonymousGameRestoreData(
    positions: List<Point>,
    colors: List<Int>,
    avatars: List<Bitmap?>,
    orientation: Int,
    val groups: SparseArray<Int>?
) :
    ChooserAnonymousGameRestoreData(
        positions,
        colors,
        avatars,
        orientation
    ) {

    override val isGameFinished: Boolean = groups != null && groups.size() > 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeSparseArray(groups)
    }
}
