/*
 * Converts StatsInfo.PlayTime to and from a JSON object with the string keys "type" and "value",
 * using Moshi's streaming reader and writer. fromJson gathers each key into a nullable local while
 * it walks the object, and builds the PlayTime only after endObject. A null value fails at once,
 * and an absent key fails once the object has been read. toJson writes both keys in a fixed order.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class StatsInfo_PlayTimeJsonAdapter(
    moshi: Moshi
) : JsonAdapter<StatsInfo.PlayTime>() {
    /**
     * selectName gives the index into this list: 0 for "type", 1 for "value", and -1 for any other
     * key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "value")

    /**
     * One String adapter reads and writes both fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet<Annotation>(), "type")

    override fun toString(): String {
        return "GeneratedJsonAdapter(StatsInfo.PlayTime)"
    }

    public override fun fromJson(reader: JsonReader): StatsInfo.PlayTime {
        var type__: String? = null
        var value__: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null throws here. A repeated key overwrites the earlier value,
                // so the last occurrence wins.
                0 -> type__ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                1 -> value__ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__", "value", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Keys that never appeared are reported only here, after the whole object has been
        // consumed.
        return StatsInfo.PlayTime(
            type = type__ ?: throw Util.missingProperty("type", "type", reader),
            value = value__ ?: throw Util.missingProperty("value__", "value", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: StatsInfo.PlayTime?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The written key names match the options table, so output from toJson reads back through
        // fromJson.
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("value")
        stringAdapter.toJson(writer, value_.value)
        writer.endObject()
    }
}
