/*
 * Reads and writes BannerLogRequestBody as an object with one member, "logSet", whose elements are
 * handled by the List<LogData> adapter that the given Moshi instance returns. When reading, an int
 * mask records whether "logSet" was seen. If it was, the ordinary constructor is called. If not,
 * the Kotlin defaults constructor is found by reflection so that the declared empty-list default
 * applies, and that constructor is cached for later calls.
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

class BannerLogRequestBodyJsonAdapter(moshi: Moshi) :
    JsonAdapter<BannerLogRequestBody>() {

    private val options: Options = Options.of("logSet")

    private val mutableListOfLogDataAdapter: JsonAdapter<MutableList<BannerLogRequestBody.LogData>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                BannerLogRequestBody.LogData::class.java
            ),
            emptySet(),
            "logDataList"
        )

    @Volatile
    private var constructorRef: Constructor<BannerLogRequestBody>? = null

    override fun toJson(writer: JsonWriter, value: BannerLogRequestBody?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("logSet")
        mutableListOfLogDataAdapter.toJson(writer, value.logDataList)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): BannerLogRequestBody {
        reader.beginObject()
        // A set bit 0 tells the defaults constructor to use the default for parameter 0. The value
        // -1 has every bit set, so all defaults apply until the key is read.
        var mask = -1
        var logSet: MutableList<BannerLogRequestBody.LogData>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    logSet = mutableListOfLogDataAdapter.fromJson(reader)
                    if (logSet == null) {
                        throw Util.unexpectedNull(
                            "logDataList",
                            "logSet",
                            reader
                        )
                    }
                    // -2 is -1 with bit 0 cleared, which marks "logSet" as supplied. A repeated
                    // key replaces the earlier list.
                    mask = -2
                }
            }
        }
        reader.endObject()
        return if (mask == -2) {
            BannerLogRequestBody(logSet as MutableList<BannerLogRequestBody.LogData>)
        } else {
            // Missing property: let the synthetic defaults constructor fill it in
            val localConstructor: Constructor<BannerLogRequestBody> =
                this.constructorRef ?: run {
                    // The parameter list is the declared List, then the int default mask, then the
                    // DefaultConstructorMarker type that Kotlin adds to the constructor it emits
                    // for default arguments.
                    val paramTypes = arrayOf<Class<*>>(
                        List::class.java,
                        Int::class.javaPrimitiveType!!,
                        Util.DEFAULT_CONSTRUCTOR_MARKER!!
                    )
                    BannerLogRequestBody::class.java.getDeclaredConstructor(*paramTypes)
                        .also { this.constructorRef = it }
                }
            // At this point mask is -1 and logSet is null, so the constructor ignores the null
            // argument and uses mutableListOf() instead.
            localConstructor.newInstance(logSet, mask, null)
        }
    }

    /**
     * The capacity 42 is the exact length of the result: 21 characters for
     * "GeneratedJsonAdapter(", 20 for the class name, and 1 for ")".
     */
    override fun toString() = buildString(42) {
        append("GeneratedJsonAdapter(")
        append("BannerLogRequestBody")
        append(')')
    }
}
