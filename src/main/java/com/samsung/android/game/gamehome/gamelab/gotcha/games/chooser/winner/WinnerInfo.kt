/*
 * Holds one winner's centre position, avatar index and colour, parcelled so that a list of them
 * can travel in an intent.
 */
package com.samsung.android.game.gamehome.gamelab.gotcha.games.chooser.winner

import android.os.Parcel
import android.os.Parcelable

data class WinnerInfo(
    val centerX: Int,
    val centerY: Int,
    val avatarId: Int,
    val color: Int
) : Parcelable {

    /**
     * The read order here must match writeToParcel, because all four fields are ints and a
     * mismatch would swap values without any error.
     */
    constructor(parcel: Parcel) : this(parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(centerX)
        parcel.writeInt(centerY)
        parcel.writeInt(avatarId)
        parcel.writeInt(color)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WinnerInfo> {
        override fun createFromParcel(parcel: Parcel): WinnerInfo {
            return WinnerInfo(parcel)
        }

        override fun newArray(size: Int): Array<WinnerInfo?> {
            return arrayOfNulls(size)
        }
    }
}
