/*
 * Reads and writes a LogEvent as a JSON object with three required strings ("logKey",
 * "event_location", "event_time") and the "logData" list. The list is handed to the Moshi adapter
 * for MutableList<LogData>. Reading collects the fields in any order, skips unknown keys, and
 * rejects explicit nulls as they arrive. It checks that the required strings exist only after the
 * whole object has been consumed. A mask bit records whether "logData" appeared, so an absent list
 * falls back to the constructor default through a reflectively called defaults constructor.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.log

import com.samsung.android.game.gamehome.network.gamelauncher.model.log.PromotionClickLogRequestBody.LogEvent
import com.samsung.android.game.gamehome.network.gamelauncher.model.log.PromotionClickLogRequestBody.LogEvent.LogData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused")
class PromotionClickLogRequestBody_LogEventJsonAdapter(moshi: Moshi) : JsonAdapter<LogEvent>() {

    /**
     * selectName returns the position in this list: 0 logKey, 1 event_location, 2 event_time, 3
     * logData, and -1 for any other name.
     */
    private val options: com.squareup.moshi.JsonReader.Options = com.squareup.moshi.JsonReader.Options.of("logKey",
            "event_location",
            "event_time",
            "logData")

    /**
     * One non-null String adapter serves all three string fields. The "logKey" argument only
     * labels error messages.
     */
    private val stringAdapter: JsonAdapter<kotlin.String> = moshi.adapter(kotlin.String::class.java,
            emptySet(), "logKey")

    private val logDataListAdapter: JsonAdapter<kotlin.collections.MutableList<LogData>> =
            moshi.adapter(Types.newParameterizedType(

                    MutableList::class.java, LogData::class.java), emptySet(), "logDataList")

    @Volatile
    private var constructorRef: Constructor<LogEvent>? = null

    @Suppress("SyntheticAccessor")

    override fun toJson(writer: com.squareup.moshi.JsonWriter, value: LogEvent?) {
        // A null event throws. Writing null requires wrapping this adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.") }
        writer.beginObject()
        writer.name("logKey")
        stringAdapter.toJson(writer, value.logKey)
        writer.name("event_location")
        stringAdapter.toJson(writer, value.eventLocation)
        writer.name("event_time")
        stringAdapter.toJson(writer, value.eventTime)
        writer.name("logData")
        logDataListAdapter.toJson(writer, value.logDataList)
        writer.endObject()
    }

    override fun fromJson(reader: com.squareup.moshi.JsonReader): LogEvent {
        var logKey: kotlin.String? = null
        var eventLocation: kotlin.String? = null
        var eventTime: kotlin.String? = null
        var logDataList: kotlin.collections.MutableList<LogData>? = null
        reader.beginObject()
        // Only logDataList has a default, and it is the fourth constructor parameter, so it owns
        // bit 3 (0x8). All bits start set.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A present but null "logKey" fails here with unexpectedNull. An absent key is
                    // caught later by missingProperty.
                    logKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("logKey",
                            "logKey", reader)
                }
                1 -> {
                    eventLocation = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("eventLocation", "event_location", reader)
                }
                2 -> {
                    eventTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("eventTime",
                            "event_time", reader)
                }
                3 -> {
                    // A null "logData" throws instead of taking the default. Only a missing key
                    // clears no bit.
                    logDataList = logDataListAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("logDataList", "logData", reader)

                    // $mask = $mask and 0x8.inv()
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff7 means bit 3 was cleared because "logData" was read, so all four values are
        // known. The cast is sound because the list can only be null when that bit is still set.
        if (mask0 == 0xfffffff7.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return LogEvent(
                logKey = logKey ?: throw Util.missingProperty("logKey", "logKey", reader),
                eventLocation = eventLocation ?:
                        throw Util.missingProperty("eventLocation", "event_location", reader),
                eventTime = eventTime ?: throw Util.missingProperty("eventTime", "event_time", reader),
                logDataList = logDataList as kotlin.collections.MutableList<LogData>
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<LogEvent> = this.constructorRef ?:
            LogEvent::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                    String::class.java, MutableList::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            // Reached when "logData" was absent. For example,
            // {"logKey":"k","event_location":"l","event_time":"t"} leaves the mask at -1, and bit
            // 3 makes Kotlin ignore the passed null list and use arrayListOf(). The required
            // strings are still checked first, so a missing one throws before the constructor
            // runs.
            return localConstructor.newInstance(
                logKey ?: throw Util.missingProperty("logKey", "logKey", reader),
                eventLocation ?:
                        throw Util.missingProperty("eventLocation", "event_location", reader),
                eventTime ?: throw Util.missingProperty("eventTime", "event_time", reader),
                logDataList,
                mask0,
                null)
        }
    }

    override fun toString(): String = buildString(59) {
        append("GeneratedJsonAdapter(").append("PromotionClickLogRequestBody.LogEvent").append(')')
    }
}
