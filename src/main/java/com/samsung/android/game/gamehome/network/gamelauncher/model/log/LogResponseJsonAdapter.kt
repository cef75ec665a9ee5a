/*
 * Reads and writes LogResponse as a JSON object whose only known key is result_code, handled
 * through a String adapter. Any other keys are skipped, so extra fields in the input do not break
 * parsing.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.log

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class LogResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LogResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("result_code")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "resultCode")

    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("LogResponse").append(')')
    }



    override fun fromJson(reader: JsonReader): LogResponse {
        // Null marks the key as not yet seen; after the loop this decides between building the
        // response and throwing missingProperty.
        var resultCode: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {

                -1 -> {

                    // skipName and then skipValue discard an unknown key with its whole value,
                    // nested objects included.
                    reader.skipName()

                    reader.skipValue()
                }
                0 -> {
                    // A result_code of JSON null throws unexpectedNull instead of yielding a
                    // response.
                    resultCode = stringAdapter.fromJson(reader)
                    if (resultCode == null) {
                        throw Util.unexpectedNull("resultCode", "result_code", reader)
                    }
                }
            }
        }
        reader.endObject()
        return LogResponse(
            resultCode ?: throw Util.missingProperty("resultCode", "result_code", reader)
        )
    }



    /**
     * Writes exactly one key, so the output holds only result_code.
     */
    override fun toJson(writer: JsonWriter, value_: LogResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result_code")
        stringAdapter.toJson(writer, value_.resultCode)
        writer.endObject()
    }

}
