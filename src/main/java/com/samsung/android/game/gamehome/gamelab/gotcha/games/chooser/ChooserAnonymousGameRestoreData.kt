/*
 * Holds the winners of a finished chooser round (their center positions, colors and avatar
 * bitmaps) plus the screen orientation at save time, so a view can rebuild them, and moves them
 * through a Parcel. The private constructor reads the fields back in the same order that
 * writeToParcel writes them, so both must change together.
 */
package com.samsung.android.game.gamehome.gamelab.gotcha.games.chooser

import android.graphics.Bitmap
import android.graphics.Point
import android.os.Parcel
import android.os.Parcelable

open class ChooserAnonymousGameRestoreData(
    val positions: List<Point>?,
    val colors: List<Int>?,
    val avatars: List<Bitmap?>?,
    val orientation: Int
) : Parcelable {
    /**
     * A round counts as finished only when at least one position was saved; a null or empty list
     * means it was not.
     */
    internal open val isGameFinished = !positions.isNullOrEmpty()

    private constructor(parcel: Parcel) : this(
        parcel.createTypedArrayList(Point.CREATOR),
        parcel.createIntArray()?.toList(),
        parcel.createTypedArrayList(Bitmap.CREATOR),
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeTypedList(positions)
        // The color list travels as an int array and is turned back into a list in the parcel
        // constructor.
        parcel.writeIntArray(colors?.toIntArray())
        parcel.writeTypedList(avatars)
        parcel.writeInt(orientation)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ChooserAnonymousGameRestoreData> {
        override fun createFromParcel(parcel: Parcel): ChooserAnonymousGameRestoreData {
            return ChooserAnonymousGameRestoreData(parcel)
        }

        override fun newArray(size: Int): Array<ChooserAnonymousGameRestoreData?> {
            return arrayOfNulls(size)
        }
    }
}
