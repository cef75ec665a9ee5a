/*
 * Converts SearchResponse.GameGroup to and from JSON with Moshi. The three *_prediction keys map
 * to the count properties, and games, store_games and companies map to the lists. fromJson reads
 * known keys through shared delegate adapters, skips the rest, and clears one mask bit per
 * property read. Because every property has a default, even an empty object is accepted. When all
 * six keys were read it calls the primary constructor; otherwise it calls a cached reflective
 * defaulting constructor. toJson always writes all six keys.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class SearchResponse_GameGroupJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SearchResponse.GameGroup>() {
    /**
     * The index in this list drives the when branches: the counts are at 0, 2 and 4, and their
     * lists follow at 1, 3 and 5.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("games_prediction", "games", "store_games_prediction",
        "store_games", "companies_prediction", "companies")
    /**
     * One Int delegate decodes all three counts.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
        "totalGameCount")
    /**
     * The same list delegate decodes both games and store_games.
     */
    private val mutableListOfGameAdapter: JsonAdapter<List<SearchResponse.GameGroup.Game>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, SearchResponse.GameGroup.Game::class.java), emptySet(), "gameList")
    private val mutableListOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
            "companyList")
    /**
     * Defaulting constructor, resolved on first need and cached. It is volatile so other threads
     * see it, and concurrent first calls only repeat the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<SearchResponse.GameGroup>? = null
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("SearchResponse.GameGroup").append(')')
    }

    override fun fromJson(reader: JsonReader): SearchResponse.GameGroup {
        // Bits 0 to 5 map one to one onto the six properties in option order; a cleared bit means
        // that key was read.
        var mask0 = -1
        // The zero counts are placeholders; they are ignored whenever their mask bit is still set.
        var totalGameCount: Int? = 0
        var gameList: List<SearchResponse.GameGroup.Game>? = null
        var totalStoreGameCount: Int? = 0
        var storeGameList: List<SearchResponse.GameGroup.Game>? = null
        var totalCompanyCount: Int? = 0
        var companyList: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown key: skip its name and value to keep the reader in step.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    totalGameCount = intAdapter.fromJson(reader)
                    if (totalGameCount == null) {
                        // A present key with a JSON null value fails, even though an absent key
                        // would be accepted.
                        throw Util.unexpectedNull("totalGameCount", "games_prediction", reader)
                    }

                    // Clears bit 0 (0x1); each later branch clears the next bit up.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    gameList = mutableListOfGameAdapter.fromJson(reader)
                    if (gameList == null) {
                        throw Util.unexpectedNull("gameList", "games", reader)
                    }

                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    totalStoreGameCount = intAdapter.fromJson(reader)
                    if (totalStoreGameCount == null) {
                        throw Util.unexpectedNull("totalStoreGameCount",
                            "store_games_prediction", reader)
                    }

                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    storeGameList = mutableListOfGameAdapter.fromJson(reader)
                    if (storeGameList == null) {
                        throw Util.unexpectedNull("storeGameList", "store_games", reader)
                    }

                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    totalCompanyCount = intAdapter.fromJson(reader)
                    if (totalCompanyCount == null) {
                        throw Util.unexpectedNull("totalCompanyCount", "companies_prediction",
                            reader)
                    }

                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    companyList = mutableListOfStringAdapter.fromJson(reader)
                    if (companyList == null) {
                        throw Util.unexpectedNull("companyList", "companies", reader)
                    }

                    mask0 = mask0 and 0xffffffdf.toInt()
                }
            }
        }
        reader.endObject()
        // 0xffffffc0 has the low six bits clear, meaning every key was present, so no defaults are
        // needed and the primary constructor is used.
        if (mask0 == 0xffffffc0.toInt()) {
            return SearchResponse.GameGroup(
                totalGameCount = totalGameCount!!,
                gameList = gameList as MutableList<SearchResponse.GameGroup.Game>,
                totalStoreGameCount = totalStoreGameCount!!,
                storeGameList = storeGameList as MutableList<SearchResponse.GameGroup.Game>,
                totalCompanyCount = totalCompanyCount!!,
                companyList = companyList as MutableList<String>
            )
        } else {
            // Example: a body containing only "games" leaves mask0 at 0xfffffffd, so the other
            // five parameters take their defaults and the 0s and nulls passed for them are
            // ignored.
            var constructor = constructorRef
            if (constructor == null) {
                // Parameter types mirror the Kotlin defaults constructor: the six properties, then
                // the int mask and the marker type.
                constructor = SearchResponse.GameGroup::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType, List::class.java, Int::class.javaPrimitiveType,
                    List::class.java, Int::class.javaPrimitiveType, List::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = constructor
            }

            // The trailing null fills the marker slot.
            return constructor.newInstance(totalGameCount, gameList, totalStoreGameCount, storeGameList, totalCompanyCount, companyList, mask0, null)
        }
    }

    /**
     * Emits all six keys regardless of value, so the output always parses back through the
     * direct-constructor path.
     */
    override fun toJson(writer: JsonWriter, value_: SearchResponse.GameGroup?) {
        if (value_ == null) {
            // Accepts only non-null values; wrap the adapter with nullSafe() to write null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("games_prediction")
        intAdapter.toJson(writer, value_.totalGameCount)
        writer.name("games")
        mutableListOfGameAdapter.toJson(writer, value_.gameList)
        writer.name("store_games_prediction")
        intAdapter.toJson(writer, value_.totalStoreGameCount)
        writer.name("store_games")
        mutableListOfGameAdapter.toJson(writer, value_.storeGameList)
        writer.name("companies_prediction")
        intAdapter.toJson(writer, value_.totalCompanyCount)
        writer.name("companies")
        mutableListOfStringAdapter.toJson(writer, value_.companyList)
        writer.endObject()
    }
}
