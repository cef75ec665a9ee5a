/*
 * Converts between DeleteMigrationResponse and a JSON object whose only recognised key is
 * "result_code", a string read and written through Moshi's String adapter. fromJson keeps that
 * key, ignores all others and requires it to be present and non-null. toJson writes exactly that
 * one key.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.cloudgames

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.internal.Util

class DeleteMigrationResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DeleteMigrationResponse>() {

    /**
     * selectName returns 0 for "result_code" and -1 for any other name, which are the two branches
     * in fromJson.
     */
    private val options: Options = Options.of("result_code")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "resultCode")

    override fun toString(): String =
        buildString(45) {
            append("GeneratedJsonAdapter")
            append('(')
            append("DeleteMigrationResponse")
            append(')')
        }

    override fun fromJson(reader: JsonReader): DeleteMigrationResponse {
        var resultCode: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key has its name and its whole value skipped, so the reader stays
                    // positioned on the next pair.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    resultCode = stringAdapter.fromJson(reader)
                    if (resultCode == null) {
                        // An explicit JSON null fails here. A key that is absent fails after the
                        // loop with missingProperty instead.
                        throw Util.unexpectedNull("resultCode", "result_code", reader)
                    }
                }
            }
        }
        reader.endObject()
        // If "result_code" appears more than once, the last value read wins.
        return if (resultCode != null) {
            DeleteMigrationResponse(resultCode)
        } else {
            throw Util.missingProperty("resultCode", "result_code", reader)
        }
    }

    override fun toJson(writer: JsonWriter, response: DeleteMigrationResponse?) {
        // Null values are rejected. Callers that need to write null must wrap this adapter with
        // nullSafe().
        if (response == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result_code")
        stringAdapter.toJson(writer, response.resultCode)
        writer.endObject()
    }
}
