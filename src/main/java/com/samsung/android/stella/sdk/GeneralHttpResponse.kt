/*
 * Carries an HTTP response's status code, optional headers Bundle, optional body bytes and
 * optional request id through a Parcel. The CREATOR companion sends unmarshalling to the Parcel
 * constructor, which reads the four fields in the same order writeToParcel writes them.
 */
package com.samsung.android.stella.sdk

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

data class GeneralHttpResponse(
    val statusCode: Int,
    val responseHeaders: Bundle?,
    val body: ByteArray?,
    val clientRequestId: String?
) : Parcelable {
    /**
     * Read order must match the write order below, since a Parcel has no field names and one
     * shifted read corrupts every later field.
     */
    internal constructor(parcel: Parcel) : this(
        statusCode = parcel.readInt(),
        responseHeaders = parcel.readBundle(GeneralHttpResponse::class.java.classLoader),
        body = parcel.createByteArray(),
        clientRequestId = parcel.readString()
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(statusCode)
        dest.writeBundle(responseHeaders)
        dest.writeByteArray(body)
        dest.writeString(clientRequestId)
    }

    internal companion object CREATOR : Parcelable.Creator<GeneralHttpResponse> {
        override fun createFromParcel(parcel: Parcel): GeneralHttpResponse = GeneralHttpResponse(parcel)

        override fun newArray(size: Int): Array<GeneralHttpResponse?> = arrayOfNulls(size)
    }
}
