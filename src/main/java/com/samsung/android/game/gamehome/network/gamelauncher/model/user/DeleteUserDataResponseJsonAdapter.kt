/*
 * Converts DeleteUserDataResponse to and from JSON with Moshi, reading and writing its single
 * result_code key through a String adapter. Unlike the acceptance body, this property has no
 * default, so fromJson needs the key to be present and non-null.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader.Options as JsonOptions
import com.squareup.moshi.JsonReader as JsonReader2
import com.squareup.moshi.JsonWriter as JsonWriter2
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonExceptions

class DeleteUserDataResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DeleteUserDataResponse>() {
    private val options: JsonOptions =
        JsonOptions.of(
            "result_code",
        )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "resultCode",
        )

    override fun fromJson(reader: JsonReader2): DeleteUserDataResponse {
        var resultCode: String? = null

        reader.beginObject()
        // Unknown keys are skipped; if result_code appears more than once, the last value is kept.
        while (reader.hasNext()) {
            val index = reader.selectName(this.options)
            if (index == -1) {
                reader.skipName()
                reader.skipValue()
                continue
            }
            when (index) {
                0 -> {
                    resultCode =
                        stringAdapter.fromJson(reader)
                            ?: throw JsonExceptions.unexpectedNull(
                                "resultCode",
                                "result_code",
                                reader,
                            )
                }
            }
        }
        reader.endObject()
        // An object without result_code, even an empty {}, fails here with missingProperty, while
        // an explicit null has already failed during the read with unexpectedNull.
        return DeleteUserDataResponse(
            resultCode ?: throw JsonExceptions.missingProperty("resultCode", "result_code", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter2,
        value_: DeleteUserDataResponse?,
    ) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        // The object written always has exactly one key.
        writer.beginObject()
        writer.name("result_code")
        stringAdapter.toJson(writer, value_.resultCode)
        writer.endObject()
    }

    /**
     * 44 is the exact length of the returned text.
     */
    override fun toString(): String = buildString(44) { append("GeneratedJsonAdapter(DeleteUserDataResponse)") }
}
