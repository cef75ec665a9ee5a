/*
 * Maps a JSON object holding search results to SearchResponse.InstantGameGroup and back with
 * Moshi. The object carries counts under games_prediction and companies_prediction and lists under
 * games and companies. fromJson reads keys in any order and tracks supplied arguments in a bit
 * mask. It then calls the class's default-argument constructor, which is looked up by reflection
 * on first use and cached in constructorRef. List elements go through whatever adapters Moshi
 * resolves for Game and String, and toJson writes all four keys in a fixed order.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

class SearchResponse_InstantGameGroupJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SearchResponse.InstantGameGroup>() {
    /**
     * The order must match the when branches in fromJson, from 0 for games_prediction to 3 for
     * companies.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("games_prediction",
            "games", "companies_prediction", "companies")

    /**
     * A single Int adapter serves both counts.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "totalGameCount")

    /**
     * Built from a parameterized MutableList<Game> type so that Moshi picks an element adapter for
     * Game.
     */
    private val mutableListOfGameAdapter: JsonAdapter<MutableList<SearchResponse.InstantGameGroup.Game>>
            = moshi.adapter(Types.newParameterizedType(MutableList::class.java,
            SearchResponse.InstantGameGroup.Game::class.java), emptySet(), "gameList")

    private val mutableListOfStringAdapter: JsonAdapter<MutableList<String>> =
            moshi.adapter(Types.newParameterizedType(MutableList::class.java, String::class.java),
            emptySet(), "companyList")

    @Volatile
    private var constructorRef: Constructor<SearchResponse.InstantGameGroup>? = null

    override fun toString(): String = buildString(31 + 22) {
        append("GeneratedJsonAdapter(").append("SearchResponse.InstantGameGroup").append(')')
    }

    override fun fromJson(reader: JsonReader): SearchResponse.InstantGameGroup {
        // The counts start at 0 rather than null because the constructor takes primitive ints and
        // cannot receive null. If the key is absent, the set mask bit makes the declared default
        // replace this 0.
        var totalGameCount: Int? = 0
        var gameList: MutableList<SearchResponse.InstantGameGroup.Game>? = null
        var totalCompanyCount: Int? = 0
        var companyList: MutableList<String>? = null
        // Bits 0 to 3 stand for totalGameCount, gameList, totalCompanyCount and companyList, in
        // that order.
        var mask = 0xffffffff.toInt()
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null fails with a JsonDataException, whereas an absent key simply
                    // leaves the default in place.
                    totalGameCount = intAdapter.fromJson(reader) ?: throw unexpectedNull(
                            "totalGameCount", "games_prediction", reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    gameList = mutableListOfGameAdapter.fromJson(reader) ?: throw
                            unexpectedNull("gameList", "games", reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    totalCompanyCount = intAdapter.fromJson(reader) ?: throw unexpectedNull(
                            "totalCompanyCount", "companies_prediction", reader)
                    // Bit 2 belongs to totalCompanyCount. With only games and companies present,
                    // the mask ends as 0xfffffff5, leaving bits 0 and 2 set, so both counts use
                    // their defaults.
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    companyList = mutableListOfStringAdapter.fromJson(reader) ?: throw
                            unexpectedNull("companyList", "companies", reader)
                    mask = mask and 0xfffffff7.toInt()
                }
            }
        }
        reader.endObject()
        // The signature is int, list, int, list, followed by the mask int and the marker class
        // that select the default-argument constructor.
        @Suppress("UNCHECKED_CAST", "RedundantSuppression")
        val localConstructor: Constructor<SearchResponse.InstantGameGroup> =
                this.constructorRef ?: SearchResponse.InstantGameGroup::class.java
                .getDeclaredConstructor(Int::class.javaPrimitiveType,
                MutableList::class.java, Int::class.javaPrimitiveType, MutableList::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructorRef = it }
        // Null lists for absent keys are passed along but replaced by defaults because their bits
        // stay set; the final null is the marker argument.
        return localConstructor.newInstance(totalGameCount, gameList, totalCompanyCount, companyList,
                mask, null)
    }

    /**
     * A null value is refused; otherwise every key is written, even when a list is empty.
     */
    override fun toJson(writer: JsonWriter, value: SearchResponse.InstantGameGroup?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("games_prediction")
        intAdapter.toJson(writer, value.totalGameCount)
        writer.name("games")
        mutableListOfGameAdapter.toJson(writer, value.gameList)
        writer.name("companies_prediction")
        intAdapter.toJson(writer, value.totalCompanyCount)
        writer.name("companies")
        mutableListOfStringAdapter.toJson(writer, value.companyList)
        writer.endObject()
    }
}
