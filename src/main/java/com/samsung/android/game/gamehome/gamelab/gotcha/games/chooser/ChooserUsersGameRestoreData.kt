/*
 * Holds a parcelable snapshot of a player-mode round: the players as a JSON string and the drawn
 * winner indices, which are null or empty while the round is undecided. The constructor reads the
 * fields in the same order that writeToParcel writes them, string first and int array second.
 */
package com.samsung.android.game.gamehome.gamelab.gotcha.games.chooser

import android.os.Parcel
import android.os.Parcelable

open class ChooserUsersGameRestoreData(
    val playersJson: String,
    val winnersIndices: List<Int>?
) : Parcelable {

    /**
     * A round counts as finished only when at least one winner index exists; null and empty both
     * count as unfinished.
     */
    internal open val isGameFinished: Boolean
        get() = winnersIndices?.isNotEmpty() == true

    /**
     * A null string reads back as an empty string, and a null array stays null, so an unfinished
     * round keeps isGameFinished false after the round trip.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.createIntArray()?.toList()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(playersJson)
        parcel.writeIntArray(winnersIndices?.toIntArray())
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ChooserUsersGameRestoreData> {
        override fun createFromParcel(parcel: Parcel): ChooserUsersGameRestoreData {
            return ChooserUsersGameRestoreData(parcel)
        }

        override fun newArray(size: Int): Array<ChooserUsersGameRestoreData?> {
            return arrayOfNulls(size)
        }
    }
}
