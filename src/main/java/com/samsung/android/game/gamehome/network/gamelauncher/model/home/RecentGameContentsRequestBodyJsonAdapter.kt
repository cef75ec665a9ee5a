/*
 * Converts RecentGameContentsRequestBody to and from JSON with Moshi. fromJson reads the object's
 * keys, hands the recent_games value to a nested list adapter and records in mask0 whether that
 * key appeared. toJson writes the one key back through the same list adapter. When the key is
 * absent, the instance is built through a reflective constructor that applies the Kotlin default,
 * and that constructor is cached for later calls.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.home

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class RecentGameContentsRequestBodyJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RecentGameContentsRequestBody>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("recent_games")
    private val mutableListOfRecentPlayedGameAdapter: JsonAdapter<MutableList<RecentPlayedGame>> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java,
                RecentPlayedGame::class.java,
            ),
            emptySet(),
            "recentGameList",
        )

    @Volatile
    private var constructorRef: Constructor<RecentGameContentsRequestBody>? = null

    override fun toString(): String = "GeneratedJsonAdapter(RecentGameContentsRequestBody)"

    override fun fromJson(reader: JsonReader): RecentGameContentsRequestBody {
        var recentGameList: MutableList<RecentPlayedGame>? = null
        // Each cleared bit marks a property that was read, so its default is not needed
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for recent_games throws here instead of falling back to the
                    // default list.
                    recentGameList =
                        mutableListOfRecentPlayedGameAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "recentGameList",
                                "recent_games",
                                reader,
                            )
                    // Clears bit 0, the slot of recentGameList: -1 and 0xfffffffe gives
                    // 0xfffffffe.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // True only when recent_games was read, so the primary constructor gets a real list; for
        // example, {"recent_games":[]} yields an empty list.
        if (mask0 == 0xfffffffe.toInt()) {
            @Suppress("UNCHECKED_CAST")
            return RecentGameContentsRequestBody(
                recentGameList = recentGameList as MutableList<RecentPlayedGame>,
            )
        } else {
            // Key absent: mask0 is still -1, so bit 0 being set tells this constructor to replace
            // the null list with mutableListOf(), and the trailing null fills the marker
            // parameter.
            @Suppress("UNCHECKED_CAST")
            val localConstructor =
                this.constructorRef ?:
                    RecentGameContentsRequestBody::class.java.getDeclaredConstructor(
                        MutableList::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER,
                    ).also { this.constructorRef = it }
            return localConstructor.newInstance(
                recentGameList,
                mask0,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: RecentGameContentsRequestBody?) {
        // Null values are refused here, so writing a nullable value needs this adapter wrapped in
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("recent_games")
        mutableListOfRecentPlayedGameAdapter.toJson(writer, value.recentGameList)
        writer.endObject()
    }
}
