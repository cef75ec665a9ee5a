/*
 * Parcelable record of one log event: its type, app version code, creation time in milliseconds
 * and optional JSON payload. The fields are written and read in the same order.
 */
package com.samsung.android.stella.sdk

import android.os.Parcel
import android.os.Parcelable

internal data class LogEvent(
    val type: String,
    val appVersionCode: Long,
    val createdAtMillis: Long,
    val payloadJson: String?
) : Parcelable {
    private constructor(parcel: Parcel) : this(
        type = parcel.readString().orEmpty(),
        appVersionCode = parcel.readLong(),
        createdAtMillis = parcel.readLong(),
        payloadJson = parcel.readString()
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type)
        dest.writeLong(appVersionCode)
        dest.writeLong(createdAtMillis)
        dest.writeString(payloadJson)
    }

    /**
     * LogEventBatch passes this CREATOR to createTypedArrayList to rebuild its event list.
     */
    internal companion object CREATOR : Parcelable.Creator<LogEvent> {
        override fun createFromParcel(parcel: Parcel): LogEvent = LogEvent(parcel)

        override fun newArray(size: Int): Array<LogEvent?> = arrayOfNulls(size)
    }
}
