/*
 * Converts between a JSON object keyed "logData" and an InstantGameLogRequestBody.LogData, passing
 * the nested array to whatever adapter Moshi returns for a list of LogEvent. Reading records
 * whether the key was present in a one-bit mask and creates the object through a cached reflected
 * constructor that accepts the list, that mask and a marker, so an absent key yields the class
 * default instead of an error. An explicit JSON null for the array is rejected, and writing emits
 * exactly one key.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.log

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class InstantGameLogRequestBody_LogDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<InstantGameLogRequestBody.LogData>() {

    private val options: JsonReader.Options = JsonReader.Options.of("logData")
    private val listOfLogEventAdapter: JsonAdapter<List<InstantGameLogRequestBody.LogData.LogEvent>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                InstantGameLogRequestBody.LogData.LogEvent::class.java
            ), emptySet(), "logEventList"
        )
    @Volatile
    private var constructorRef: Constructor<InstantGameLogRequestBody.LogData>? = null
    /**
     * The value 55 matches the finished string: the 21-character prefix, the 33-character
     * qualified name and the bracket.
     */
    override fun toString(): String =
        buildString(55) {
            append("GeneratedJsonAdapter(")
            append("InstantGameLogRequestBody.LogData")
            append(')')
        }

    override fun fromJson(reader: JsonReader): InstantGameLogRequestBody.LogData {
        var logEventList: List<InstantGameLogRequestBody.LogData.LogEvent>? =
            null
        // Starts at -1, which is all bits set; if "logData" is read, bit 0 is cleared and the
        // value becomes -2.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
            0 -> {
                // A present key whose value is JSON null throws here, unlike a missing key, which
                // is left to the constructor default.
                logEventList = listOfLogEventAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("logEventList", "logData", reader)
                // A cleared bit tells the synthetic constructor the value was supplied
                mask0 = mask0 and 0xfffffffe.toInt()
            }
            -1 -> {
                // Unrecognised keys are skipped whole, nested values included, so the reader stays
                // positioned at the next name.
                reader.skipName()
                reader.skipValue()
            }
            }
        }
        reader.endObject()
        // The reflective lookup runs only while constructorRef is null; after that, each parse
        // reuses the stored constructor. The trailing null fills the marker parameter.
        val localConstructor: Constructor<InstantGameLogRequestBody.LogData> =
            this.constructorRef ?:
            InstantGameLogRequestBody.LogData::class.java.getDeclaredConstructor(List::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it }
        return localConstructor.newInstance(
            logEventList,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: InstantGameLogRequestBody.LogData?) {
        // A null top-level value is refused; callers that need null must wrap this adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("logData")
        listOfLogEventAdapter.toJson(writer, value_.logEventList)
        writer.endObject()
    }
}
