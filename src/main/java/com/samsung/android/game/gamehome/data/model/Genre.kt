/*
 * Holds one genre's game count, type, last play time and percent share of a total, and passes it
 * between Android components as a Parcelable. The Parcel constructor must read fields in exactly
 * the order writeToParcel writes them.
 */
package com.samsung.android.game.gamehome.data.model

import android.os.Parcel
import android.os.Parcelable

data class Genre(var isEtc: Boolean, var name: String, var count: Int, var type: Int = 0,
            var lastPlayTime: Long = 0, var percent: Float = 0f) :
    Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readByte() != 0.toByte(),
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readInt(),
        parcel.readLong(),
        parcel.readFloat()
    )

    fun addCount(count : Int) {
        this.count += count
    }

    fun updatePercent(totalCount : Int){
        // The share is on a 0–100 scale: count 3 with totalCount 12 gives 300 / 12 = 25.0.
        percent = ((count * PERCENT_MUL).toFloat())/totalCount
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeByte(if (isEtc) 1 else 0)
        parcel.writeString(name)
        parcel.writeInt(count)
        parcel.writeInt(type)
        parcel.writeLong(lastPlayTime)
        parcel.writeFloat(percent)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Genre> {
        private const val PERCENT_MUL = 100
        override fun createFromParcel(parcel: Parcel): Genre {
            return Genre(parcel)
        }

        override fun newArray(size: Int): Array<Genre?> {
            return arrayOfNulls(size)
        }
    }
}
