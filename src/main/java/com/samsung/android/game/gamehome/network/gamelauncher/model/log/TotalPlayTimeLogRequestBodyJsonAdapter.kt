/*
 * Reads and writes TotalPlayTimeLogRequestBody as a JSON object with the single key "logSet",
 * handing the list and its LogEvent items to an adapter obtained from Moshi. fromJson records in a
 * bitmask whether logSet appeared. It then builds the object with the ordinary constructor, or,
 * when the key is absent, with a reflectively found constructor that applies the empty-list
 * default. toJson always writes logSet, even when the list is empty.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.log

import com.samsung.android.game.gamehome.network.gamelauncher.model.log.TotalPlayTimeLogRequestBody.LogEvent
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class TotalPlayTimeLogRequestBodyJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TotalPlayTimeLogRequestBody>() {
    private val options: JsonReader.Options = JsonReader.Options.of("logSet")

    private val mutableListOfLogEventAdapter: JsonAdapter<MutableList<LogEvent>> =
        moshi.adapter<MutableList<LogEvent>>(Types.newParameterizedType(MutableList::class.java, LogEvent::class.java), emptySet(), "logEventList")

    @Volatile
    private var constructorRef: Constructor<TotalPlayTimeLogRequestBody>? = null

    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("TotalPlayTimeLogRequestBody").append(')')
    }

    override fun fromJson(reader: JsonReader): TotalPlayTimeLogRequestBody {
        var logEventList: MutableList<LogEvent>? = null
        // A cleared bit marks a defaulted property that was present in the JSON
        var mask0 = -1

        return reader.run {
            beginObject()

            while (hasNext()) {
                when (selectName(options)) {
                    0 -> {
                        // An explicit JSON null throws here instead of falling back to the
                        // default.
                        logEventList = mutableListOfLogEventAdapter.fromJson(this)
                            ?: throw Util.unexpectedNull("logEventList", "logSet", this)
                        // Bit 0 stands for logEventList, so clearing it turns -1 into -2; a
                        // repeated logSet key just overwrites the list.
                        mask0 = mask0 and 1.inv()
                    }
                    -1 -> {
                        // selectName does not consume an unknown name, so the name is skipped
                        // before its value.
                        skipName()
                        skipValue()
                    }
                }
            }

            endObject()

            // -2 means the key was read, so the ordinary constructor takes the list; otherwise bit
            // 0 stays set and the defaults constructor substitutes an empty mutable list.
            if (mask0 == -2) {
                TotalPlayTimeLogRequestBody(logEventList = logEventList as MutableList<LogEvent>)
            } else {
                // Let the synthetic defaults constructor fill in the missing properties
                var localConstructorRef = constructorRef
                // Looked up once and cached; two threads may both look it up, each storing an
                // equivalent Constructor.
                if (localConstructorRef == null) {
                    localConstructorRef = TotalPlayTimeLogRequestBody::class.java.getDeclaredConstructor(MutableList::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    this@TotalPlayTimeLogRequestBodyJsonAdapter.constructorRef = localConstructorRef
                }
                localConstructorRef.newInstance(logEventList, mask0, null)
            }
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value: TotalPlayTimeLogRequestBody?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.run {
            beginObject()
            name("logSet")
            mutableListOfLogEventAdapter.toJson(this, value.logEventList)
            endObject()
        }
    }
}
