/*
 * Reads and writes RecentGameContentsResponse JSON through Moshi, passing result_code to a String
 * adapter and game_details to a List<GameInfo> adapter. fromJson walks the object once, filling
 * local variables and clearing a mask bit only for the defaulted list. After endObject it uses the
 * primary constructor when the list was present, or otherwise a cached reflective constructor that
 * applies the default. A missing result_code throws in both branches, and unknown keys are
 * skipped.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.home

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import com.samsung.android.game.gamehome.network.gamelauncher.model.GameInfo

import java.lang.reflect.Constructor

class RecentGameContentsResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RecentGameContentsResponse>() {
    /**
     * Order matters: selectName returns 0 for result_code and 1 for game_details, matching the
     * when branches below.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("result_code", "game_details")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "resultCode",
        )
    private val listOfGameInfoAdapter: JsonAdapter<List<GameInfo>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                GameInfo::class.java,
            ),
            emptySet(),
            "gameContentList",
        )

    /**
     * Holds the defaults constructor after its first lookup, so later reads without game_details
     * skip reflection.
     */
    @Volatile
    private var constructorRef: Constructor<RecentGameContentsResponse>? = null

    override fun toString(): String = "GeneratedJsonAdapter(RecentGameContentsResponse)"

    override fun fromJson(reader: JsonReader): RecentGameContentsResponse {
        var resultCode: String? = null
        var gameContentList: List<GameInfo>? = null
        // Each cleared bit marks a defaulted property that was read
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // result_code clears no mask bit because it has no default; its absence is
                    // detected only after endObject.
                    resultCode =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "resultCode",
                                "result_code",
                                reader,
                            )
                }
                1 -> {
                    gameContentList =
                        listOfGameInfoAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "gameContentList",
                                "game_details",
                                reader,
                            )
                    // Clears bit 1, the slot of gameContentList, the second constructor parameter:
                    // -1 and 0xfffffffd gives 0xfffffffd.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Equal only when game_details was read, so the cast below always sees a non-null list.
        if (mask0 == 0xfffffffd.toInt()) {
            return RecentGameContentsResponse(
                resultCode = resultCode ?:
                    throw Util.missingProperty("resultCode", "result_code", reader),
                gameContentList =
                    gameContentList as
                    List<com.samsung.android.game.gamehome.network.gamelauncher.model.GameInfo>,
            )
        } else {
            // Reached when game_details was missing. mask0 stays -1, and its set bit 1 tells the
            // constructor to use emptyList() in place of the null passed in.
            @Suppress("UNCHECKED_CAST")
            val localConstructor =
                this.constructorRef ?:
                    RecentGameContentsResponse::class.java.getDeclaredConstructor(
                        String::class.java,
                        List::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER,
                    ).also { this.constructorRef = it }
            // resultCode is checked again here, so a body without result_code fails whichever
            // branch runs.
            return localConstructor.newInstance(
                resultCode ?:
                    throw Util.missingProperty("resultCode", "result_code", reader),
                gameContentList,
                mask0,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: RecentGameContentsResponse?) {
        // Null values are refused here, so writing a nullable value needs this adapter wrapped in
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result_code")
        stringAdapter.toJson(writer, value.resultCode)
        writer.name("game_details")
        listOfGameInfoAdapter.toJson(writer, value.gameContentList)
        writer.endObject()
    }
}
