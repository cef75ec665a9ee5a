/*
 * Converts a single LogEvent to and from a flat JSON object of eight required string members. One
 * String adapter serves all eight fields. toJson writes the keys in a fixed order. fromJson
 * collects each value into its own nullable local, skips unknown keys, and checks that all eight
 * are present only after the object is closed. No mask or reflection is needed, because LogEvent
 * declares no default values.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.log

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.internal.Util

class BannerLogRequestBody_LogData_LogEventJsonAdapter(moshi: Moshi) :
    JsonAdapter<BannerLogRequestBody.LogData.LogEvent>() {

    /**
     * The position of each name is the index that selectName returns, so the eight when branches 0
     * to 7 in fromJson depend on this exact order: "id" is 0 and "loopBack" is 7. Adding or
     * reordering a name means renumbering those branches.
     */
    private val options = Options.of(
        "id",
        "position",
        "event",
        "time",
        "screenId",
        "displayPosition",
        "algorithmId",
        "loopBack"
    )

    /**
     * A single adapter is enough because every field has the same type, String. The "id" argument
     * is only the property name passed to Moshi for this lookup.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    override fun toJson(writer: JsonWriter, value: BannerLogRequestBody.LogData.LogEvent?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are always written in this order, whatever order they arrived in when read, and
        // every key is always present in the output.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("position")
        stringAdapter.toJson(writer, value.position)
        writer.name("event")
        stringAdapter.toJson(writer, value.event)
        writer.name("time")
        stringAdapter.toJson(writer, value.time)
        writer.name("screenId")
        stringAdapter.toJson(writer, value.screenId)
        writer.name("displayPosition")
        stringAdapter.toJson(writer, value.displayPosition)
        writer.name("algorithmId")
        stringAdapter.toJson(writer, value.algorithmId)
        writer.name("loopBack")
        stringAdapter.toJson(writer, value.loopBack)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): BannerLogRequestBody.LogData.LogEvent {
        reader.beginObject()
        // Each local stays null until its key is read. A null after the loop therefore means the
        // key was missing, because an explicit JSON null throws inside the loop.
        var id: String? = null
        var position: String? = null
        var event: String? = null
        var time: String? = null
        var screenId: String? = null
        var displayPosition: String? = null
        var algorithmId: String? = null
        var loopBack: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Extra members sent by the server are consumed and dropped, so they never
                    // reach LogEvent and are lost if the event is written out again.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // If "id" appears twice, the second value overwrites the first, and the same
                    // holds for every branch below.
                    id = stringAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
                1 -> {
                    position = stringAdapter.fromJson(reader)
                    if (position == null) {
                        throw Util.unexpectedNull("position", "position", reader)
                    }
                }
                2 -> {
                    event = stringAdapter.fromJson(reader)
                    if (event == null) {
                        throw Util.unexpectedNull("event", "event", reader)
                    }
                }
                3 -> {
                    time = stringAdapter.fromJson(reader)
                    if (time == null) {
                        throw Util.unexpectedNull("time", "time", reader)
                    }
                }
                4 -> {
                    screenId = stringAdapter.fromJson(reader)
                    if (screenId == null) {
                        throw Util.unexpectedNull("screenId", "screenId", reader)
                    }
                }
                5 -> {
                    displayPosition = stringAdapter.fromJson(reader)
                    if (displayPosition == null) {
                        throw Util.unexpectedNull("displayPosition", "displayPosition", reader)
                    }
                }
                6 -> {
                    algorithmId = stringAdapter.fromJson(reader)
                    if (algorithmId == null) {
                        throw Util.unexpectedNull("algorithmId", "algorithmId", reader)
                    }
                }
                7 -> {
                    loopBack = stringAdapter.fromJson(reader)
                    if (loopBack == null) {
                        throw Util.unexpectedNull("loopBack", "loopBack", reader)
                    }
                }
            }
        }
        // endObject runs before the presence checks, so a missing-key error is raised only after
        // the whole object has been read.
        reader.endObject()
        // Named arguments are evaluated in the order written, so the first absent key in that
        // order is the one reported. For example, an object holding only "id" and "event" fails on
        // "position", not on "time".
        return BannerLogRequestBody.LogData.LogEvent(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            position = position ?: throw Util.missingProperty(
                "position",
                "position",
                reader
            ),
            event = event ?: throw Util.missingProperty("event", "event", reader),
            time = time ?: throw Util.missingProperty("time", "time", reader),
            screenId = screenId ?: throw Util.missingProperty("screenId", "screenId", reader),
            displayPosition = displayPosition ?: throw Util.missingProperty(
                "displayPosition",
                "displayPosition",
                reader
            ),
            algorithmId = algorithmId ?: throw Util.missingProperty(
                "algorithmId",
                "algorithmId",
                reader
            ),
            loopBack = loopBack ?: throw Util.missingProperty("loopBack", "loopBack", reader)
        )
    }

    /**
     * The capacity 59 matches the 21-character prefix, the 37-character nested name, and the
     * closing ")".
     */
    override fun toString() = buildString(59) {
        append("GeneratedJsonAdapter(")
        append("BannerLogRequestBody.LogData.LogEvent")
        append(')')
    }
}
