/*
 * Moshi adapter for RecentGamesResponse.MyGameInfo, a JSON object holding content_id,
 * total_play_time and last_play_time. fromJson reads the id with a String adapter and both times
 * with one Long adapter, and records the keys it saw in a three-bit mask. It builds the object
 * directly when all three keys appeared, and otherwise through the cached default-argument
 * constructor. toJson writes the three keys back in the same order.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.game

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader.Options as JsonOptions
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonExceptions
import java.lang.reflect.Constructor

class RecentGamesResponse_MyGameInfoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RecentGamesResponse.MyGameInfo>() {

    /**
     * Indices 0, 1 and 2 from selectName must line up with the when branches and with mask bits 1,
     * 2 and 4.
     */
    private val options: JsonOptions = JsonOptions.of(
        "content_id",
        "total_play_time",
        "last_play_time",
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "contentId"
    )

    /**
     * This single Long adapter reads and writes both time fields.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.java,
        emptySet(),
        "totalPlayTime"
    )

    /**
     * Looked up on the first object that lacks a key, then reused. It is volatile so that a
     * constructor stored by one thread is visible to the others.
     */
    @Volatile
    private var constructorRef: Constructor<RecentGamesResponse.MyGameInfo>? = null
    /**
     * 52 is the exact result length: 21 for the prefix, 30 for the type name and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(52) {
        append("GeneratedJsonAdapter(")
        append("RecentGamesResponse.MyGameInfo")
        append(')')
    }


    override fun fromJson(reader: JsonReader): RecentGamesResponse.MyGameInfo {
        var contentId: String? = null
        // The 0L values only give the locals a starting value. An absent time keeps its mask bit,
        // so the class default is used instead.
        var totalPlayTime: Long? = 0L
        var lastPlayTime: Long? = 0L

        // Every bit starts set. For example, reading only content_id clears bit 0 and leaves -2.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    contentId = stringAdapter.fromJson(reader)
                        ?: throw JsonExceptions.missingProperty(
                            "contentId", "content_id", reader
                        )
                    mask = mask and 1.inv()
                }

                1 -> {
                    // A JSON null throws instead of storing null. If the key repeats, the later
                    // value wins.
                    totalPlayTime = longAdapter.fromJson(reader)
                        ?: throw JsonExceptions.missingProperty(
                            "totalPlayTime", "total_play_time", reader
                        )
                    mask = mask and 2.inv()
                }

                2 -> {
                    lastPlayTime = longAdapter.fromJson(reader)
                        ?: throw JsonExceptions.missingProperty(
                            "lastPlayTime", "last_play_time", reader
                        )
                    mask = mask and 4.inv()
                }
            }
        }
        // With all three bits cleared the mask is -8. If last_play_time is missing, bit 2 stays
        // set, the mask is -4, and the else branch runs.
        reader.endObject()
        // All three fields were read: call the primary constructor directly
        return if (mask == -8) {
            RecentGamesResponse.MyGameInfo(
                contentId as String,
                totalPlayTime as Long,
                lastPlayTime as Long,
            )
        } else {
            // Missing fields fall back to defaults through the constructor taking the mask
            val localConstructor: Constructor<RecentGamesResponse.MyGameInfo> = constructorRef
                ?: RecentGamesResponse.MyGameInfo::class.java.getDeclaredConstructor(
                    String::class.java,
                    Long::class.javaPrimitiveType,
                    Long::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }

            // Parameters whose mask bit is set take their declared defaults, and the arguments
            // passed for them are ignored. The final null fills the marker parameter.
            localConstructor.newInstance(
                contentId,
                totalPlayTime,
                lastPlayTime,
                mask,
                null
            )
        }
    }

    /**
     * Throws on null rather than writing JSON null; wrap the adapter with nullSafe() for nullable
     * values. Otherwise all three keys are always written.
     */
    override fun toJson(writer: JsonWriter, value_: RecentGamesResponse.MyGameInfo?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("content_id")
        stringAdapter.toJson(writer, value_.contentId)

        writer.name("total_play_time")
        longAdapter.toJson(writer, value_.totalPlayTime)

        writer.name("last_play_time")
        longAdapter.toJson(writer, value_.lastPlayTime)
        writer.endObject()
    }
}
