/*
 * Carries a game's time, option and player count between components as a Parcelable.
 */
package com.samsung.android.game.gamehome.gamelab.gotcha.games.chooser.winner

import android.os.Parcel
import android.os.Parcelable

internal data class GameInfo(
    val time: Long,
    val option: Int,
    val players: Int
) : Parcelable {

    /**
     * Fields are read in the order writeToParcel writes them, a long and then two ints, so
     * changing one order without the other corrupts the values.
     */
    constructor(parcel: Parcel) : this(parcel.readLong(), parcel.readInt(), parcel.readInt())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(time)
        parcel.writeInt(option)
        parcel.writeInt(players)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GameInfo> {
        override fun createFromParcel(parcel: Parcel): GameInfo {
            return GameInfo(parcel)
        }

        override fun newArray(size: Int): Array<GameInfo?> {
            return arrayOfNulls(size)
        }
    }
}
