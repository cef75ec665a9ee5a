/*
 * Converts a JSON object with the keys date, offset and count to and from
 * StatsInfo.GalaxyGamerInfo, using one string adapter and one int adapter that offset and count
 * share. fromJson records each key it sees in a three-bit mask. When all three appear it calls the
 * ordinary constructor. Otherwise it calls a defaults constructor that is looked up by reflection
 * once and cached, so absent keys take the class's declared defaults. toJson writes all three keys
 * in a fixed order.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class StatsInfo_GalaxyGamerInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<StatsInfo.GalaxyGamerInfo>() {
    private val options: JsonReader.Options = JsonReader.Options.of("date", "offset", "count")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "date")
    /**
     * Shared by offset and count, since both are non-null Int properties.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "offset")

    @Volatile
    private var constructorRef: Constructor<StatsInfo.GalaxyGamerInfo>? = null

    override fun fromJson(reader: JsonReader): StatsInfo.GalaxyGamerInfo {
        reader.beginObject()
        var date: String? = null
        // offset and count start at 0 rather than null, so the !! on the all-present path cannot
        // fail. When a key is missing, the 0 passed for it is ignored because its mask bit stays
        // set.
        var offset: Int? = 0
        var count: Int? = 0
        // Each cleared bit marks a property that was present in the JSON.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    date = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("date", "date", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    offset = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("offset", "offset", reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    count = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("count", "count", reader)
                    mask0 = mask0 and 4.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -8 means bits 1, 2 and 4 are all cleared. Example: JSON with only date gives mask0 = -1
        // & ~1 = -2, so offset and count come from defaults.
        if (mask0 == -8) {
            return StatsInfo.GalaxyGamerInfo(date as String, offset!!, count!!)
        }
        // Missing properties fall back to their defaults through the synthetic constructor.
        val localConstructor: Constructor<StatsInfo.GalaxyGamerInfo> = this.constructorRef
            ?: StatsInfo.GalaxyGamerInfo::class.java.getDeclaredConstructor(
                String::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // With mask -2, the zeros held in offset and count are passed but replaced by their
        // defaults. A missing date is passed as null with bit 1 still set.
        return localConstructor.newInstance(date, offset, count, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: StatsInfo.GalaxyGamerInfo?) {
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

    override fun toString(): String {
        return "GeneratedJsonAdapter(StatsInfo.GalaxyGamerInfo)"
    }
}
