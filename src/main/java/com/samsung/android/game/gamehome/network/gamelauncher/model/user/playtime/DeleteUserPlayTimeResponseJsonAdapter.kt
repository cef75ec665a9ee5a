/*
 * Parses and writes DeleteUserPlayTimeResponse as a JSON object with result_code, description and
 * update_time, skipping any other key on input. Both strings must be present and non-null.
 * update_time may be missing or null, and in either case it stays null.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.user.playtime

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader.Options as JsonOptions
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DeleteUserPlayTimeResponseJsonAdapter(moshi: Moshi) : JsonAdapter<DeleteUserPlayTimeResponse>() {
    private val options: JsonOptions = JsonOptions.of("result_code", "description", "update_time")

    /**
     * Used for both result_code and description.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "resultCode"
        )

    /**
     * Uses the boxed Long type so that a JSON null reads as null instead of failing.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(
            Long::class.javaObjectType,
            emptySet(),
            "updateTime"
        )

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "DeleteUserPlayTimeResponse" + ')'
    }

    override fun fromJson(reader: JsonReader): DeleteUserPlayTimeResponse {
        reader.beginObject()

        var resultCode: String? = null
        var description: String? = null
        var updateTime: Long? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> resultCode = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "resultCode", "result_code", reader
                    )
                1 -> description = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "description", "description", reader
                    )
                // There is no null check here: a JSON null and an absent key both leave updateTime
                // null.
                2 -> updateTime = nullableLongAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Required strings are checked only after the whole object is consumed. If both are
        // missing, the error names resultCode, because arguments are evaluated in constructor
        // order.
        return DeleteUserPlayTimeResponse(
            resultCode
                ?: throw Util.missingProperty("resultCode", "result_code", reader),
            description
                ?: throw Util.missingProperty("description", "description", reader),
            updateTime
        )
    }

    override fun toJson(writer: JsonWriter, value_: DeleteUserPlayTimeResponse?) {
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("result_code")
        stringAdapter.toJson(writer, value_.resultCode)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("update_time")
        // A null updateTime is passed to the nullable adapter rather than omitted, unlike the two
        // strings, which cannot be null.
        nullableLongAdapter.toJson(writer, value_.updateTime)
        writer.endObject()
    }
}
