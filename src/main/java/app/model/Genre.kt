/*
 * Parcelable record of one genre's name, count, type, last play time and percent; writeToParcel
 * writes the fields in constructor order, and GenreCreator must read them back in that same order.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

data class Genre(
    val isEtc: Boolean,
    val name: String,
    var count: Int,
    val type: Int,
    val lastPlayTime: Long,
    var percent: Float
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeByte(if (isEtc) 1 else 0)
        parcel.writeString(name)
        parcel.writeInt(count)
        parcel.writeInt(type)
        parcel.writeLong(lastPlayTime)
        parcel.writeFloat(percent)
    }

    companion object {
        @JvmField
        val CREATOR = GenreCreator()
    }
}
