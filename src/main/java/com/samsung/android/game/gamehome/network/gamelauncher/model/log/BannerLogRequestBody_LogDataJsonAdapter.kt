/*
 * Reads and writes one LogData as an object whose only member, "logData", is the list of LogEvent
 * objects, passed to the List<LogEvent> adapter from Moshi. fromJson works like the body adapter:
 * a mask notes whether the key was read and decides between the direct constructor and the
 * reflected defaults constructor. The reflected constructor is looked up once and then reused.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.log

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class BannerLogRequestBody_LogDataJsonAdapter(moshi: Moshi) :
    JsonAdapter<BannerLogRequestBody.LogData>() {

    private val options: Options = Options.of("logData")

    /**
     * The element type is given through Types.newParameterizedType so that Moshi resolves an
     * adapter for List<LogEvent> and not a raw List. That adapter in turn uses the LogEvent
     * adapter for each element.
     */
    private val listOfLogEventAdapter: JsonAdapter<List<BannerLogRequestBody.LogData.LogEvent>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                BannerLogRequestBody.LogData.LogEvent::class.java
            ),
            emptySet(),
            "logEventList"
        )

    @Volatile
    private var constructorRef: Constructor<BannerLogRequestBody.LogData>? = null

    override fun toJson(writer: JsonWriter, value: BannerLogRequestBody.LogData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("logData")
        listOfLogEventAdapter.toJson(writer, value.logEventList)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): BannerLogRequestBody.LogData {
        reader.beginObject()
        // This uses the same mask rule as the body adapter: -1 means "logData" is absent, and -2
        // means it was read.
        var mask = -1
        var logData: List<BannerLogRequestBody.LogData.LogEvent>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    logData = listOfLogEventAdapter.fromJson(reader)
                    // "logData": null is an error, not a fallback to the default. Only a missing
                    // key reaches the defaults constructor.
                    if (logData == null) {
                        throw Util.unexpectedNull(
                            "logEventList",
                            "logData",
                            reader
                        )
                    }
                    mask = -2
                }
            }
        }
        reader.endObject()
        // With mask -2, logData is known to be non-null because of the check inside the loop, so
        // the cast cannot fail.
        return if (mask == -2) {
            BannerLogRequestBody.LogData(logData as List<BannerLogRequestBody.LogData.LogEvent>)
        } else {
            // Missing property: let the synthetic defaults constructor fill it in
            val localConstructor: Constructor<BannerLogRequestBody.LogData> =
                this.constructorRef ?: run {
                    val paramTypes = arrayOf<Class<*>>(
                        List::class.java,
                        Int::class.javaPrimitiveType!!,
                        Util.DEFAULT_CONSTRUCTOR_MARKER!!
                    )
                    BannerLogRequestBody.LogData::class.java.getDeclaredConstructor(*paramTypes)
                        .also { this.constructorRef = it }
                }
            // For example, the input {} leaves mask -1 and logData null, which yields a LogData
            // with an empty mutable list.
            localConstructor.newInstance(logData, mask, null)
        }
    }

    /**
     * The capacity 50 matches the 21-character prefix, the 28-character nested name, and the
     * closing ")".
     */
    override fun toString() = buildString(50) {
        append("GeneratedJsonAdapter(")
        append("BannerLogRequestBody.LogData")
        append(')')
    }
}
