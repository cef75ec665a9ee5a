/*
 * Converts DailyPlayTimeLog to and from a JSON object with the keys game_package_name and
 * daily_times, handing each value to an adapter obtained from the given Moshi. fromJson records in
 * a bit mask which keys were seen. When both were seen it calls the two-argument constructor;
 * otherwise it calls a reflected default-argument constructor that fills in the Kotlin defaults.
 * toJson always writes both keys.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.user.playtime

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader.Options as JsonOptions
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class DailyPlayTimeLogJsonAdapter(moshi: Moshi) : JsonAdapter<DailyPlayTimeLog>() {
    /**
     * Key order here fixes the selectName results: 0 is the package name, 1 is the map, and -1 is
     * any other key.
     */
    private val options: JsonOptions = JsonOptions.of("game_package_name", "daily_times")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "packageName"
        )

    private val mapOfStringLongAdapter: JsonAdapter<Map<String, Long>> = moshi.adapter(
        Types.newParameterizedType(
            Map::class.java,
            String::class.java,
            Long::class.javaObjectType
        ), emptySet(), "dailyTimeMap")

    /**
     * Holds the reflected default-argument constructor after its first lookup, so later partial
     * objects skip the reflection search.
     */
    @Volatile
    private var constructorRef: Constructor<DailyPlayTimeLog>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "DailyPlayTimeLog" + ')'
    }

    override fun fromJson(reader: JsonReader): DailyPlayTimeLog {
        reader.beginObject()

        var packageName: String? = null
        var dailyTimeMap: Map<String, Long>? = null
        // All bits start set. Bit 0 is cleared when game_package_name is read and bit 1 when
        // daily_times is read, so a bit still set means that parameter takes its default.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    packageName = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "packageName",
                            "game_package_name",
                            reader
                        )
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    dailyTimeMap = mapOfStringLongAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "dailyTimeMap", "daily_times", reader
                        )
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        // -4 (0xfffffffc) means both keys were present, so the casts cannot fail. For example,
        // JSON with only game_package_name leaves -2, so this branch is skipped and dailyTimeMap
        // becomes an empty map.
        return if (mask0 == 0xfffffffc.toInt()) {
            DailyPlayTimeLog(
                packageName as String,
                dailyTimeMap as Map<String, Long>
            )
        } else {
            val localConstructor: Constructor<DailyPlayTimeLog> =
                this.constructorRef ?: DailyPlayTimeLog::class.java.getDeclaredConstructor(String::class.java, MutableMap::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
            localConstructor.newInstance(
                packageName, dailyTimeMap,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: DailyPlayTimeLog?) {
        // A null value is refused, and a JSON null inside the object is also rejected while
        // reading rather than replaced by the default.
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("game_package_name")
        stringAdapter.toJson(writer, value_.packageName)
        writer.name("daily_times")
        mapOfStringLongAdapter.toJson(writer, value_.dailyTimeMap)
        writer.endObject()
    }
}
