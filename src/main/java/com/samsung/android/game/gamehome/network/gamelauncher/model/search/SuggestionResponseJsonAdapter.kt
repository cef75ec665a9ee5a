/*
 * Converts between SuggestionResponse values and JSON objects that carry "result_code" and
 * "suggestionResponses", using Moshi. fromJson reads the object once and passes each known field
 * to a per-type adapter. It records in a bit mask whether the defaultable list field appeared. The
 * mask then chooses between the plain constructor and a reflective call to the default-argument
 * constructor, which is looked up once and cached. toJson writes both fields back under the same
 * JSON names.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SuggestionResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SuggestionResponse>() {
    /**
     * selectName below returns the position in this list, so 0 means result_code and 1 means
     * suggestionResponses.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("result_code",
        "suggestionResponses")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "resultCode")

    private val listOfKeywordItemAdapter: JsonAdapter<List<SuggestionResponse.KeywordItem>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            SuggestionResponse.KeywordItem::class.java), emptySet(),
            "keywordList")

    /**
     * Volatile makes a constructor cached by one thread visible to the others; concurrent first
     * calls may each do the lookup, which only repeats the reflection.
     */
    @Volatile
    private var constructorRef: Constructor<SuggestionResponse>? = null

    override fun toString(): String = buildString(40) {
            append("GeneratedJsonAdapter(").append("SuggestionResponse").append(')')
        }

    override fun fromJson(reader: JsonReader): SuggestionResponse {
        var resultCode: String? = null
        var keywordList: List<SuggestionResponse.KeywordItem>? = null
        // Every bit starts set; bit 1 (value 2) belongs to keywordList, the second constructor
        // parameter, and a set bit means the constructor's default is used for it.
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
                    resultCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("resultCode",
                            "result_code", reader)
                }
                1 -> {
                    keywordList = listOfKeywordItemAdapter.fromJson(reader) ?: throw Util.unexpectedNull("keywordList",
                            "suggestionResponses", reader)
                    // Clears bit 1, so -1 becomes 0xfffffffd to record that keywordList was read.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        // Matches only when keywordList appeared, so the cast below never sees null; resultCode is
        // required on both paths and throws when missing.
        if (mask0 == 0xfffffffd.toInt()) {
            return SuggestionResponse(
                    resultCode = resultCode ?: throw Util.missingProperty("resultCode",
                            "result_code", reader),
                    keywordList = keywordList as List<SuggestionResponse.KeywordItem>
            )
        } else {
            // keywordList was absent here: the synthetic constructor takes the mask as an extra
            // int so it can fill in keywordList's default, and a trailing marker argument that is
            // passed as null.
            val localConstructor: Constructor<SuggestionResponse> = constructorRef ?:
                    SuggestionResponse::class.java.getDeclaredConstructor(String::class.java,
                    List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { constructorRef = it }
            return localConstructor.newInstance(
                    resultCode ?: throw Util.missingProperty("resultCode", "result_code", reader),
                    keywordList,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: SuggestionResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result_code")
        stringAdapter.toJson(writer, value_.resultCode)
        writer.name("suggestionResponses")
        listOfKeywordItemAdapter.toJson(writer, value_.keywordList)
        writer.endObject()
    }
}
