/*
 * Reads and writes a LogEvent as JSON through Moshi: three required string keys and one "logData"
 * list that has a default. fromJson fills nullable locals from the stream. A JSON null is rejected
 * as soon as it is read, and a missing required key is rejected only after the object ends. A bit
 * mask tracks whether logData was read. That decides between the plain constructor and a cached
 * reflective one that supplies the empty default list.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.log

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class PromotionImpressionLogRequestBody_LogEventJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PromotionImpressionLogRequestBody.LogEvent>() {
    /**
     * selectName maps these keys to indices 0 to 3 in this order, and any other key to -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "logKey",
        "event_location",
        "event_time",
        "logData",
    )

    /**
     * This one adapter is shared by logKey, event_location and event_time.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "logKey",
    )

    private val mutableListOfLogDataAdapter: JsonAdapter<MutableList<PromotionImpressionLogRequestBody.LogEvent.LogData>> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java,
                PromotionImpressionLogRequestBody.LogEvent.LogData::class.java,
            ),
            emptySet(),
            "logDataList",
        )

    override fun toString(): String = "GeneratedJsonAdapter(PromotionImpressionLogRequestBody.LogEvent)"

    override fun fromJson(reader: JsonReader): PromotionImpressionLogRequestBody.LogEvent {
        // Only bit 3 (value 8) matters, because logDataList is the fourth constructor parameter
        // and the only one with a default.
        var mask0 = -1
        var logKey: String? = null
        var eventLocation: String? = null
        var eventTime: String? = null
        var logDataList: MutableList<PromotionImpressionLogRequestBody.LogEvent.LogData>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // If a key appears twice, the later value overwrites the earlier one.
                    logKey = stringAdapter.fromJson(reader)
                    if (logKey == null) throw Util.unexpectedNull(
                        "logKey",
                        "logKey",
                        reader,
                    )
                }

                1 -> {
                    eventLocation = stringAdapter.fromJson(reader)
                    if (eventLocation == null) throw Util.unexpectedNull(
                        "eventLocation",
                        "event_location",
                        reader,
                    )
                }

                2 -> 
                    {
                        eventTime = stringAdapter.fromJson(reader)
                        if (eventTime == null) throw Util.unexpectedNull(
                            "eventTime",
                            "event_time",
                            reader,
                        )
                    }

                3 -> {
                    logDataList = mutableListOfLogDataAdapter.fromJson(reader)
                    if (logDataList == null) throw Util.unexpectedNull(
                        "logDataList",
                        "logData",
                        reader,
                    )
                    // -1 and -9 gives -9, which clears bit 3 to mark logData as read.
                    mask0 = mask0 and -9
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // -9 means logData was present, so the constructor is called directly; each absent string
        // throws missingProperty naming both the property and its JSON key.
        if (mask0 == -9) {
            return PromotionImpressionLogRequestBody.LogEvent(
                logKey = logKey
                    ?: throw Util.missingProperty("logKey", "logKey", reader),
                eventLocation = eventLocation ?: throw Util.missingProperty(
                    "eventLocation",
                    "event_location",
                    reader,
                ),
                eventTime = eventTime ?: throw Util.missingProperty(
                    "eventTime",
                    "event_time",
                    reader,
                ),
                logDataList = logDataList as MutableList<PromotionImpressionLogRequestBody.LogEvent.LogData>,
            )
        } else {
            // On this path logData was absent. For example,
            // {"logKey":"k","event_location":"l","event_time":"t"} leaves logDataList null and
            // mask0 at -1, so the cached constructor, which takes the three strings, the list, an
            // Int mask and a marker, fills in an empty list.
            val constructorRef = this.constructorRef ?: PromotionImpressionLogRequestBody.LogEvent::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                MutableList::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
            // The three strings are null-checked before the call, so a missing required key fails
            // here with missingProperty, not inside reflection.
            return constructorRef.newInstance(
                logKey ?: throw Util.missingProperty("logKey", "logKey", reader),
                eventLocation ?: throw Util.missingProperty(
                    "eventLocation",
                    "event_location",
                    reader,
                ),
                eventTime ?: throw Util.missingProperty(
                    "eventTime",
                    "event_time",
                    reader,
                ),
                logDataList,
                mask0,
                null,
            )
        }
    }

    /**
     * Volatile so the cached constructor is visible across threads; a race only repeats the
     * lookup.
     */
    @Volatile
    private var constructorRef: Constructor<PromotionImpressionLogRequestBody.LogEvent>? = null

    override fun toJson(writer: JsonWriter, value_: PromotionImpressionLogRequestBody.LogEvent?) {
        // A null event is rejected; callers must wrap the adapter with nullSafe to write null.
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        // All four keys are written in a fixed order, so every serialized event carries a logData
        // array, even when it is empty.
        writer.name("logKey")
        stringAdapter.toJson(
            writer,
            value_.logKey,
        )
        writer.name("event_location")
        stringAdapter.toJson(
            writer,
            value_.eventLocation,
        )
        writer.name("event_time")
        stringAdapter.toJson(
            writer,
            value_.eventTime,
        )
        writer.name("logData")
        mutableListOfLogDataAdapter.toJson(
            writer,
            value_.logDataList,
        )
        writer.endObject()
    }
}
