/*
 * Reads and writes MoreGamesResponse objects as JSON with Moshi, handing each field to a nested
 * adapter for its type. fromJson matches each key against a fixed name table, keeps the values in
 * locals and builds the result only after the whole object is read. An integer mask records
 * whether "games", the one property with a default, was present. That mask picks between the plain
 * constructor and the defaults constructor, which is found by reflection once and cached. toJson
 * writes all five fields in a fixed order.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.instantplays.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import com.samsung.android.game.gamehome.network.gamelauncher.model.instantplays.subresponse.instantplays2.CuratedResult
import com.samsung.android.game.gamehome.network.gamelauncher.model.instantplays.subresponse.instantplays2.Game

import java.lang.reflect.Constructor

class MoreGamesResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MoreGamesResponse>() {
    /**
     * The order of these names sets the indices 0 to 4 that selectName returns in fromJson, so the
     * when branches must follow the same order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("resultCode", "description", "curatedResult", "games", "videoAutoPlay")

    /**
     * One String adapter serves both resultCode and description.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "resultCode")

    private val curatedResultAdapter: JsonAdapter<CuratedResult> =
        moshi.adapter(CuratedResult::class.java, emptySet(), "curatedResult")

    /**
     * A parameterized List<Game> type is built so that each element of the list is decoded as a
     * Game.
     */
    private val listOfGameAdapter: JsonAdapter<List<Game>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Game::class.java),
        emptySet(),
        "games"
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "videoAutoPlay")

    /**
     * Holds the reflective constructor once it has been looked up. Volatile lets other threads see
     * the cached value; if two threads race, both just repeat the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<MoreGamesResponse>? = null

    override fun fromJson(reader: JsonReader): MoreGamesResponse {
        var result: MoreGamesResponse? = null
        // Read the whole object first; the result is constructed once all values are read.

        var resultCode: String? = null
        var description: String? = null
        var curatedResult: CuratedResult? = null
        var games: List<Game>? = null
        var videoAutoPlay: Boolean? = null
        // All bits start set. Bit 3 (value 8) belongs to games, the fourth constructor parameter,
        // and clearing it marks games as present.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown keys are skipped along with their values, so extra fields in the
                    // payload are ignored.
                    reader.skipName()
                    reader.skipValue()
                }

                // An explicit JSON null throws unexpectedNull here, while a missing key is
                // reported later by missingProperty.
                0 -> resultCode = this.stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("resultCode", "resultCode", reader)

                1 -> description = this.stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("description", "description", reader)

                2 -> curatedResult = this.curatedResultAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("curatedResult", "curatedResult", reader)

                3 -> {
                    games = this.listOfGameAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("games", "games", reader)
                    // Example: -1 and 0xfffffff7 give 0xfffffff7, which clears only bit 3.
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> videoAutoPlay = this.booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("videoAutoPlay", "videoAutoPlay", reader)
            }
        }
        reader.endObject()
        // The mask equals 0xfffffff7 only when games was read. The other four properties throw
        // missingProperty in either branch if they were absent.
        if (mask == 0xfffffff7.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            @Suppress("UNCHECKED_CAST")
            result = MoreGamesResponse(
                resultCode = resultCode ?: throw Util.missingProperty("resultCode", "resultCode", reader),
                description = description ?: throw Util.missingProperty("description", "description", reader),
                curatedResult = curatedResult ?: throw Util.missingProperty(
                    "curatedResult", "curatedResult", reader
                ),
                games = games as List<Game>,
                videoAutoPlay = videoAutoPlay ?: throw Util.missingProperty("videoAutoPlay", "videoAutoPlay", reader)

            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<MoreGamesResponse> = constructorRef
                ?: MoreGamesResponse::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    CuratedResult::class.java,
                    List::class.java,
                    Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also {
                    constructorRef = it
                }
            // Bit 3 is still set in the mask passed here, so the constructor uses the default for
            // games and ignores the null passed in its place.
            result = localConstructor.newInstance(
                resultCode ?: throw Util.missingProperty("resultCode", "resultCode", reader),
                description ?: throw Util.missingProperty("description", "description", reader),
                curatedResult ?: throw Util.missingProperty("curatedResult", "curatedResult", reader),
                games,
                videoAutoPlay ?: throw Util.missingProperty("videoAutoPlay", "videoAutoPlay", reader),
                mask,
                /* DefaultConstructorMarker */ null
            )
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value_: MoreGamesResponse?) {
        // Null is rejected instead of being written as a JSON null; callers that need nulls wrap
        // the adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("resultCode")
        this.stringAdapter.toJson(writer, value_.resultCode)
        writer.name("description")
        this.stringAdapter.toJson(writer, value_.description)
        writer.name("curatedResult")
        this.curatedResultAdapter.toJson(writer, value_.curatedResult)
        writer.name("games")
        this.listOfGameAdapter.toJson(writer, value_.games)
        writer.name("videoAutoPlay")
        this.booleanAdapter.toJson(writer, value_.videoAutoPlay)
        writer.endObject()
    }

    /**
     * 39 is the exact length of "GeneratedJsonAdapter(MoreGamesResponse)": 21 characters, then 17,
     * then 1.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("MoreGamesResponse").append(')')
    }
}
