/*
 * Maps one log event between a flat JSON object with ten snake_case keys and an
 * InstantGameLogRequestBody.LogData.LogEvent. Parsing matches each key by its index in options,
 * stores the value in a nullable local, and after the object closes checks that the nine required
 * values arrived before calling the constructor directly. Only "google_ad_id" may be absent or
 * null. Writing emits all ten keys in the same fixed order through the same three delegate
 * adapters.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.log

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class InstantGameLogRequestBody_LogData_LogEventJsonAdapter(
    moshi: Moshi
) : JsonAdapter<InstantGameLogRequestBody.LogData.LogEvent>() {

    /**
     * The position of each name here is the case number used in fromJson, so inserting or
     * reordering a name shifts every later case.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
            "position",
            "time",
            "screen_id",
            "event",
            "recommendation_id",
            "algorithm_id",
            "loop_back",
            "ab_plan_id",
            "google_ad_id"
    )
    /**
     * One String adapter serves all eight required text fields; the name passed in only labels it.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "id")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "position")

    /**
     * This is the only adapter that accepts JSON null, and it is used solely for "google_ad_id".
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "gaid")

    /**
     * 64 is the exact result length: a 21-character prefix, 42 characters of qualified name and
     * the bracket.
     */
    override fun toString(): String =
        buildString(64) {
            append("GeneratedJsonAdapter(")
            append("InstantGameLogRequestBody.LogData.LogEvent")
            append(')')
        }

    override fun fromJson(reader: JsonReader): InstantGameLogRequestBody.LogData.LogEvent {
        var id: String? = null
        // The JSON key "position" is held in this local named order and passed on as the position
        // argument.
        var order: Int? = null
        var time: String? = null
        var screenId: String? = null
        var event: String? = null
        var recommendationId: String? = null
        var algorithmId: String? = null
        var loopBack: String? = null
        var apPlanId: String? = null
        var gaid: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
            // For each required field, an explicit null throws unexpectedNull at once, giving the
            // property and JSON names, for example "screenId" and "screen_id". A repeated key
            // simply overwrites the earlier value.
            0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                reader)
            1 -> order = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("position", "position",
                reader)
            2 -> time = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("time", "time",
                reader)
            3 -> screenId = stringAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("screenId", "screen_id", reader)
            4 -> event = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("event", "event",
                reader)
            5 -> recommendationId = stringAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("recommendationId", "recommendation_id", reader)
            6 -> algorithmId = stringAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("algorithmId", "algorithm_id", reader)
            7 -> loopBack = stringAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("loopBack", "loop_back", reader)
            8 -> apPlanId = stringAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("apPlanId", "ab_plan_id", reader)
            // A null or absent "google_ad_id" both leave gaid null without error.
            9 -> gaid = nullableStringAdapter.fromJson(reader)
            -1 -> {
                reader.skipName()
                reader.skipValue()
            }
            }
        }
        reader.endObject()
        // A key that never appeared is caught here rather than in the loop. For example, an object
        // without "time" throws missingProperty("time", "time") after the whole object has been
        // consumed, while gaid passes through as null.
        return InstantGameLogRequestBody.LogData.LogEvent(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            position = order ?: throw Util.missingProperty("position", "position", reader),
            time = time ?: throw Util.missingProperty("time", "time", reader),
            screenId = screenId ?: throw Util.missingProperty("screenId", "screen_id", reader),
            event = event ?: throw Util.missingProperty("event", "event", reader),
            recommendationId = recommendationId ?: throw
                Util.missingProperty("recommendationId", "recommendation_id", reader),
            algorithmId = algorithmId ?: throw Util.missingProperty("algorithmId", "algorithm_id",
                reader),
            loopBack = loopBack ?: throw Util.missingProperty("loopBack", "loop_back", reader),
            apPlanId = apPlanId ?: throw Util.missingProperty("apPlanId", "ab_plan_id", reader),
            gaid = gaid
        )
    }

    /**
     * A null event is rejected; nullSafe() must wrap the adapter to allow one.
     */
    override fun toJson(writer: JsonWriter, value_: InstantGameLogRequestBody.LogData.LogEvent?) {
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("position")
        intAdapter.toJson(writer, value_.position)
        writer.name("time")
        stringAdapter.toJson(writer, value_.time)
        writer.name("screen_id")
        stringAdapter.toJson(writer, value_.screenId)
        writer.name("event")
        stringAdapter.toJson(writer, value_.event)
        writer.name("recommendation_id")
        stringAdapter.toJson(writer, value_.recommendationId)
        writer.name("algorithm_id")
        stringAdapter.toJson(writer, value_.algorithmId)
        writer.name("loop_back")
        stringAdapter.toJson(writer, value_.loopBack)
        writer.name("ab_plan_id")
        stringAdapter.toJson(writer, value_.apPlanId)
        // When gaid is null, the nullable adapter writes a JSON null, and whether the key then
        // appears depends on the writer's serializeNulls setting.
        writer.name("google_ad_id")
        nullableStringAdapter.toJson(writer, value_.gaid)
        writer.endObject()
    }
}
