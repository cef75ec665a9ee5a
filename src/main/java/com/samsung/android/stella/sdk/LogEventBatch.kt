/*
 * Parcelable group of LogEvents tagged with a schema version. ServerLogBatcher builds these with
 * version 1 and measures their parcelled size.
 */
package com.samsung.android.stella.sdk

import android.os.Parcel
import android.os.Parcelable

internal data class LogEventBatch(
    val schemaVersion: Int,
    val events: List<LogEvent>
) : Parcelable {
    private constructor(parcel: Parcel) : this(
        schemaVersion = parcel.readInt(),
        events = parcel.createTypedArrayList(LogEvent.CREATOR) ?: emptyList()
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(schemaVersion)
        // Each event is written through LogEvent.writeToParcel, so batch size grows with every
        // event's strings.
        dest.writeTypedList(events)
    }

    internal companion object CREATOR : Parcelable.Creator<LogEventBatch> {
        override fun createFromParcel(parcel: Parcel): LogEventBatch = LogEventBatch(parcel)

        override fun newArray(size: Int): Array<LogEventBatch?> = arrayOfNulls(size)
    }
}
