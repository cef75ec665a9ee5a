/*
 * Saves a users chooser game as a players JSON string followed by an optional id list, parcelled
 * in that order.
 */
package com.samsung.android.game.gamehome.gamelab.gotcha.ui.games.chooser

import android.os.Parcel
import android.os.Parcelable

open class ChooserUsersGameRestoreData(val playersJson: String, val ids: List<Int>?) : IRestoreData {
    companion object {
        @JvmField
        val CREATOR = ChooserUsersGameRestoreDataCreator()

        class ChooserUsersGameRestoreDataCreator : Parcelable.Creator<ChooserUsersGameRestoreData> {
            override fun createFromParcel(parcel: Parcel): ChooserUsersGameRestoreData {
                return ChooserUsersGameRestoreData(parcel)
            }

            override fun newArray(size: Int) = arrayOfNulls<ChooserUsersGameRestoreData>(size)
        }
    }

    /**
     * A null string reads back as an empty string, so playersJson is never null after restore; a
     * null id list stays null.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.createIntArray()?.toList()
    )

    /**
     * Only the id list decides whether there is state to restore; an empty playersJson with ids
     * still counts.
     */
    override fun hasData() = !ids.isNullOrEmpty()

    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(playersJson)
        parcel.writeIntArray(ids?.toIntArray())
    }
}
