/*
 * Extends the anonymous chooser restore state with a SparseArray index map, written after all
 * parent fields.
 */
package com.samsung.android.game.gamehome.gamelab.gotcha.ui.games.chooser.group

import android.graphics.Bitmap
import android.graphics.Point
import android.os.Parcel
import android.util.SparseArray

import com.samsung.android.game.gamehome.gamelab.gotcha.ui.games.chooser.ChooserAnonymousGameRestoreData

class GroupAnonymousGameRestoreData(points: List<Point>?, indexes: List<Int>?, bitmaps: List<Bitmap>?, count: Int,
    val indexMap: SparseArray<Int>?) : ChooserAnonymousGameRestoreData(points, indexes, bitmaps, count) {
    /**
     * Unlike the parent, state counts as present only when the map has entries, whatever the
     * points list holds.
     */
    override fun hasData() = indexMap != null && indexMap.size() > 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeSparseArray(indexMap)
    }
}
