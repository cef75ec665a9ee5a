/*
 * Reads and writes GetUserGamesResponse JSON with Moshi. fromJson matches names against a
 * two-entry Options table and tracks in a bitmask whether the defaulted games list was present. It
 * then calls either the primary constructor or a cached reflective constructor that fills in the
 * default. toJson writes result_code followed by games.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GetUserGamesResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetUserGamesResponse>() {
    /**
     * Index 0 is result_code and index 1 is games, matching the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("result_code", "games")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "resultCode")

    private val listOfGameAdapter: JsonAdapter<List<GetUserGamesResponse.Game>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            GetUserGamesResponse.Game::class.java), emptySet(), "gameList")

    @Volatile
    private var constructorRef: Constructor<GetUserGamesResponse>? = null

    override fun fromJson(reader: JsonReader): GetUserGamesResponse {
        reader.beginObject()
        var resultCode: String? = null
        var gameList: List<GetUserGamesResponse.Game>? = null
        // Only bit 0x02, for gameList, is ever cleared; result_code has no default and so no bit
        // of its own is used.
        var mask = 0xffffffff.toInt()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                // A present but null result_code throws unexpectedNull here, while a missing one
                // is reported later through missingProperty.
                0 -> {
                    resultCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "resultCode", "result_code", reader)
                }
                1 -> {
                    gameList = listOfGameAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "gameList", "games", reader)
                    mask = mask and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        // 0xfffffffd means games was read. Example: for an object holding only result_code, the
        // mask stays 0xffffffff, so the reflective path runs with bit 0x02 set and gameList gets
        // its default.
        if (mask == 0xfffffffd.toInt()) {
            // All parameters with defaults are provided, we're good to go.
            return GetUserGamesResponse(
                resultCode = resultCode ?: throw Util.missingProperty("resultCode", "result_code",
                    reader),
                gameList = gameList!!
            )
        }
        // There's at least one parameter that has a default value, we need to call the constructor
        // with a bitmask and a DefaultConstructorMarker.
        @Suppress("UNCHECKED_CAST")
        val constructorRef = this.constructorRef ?:
        GetUserGamesResponse::class.java.getDeclaredConstructor(
            String::class.java,
            List::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
        // gameList may still be null here; its set mask bit makes the constructor ignore that
        // argument and use the default list.
        return constructorRef.newInstance(
            resultCode ?: throw Util.missingProperty("resultCode", "result_code", reader),
           gameList,
            mask,
            /* DefaultConstructorMarker */ null
        )
    }

    /**
     * Throws on a null value; both properties are passed to the writer in the same order as the
     * options table.
     */
    override fun toJson(writer: JsonWriter, response: GetUserGamesResponse?) {
        if (response == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        writer.beginObject()
        writer.name("result_code")
        stringAdapter.toJson(writer, response.resultCode)
        writer.name("games")
        listOfGameAdapter.toJson(writer, response.gameList)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(GetUserGamesResponse)"
}
