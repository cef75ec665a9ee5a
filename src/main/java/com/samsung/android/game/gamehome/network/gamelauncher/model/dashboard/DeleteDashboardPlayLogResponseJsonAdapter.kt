/*
 * Moshi adapter that reads and writes DeleteDashboardPlayLogResponse as a JSON object whose single
 * known key is result_code.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.dashboard

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader.Options as JsonOptions
import com.squareup.moshi.JsonReader as JsonReader2
import com.squareup.moshi.JsonWriter as JsonWriter2
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util as JsonExceptions

class DeleteDashboardPlayLogResponseJsonAdapter(
        moshi: Moshi
) : JsonAdapter<DeleteDashboardPlayLogResponse>() {

    private val options: JsonOptions = JsonOptions.of("result_code")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "resultCode")

    /**
     * The only key has no default, so no mask or reflective constructor is needed; the object is
     * built directly once the key has been seen.
     */
    override fun fromJson(reader: JsonReader2): DeleteDashboardPlayLogResponse {
        var resultCode: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Any key other than result_code is skipped along with its value.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A null result_code throws immediately; a repeated key keeps the last value.
                    resultCode = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
                            "resultCode", "result_code", reader)
                }
            }
        }
        reader.endObject()
        // An object without result_code, such as {}, fails here with missingProperty.
        return DeleteDashboardPlayLogResponse(
                resultCode = resultCode ?: throw JsonExceptions.missingProperty("resultCode", "result_code",
                        reader)
        )
    }

    override fun toJson(writer: JsonWriter2, value_: DeleteDashboardPlayLogResponse?) {
        if (value_ == null) {
            // Null values are rejected; wrap the adapter with nullSafe to write them.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result_code")
        stringAdapter.toJson(writer, value_.resultCode)
        writer.endObject()
    }

    /**
     * 52 is the exact length of the produced string.
     */
    override fun toString(): String = buildString(52) {
        append("GeneratedJsonAdapter(").append("DeleteDashboardPlayLogResponse").append(')')
    }
}
