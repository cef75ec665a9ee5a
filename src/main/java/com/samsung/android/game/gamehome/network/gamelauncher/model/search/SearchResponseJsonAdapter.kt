/*
 * Converts SearchResponse to and from JSON with Moshi. fromJson reads each known key through a
 * shared delegate adapter and skips unknown keys. It also records in a bit mask which of the seven
 * properties with defaults were seen. When the object ends, it calls the primary constructor
 * directly if all of them were present. Otherwise it calls a reflectively found defaulting
 * constructor that receives the mask. toJson writes all eight keys in a fixed order, and the only
 * state besides the delegates is the cached constructor.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class SearchResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SearchResponse>() {
    /**
     * Key names in index order; selectName returns the position in this list, so the order must
     * match the when branches in fromJson (for example, query_string is 4).
     */
    private val options: JsonReader.Options = JsonReader.Options.of("result_code", "timeStamp",
        "locale", "game", "query_string", "game_page_index", "company_page_index",
        "store_game_page_index")
    /**
     * One String delegate serves result_code, locale and query_string; the last argument only
     * names the property in Moshi error messages.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "resultCode")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
        emptySet(), "timeStamp")
    private val gameGroupAdapter: JsonAdapter<SearchResponse.GameGroup> =
        moshi.adapter(SearchResponse.GameGroup::class.java, emptySet(), "gameGroup")
    /**
     * Shared by the three page index keys.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "gamePageIndex")
    /**
     * Defaulting constructor, looked up the first time it is needed and then cached. It is
     * volatile so other threads see the stored value; a race between threads only repeats the
     * lookup.
     */
    @Volatile
    private var constructorRef: Constructor<SearchResponse>? = null
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("SearchResponse").append(')')
        }

    override fun fromJson(reader: JsonReader): SearchResponse {
        var resultCode: String? = null
        // The Long and Int zeros are only placeholders: when a key is absent its mask bit stays
        // set, and the defaulting constructor ignores the value passed for it.
        var timeStamp: Long? = 0L
        var locale: String? = null
        var gameGroup: SearchResponse.GameGroup? = null
        var queryString: String? = null
        var gamePageIndex: Int? = 0
        var companyPageIndex: Int? = 0
        var storeGamePageIndex: Int? = 0
        // All bits start set, and bits 1 to 7 are cleared as timeStamp through storeGamePageIndex
        // are read. Bit 0 belongs to resultCode, which has no default, so it is never cleared.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown key: skip both the name and the value so the reader stays positioned
                    // on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    resultCode = stringAdapter.fromJson(reader)
                    if (resultCode == null) {
                        // An explicit JSON null is rejected for every property, while an absent
                        // key is allowed for all of them except result_code.
                        throw Util.unexpectedNull("resultCode", "result_code", reader)
                    }
                }
                1 -> {
                    timeStamp = longAdapter.fromJson(reader)
                    if (timeStamp == null) {
                        throw Util.unexpectedNull("timeStamp", "timeStamp", reader)
                    }

                    // Clears bit 1 (0x2), marking timeStamp as supplied; each branch below clears
                    // the next higher bit.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    locale = stringAdapter.fromJson(reader)
                    if (locale == null) {
                        throw Util.unexpectedNull("locale", "locale", reader)
                    }

                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    gameGroup = gameGroupAdapter.fromJson(reader)
                    if (gameGroup == null) {
                        throw Util.unexpectedNull("gameGroup", "game", reader)
                    }

                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    queryString = stringAdapter.fromJson(reader)
                    if (queryString == null) {
                        throw Util.unexpectedNull("queryString", "query_string", reader)
                    }

                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    gamePageIndex = intAdapter.fromJson(reader)
                    if (gamePageIndex == null) {
                        throw Util.unexpectedNull("gamePageIndex", "game_page_index", reader)
                    }

                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    companyPageIndex = intAdapter.fromJson(reader)
                    if (companyPageIndex == null) {
                        throw Util.unexpectedNull("companyPageIndex", "company_page_index",
                            reader)
                    }

                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    storeGamePageIndex = intAdapter.fromJson(reader)
                    if (storeGamePageIndex == null) {
                        throw Util.unexpectedNull("storeGamePageIndex", "store_game_page_index",
                            reader)
                    }

                    mask0 = mask0 and 0xffffff7f.toInt()
                }
            }
        }
        reader.endObject()
        // 0xffffff01 means bits 1 to 7 are all clear, so every key with a default appeared. The
        // primary constructor can then be called without reflection, and the non-null assertions
        // cannot fail.
        if (mask0 == 0xffffff01.toInt()) {
            return SearchResponse(
                resultCode = resultCode ?:
                    throw Util.missingProperty("resultCode", "result_code", reader),
                timeStamp = timeStamp!!,
                locale = locale as String,
                gameGroup = gameGroup as SearchResponse.GameGroup,
                queryString = queryString as String,
                gamePageIndex = gamePageIndex!!,
                companyPageIndex = companyPageIndex!!,
                storeGamePageIndex = storeGamePageIndex!!
            )
        } else {
            // Some key was missing. Example: a body with only result_code and game leaves mask0 at
            // 0xfffffff7; its set bits tell the constructor which parameters take their defaults.
            var constructor = constructorRef
            if (constructor == null) {
                // The parameter list mirrors the Kotlin defaults constructor: the eight property
                // types, then the int mask, then the marker type.
                constructor = SearchResponse::class.java.getDeclaredConstructor(String::class.java,
                    Long::class.javaPrimitiveType, String::class.java,
                    SearchResponse.GameGroup::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = constructor
            }

            // resultCode is checked on this path too because it has no default; an absent
            // result_code ends in a missing-property error naming the JSON key.
            val resultCode =
                resultCode ?: throw Util.missingProperty("resultCode", "result_code", reader)
            val result = constructor.newInstance(resultCode, timeStamp, locale, gameGroup, queryString, gamePageIndex, companyPageIndex,
                storeGamePageIndex, mask0, null)
            return result
        }
    }

    /**
     * Writes every property, even those equal to their defaults, so reading this output back takes
     * the direct-constructor path.
     */
    override fun toJson(writer: JsonWriter, value_: SearchResponse?) {
        if (value_ == null) {
            // Accepts only non-null values; callers that need null output must wrap the adapter
            // with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result_code")
        stringAdapter.toJson(writer, value_.resultCode)
        writer.name("timeStamp")
        longAdapter.toJson(writer, value_.timeStamp)
        writer.name("locale")
        stringAdapter.toJson(writer, value_.locale)
        writer.name("game")
        gameGroupAdapter.toJson(writer, value_.gameGroup)
        writer.name("query_string")
        stringAdapter.toJson(writer, value_.queryString)
        writer.name("game_page_index")
        intAdapter.toJson(writer, value_.gamePageIndex)
        writer.name("company_page_index")
        intAdapter.toJson(writer, value_.companyPageIndex)
        writer.name("store_game_page_index")
        intAdapter.toJson(writer, value_.storeGamePageIndex)
        writer.endObject()
    }
}
