/*
 * Converts between SuggestionResponse.KeywordItem values and JSON objects with "type", "keyword",
 * "timeStamp" and "locale" fields, using Moshi. fromJson reads each known field through a shared
 * String adapter or a primitive long adapter and skips unknown names. A bit mask records which of
 * the two defaultable fields, timeStamp and locale, were present. When both appear, the item is
 * built directly. Otherwise a cached reflective default-argument constructor receives the mask and
 * fills in the missing ones. toJson writes all four fields back.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SuggestionResponse_KeywordItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SuggestionResponse.KeywordItem>() {
    /**
     * selectName returns these positions: 0 type, 1 keyword, 2 timeStamp, 3 locale.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type",
        "keyword", "timeStamp", "locale")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "type")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
            emptySet(), "timeStamp")

    /**
     * Cached after the first reflective lookup; volatile so other threads see it, and a race only
     * repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<SuggestionResponse.KeywordItem>? = null

    override fun toString(): String = buildString(52) {
            append("GeneratedJsonAdapter(").append("SuggestionResponse.KeywordItem").append(')')
        }

    override fun fromJson(reader: JsonReader): SuggestionResponse.KeywordItem {
        var type: String? = null
        var keyword: String? = null
        // Starts at 0L instead of null, so the reflective path can still pass a value into the
        // primitive long parameter when timeStamp is absent; the set mask bit makes the
        // constructor ignore it.
        var timeStamp: Long? = 0L
        var locale: String? = null
        // Bits 2 (value 4) and 3 (value 8) belong to timeStamp and locale, the third and fourth
        // parameters; type and keyword have no bits because a missing one throws.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
                            reader)
                }
                1 -> {
                    keyword = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("keyword",
                            "keyword", reader)
                }
                2 -> {
                    timeStamp = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timeStamp",
                            "timeStamp", reader)
                    // Clears bit 2, so -1 becomes 0xfffffffb.
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    locale = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("locale",
                            "locale", reader)
                    // Clears bit 3; when both fields are read the mask becomes 0xfffffff3.
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
            }
        }
        reader.endObject()
        // Example: an object with only timeStamp leaves 0xfffffffb, fails this test and takes the
        // reflective path with locale's bit still set.
        if (mask0 == 0xfffffff3.toInt()) {
            return SuggestionResponse.KeywordItem(
                    type = type ?: throw Util.missingProperty("type", "type", reader),
                    keyword = keyword ?: throw Util.missingProperty("keyword", "keyword", reader),
                    timeStamp = timeStamp!!,
                    locale = locale as String
            )
        } else {
            // The lookup parameters are the four field types, then the int mask and the marker
            // type.
            val localConstructor: Constructor<SuggestionResponse.KeywordItem> =
                this.constructorRef ?:
                    SuggestionResponse.KeywordItem::class.java.getDeclaredConstructor(String::class.java,
                        String::class.java, Long::class.javaPrimitiveType, String::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                                this.constructorRef = it
                            }
                // locale may still be null here; its set mask bit tells the constructor to use its
                // default instead.
                return localConstructor.newInstance(
                        type ?: throw Util.missingProperty("type", "type", reader),
                        keyword ?: throw Util.missingProperty("keyword", "keyword", reader),
                        timeStamp,
                        locale,
                        mask0,
                        null
                )
        }
    }

    /**
     * Writes all four fields in a fixed order, including defaulted ones, so reading the output
     * back takes the direct-constructor path.
     */
    override fun toJson(writer: JsonWriter, value_: SuggestionResponse.KeywordItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("keyword")
        stringAdapter.toJson(writer, value_.keyword)
        writer.name("timeStamp")
        longAdapter.toJson(writer, value_.timeStamp)
        writer.name("locale")
        stringAdapter.toJson(writer, value_.locale)
        writer.endObject()
    }
}
