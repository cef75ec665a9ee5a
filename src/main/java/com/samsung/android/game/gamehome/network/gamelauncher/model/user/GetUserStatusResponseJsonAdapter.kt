/*
 * Converts GetUserStatusResponse to and from a JSON object with two keys. fromJson accepts the
 * keys in any order and skips unknown ones. A JSON null for either key throws at once, while a
 * missing key throws only after the whole object has been read.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.internal.Util

class GetUserStatusResponseJsonAdapter(moshi: Moshi) : JsonAdapter<GetUserStatusResponse>() {
    private val options: Options = Options.of("result_code", "description")
    /**
     * One String adapter serves both properties because both have the non-null String type.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "resultCode")
    override fun toJson(writer: JsonWriter, value: GetUserStatusResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result_code")
        stringAdapter.toJson(writer, value.resultCode)
        writer.name("description")
        stringAdapter.toJson(writer, value.description)
        writer.endObject()
    }

    /**
     * 43 is the exact built length: 21 for the prefix, 21 for the class name and 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(")
        append("GetUserStatusResponse")
        append(')')
    }

    override fun fromJson(reader: JsonReader): GetUserStatusResponse {
        reader.beginObject()
        var resultCode: String? = null
        var description: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> resultCode =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("resultCode", "result_code", reader)
                1 -> description =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description", "description", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // result_code is checked before description, so when both are missing the error names
        // result_code.
        return GetUserStatusResponse(
            resultCode = resultCode ?: throw Util.missingProperty("resultCode", "result_code", reader),
            description = description ?: throw Util.missingProperty("description", "description", reader),
        )
    }
}
