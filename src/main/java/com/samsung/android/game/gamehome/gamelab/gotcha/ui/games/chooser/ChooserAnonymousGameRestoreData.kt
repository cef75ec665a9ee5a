/*
 * Keeps an anonymous chooser game's points, indexes, bitmaps and count so they survive a Parcel
 * round trip. writeToParcel and the private Parcel constructor must use the same field order, and
 * subclasses append their fields after these.
 */
package com.samsung.android.game.gamehome.gamelab.gotcha.ui.games.chooser

import android.graphics.Bitmap
import android.graphics.Point
import android.os.Parcel
import android.os.Parcelable

@Suppress("UNCHECKED_CAST")
open class ChooserAnonymousGameRestoreData(val points: List<Point>?, val indexes: List<Int>?,
    val bitmaps: List<Bitmap>?, val count: Int) : IRestoreData {
    companion object {
        @JvmField
        val CREATOR = ChooserAnonymousGameRestoreDataCreator()

        class ChooserAnonymousGameRestoreDataCreator : Parcelable.Creator<ChooserAnonymousGameRestoreData> {
            override fun createFromParcel(parcel: Parcel): ChooserAnonymousGameRestoreData {
                return ChooserAnonymousGameRestoreData(parcel)
            }

            override fun newArray(size: Int) = arrayOfNulls<ChooserAnonymousGameRestoreData>(size)
        }
    }

    /**
     * Reads in writeToParcel's order; a list written as null comes back null, not empty.
     */
    private constructor(parcel: Parcel) : this(
        parcel.createTypedArrayList(Point.CREATOR) as? List<Point>,
        parcel.createIntArray()?.toList(),
        parcel.createTypedArrayList(Bitmap.CREATOR) as? List<Bitmap>,
        parcel.readInt()
    )

    /**
     * Only points decide whether there is state to restore; indexes and bitmaps are not checked.
     */
    override fun hasData() = !points.isNullOrEmpty()

    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeTypedList(points)
        parcel.writeIntArray(indexes?.toIntArray())
        parcel.writeTypedList(bitmaps)
        parcel.writeInt(count)
    }
}
