/*
 * Reads and writes PlayTimeLogResponse as JSON with Moshi, using one String adapter for both text
 * fields and one Long adapter for the time. fromJson accepts keys in any order, skips unknown ones
 * and builds the response only after the object closes; a null or missing key throws. toJson
 * writes the three keys in a fixed order.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.user.playtime

class PlayTimeLogResponseJsonAdapter(moshi: com.squareup.moshi.Moshi) :
    com.squareup.moshi.JsonAdapter<PlayTimeLogResponse>() {

    /**
     * Index 0 result_code, 1 description and 2 update_time must match the when branches in
     * fromJson.
     */
    private val options: com.squareup.moshi.JsonReader.Options = com.squareup.moshi.JsonReader.Options.of(
        "result_code",
        "description",
        "update_time",
    )

    @Suppress("ComplexRedundantLet")
    private val stringAdapter: com.squareup.moshi.JsonAdapter<String> =
        moshi.adapter(String::class.java, kotlin.collections.emptySet(), "resultCode")
    private val longAdapter: com.squareup.moshi.JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType, kotlin.collections.emptySet(), "updateTime")

    override fun fromJson(reader: com.squareup.moshi.JsonReader): PlayTimeLogResponse {
        var resultCode: String? = null
        var description: String? = null
        var updateTime: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> resultCode = stringAdapter.fromJson(reader)
                    ?: throw com.squareup.moshi.internal.Util.unexpectedNull("resultCode", "result_code", reader)
                // Reuses the String adapter created for resultCode; a JSON null description fails
                // just as a null result code does.
                1 -> description = stringAdapter.fromJson(reader)
                    ?: throw com.squareup.moshi.internal.Util.unexpectedNull("description", "description", reader)
                2 -> updateTime = longAdapter.fromJson(reader)
                    ?: throw com.squareup.moshi.internal.Util.unexpectedNull("updateTime", "update_time", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A response lacking update_time, such as one with only result_code and description,
        // passes the first two checks and then throws on updateTime.
        return PlayTimeLogResponse(
            resultCode = resultCode
                ?: throw com.squareup.moshi.internal.Util.missingProperty("resultCode", "result_code", reader),
            description = description
                ?: throw com.squareup.moshi.internal.Util.missingProperty("description", "description", reader),
            updateTime = updateTime
                ?: throw com.squareup.moshi.internal.Util.missingProperty("updateTime", "update_time", reader),
        )
    }

    override fun toJson(writer: com.squareup.moshi.JsonWriter, value_: PlayTimeLogResponse?) {
        when (value_) {
            null -> throw kotlin.NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
            else -> {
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
    }

    /**
     * 41 is 21 for GeneratedJsonAdapter( plus 19 for PlayTimeLogResponse plus 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(41) {
        @Suppress("MagicNumber")
        append("GeneratedJsonAdapter(").append("PlayTimeLogResponse").append(')')
    }
}
