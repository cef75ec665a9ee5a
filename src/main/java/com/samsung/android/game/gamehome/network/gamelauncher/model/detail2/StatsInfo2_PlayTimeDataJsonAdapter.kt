/*
 * Converts StatsInfo2.PlayTimeData to and from a JSON object with a string date, an integer offset
 * and a floating-point value. Unlike the other StatsInfo2 adapters, it keeps no bitmask and no
 * reflective constructor. Each property must appear, so reading ends with the primary constructor
 * or throws. Writing emits the three keys in the same order the options list them.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.detail2

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class StatsInfo2_PlayTimeDataJsonAdapter(moshi: Moshi) : JsonAdapter<StatsInfo2.PlayTimeData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("date", "offset", "value")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "date")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "offset")
    /**
     * A primitive double adapter, so a JSON number such as 1 is read back as 1.0.
     */
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType, emptySet(),
            "value")
    override fun toJson(writer: JsonWriter, value_: StatsInfo2.PlayTimeData?) {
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

    override fun fromJson(reader: JsonReader): StatsInfo2.PlayTimeData {
        reader.beginObject()
        var dateValue: String? = null
        // Nullable boxes, not 0 or 0.0, so that a missing key can be told apart from a zero that
        // was actually sent.
        var offsetValue: Int? = null
        var value_Value: Double? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    dateValue = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("date", "date", reader)
                }

                1 -> {
                    offsetValue = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("offset",
                            "offset", reader)
                }

                2 -> {
                    // A JSON null throws unexpectedNull at once, naming the property value__; the
                    // missing-key check below uses that same name.
                    value_Value = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "value__",
                            "value", reader)
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        var result: StatsInfo2.PlayTimeData
        // The checks run only after the whole object has been read, in argument order. An object
        // with neither date nor value therefore reports only date as missing.
        result = StatsInfo2.PlayTimeData(
                dateValue ?: throw Util.missingProperty("date", "date", reader),
                offsetValue ?: throw Util.missingProperty("offset", "offset", reader),
                value_Value ?: throw Util.missingProperty("value__", "value", reader)
        )
        return result
    }

    /**
     * The capacity of 45 equals the length of the appended text.
     */
    override fun toString(): String {
        return buildString(45) { append("GeneratedJsonAdapter(StatsInfo2.PlayTimeData)") }
    }
}
