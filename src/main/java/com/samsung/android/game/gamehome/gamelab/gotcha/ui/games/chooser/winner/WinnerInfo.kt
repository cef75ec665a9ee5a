/*
 * Parcelable value for a winner's center coordinates, avatar id and color, stored as four ints.
 */
package com.samsung.android.game.gamehome.gamelab.gotcha.ui.games.chooser.winner

import android.os.Parcel
import android.os.Parcelable

data class WinnerInfo(val centerX: Int, val centerY: Int, val avatarId: Int, val color: Int) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = WinnerInfoCreator()

        class WinnerInfoCreator : Parcelable.Creator<WinnerInfo> {
            override fun createFromParcel(parcel: Parcel): WinnerInfo {
                return WinnerInfo(parcel)
            }

            override fun newArray(size: Int) = arrayOfNulls<WinnerInfo>(size)
        }
    }

    /**
     * All four fields are ints, so an order mismatch with writeToParcel would not fail but would
     * mix values up, for example swapping centerX and centerY.
     */
    constructor(parcel: Parcel) : this(parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt())

    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(centerX)
        parcel.writeInt(centerY)
        parcel.writeInt(avatarId)
        parcel.writeInt(color)
    }
}
