/*
 * Converts a LogEvent to and from JSON with the keys event_time and logData, passing the string to
 * a String adapter and the list to an adapter for LogData items. event_time is required, while
 * logData may be left out, in which case the defaults-aware constructor supplies an empty list.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.log

import com.samsung.android.game.gamehome.network.gamelauncher.model.log.GameLogRequestBody.LogEvent
import com.samsung.android.game.gamehome.network.gamelauncher.model.log.GameLogRequestBody.LogEvent.LogData

import java.lang.reflect.Constructor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

class GameLogRequestBody_LogEventJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LogEvent>() {

    /**
     * Indexes 0 and 1 match the when branches in fromJson; bit 1 of the mask belongs to index 1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("event_time", "logData")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "eventTime")
    private val mutableListOfLogDataAdapter: JsonAdapter<MutableList<LogData>> =
        moshi.adapter(Types.newParameterizedType(MutableList::class.java, LogData::class.java), emptySet(), "logDataList")

    @Volatile
    private var constructorRef: Constructor<LogEvent>? = null

    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("GameLogRequestBody.LogEvent").append(')')
    }



    override fun fromJson(reader: JsonReader): LogEvent {
        // Only logDataList has a default, so only bit 1 is ever cleared; eventTime has no bit and
        // is checked for presence on its own.
        var mask0 = -1
        var eventTime: String? = null
        var logDataList: MutableList<LogData>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {

                -1 -> {

                    reader.skipName()

                    // Unrecognised keys are dropped together with their values.
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for event_time fails at once, unlike an absent key, which fails
                    // only after the whole object is read; a repeated key keeps its last value.
                    eventTime = stringAdapter.fromJson(reader)
                    if (eventTime == null) {
                        throw Util.unexpectedNull("eventTime", "event_time", reader)
                    }
                }
                1 -> {
                    logDataList = mutableListOfLogDataAdapter.fromJson(
                            reader) ?:
                            throw Util.unexpectedNull("logDataList", "logData", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        // Example: both keys present leaves mask0 at 0xfffffffd and uses the plain constructor;
        // with only event_time it stays -1 and the synthetic constructor fills in the default
        // list.
        return if (mask0 == 0xfffffffd.toInt()) {

            LogEvent(
                eventTime ?: throw Util.missingProperty("eventTime", "event_time", reader),
                logDataList as MutableList<LogData>
            )
        } else {
            // Missing properties take their defaults through the synthetic constructor
            val localConstructor: Constructor<LogEvent> = this.constructorRef
                ?: LogEvent::class.java.getDeclaredConstructor(String::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // A missing event_time throws here as well, so neither branch builds a LogEvent
            // without a time.
            localConstructor.newInstance(
                eventTime ?: throw Util.missingProperty("eventTime", "event_time", reader),
                logDataList,
                mask0,
                null
            )
        }
    }



    /**
     * Both keys are always written, so an empty logDataList comes out as an empty array rather
     * than being left out.
     */
    override fun toJson(writer: JsonWriter, event: LogEvent?) {
        if (event == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("event_time")
        stringAdapter.toJson(writer, event.eventTime)
        writer.name("logData")
        mutableListOfLogDataAdapter.toJson(writer, event.logDataList)
        writer.endObject()
    }

}
