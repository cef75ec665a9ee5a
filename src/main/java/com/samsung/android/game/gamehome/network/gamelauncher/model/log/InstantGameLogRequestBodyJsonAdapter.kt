/*
 * Reads a JSON object with a "logSet" array into an InstantGameLogRequestBody and writes it back,
 * passing each array element to the LogData adapter that the given Moshi instance supplies.
 * Reading collects the list, records in a bit mask whether the key was seen, and then builds the
 * object through a reflected constructor that takes the list, the mask and a trailing marker. A
 * missing key therefore falls back to the class's own default, and writing always emits the single
 * "logSet" key.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.log

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class InstantGameLogRequestBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<InstantGameLogRequestBody>() {

    private val options: JsonReader.Options = JsonReader.Options.of("logSet")
    private val mutableListOfLogDataAdapter: JsonAdapter<MutableList<InstantGameLogRequestBody.LogData>> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java,
                InstantGameLogRequestBody.LogData::class.java
            ), emptySet(), "logDataList"
        )
    @Volatile
    private var constructorRef: Constructor<InstantGameLogRequestBody>? = null
    /**
     * The capacity of 47 is exactly the length of the result: 21 characters for the prefix, 25 for
     * the class name and 1 for the closing bracket.
     */
    override fun toString(): String =
        buildString(47) {
            append("GeneratedJsonAdapter(")
            append("InstantGameLogRequestBody")
            append(')')
        }

    override fun fromJson(reader: JsonReader): InstantGameLogRequestBody {
        var logDataList: MutableList<InstantGameLogRequestBody.LogData>? = null
        // Every bit starts set, so every parameter counts as absent; reading "logSet" turns -1
        // into -2.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
            0 -> {
                logDataList = mutableListOfLogDataAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("logDataList", "logSet", reader)
                // A cleared bit tells the synthetic constructor the value was supplied
                mask0 = mask0 and 0xfffffffe.toInt()
            }
            -1 -> {
                // Any key other than "logSet" is dropped together with its value, so extra fields
                // in the input never fail the parse.
                reader.skipName()
                reader.skipValue()
            }
            }
        }
        reader.endObject()
        // The constructor is looked up once and then reused from the volatile field. If "logSet"
        // never appeared, logDataList is still null here, and the set bit 0 makes the constructor
        // use the declared default instead.
        val localConstructor: Constructor<InstantGameLogRequestBody> = this.constructorRef ?:
            InstantGameLogRequestBody::class.java.getDeclaredConstructor(MutableList::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it }
        return localConstructor.newInstance(
            logDataList,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: InstantGameLogRequestBody?) {
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("logSet")
        mutableListOfLogDataAdapter.toJson(writer, value_.logDataList)
        writer.endObject()
    }
}
