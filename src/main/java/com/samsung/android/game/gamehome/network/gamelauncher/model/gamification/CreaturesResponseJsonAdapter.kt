/*
 * Reads and writes CreaturesResponse JSON objects with Moshi. It uses a string adapter for
 * result_code and a list adapter for creatures, whose elements go through the adapter Moshi
 * resolves for Creature. Reading requires result_code and rejects null for either field. An absent
 * creatures key leaves the list empty, and unknown keys are skipped.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.gamification

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CreaturesResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CreaturesResponse>() {
    /**
     * The order here sets indices 0 and 1, which fromJson matches in its when.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("result_code", "creatures")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "resultCode")

    private val listOfCreatureAdapter: JsonAdapter<List<Creature>> =
        moshi.adapter<List<Creature>>(Types.newParameterizedType(List::class.java, Creature::class.java), emptySet(), "creatureList")

    override fun toJson(writer: JsonWriter, value: CreaturesResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result_code")
        stringAdapter.toJson(writer, value.resultCode)
        writer.name("creatures")
        listOfCreatureAdapter.toJson(writer, value.creatureList)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): CreaturesResponse {
        reader.beginObject()
        var resultCodeValue: String? = null
        var resultCodeValueSet = false
        // Starts at the data class default, so a response without creatures yields an empty list
        // rather than an error.
        var creatureListValue: List<Creature>? = emptyList()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A result_code that is present but null fails here, before the missing-field
                    // check runs.
                    resultCodeValue = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "resultCode",
                        "result_code",
                        reader
                    )
                    resultCodeValueSet = true
                }
                1 -> {
                    creatureListValue = listOfCreatureAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "creatureList",
                            "creatures",
                            reader
                        )
                }
                -1 -> {
                    // Skipping both the name and the value keeps the reader on the next key for
                    // unrecognised fields.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing result_code throws before any object is built. The creature list is applied
        // afterwards by copy, keeping the empty default when the key was absent.
        var result = CreaturesResponse(
            resultCode = if (resultCodeValueSet) {
                resultCodeValue!!
            } else {
                throw Util.missingProperty(
                    "resultCode",
                    "result_code",
                    reader
                )
            }
        )
        result = result.copy(
            creatureList = creatureListValue ?: result.creatureList
        )
        return result
    }

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("CreaturesResponse").append(')')
    }
}
