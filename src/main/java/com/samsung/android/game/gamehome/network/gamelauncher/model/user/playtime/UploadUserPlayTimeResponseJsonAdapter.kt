/*
 * Converts UploadUserPlayTimeResponse to and from a JSON object with result_code, description and
 * update_time. Reading takes keys in any order, skips unknown ones and demands all three: null
 * values throw unexpectedNull inside the loop, and absent keys throw missingProperty when the
 * object is built. Writing emits the keys in that fixed order.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.user.playtime

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

/**
 * A `JsonAdapter` for [UploadUserPlayTimeResponse].
 */

class UploadUserPlayTimeResponseJsonAdapter(moshi: Moshi) : JsonAdapter<UploadUserPlayTimeResponse>() {

    /**
     * selectName returns indices 0, 1 and 2 in this order, and they drive the when branches.
     */
    private val options: Options = Options.of("result_code", "description", "update_time")

    /**
     * One string adapter serves both resultCode and description.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "resultCode")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.javaPrimitiveType!!, emptySet(), "updateTime")

    override fun toString() = buildString(48) {
        append("GeneratedJsonAdapter(").append("UploadUserPlayTimeResponse").append(')')
    }

    /**
     * The locals stay null until their key is read, which is how absence is detected below. A
     * repeated key keeps the last value.
     */
    override fun fromJson(reader: JsonReader): UploadUserPlayTimeResponse {
        var resultCode: String? = null
        var description: String? = null
        var updateTime: Long? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> resultCode = stringAdapter.fromJson(reader) ?: throw unexpectedNull("resultCode", "result_code", reader)
                1 -> description = stringAdapter.fromJson(reader) ?: throw unexpectedNull("description", "description", reader)
                2 -> updateTime = longAdapter.fromJson(reader) ?: throw unexpectedNull("updateTime", "update_time", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: a body with only result_code and description throws missingProperty for
        // updateTime.
        return UploadUserPlayTimeResponse(
                resultCode ?: throw missingProperty("resultCode", "result_code", reader),
                description ?: throw missingProperty("description", "description", reader),
                updateTime ?: throw missingProperty("updateTime", "update_time", reader)
        )
    }

    /**
     * Null responses are rejected; callers needing null must wrap with nullSafe.
     */
    override fun toJson(writer: JsonWriter, value_: UploadUserPlayTimeResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("result_code")
        stringAdapter.toJson(writer, value_.resultCode)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("update_time")
        longAdapter.toJson(writer, value_.updateTime)
        writer.endObject()
    }
}
