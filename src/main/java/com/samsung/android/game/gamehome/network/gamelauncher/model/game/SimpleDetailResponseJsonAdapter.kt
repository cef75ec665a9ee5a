/*
 * Converts SimpleDetailResponse to and from JSON with Moshi. fromJson walks the object, matches
 * each key by index against options, and hands values to a String adapter or a list-of-Game
 * adapter. It records which defaulted properties appeared in a bit mask, and that mask picks
 * either the plain constructor or a reflective constructor that fills in defaults, cached in
 * constructorRef. toJson writes both keys in a fixed order.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.game

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SimpleDetailResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SimpleDetailResponse>() {

    /**
     * selectName returns the position in this list, 0 for result_code and 1 for game_details,
     * which must match the when branches in fromJson; any other key yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("result_code",
        "game_details")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "resultCode")

    private val listOfGameAdapter: JsonAdapter<List<SimpleDetailResponse.Game>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, SimpleDetailResponse.Game::class.java),
        emptySet(), "gameInfoList")

    @Volatile
    private var constructorRef: Constructor<SimpleDetailResponse>? = null

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("SimpleDetailResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): SimpleDetailResponse {
        var resultCode: String? = null
        var gameInfoList: List<SimpleDetailResponse.Game>? = null
        // All bits start set; bit 1 (value 2) stands for gameInfoList and is cleared when
        // game_details is read, so -1 and -3 leaves -3.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> resultCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "resultCode", "result_code", reader)
                1 -> {
                    gameInfoList = listOfGameAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("gameInfoList", "game_details", reader)
                    mask0 = mask0 and -3
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A mask of -3 means the only defaulted property was supplied, so the ordinary constructor
        // can be used and the cast cannot fail.
        if (mask0 == -3) {
            return SimpleDetailResponse(
                resultCode = resultCode ?: throw Util.missingProperty("resultCode", "result_code",
                    reader), gameInfoList = gameInfoList as List<SimpleDetailResponse.Game>)
        }
        // Reached when game_details was absent: the synthetic constructor takes the mask plus a
        // marker and applies the default empty list for bits still set. The lookup runs once and
        // is then reused, and @Volatile makes the cached reference visible across threads.
        val localConstructor = constructorRef ?:
            SimpleDetailResponse::class.java.getDeclaredConstructor(String::class.java,
            List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            constructorRef = it
        }
        // resultCode has no default, so a missing result_code throws on either path, while an
        // explicit JSON null already threw in branch 0.
        return localConstructor.newInstance(resultCode ?: throw
            Util.missingProperty("resultCode", "result_code", reader), gameInfoList, mask0, null)
    }

    /**
     * A null value is rejected here; nullable output needs the adapter wrapped with nullSafe.
     */
    override fun toJson(writer: JsonWriter, value_: SimpleDetailResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result_code")
        stringAdapter.toJson(writer, value_.resultCode)
        writer.name("game_details")
        listOfGameAdapter.toJson(writer, value_.gameInfoList)
        writer.endObject()
    }
}
