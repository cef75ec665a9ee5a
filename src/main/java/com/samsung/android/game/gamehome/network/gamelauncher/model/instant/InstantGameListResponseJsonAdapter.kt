/*
 * Moshi adapter that reads and writes InstantGameListResponse field by field instead of through
 * reflection over properties. fromJson walks the JSON object and matches each name to an index in
 * options. It decodes each value with the adapter for its Kotlin type and records in a bit mask
 * which constructor parameters were seen. It then calls the class's synthetic default-arguments
 * constructor, so absent fields get their declared defaults. toJson writes all eight properties
 * under the same names, so its output can be read back by fromJson.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.instant

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class InstantGameListResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<InstantGameListResponse>() {
    /**
     * Order matters here: selectName returns the position in this list, and the when branches in
     * fromJson rely on it, with 0 for result_code up to 7 for locale.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("result_code", "end_of_list",
            "expired_at", "games", "category", "page", "timeStamp", "locale")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "resultCode")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "endOfList")

    private val listOfInstantGameAdapter: JsonAdapter<List<InstantGame>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, InstantGame::class.java),
            emptySet(), "instantGameList")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "page")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
            "timeStamp")

    @Volatile
    private var constructorRef: Constructor<InstantGameListResponse>? = null

    override fun toString(): String = "GeneratedJsonAdapter(${"InstantGameListResponse"})"

    override fun fromJson(reader: JsonReader): InstantGameListResponse {
        // All bits start set, and each branch clears the bit of its own parameter. Bit 0
        // (resultCode) is never cleared because that parameter has no default.
        var _mask0 = -1
        var resultCode: String? = null
        var endOfList: String? = null
        var expiredAt: String? = null
        var instantGameList: List<InstantGame>? = null
        var category: String? = null
        var page = 0
        var timeStamp: Long = 0L
        var locale: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    resultCode = stringAdapter.fromJson(reader)
                    if (resultCode == null) {
                        throw Util.unexpectedNull("resultCode", "result_code", reader)
                    }
                }
                1 -> {
                    endOfList = nullableStringAdapter.fromJson(reader)
                    // An explicit null is kept as null rather than replaced by "Y", because
                    // clearing the bit tells the constructor that the value was supplied.
                    _mask0 = _mask0 and 0xFFFFFFFD.toInt()
                }
                2 -> {
                    expiredAt = stringAdapter.fromJson(reader)
                    if (expiredAt == null) {
                        throw Util.unexpectedNull("expiredAt", "expired_at", reader)
                    }
                    _mask0 = _mask0 and 0xFFFFFFFB.toInt()
                }
                3 -> {
                    instantGameList = listOfInstantGameAdapter.fromJson(reader)
                    if (instantGameList == null) {
                        throw Util.unexpectedNull("instantGameList", "games", reader)
                    }
                    _mask0 = _mask0 and 0xFFFFFFF7.toInt()
                }
                4 -> {
                    category = stringAdapter.fromJson(reader)
                    if (category == null) {
                        throw Util.unexpectedNull("category", "category", reader)
                    }
                    _mask0 = _mask0 and 0xFFFFFFEF.toInt()
                }
                5 -> {
                    page = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("page", "page", reader)
                    _mask0 = _mask0 and 0xFFFFFFDF.toInt()
                }
                6 -> {
                    timeStamp = longAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("timeStamp", "timeStamp", reader)
                    _mask0 = _mask0 and 0xFFFFFFBF.toInt()
                }
                7 -> {
                    locale = stringAdapter.fromJson(reader)
                    if (locale == null) {
                        throw Util.unexpectedNull("locale", "locale", reader)
                    }
                    _mask0 = _mask0 and 0xFFFFFF7F.toInt()
                }
                -1 -> {
                    // Unknown names, for which selectName returns -1, are dropped together with
                    // their values, so extra server fields do not fail the parse.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Worked example: JSON with only result_code and games clears just bit 3, leaving mask
        // 0xFFFFFFF7. Then endOfList becomes "Y", expiredAt "", category "ALL", page 0, timeStamp
        // 0 and locale "" from the defaults.
        val localConstructor: Constructor<InstantGameListResponse>? = this.constructorRef
        // Without result_code, building the arguments throws Util.missingProperty, since
        // resultCode has no default to fall back on.
        return if (localConstructor == null) {
            // The parameter list is the eight properties followed by the Int mask and Kotlin's
            // default-constructor marker, whose argument is passed as null.
            val constructor = InstantGameListResponse::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, String::class.java, List::class.java,
                    String::class.java, Int::class.java, Long::class.java, String::class.java,
                    Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER)
            this.constructorRef = constructor
            constructor
        } else {
            localConstructor
        }.newInstance(
                resultCode ?: throw Util.missingProperty("resultCode", "result_code", reader),
                endOfList,
                expiredAt,
                instantGameList,
                category,
                page,
                timeStamp,
                locale,
                // _mask0 has a bit set for each argument not found in JSON, which takes its default
                _mask0,
                null
        )
    }

    override fun toJson(writer: JsonWriter, value: InstantGameListResponse?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written, including locally filled fields such as category, page,
        // timeStamp and locale, so they are restored when the JSON is read back.
        writer.beginObject()
        writer.name("result_code")
        stringAdapter.toJson(writer, value.resultCode)
        writer.name("end_of_list")
        nullableStringAdapter.toJson(writer, value.endOfList)
        writer.name("expired_at")
        stringAdapter.toJson(writer, value.expiredAt)
        writer.name("games")
        listOfInstantGameAdapter.toJson(writer, value.instantGameList)
        writer.name("category")
        stringAdapter.toJson(writer, value.category)
        writer.name("page")
        intAdapter.toJson(writer, value.page)
        writer.name("timeStamp")
        longAdapter.toJson(writer, value.timeStamp)
        writer.name("locale")
        stringAdapter.toJson(writer, value.locale)
        writer.endObject()
    }
}
