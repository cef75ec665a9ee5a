/*
 * Reads and writes MoreResponse as a JSON object, handing each field to a nested adapter from the
 * Moshi instance. One String adapter is shared by result_code and description, alongside adapters
 * for CuratedResult and for List<Game>. Writing emits all four keys in a fixed order. Reading
 * fills local variables in whatever order keys arrive, with a later duplicate key overwriting an
 * earlier one. It then checks the required fields and builds the object, falling back to a cached
 * reflective constructor when games is absent.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.more.response

import com.samsung.android.game.gamehome.network.gamelauncher.model.main.response.CuratedResult
import com.samsung.android.game.gamehome.network.gamelauncher.model.main.response.Game
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class MoreResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MoreResponse>() {

    /**
     * The position of each name here is its branch number in fromJson's when block, so reordering
     * the names requires renumbering those branches.
     */
    private val options: Options = Options.of("result_code", "description", "curated_result", "games")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "resultCode")

    private val curatedResultAdapter: JsonAdapter<CuratedResult> =
        moshi.adapter(CuratedResult::class.java, emptySet(), "curatedResult")

    /**
     * Requested with the parameterized List<Game> type so that list elements are converted with
     * Game's adapter.
     */
    private val listOfGameAdapter: JsonAdapter<List<Game>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Game::class.java), emptySet(), "games")

    /**
     * Filled lazily on the first response without "games". It is volatile so a reference stored by
     * one thread is visible to others.
     */
    @Volatile
    private var constructorRef: Constructor<MoreResponse>? = null

    override fun toJson(writer: JsonWriter, value: MoreResponse?) {
        if (value == null) throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )
        writer.beginObject()
        writer.name("result_code")
        stringAdapter.toJson(writer, value.resultCode)
        writer.name("description")
        stringAdapter.toJson(writer, value.description)
        writer.name("curated_result")
        curatedResultAdapter.toJson(writer, value.curatedResult)
        writer.name("games")
        // The list is written even when empty, so output always carries a games array.
        listOfGameAdapter.toJson(writer, value.games)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): MoreResponse {
        val result: MoreResponse
        reader.beginObject()
        // A set bit marks a property absent from the JSON, so its default value is used
        var mask0 = -1
        // Required fields start as null so that their absence can be detected after the loop.
        var resultCode: String? = null
        var description: String? = null
        var curatedResult: CuratedResult? = null
        var games: List<Game>? = null
        while (reader.hasNext()) {
            val index = reader.selectName(options)
            when (index) {
                0 -> {
                    // An explicit JSON null for a required field fails here. A missing key fails
                    // later with missingProperty instead.
                    resultCode = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("resultCode", "result_code", reader)
                }
                1 -> {
                    description = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("description", "description", reader)
                }
                2 -> {
                    curatedResult = curatedResultAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("curatedResult", "curated_result", reader)
                }
                3 -> {
                    games = listOfGameAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("games", "games", reader)
                    // Clears bit 3, since games is the fourth constructor parameter: -1 AND -9
                    // leaves -9.
                    mask0 = mask0 and -9
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A mask of -9 means games was read. The three required fields are still checked, so a
        // missing one throws even in this branch.
        if (mask0 == -9) {
            result = MoreResponse(
                resultCode = resultCode ?: throw Util.missingProperty("resultCode", "result_code", reader),
                description = description ?: throw Util.missingProperty("description", "description", reader),
                curatedResult = curatedResult ?: throw Util.missingProperty("curatedResult", "curated_result", reader),
                games = games!!
            )
        } else {
            // The parameters are the four properties, the Int mask and the default-argument
            // marker, matching the arguments passed below.
            val localConstructor: Constructor<MoreResponse> = constructorRef
                ?: MoreResponse::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    CuratedResult::class.java,
                    List::class.java,
                    Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }

            // Here mask0 is -1, so bit 3 is set, the null games value is ignored and the declared
            // empty list is used.
            result = localConstructor.newInstance(
                resultCode ?: throw Util.missingProperty("resultCode", "result_code", reader),
                description ?: throw Util.missingProperty("description", "description", reader),
                curatedResult ?: throw Util.missingProperty("curatedResult", "curated_result", reader),
                games,
                mask0,
                null
            )
        }
        return result
    }

    /**
     * The capacity of 34 is the exact result length: 21 + 12 + 1 characters.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("MoreResponse").append(')')
    }
}
