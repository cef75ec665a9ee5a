/*
 * Rebuilds a Genre from a parcel by reading in the exact write order; a nonzero byte means isEtc
 * is true, and a null name becomes an empty string.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

class GenreCreator : Parcelable.Creator<Genre> {
    override fun createFromParcel(parcel: Parcel): Genre {
        return Genre(
            parcel.readByte() != 0.toByte(),
            parcel.readString() ?: "",
            parcel.readInt(),
            parcel.readInt(),
            parcel.readLong(),
            parcel.readFloat()
        )
    }

    override fun newArray(size: Int): Array<Genre?> {
        return arrayOfNulls(size)
    }
}
