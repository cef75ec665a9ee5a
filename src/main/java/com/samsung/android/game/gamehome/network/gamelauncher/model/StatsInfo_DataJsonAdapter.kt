/*
 * Converts a JSON object with the keys date, offset and value to and from StatsInfo.Data, using
 * string, int and double adapters from the given Moshi. All three keys are required. fromJson
 * collects them in any order, fails at once on an explicit null, and fails on a missing key only
 * after the object ends. toJson writes them back in the same order.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class StatsInfo_DataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<StatsInfo.Data>() {
    private val options: JsonReader.Options = JsonReader.Options.of("date", "offset", "value")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "date")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "offset")

    private val doubleAdapter: JsonAdapter<Double> =
        moshi.adapter(Double::class.javaPrimitiveType!!, emptySet(), "value")

    override fun fromJson(reader: JsonReader): StatsInfo.Data {
        reader.beginObject()
        var date: String? = null
        var offset: Int? = null
        var value: Double? = null
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, since each branch simply reassigns its
            // local.
            when (reader.selectName(options)) {
                0 -> date = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("date", "date", reader)
                1 -> offset = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("offset", "offset", reader)
                // Errors for this key name the property value__, not value.
                2 -> value = doubleAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("value__", "value", reader)
                -1 -> {
                    // Unknown keys are skipped whole, so extra fields from the server do not break
                    // parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // There are no defaults here and no mask. A body missing, say, offset fails with an error
        // naming offset instead of producing a Data with a fallback value.
        return StatsInfo.Data(
            date = date ?: throw Util.missingProperty("date", "date", reader),
            offset = offset ?: throw Util.missingProperty("offset", "offset", reader),
            value = value ?: throw Util.missingProperty("value__", "value", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: StatsInfo.Data?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("date")
        stringAdapter.toJson(writer, value_.date)
        writer.name("offset")
        intAdapter.toJson(writer, value_.offset)
        writer.name("value")
        doubleAdapter.toJson(writer, value_.value)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(StatsInfo.Data)"
    }
}
