/*
 * Moshi adapter that reads and writes DeleteAcceptanceResponse as a JSON object with one string
 * field, result_code. fromJson matches each object key against a fixed options table, skips keys
 * it does not know, and builds the response only after the object closes. toJson writes that same
 * single field.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DeleteAcceptanceResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DeleteAcceptanceResponse>() {
    /**
     * selectName returns 0 for result_code and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("result_code")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "resultCode")

    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("DeleteAcceptanceResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): DeleteAcceptanceResponse {
        var resultCode: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null here throws; if the key repeats, the last value wins.
                0 -> resultCode = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("resultCode", "result_code", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An absent result_code throws only after the whole object has been consumed.
        return DeleteAcceptanceResponse(
            resultCode = resultCode ?: throw Util.missingProperty("resultCode", "result_code",
                    reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: DeleteAcceptanceResponse?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result_code")
        stringAdapter.toJson(writer, value.resultCode)
        writer.endObject()
    }
}
