/*
 * Maps RegisterUserResponse to and from a JSON object whose only read key is result_code. The
 * field has no default, so fromJson needs no mask or reflective constructor. It collects the
 * value, skips every other key, and builds the object directly.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RegisterUserResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RegisterUserResponse>() {
    private val options: Options = Options.of(
        "result_code")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java, emptySet(), "resultCode")

    override fun fromJson(reader: JsonReader): RegisterUserResponse {
        reader.beginObject()

        // Stays null until result_code is read; if the key repeats, the last value wins.
        var resultCode: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    resultCode = stringAdapter.fromJson(reader)
                    // An explicit null fails here with unexpectedNull, while a missing key fails
                    // below with missingProperty, so the two cases give distinct errors.
                    if (resultCode == null) {
                        throw Util.unexpectedNull(
                            "resultCode", "result_code", reader
                        )
                    }
                }
            }
        }
        reader.endObject()

        return RegisterUserResponse(
            resultCode
                ?: throw Util.missingProperty(
                    "resultCode", "result_code", reader
                )
        )
    }

    override fun toJson(writer: JsonWriter, value_: RegisterUserResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result_code")
        stringAdapter.toJson(writer, value_.resultCode)
        writer.endObject()
    }

    /**
     * The capacity 42 equals the length of the returned text.
     */
    override fun toString(): String =
        buildString(42) { append("GeneratedJsonAdapter(RegisterUserResponse)") }
}
