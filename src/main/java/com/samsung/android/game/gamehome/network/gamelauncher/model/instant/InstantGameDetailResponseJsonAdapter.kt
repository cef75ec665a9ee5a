/*
 * Reads and writes InstantGameDetailResponse as a JSON object with keys result_code and detail,
 * handing detail to the Moshi adapter for InstantGameDetail. Both properties are required, so the
 * primary constructor is called directly, with no mask or reflection.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.instant

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class InstantGameDetailResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<InstantGameDetailResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("result_code", "detail")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "resultCode")

    private val instantGameDetailAdapter: JsonAdapter<InstantGameDetail> =
            moshi.adapter(InstantGameDetail::class.java, emptySet(), "detail")

    /**
     * 47 is the exact length: 21 characters for "GeneratedJsonAdapter(", 25 for the class name and
     * 1 for ')'.
     */
    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("InstantGameDetailResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): InstantGameDetailResponse? {
        var resultCode: String? = null
        var detail: InstantGameDetail? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys are skipped with their values, and a repeated key overwrites the value
            // read earlier.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A key present with JSON null fails here through unexpectedNull, while a key
                // never seen fails at construction through missingProperty; both throw
                // JsonDataException.
                0 -> resultCode = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("resultCode", "result_code", reader)
                1 -> detail = instantGameDetailAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("detail", "detail", reader)
            }
        }
        reader.endObject()
        return InstantGameDetailResponse(
                resultCode = resultCode ?: throw Util.missingProperty("resultCode", "result_code",
                reader),
                detail = detail ?: throw Util.missingProperty("detail", "detail", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: InstantGameDetailResponse?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result_code")
        stringAdapter.toJson(writer, value.resultCode)
        writer.name("detail")
        instantGameDetailAdapter.toJson(writer, value.detail)
        writer.endObject()
    }
}
