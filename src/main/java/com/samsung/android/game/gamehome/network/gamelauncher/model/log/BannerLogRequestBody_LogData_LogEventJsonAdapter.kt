package com.samsung.android.game.gamehome.network.gamelauncher.model.log

import rx.JsonAdapter
import rx.JsonReader
import rx.JsonWriter
import rx.Moshi
import rx.Options
import sx.Util

class BannerLogRequestBody_LogData_LogEventJsonAdapter(moshi: Moshi) :
    JsonAdapter<BannerLogRequestBody.LogData.LogEvent>() {

    /**
     * fromJson's branch numbers 0–7 follow this order, and toJson writes the keys in the same
     * order.
     */
    private val options = Options.a(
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
     * One adapter serves all eight fields, since every field is a non-null String.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.a(String::class.java, emptySet(), "id")

    /**
     * Fields are written in declaration order. A null LogEvent is rejected rather than written as
     * JSON null.
     */
    override fun toJson(writer: JsonWriter, value: BannerLogRequestBody.LogData.LogEvent?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.d()
        writer.z("id")
        stringAdapter.toJson(writer, value.id)
        writer.z("position")
        stringAdapter.toJson(writer, value.position)
        writer.z("event")
        stringAdapter.toJson(writer, value.event)
        writer.z("time")
        stringAdapter.toJson(writer, value.time)
        writer.z("screenId")
        stringAdapter.toJson(writer, value.screenId)
        writer.z("displayPosition")
        stringAdapter.toJson(writer, value.displayPosition)
        writer.z("algorithmId")
        stringAdapter.toJson(writer, value.algorithmId)
        writer.z("loopBack")
        stringAdapter.toJson(writer, value.loopBack)
        writer.u()
    }

    /**
     * All eight keys are required. A JSON null fails at its key inside the loop, and a repeated
     * key keeps its last value.
     */
    override fun fromJson(reader: JsonReader): BannerLogRequestBody.LogData.LogEvent {
        reader.d()
        var id: String? = null
        var position: String? = null
        var event: String? = null
        var time: String? = null
        var screenId: String? = null
        var displayPosition: String? = null
        var algorithmId: String? = null
        var loopBack: String? = null
        while (reader.x()) {
            when (reader.g0(options)) {
                -1 -> {
                    reader.k0()
                    reader.s0()
                }
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.j("id", "id", reader)
                    }
                }
                1 -> {
                    position = stringAdapter.fromJson(reader)
                    if (position == null) {
                        throw Util.j("position", "position", reader)
                    }
                }
                2 -> {
                    event = stringAdapter.fromJson(reader)
                    if (event == null) {
                        throw Util.j("event", "event", reader)
                    }
                }
                3 -> {
                    time = stringAdapter.fromJson(reader)
                    if (time == null) {
                        throw Util.j("time", "time", reader)
                    }
                }
                4 -> {
                    screenId = stringAdapter.fromJson(reader)
                    if (screenId == null) {
                        throw Util.j("screenId", "screenId", reader)
                    }
                }
                5 -> {
                    displayPosition = stringAdapter.fromJson(reader)
                    if (displayPosition == null) {
                        throw Util.j("displayPosition", "displayPosition", reader)
                    }
                }
                6 -> {
                    algorithmId = stringAdapter.fromJson(reader)
                    if (algorithmId == null) {
                        throw Util.j("algorithmId", "algorithmId", reader)
                    }
                }
                7 -> {
                    loopBack = stringAdapter.fromJson(reader)
                    if (loopBack == null) {
                        throw Util.j("loopBack", "loopBack", reader)
                    }
                }
            }
        }
        reader.t()
        // Missing keys are checked in argument order. If id and time are both absent, the error
        // names id.
        return BannerLogRequestBody.LogData.LogEvent(
            id = id ?: throw Util.e("id", "id", reader),
            position = position ?: throw Util.e(
                "position",
                "position",
                reader
            ),
            event = event ?: throw Util.e("event", "event", reader),
            time = time ?: throw Util.e("time", "time", reader),
            screenId = screenId ?: throw Util.e("screenId", "screenId", reader),
            displayPosition = displayPosition ?: throw Util.e(
                "displayPosition",
                "displayPosition",
                reader
            ),
            algorithmId = algorithmId ?: throw Util.e(
                "algorithmId",
                "algorithmId",
                reader
            ),
            loopBack = loopBack ?: throw Util.e("loopBack", "loopBack", reader)
        )
    }

    /**
     * The capacity of 59 is 21 for the prefix, 37 for the nested class name and 1 for the
     * parenthesis.
     */
    override fun toString() = buildString(59) {
        append("GeneratedJsonAdapter(")
        append("BannerLogRequestBody.LogData.LogEvent")
        append(')')
    }
}
