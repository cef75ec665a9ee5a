/*
 * Parcelable value holding a game's time, option and player count, written and read in that order,
 * so the Parcel constructor and writeToParcel must change together.
 */
package com.samsung.android.game.gamehome.gamelab.gotcha.ui.games.chooser.winner

import android.os.Parcel
import android.os.Parcelable

data class GameInfo(val time: Long, val option: Int, val players: Int) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = GameInfoCreator()

        class GameInfoCreator : Parcelable.Creator<GameInfo> {
            override fun createFromParcel(parcel: Parcel): GameInfo {
                return GameInfo(parcel)
            }

            override fun newArray(size: Int) = arrayOfNulls<GameInfo>(size)
        }
    }

    /**
     * Reads one long then two ints; swapping the two int reads would silently exchange option and
     * players.
     */
    constructor(parcel: Parcel) : this(parcel.readLong(), parcel.readInt(), parcel.readInt())

    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(time)
        parcel.writeInt(option)
        parcel.writeInt(players)
    }
}
