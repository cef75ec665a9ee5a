/*
 * Splits log events into LogEventBatch objects whose parcelled size stays within MAX_PARCEL_BYTES.
 * split cuts the list into chunks of at most 50 events. splitAppend halves any chunk that is too
 * large until each piece fits or holds a single event. Such single events are reported through
 * onOversized and left out of the result.
 */
package com.samsung.android.stella.sdk

import android.os.Parcel

internal object ServerLogBatcher {
    const val MAX_PARCEL_BYTES = 16 * 1024

    fun split(
        events: List<LogEvent>,
        sizeOf: (LogEventBatch) -> Int = ::parcelSize,
        onOversized: (Int) -> Unit
    ): List<LogEventBatch> {
        val batches = mutableListOf<LogEventBatch>()
        var start = 0
        while (start < events.size) {
            // For 120 events the chunks are 0 to 50, 50 to 100 and 100 to 120.
            val end = minOf(start + 50, events.size)
            splitAppend(events, sizeOf, batches, start, end, onOversized)
            start = end
        }
        return batches
    }

    // Halves the range until each batch fits; a single event that is still too large is reported by index.
    private fun splitAppend(
        events: List<LogEvent>,
        sizeOf: (LogEventBatch) -> Int,
        batches: MutableList<LogEventBatch>,
        start: Int,
        end: Int,
        onOversized: (Int) -> Unit
    ) {
        if (start == end) return

        val batch = LogEventBatch(1, events.subList(start, end))
        if (sizeOf(batch) <= MAX_PARCEL_BYTES) {
            batches += batch
            return
        }

        val count = end - start
        if (count == 1) {
            onOversized(start)
            return
        }

        // A 50-event chunk that is too large becomes 0 to 25 and 25 to 50. The left half is
        // appended first, so event order is kept.
        val middle = start + count / 2
        splitAppend(events, sizeOf, batches, start, middle, onOversized)
        splitAppend(events, sizeOf, batches, middle, end, onOversized)
    }

    fun parcelSize(batch: LogEventBatch): Int {
        val parcel = Parcel.obtain()
        try {
            batch.writeToParcel(parcel, 0)
            // dataSize counts the bytes writeToParcel produced, which is the same layout that
            // crosses binder.
            return parcel.dataSize()
        } finally {
            parcel.recycle()
        }
    }
}
