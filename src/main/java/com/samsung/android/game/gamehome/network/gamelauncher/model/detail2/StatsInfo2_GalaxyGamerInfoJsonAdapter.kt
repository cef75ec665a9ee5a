/*
 * Converts StatsInfo2.GalaxyGamerInfo to and from a JSON object holding a string date and the
 * integers offset and count. Writing emits all three keys. Reading collects the values and a
 * bitmask of the keys it found. Only when every key is present does it call the primary
 * constructor; otherwise it uses Kotlin's defaults constructor, looked up by reflection on first
 * need and kept in constructorRef.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.detail2

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class StatsInfo2_GalaxyGamerInfoJsonAdapter(moshi: Moshi) : JsonAdapter<StatsInfo2.GalaxyGamerInfo>() {
    @Volatile
    private var constructorRef: Constructor<StatsInfo2.GalaxyGamerInfo>? = null
    private val options: JsonReader.Options = JsonReader.Options.of("date", "offset", "count")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "date")
    /**
     * One Int adapter reads and writes both offset and count.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "offset")
    override fun toJson(writer: JsonWriter, value_: StatsInfo2.GalaxyGamerInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("date")
        stringAdapter.toJson(writer, value_.date)
        writer.name("offset")
        intAdapter.toJson(writer, value_.offset)
        writer.name("count")
        intAdapter.toJson(writer, value_.count)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): StatsInfo2.GalaxyGamerInfo {
        reader.beginObject()
        var dateValue: String? = null
        // These are primitive ints that start at 0. If a key is missing, its 0 is passed along
        // with the mask bit still set, and the defaults constructor then applies the declared
        // default.
        var offsetValue = 0
        var countValue = 0
        // A cleared bit marks a property that was read; set bits keep their default value.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    dateValue = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("date", "date", reader)
                    mask = mask and 1.inv()
                }

                1 -> {
                    // A JSON null for offset throws instead of keeping 0.
                    offsetValue = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("offset", "offset", reader)
                    mask = mask and 2.inv()
                }

                2 -> {
                    countValue = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("count", "count", reader)
                    mask = mask and 4.inv()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        var result: StatsInfo2.GalaxyGamerInfo
        // All three bits cleared gives -8. For the input date "x", count 3, the mask is -1 with
        // bits 0 and 2 cleared, which is -6, so the else branch runs and offset gets its declared
        // default.
        result = if (mask == -8) StatsInfo2.GalaxyGamerInfo(dateValue as String, offsetValue,
                countValue) else {
            // Let the synthetic defaults constructor fill in the properties that were absent.
            val localConstructor: Constructor<StatsInfo2.GalaxyGamerInfo> = this.constructorRef
                    ?: StatsInfo2.GalaxyGamerInfo::class.java.getDeclaredConstructor(String::class.java,
                            Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER)
                            .also { this.constructorRef = it }
            localConstructor.newInstance(dateValue, offsetValue, countValue, mask, null)
        }
        return result
    }

    /**
     * The capacity of 48 is the length of the appended text.
     */
    override fun toString(): String = buildString(48) { append("GeneratedJsonAdapter(StatsInfo2.GalaxyGamerInfo)") }
}
