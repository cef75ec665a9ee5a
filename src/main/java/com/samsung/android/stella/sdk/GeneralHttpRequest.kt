/*
 * Packs an HTTP request description into a Parcel and back. The secondary constructor reads the
 * fields in exactly the order writeToParcel writes them, and CREATOR rebuilds instances from that
 * stream.
 */
package com.samsung.android.stella.sdk

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

data class GeneralHttpRequest(
    val method: Int,
    val backend: Int,
    val pathOrUrl: String,
    val headers: Bundle?,
    val query: Bundle?,
    val body: ByteArray?,
    val contentType: String?,
    val clientRequestId: String?
) : Parcelable {
    /**
     * The read order must match writeToParcel field for field, and a missing path string becomes
     * empty.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readBundle(GeneralHttpRequest::class.java.classLoader),
        parcel.readBundle(GeneralHttpRequest::class.java.classLoader),
        parcel.createByteArray(),
        parcel.readString(),
        parcel.readString()
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(method)
        dest.writeInt(backend)
        dest.writeString(pathOrUrl)
        dest.writeBundle(headers)
        dest.writeBundle(query)
        // writeByteArray also records a null body, which createByteArray reads back as null.
        dest.writeByteArray(body)
        dest.writeString(contentType)
        dest.writeString(clientRequestId)
    }

    companion object CREATOR : Parcelable.Creator<GeneralHttpRequest> {
        override fun createFromParcel(parcel: Parcel): GeneralHttpRequest = GeneralHttpRequest(parcel)
        override fun newArray(size: Int): Array<GeneralHttpRequest?> = arrayOfNulls(size)
    }
}
